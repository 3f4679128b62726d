/*
 * Pairs a model class with an encoder in EncoderEntry and keeps a raw list, empty at construction,
 * with no methods here that fill or search it.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

public final class EncoderRegistry {
    public final ArrayList entries;

    public EncoderRegistry() { this.entries = new ArrayList(); }

    public static final class EncoderEntry<T> {
        public final Class<T> modelClass;
        public final Encoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> modelClass, @NonNull Encoder<T> encoder) {
            this.modelClass = modelClass;
            this.encoder = encoder;
        }
    }

}
