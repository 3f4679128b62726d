/*
 * Stateless factory whose INSTANCE makes a new DataStore on each invoke for SdkComponent's
 * dataStore.
 */
package app.ads;

public final class StoreFactory extends wg.o_2 implements vg.a_2 {

   public static final StoreFactory INSTANCE = new StoreFactory();

   public StoreFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new DataStore();
   }
}
