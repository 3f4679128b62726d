/*
 * Builds a ConnectionTracker from the host's Context on each invoke; SdkComponent passes it to
 * e.a_2.H for its connectionTracker field.
 */
package app.ads;

import android.content.Context;

public final class ConnectionFactory extends wg.o_2 implements vg.a_2 {
   public final AppHost androidComponent;

   public ConnectionFactory(AppHost androidComponent) {
      super(0);
      this.androidComponent = androidComponent;
   }

   @Override
   public final Object invoke() {
      Context context = this.androidComponent.getContext();
      return new ConnectionTracker(context);
   }
}
