/*
 * Builds the objects for the bank-account collection flow from injected modules and the launch
 * arguments. The constructor wraps a configuration provider built from the args module, and a
 * repository provider built from the repository module plus BooleanFalseSupplier, in CachedValue
 * holders. createRepository then combines both with the application and the args into a new
 * networking object.
 */
package app.payment;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import events.AnalyticsEventType;

import work.WorkContext;

import stream.EventStream;

import app.provision.CollectBankAccountArgsModule;
import app.provision.CollectionProvider;
import app.provision.InstantAppProvider;
import app.provision.StripeRepositoryModule;

import analytics.AnalyticsSender;

import inject.ProviderCache;

import holder.CachedValue;

import repository.PaymentRepository;

public final class CollectBankAccountViewModelFactory {

    public final CollectBankAccountContract.Args args ;

    public final EventStream<com.stripe.android.payments.bankaccount.ui.b_2> viewModelProvider;

    public final Application application;
    public CachedValue<WorkContext> paymentConfigProvider;
    public CachedValue<PaymentRepository> stripeRepositoryProvider;

    public CollectBankAccountViewModelFactory(CollectBankAccountArgsModule module,
                                              StripeRepositoryModule stripeRepositoryModule, Application application, EventStream<com.stripe.android.payments.bankaccount.ui.b_2> provider2, SavedStateHandle handle, CollectBankAccountContract.Args args) {
        this.args = args;
        this.viewModelProvider = provider2;
        this.application = application;
        // The CachedValue holders are read through get() in createRepository.
        this.paymentConfigProvider = ProviderCache.wrap(CollectionProvider.create(module));
        this.stripeRepositoryProvider = ProviderCache.wrap(
                InstantAppProvider.create(
                        stripeRepositoryModule,
                        BooleanFalseSupplier.Holder.instance
                )
        );
    }

    /**
     * Each call builds a fresh set of objects. Two separate ActivityTask instances are made from
     * the same args, one passed directly and one inside the analytics request factory. Each
     * holder's get() is called twice, once for the analytics sender and once for the direct
     * argument.
     */
    public final com.stripe.android.networking.a_2 createRepository() {
        Application application = this.application;
        CollectBankAccountContract.Args args = this.args;
        return new com.stripe.android.networking.a_2(
                application,
                new ActivityTask(args),
                paymentConfigProvider.get(),
                AnalyticsEventType.DEFAULT,
                new PaymentAnalyticsRequestFactory(
                        this.application, new ActivityTask(this.args), AnalyticsEventType.DEFAULT
                ),
                new AnalyticsSender (
                        stripeRepositoryProvider.get(),
                        paymentConfigProvider.get()
                ),
                stripeRepositoryProvider.get()
        );
    }
}
