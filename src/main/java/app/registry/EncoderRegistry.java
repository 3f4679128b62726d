package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import codec.DataEncoder;

/**
 * Encoder entries live in a raw list; each entry pairs a model class with the encoder for that
 * class.
 */
public final class EncoderRegistry {
    public final ArrayList entries;

    public EncoderRegistry() { this.entries = new ArrayList(); }

    public static final class EncoderEntry<T> {
        public final Class<T> modelClass;
        public final DataEncoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> modelClass, @NonNull DataEncoder<T> encoder) {
            this.modelClass = modelClass;
            this.encoder = encoder;
        }
    }

}
