/*
 * Returns the delegate held by the given Provider2 unchanged, creating nothing; SdkComponent keeps
 * it as privacyProvider.
 */
package app.ads;

public final class PrivacyFactory extends wg.o_2 implements vg.a_2 {
   public final Provider2 privacyComponent;

   public PrivacyFactory(Provider2 privacyComponent) {
      super(0);
      this.privacyComponent = privacyComponent;
   }

   @Override
   public final Object invoke() {
      return this.privacyComponent.getDelegate();
   }
}
