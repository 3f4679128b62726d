/*
 * Zero-argument function that always returns the shared AdUnitFactory instance, for code that
 * expects a Function0 supplier.
 */
package app.ads;

import vg.Function0;
import wg.Lambda;

public final class AdUnitFactoryProvider extends Lambda implements Function0 {
    public static final AdUnitFactoryProvider INSTANCE = new AdUnitFactoryProvider();

    @Override
    public final Object invoke() {
        return AdUnitFactory.INSTANCE;
    }

    public AdUnitFactoryProvider() {
        super(0);
    }
}
