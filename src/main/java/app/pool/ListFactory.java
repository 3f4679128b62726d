/*
 * Supplies a new, empty ArrayList to a FactoryPool whenever no pooled list is free. It pairs with
 * ListResetter, which clears lists when they are released.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory implements FactoryPools.Factory<List> {
    public ListFactory() {
    }

    @Override
    @NonNull
    public final List create() {
        return new ArrayList();
    }
}
