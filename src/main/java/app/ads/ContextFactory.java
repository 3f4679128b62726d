/*
 * Wraps the host's Context in a new CacheContext when invoked; SdkComponent stores it as
 * contextHolder, which PrefetcherFactory reads.
 */
package app.ads;

import android.content.Context;

public final class ContextFactory extends wg.o_2 implements vg.a_2 {

   public final AppHost androidComponent;

   public ContextFactory(AppHost androidComponent) {
      super(0);
      this.androidComponent = androidComponent;
   }

   @Override
   public final Object invoke() {
      Context context = this.androidComponent.getContext();
      return new CacheContext(context);
   }
}
