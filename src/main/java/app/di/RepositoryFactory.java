/*
 * Builds a new CartStore each time get() is called. It takes one fresh value from each of the
 * three injected providers and holds no other state.
 */
package app.di;

import data.CartApi;

import ng.f_2;

public final class RepositoryFactory implements hg.d_2 {
    public final ig.a_2<CartApi> jsonParserProvider;
    public final ig.a_2<com.stripe.android.core.networking.a_2> networkClientProvider;
    public final ig.a_2<f_2> paginationManagerProvider;

    public RepositoryFactory(ig.a_2<CartApi> jsonReadable, ig.a_2<com.stripe.android.core.networking.a_2> networkClient, ig.a_2<f_2> displayer) {
        this.jsonParserProvider = jsonReadable;
        this.networkClientProvider = networkClient;
        this.paginationManagerProvider = displayer;
    }

    @Override
    public final Object get() {
        // The constructor argument order must stay the same: the CartApi value, then the network
        // client, then the f_2 value.
        return new CartStore(this.jsonParserProvider.get(), this.networkClientProvider.get(), this.paginationManagerProvider.get());
    }
}
