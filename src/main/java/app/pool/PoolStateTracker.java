/*
 * Holds one mutable released flag per pooled object in a nested holder class.
 */
package app.pool;

/**
 * Tracks whether a pooled object is back in its pool (FactoryPools marks it on acquire and release).
 */
public final class PoolStateTracker {

    public static final class PoolState {
        public boolean released;
    }
}
