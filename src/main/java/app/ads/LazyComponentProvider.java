/*
 * Wraps SdkComponentFactory in a Lazy created at construction and answers get by reading its
 * value; the component must be non-null.
 */
package app.ads;

import app.util2.LazyUtils;
import jg.Lazy;
import wg.Intrinsics;

public final class LazyComponentProvider implements Provider2 {
    public final Lazy lazyComponent;

    public LazyComponentProvider(AppHost androidComponent) {
        Intrinsics.checkNotNullParameter(androidComponent, "androidComponent");
        this.lazyComponent = LazyUtils.lazy(new SdkComponentFactory(androidComponent));
    }

    @Override
    public final Loader2 get() {
        // The cast relies on the factory returning a Loader2.
        return (Loader2) this.lazyComponent.getValue();
    }
}
