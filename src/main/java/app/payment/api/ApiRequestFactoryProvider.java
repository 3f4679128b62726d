/*
 * Builds a new ApiRequestExecutor on each get() call from an ApiClient, request options and an
 * ApiRequest.a_2 taken from three injected providers.
 */
package app.payment.api;

import com.stripe.android.core.networking.ApiRequest;

import binding.BindingFactory;
import inject.InstanceProvider;
import api.ApiClient;

public final class ApiRequestFactoryProvider implements BindingFactory {
    public final InstanceProvider<ApiClient> configProvider;
    public final InstanceProvider<ApiRequest.Options> optionsProvider;
    public final InstanceProvider<ApiRequest.a_2> requestFactoryProvider;

    public ApiRequestFactoryProvider(InstanceProvider<ApiClient> configProvider, InstanceProvider<ApiRequest.Options> optionsProvider, InstanceProvider<ApiRequest.a_2> requestFactoryProvider) {
        this.configProvider = configProvider;
        this.optionsProvider = optionsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here. Each provider is asked again on every call, so any sharing of
        // instances depends on those providers.
        ApiClient apiClient = configProvider.get();
        ApiRequest.Options options = optionsProvider.get();
        ApiRequest.a_2 requestFactory = requestFactoryProvider.get();
        // The executor takes its arguments in the reverse of the fetch order: factory, options,
        // then client.
        return new ApiRequestExecutor(requestFactory, options, apiClient);
    }
}
