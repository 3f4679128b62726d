/*
 * Returns a value chosen by kind: 0 reads the key from a stored PaymentSettings, and any other
 * kind returns the stored object itself as a String.
 */
package app.payment.di;

import inject.InstanceProvider;
import payments.PaymentSettings;

public final class ConfigKeyProvider implements InstanceProvider {
    public final int kind;
    public final Object value;

    public ConfigKeyProvider(Object object, int i) {
        this.kind = i;
        this.value = object;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((PaymentSettings) this.value).getKey();
            default:
                // A value that is not a String fails here with a ClassCastException.
                String publishableKey = (String) this.value;
                return publishableKey;
        }
    }
}
