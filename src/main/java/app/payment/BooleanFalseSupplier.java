/*
 * The single shared instance lives in the nested Holder and is created when Holder is first used.
 */
package app.payment;

import inject.Provider2;

/**
 * Provider that always supplies {@code false}.
 */
public final class BooleanFalseSupplier implements Provider2 {

    public static final class Holder {
        public static final BooleanFalseSupplier instance = new BooleanFalseSupplier();
    }

    @Override
    public final Object get() {
        return false;
    }
}
