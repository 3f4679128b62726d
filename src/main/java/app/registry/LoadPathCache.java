package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import decode.AdSdkState;
import decode.ViewState;
import keys.ReusableClassKey;
import transcode.IdentityTranscoder;

/**
 * Caches load paths by class key; reusableKey holds at most one key object at a time.
 */
public final class LoadPathCache {

    /**
     * ArrayMap is not thread-safe, so every access from several threads must be synchronized by
     * the caller.
     */
    public final ArrayMap<ReusableClassKey, ViewState<?, ?, ?>> loadPathCache = new ArrayMap<>();
    public final AtomicReference<ReusableClassKey> reusableKey = new AtomicReference<>();

    public LoadPathCache() {}

    // Shared placeholder entry typed on Object, wrapping a single Object-typed path
    public static final ViewState<?, ?, ?> EMPTY = new ViewState<>(
            Object.class, Object.class, Object.class,
            Collections.singletonList(new AdSdkState<>(
                    Object.class, Object.class, Object.class,
                    Collections.emptyList(),
                    new IdentityTranscoder<>(),
                    null)),
            null
    );

}
