/*
 * Builds an EventRecorder from the host Context and the config reference obtained through
 * SdkComponent.getConfigRef. That getter returns whatever the configRef field's getValue yields,
 * which ConfigFactory creates as an AtomicReference holding a ViewState.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

import android.content.Context;

public final class EventRecorderFactory extends wg.o_2 implements vg.a_2 {
   public final SdkComponent sdkComponent;
   public final AppHost androidComponent;

   public EventRecorderFactory(AppHost androidComponent, SdkComponent sdkComponent) {
      super(0);
      this.androidComponent = androidComponent;
      this.sdkComponent = sdkComponent;
   }

   @Override
   public final Object invoke() {
      Context context = this.androidComponent.getContext();
      AtomicReference<ViewState> configRef = this.sdkComponent.getConfigRef();
      return new EventRecorder(context, configRef);
   }
}
