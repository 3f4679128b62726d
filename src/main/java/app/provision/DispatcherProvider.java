/*
 * Provides the MainDispatcher held in MainDispatcherHolder, checked non-null by
 * AppUtils.checkProvidesNonNull on each get. Calling getClass on the module throws
 * NullPointerException when the module is null, so a missing module fails before the dispatcher is
 * read.
 */
package app.provision;

import dispatch.MainDispatcher;
import dispatch.WalletBinding;

import mainthread.MainDispatcherHolder;

import scheduling.PrimaryDispatcher;

import app.util2.AppUtils;

import binding.Provider2;

public final class DispatcherProvider implements Provider2 {
    public final CollectBankAccountArgsModule module;

    public DispatcherProvider(CollectBankAccountArgsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        PrimaryDispatcher primaryDispatcher = WalletBinding.primary;
        MainDispatcher dispatcher = MainDispatcherHolder.dispatcher;
        AppUtils.checkProvidesNonNull(dispatcher);
        return dispatcher;
    }
}
