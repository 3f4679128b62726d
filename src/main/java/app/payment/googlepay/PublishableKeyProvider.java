/*
 * Yields a String according to kind. With kind 0 the stored NoArgFunction is invoked on every
 * get(). Any other kind returns the stored value itself.
 */
package app.payment.googlepay;

import function.NoArgFunction;
import inject.InstanceProvider;

import java.io.Serializable;

public final class PublishableKeyProvider implements InstanceProvider {
    public final int kind;
    public final Object value;

    /**
     * Because the parameter is Serializable, a kind 0 function must also be Serializable to be
     * passed in.
     */
    public PublishableKeyProvider(Serializable serializable, int i) {
        this.kind = i;
        this.value = serializable;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                NoArgFunction function = (NoArgFunction) this.value;
                return (String) function.invoke();
            default:
                String publishableKey = (String) this.value;
                return publishableKey;
        }
    }
}
