/*
 * Factory binding that builds a new com.stripe.android.networking.a_2 on each get() call. It holds
 * seven providers, one per constructor argument: the Android Context, a function yielding the
 * publishable key, a WorkContext, the set of product-usage strings, a
 * PaymentAnalyticsRequestFactory, a RequestConfig and an SdkLogger. The static create method and
 * the constructor are interchangeable ways to wire it.
 */
package app.payment.di;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import binding.BindingFactory;
import coroutine.WorkContext;
import function.NoArgFunction;
import inject.InstanceProvider;
import logging.SdkLogger;
import payments.RequestConfig;

import java.util.Set;

public final class PaymentAnalyticsRequestFactoryProvider implements BindingFactory {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<NoArgFunction<String>> publishableKeyProvider;
    public final InstanceProvider<WorkContext> workContextProvider;
    public final InstanceProvider<Set<String>> productUsageProvider;
    public final InstanceProvider<PaymentAnalyticsRequestFactory> requestFactoryProvider;
    public final InstanceProvider<RequestConfig> configProvider;
    public final InstanceProvider<SdkLogger> loggerProvider;

    public PaymentAnalyticsRequestFactoryProvider(InstanceProvider<Context> contextProvider, InstanceProvider<NoArgFunction<String>> publishableKeyProvider, InstanceProvider<WorkContext> workContextProvider, InstanceProvider<Set<String>> productUsageProvider, InstanceProvider<PaymentAnalyticsRequestFactory> requestFactoryProvider, InstanceProvider<RequestConfig> configProvider, InstanceProvider<SdkLogger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.workContextProvider = workContextProvider;
        this.productUsageProvider = productUsageProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Adds no checks or caching. It forwards the seven providers to the constructor in the same
     * order.
     */
    public static PaymentAnalyticsRequestFactoryProvider create(InstanceProvider<Context> contextProvider, InstanceProvider<NoArgFunction<String>> publishableKeyProvider, InstanceProvider<WorkContext> workContextProvider, InstanceProvider<Set<String>> productUsageProvider, InstanceProvider<PaymentAnalyticsRequestFactory> requestFactoryProvider, InstanceProvider<RequestConfig> configProvider, InstanceProvider<SdkLogger> loggerProvider) {
        return new PaymentAnalyticsRequestFactoryProvider(contextProvider, publishableKeyProvider, workContextProvider, productUsageProvider, requestFactoryProvider, configProvider, loggerProvider);
    }

    @Override
    public final Object get() {
        // All seven providers are resolved on every call, in field order, so each call yields a
        // fresh object. The publishable key goes in as the function itself, not as an invoked
        // string, unlike the Google Pay factory in this package.
        return new com.stripe.android.networking.a_2(contextProvider.get(), publishableKeyProvider.get(), workContextProvider.get(), productUsageProvider.get(), requestFactoryProvider.get(), configProvider.get(), loggerProvider.get());
    }
}
