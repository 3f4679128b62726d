/*
 * Wraps the host's SharedPreferences in a new PreferenceStore on each invoke;
 * TrackingManagerFactory receives the resulting store through SdkComponent.getPreferenceStore.
 */
package app.ads;

import android.content.SharedPreferences;

public final class PreferenceStoreFactory extends wg.o_2 implements vg.a_2 {
   public final AppHost androidComponent;

   public PreferenceStoreFactory(AppHost androidComponent) {
      super(0);
      this.androidComponent = androidComponent;
   }

   @Override
   public final Object invoke() {
      SharedPreferences preferences = this.androidComponent.getPreferences();
      return new PreferenceStore(preferences);
   }
}
