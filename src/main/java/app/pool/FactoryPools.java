/*
 * Wraps a fixed-size synchronized androidx pool so that acquire does not come back empty: when the
 * pool has nothing free, a Factory builds a new object. On release, the object first passes
 * through a Resetter2 and then goes back into the pool. Objects that implement Poolable have their
 * pool-state flag set to false while handed out and to true once released. create builds such a
 * pool with a resetter that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter2<Object> NO_OP_RESETTER = new Resetter2<Object>() {
        public final void reset(@NonNull Object o) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        PoolStateTracker.PoolState getPoolState();
    }

    public interface Resetter2<T> {
        void reset(@NonNull T t);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter2<T> resetter;

        public FactoryPool(@NonNull Pools.SynchronizedPool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter2<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Reuses a pooled object if one is free, otherwise asks the factory for a new one. The
         * creation is logged only when verbose logging (level 2, Log.VERBOSE) is enabled for the
         * "FactoryPools" tag.
         */
        public final T acquire() {
            T t = this.pool.acquire();
            if (t == null) {
                T create = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder sb = new StringBuilder("Created new ");
                    sb.append(create.getClass());
                    Log.v("FactoryPools", sb.toString());
                }
                t = create;
            }
            // Handed out objects are marked as in use.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().released = false;
            }
            return t;
        }

        @Override
        public final boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().released = true;
            }
            // The reset runs before the object goes back into the pool, so the pool never stores
            // an object in its used state. If the pool is already full, release returns false and
            // the reset object is dropped. Releasing an object that is already in the pool makes
            // the androidx pool throw IllegalStateException.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    @NonNull
    public static <T> FactoryPool<T> create(int i, @NonNull Factory<T> factory) {
        // i is the pool's maximum size; the androidx pool throws IllegalArgumentException when i
        // is zero or negative.
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, NO_OP_RESETTER);
    }
}
