/*
 * Stateless factory whose INSTANCE makes a new StateHolder on each invoke for SdkComponent's
 * stateHolder.
 */
package app.ads;

public final class StateFactory extends wg.o_2 implements vg.a_2 {
   public static final StateFactory INSTANCE = new StateFactory();

   public StateFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new StateHolder();
   }
}
