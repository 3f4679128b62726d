/*
 * Returns the key of the stored PaymentSettings on every get(). The switch has only a default
 * branch, so the kind code never changes the result.
 */
package app.payment.di;

import inject.InstanceProvider;
import payments.PaymentSettings;

public final class ConfigValueProvider implements InstanceProvider {
    public final int kind;
    public final PaymentSettings config;

    public ConfigValueProvider(PaymentSettings config, int i) {
        this.kind = i;
        this.config = config;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default:
                return this.config.getKey();
        }
    }
}
