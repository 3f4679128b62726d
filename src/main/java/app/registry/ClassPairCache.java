package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.ReusableClassKey;

/**
 * Maps a class key to a list of classes; ArrayMap needs external synchronization when shared
 * between threads.
 */
public final class ClassPairCache {

    // atomic key holder
    public final AtomicReference<ReusableClassKey> keyHolder = new AtomicReference<>();

    // cache: key -> list of classes
    public final ArrayMap<ReusableClassKey, List<Class<?>>> pathCache = new ArrayMap<>();

    public ClassPairCache() {
    }

}
