/*
 * Provider that assembles a Client from three injected providers: each get call reads the cart
 * API, the networking object and the execution context in that order and wraps them in a new
 * Client.
 */
package app.payments;

import cart.CartApi;
import concurrency.ExecutionContext;
import inject.Provider2;
import provide.ValueProvider;

public final class ClientFactory implements Provider2 {

    public final ValueProvider<CartApi> configProvider;
    public final ValueProvider<com.stripe.android.core.networking.a_2> networkProvider;
    public final ValueProvider<ExecutionContext> loggerProvider;

    public ClientFactory(
            ValueProvider<CartApi> configProvider,
            ValueProvider<com.stripe.android.core.networking.a_2> networkProvider,
            ValueProvider<ExecutionContext> loggerProvider) {
        this.configProvider   = configProvider;
        this.networkProvider  = networkProvider;
        this.loggerProvider   = loggerProvider;
    }

    @Override
    public Object get() {
        CartApi cartApi = this.configProvider.get();
        com.stripe.android.core.networking.a_2 networkClient =
                this.networkProvider.get();
        ExecutionContext logicContext =
                this.loggerProvider.get();
        // No instance is cached, so every get returns a distinct Client; whether its parts are
        // shared depends on the providers.
        return new Client(cartApi, networkClient, logicContext);
    }
}
