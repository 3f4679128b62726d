/*
 * Builds one of three objects on demand, chosen by the kind field, and takes each constructor
 * argument from five stored ig.a_2 providers. The create method always fixes kind at 0, and other
 * kinds come only through the public constructor. Each get call asks the providers again, so
 * whether repeated results share objects depends on those providers.
 */
package app.factories;

import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import app.payment.di.MessageStore;

import inject.Provider2;

import java.util.Set;

import client.PaymentClient;

import action.ViewAction;

import cart.CartApi;

import cart.CartClient;

import config.ConfigStore;

import coordinator.PaymentCoordinator;

public final class ProviderFactory implements Provider2 {
   /**
    * Selects what get builds: 0 gives an ActivityTask, 1 gives a threeds2 b_2, and any other value
    * gives a PaymentCoordinator.
    */
   public final int kind;

   public final ig.a_2 firstProvider;

   public final ig.a_2 secondProvider;

   public final ig.a_2 thirdProvider;

   public final ig.a_2 fourthProvider;

   public final ig.a_2 fifthProvider;

   public ProviderFactory(ig.a_2 firstProvider, ig.a_2 secondProvider, ig.a_2 thirdProvider, ig.a_2 fourthProvider, ig.a_2 fifthProvider, int kind) {
      this.kind = kind;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
   }

   public static ProviderFactory create(CartClient firstProvider, PaymentClient secondProvider, ig.a_2 thirdProvider, ig.a_2 fourthProvider, ig.a_2 fifthProvider) {
      return new ProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, 0);
   }

   @Override
   public final Object get() {
      return switch (this.kind) {
         case 0 -> new ActivityTask((CartApi) this.firstProvider.get(), (PaymentAnalyticsRequestFactory) this.secondProvider.get(), (ng.f_2) this.thirdProvider.get(), (r6.b_2) this.fourthProvider.get(), (ConfigStore) this.fifthProvider.get());
         case 1 -> new com.stripe.android.payments.core.authentication.threeds2.b_2((PaymentAuthConfig) this.firstProvider.get(), (Boolean) this.secondProvider.get(), (String) this.thirdProvider.get(), (ViewAction) this.fourthProvider.get(), (Set) this.fifthProvider.get());
         // Unlike the other cases, this one passes the second provider itself rather than its
         // value, leaving the coordinator to call get on it later.
         default -> new PaymentCoordinator((MessageStore) this.firstProvider.get(), this.secondProvider, (r6.b_2) this.thirdProvider.get(), (ng.f_2) this.fourthProvider.get(), (Set) this.fifthProvider.get());
      };
   }
}
