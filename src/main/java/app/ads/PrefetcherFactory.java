/*
 * Assembles a DeviceInfoCollector from the host's Context, task queue and session store, plus the
 * CacheContext held by SdkComponent. The CacheContext is read straight from the contextHolder
 * field and cast, because SdkComponent has no getter for it.
 */
package app.ads;

import android.content.Context;

public final class PrefetcherFactory extends wg.o_2 implements vg.a_2 {

   public final SdkComponent sdkComponent;
   public final AppHost androidComponent;

   public PrefetcherFactory(AppHost androidComponent, SdkComponent sdkComponent) {
      super(0);
      this.androidComponent = androidComponent;
      this.sdkComponent = sdkComponent;
   }

   @Override
   public final Object invoke() {
      Context context = this.androidComponent.getContext();
      return new DeviceInfoCollector(context, this.androidComponent.getTaskQueue(),
            (CacheContext) this.sdkComponent.contextHolder.getValue(), this.androidComponent.getSessionStore());
   }
}
