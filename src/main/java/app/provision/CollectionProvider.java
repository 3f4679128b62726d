/*
 * Supplies one of two values depending on kind. Kind 0, made by create from a
 * CollectBankAccountArgsModule, returns WalletBinding's secondary dispatcher after a non-null
 * check. Any other kind, built on a TaskResult, returns a new, separate LinkedHashMap on every
 * get.
 */
package app.provision;

import java.util.LinkedHashMap;

import dispatch.WalletBinding;

import scheduling.SecondaryDispatcher;

import app.util2.AppUtils;

import tasks.TaskResult;

import binding.Provider2;

public final class CollectionProvider implements Provider2 {
    public final Object source;
    public final int kind;

    public CollectionProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public static CollectionProvider create(CollectBankAccountArgsModule module) {
        return new CollectionProvider(module, 0);
    }

    @Override
    public final Object get() {
        switch (kind) {
            // The source cast throws ClassCastException if kind 0 was paired with another source
            // type, and getClass throws NullPointerException on a null source.
            case 0:
                ((CollectBankAccountArgsModule) source).getClass();
                SecondaryDispatcher dispatcher = WalletBinding.secondary;
                AppUtils.checkProvidesNonNull(dispatcher);
                return dispatcher;
            default:
                // Nothing is cached, so two get calls on this branch return two distinct empty
                // maps.
                TaskResult providesWeakHashMapWithStrongKeys = (TaskResult) source;
                providesWeakHashMapWithStrongKeys.getClass();
                return new LinkedHashMap<>();
        }
    }
}
