/*
 * Clears a list as it is released back to a FactoryPool, so the next acquire receives an empty
 * list rather than its earlier contents.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter2<List> {
    public ListResetter() {
    }

    @Override
    public final void reset(@NonNull List list) {
        list.clear();
    }
}
