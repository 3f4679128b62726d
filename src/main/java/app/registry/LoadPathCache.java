/*
 * Caches load paths by multi-class key in an ArrayMap beside an atomic slot for a reusable key,
 * and offers EMPTY, an Object-typed path, as a shared value; no method here reads or writes the
 * map.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public final class LoadPathCache {

    /**
     * ArrayMap keys on the equals and hashCode of MultiClassKey, so a lookup needs an equal key,
     * not the same instance.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathCache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    public LoadPathCache() {}

    // Shared placeholder entry typed on Object, wrapping a single Object-typed path
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(
            Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(
                    Object.class, Object.class, Object.class,
                    Collections.emptyList(),
                    new UnitTranscoder<>(),
                    null)),
            null
    );

}
