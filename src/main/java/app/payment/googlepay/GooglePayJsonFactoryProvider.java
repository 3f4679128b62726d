/*
 * Builds a GooglePayJsonFactory on each get() call from two string-producing functions and the
 * launcher configuration. Both functions are invoked at build time. The factory therefore receives
 * the publishable key and account id as they are at that moment, wrapped together in a
 * GooglePayKeys. The second constructor argument comes from comparing the configuration's d value
 * with the country code of Locale.JAPAN.
 */
package app.payment.googlepay;

import com.stripe.android.GooglePayJsonFactory;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

import binding.BindingFactory;
import binding.FixedInstance;
import function.NoArgFunction;
import inject.InstanceProvider;
import text.StringCompare;

import java.util.Locale;

public final class GooglePayJsonFactoryProvider implements BindingFactory {
    public final InstanceProvider<NoArgFunction<String>> publishableKeyProvider;
    public final InstanceProvider<NoArgFunction<String>> stripeAccountIdProvider;
    public final InstanceProvider<GooglePayPaymentMethodLauncher.Config> googlePayConfigProvider;

    /**
     * Only a FixedInstance is accepted for the account-id provider, while the other two may be any
     * InstanceProvider. The raw parameters are stored into the generic fields unchecked.
     */
    public GooglePayJsonFactoryProvider(InstanceProvider publishableKeyProvider, FixedInstance stripeAccountIdProvider, InstanceProvider googlePayConfigProvider) {
        this.publishableKeyProvider = publishableKeyProvider;
        this.stripeAccountIdProvider = stripeAccountIdProvider;
        this.googlePayConfigProvider = googlePayConfigProvider;
    }

    @Override
    public final Object get() {
        NoArgFunction<String> publishableKey = publishableKeyProvider.get();
        NoArgFunction<String> stripeAccountId = stripeAccountIdProvider.get();
        // Locale.JAPAN.getCountry() yields "JP", the value d is compared with. With d "JP" the
        // flag is true, and with d "US" it is false.
        GooglePayPaymentMethodLauncher.Config googlePayConfig = googlePayConfigProvider.get();
        Object companion = GooglePayJsonFactory.c;
        // the flag is set when the merchant country is Japan
        return new GooglePayJsonFactory(new GooglePayKeys(publishableKey.invoke(), stripeAccountId.invoke()), StringCompare.textEquals(googlePayConfig.d, Locale.JAPAN.getCountry(), true));
    }
}
