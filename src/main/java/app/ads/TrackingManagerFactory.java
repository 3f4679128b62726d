/*
 * Builds the TrackingManager from the widest set of inputs of any factory here. It combines the
 * host Context and SharedPreferences, the privacy delegate, and five services reached through
 * SdkComponent's getters. Its invoke therefore depends on the prefetcher, connection tracker,
 * config reference, state holder, data store and preference store entries.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrackingManagerFactory extends wg.o_2 implements vg.a_2 {
   public final AppHost androidComponent;
   public final SdkComponent sdkComponent;
   public final Provider2 privacyComponent;

   public TrackingManagerFactory(AppHost androidComponent, SdkComponent sdkComponent, Provider2 privacyComponent) {
      super(0);
      this.androidComponent = androidComponent;
      this.sdkComponent = sdkComponent;
      this.privacyComponent = privacyComponent;
   }

   @Override
   public final Object invoke() {
      // The locals are gathered in the TrackingManager constructor's parameter order. The privacy
      // delegate comes straight from privacyComponent rather than from SdkComponent's
      // privacyProvider field.
      Context                    context = this.androidComponent.getContext();
      DeviceInfoCollector        prefetcher = this.sdkComponent.getPrefetcher();
      ConnectionTracker          connectionTracker = this.sdkComponent.getConnectionTracker();
      AtomicReference<ViewState> configRef = this.sdkComponent.getConfigRef();
      SharedPreferences          preferences = this.androidComponent.getPreferences();
      StateHolder                stateHolder = this.sdkComponent.getStateHolder();
      DataStore                  dataStore = this.sdkComponent.getDataStore();
      PreferenceStore            preferenceStore = this.sdkComponent.getPreferenceStore();
      return new TrackingManager(context, prefetcher, connectionTracker, configRef, preferences, stateHolder, dataStore, preferenceStore, this.privacyComponent.getDelegate(), null);
   }
}
