/*
 * Stateless factory that makes a fresh ProviderInfo on each invoke; SdkComponent uses the shared
 * INSTANCE for providerInfo.
 */
package app.ads;

public final class ProviderInfoFactory extends wg.o_2 implements vg.a_2 {
   public static final ProviderInfoFactory INSTANCE = new ProviderInfoFactory();

   public ProviderInfoFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new ProviderInfo();
   }
}
