/*
 * Adapts a NoArgFunction to an InstanceProvider. Every get() invokes the function anew and casts
 * the result to String, so nothing is cached.
 */
package app.payment.di;

import function.NoArgFunction;
import inject.InstanceProvider;

public final class StringFunctionProvider implements InstanceProvider {
    public final NoArgFunction function;

    public StringFunctionProvider(NoArgFunction function) {
        this.function = function;
    }

    @Override
    public final Object get() {
        return (String) this.function.invoke();
    }
}
