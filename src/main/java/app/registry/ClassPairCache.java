/*
 * Holds an atomic slot for a reusable multi-class key and a map from such keys to class lists;
 * nothing here reads or fills either.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class ClassPairCache {

    // atomic key holder
    public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

    // cache: key -> list of classes
    public final ArrayMap<MultiClassKey, List<Class<?>>> pathCache = new ArrayMap<>();

    public ClassPairCache() {
    }

}
