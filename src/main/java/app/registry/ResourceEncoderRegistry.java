package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import codec.ResultEncoder;

public final class ResourceEncoderRegistry {
    public final ArrayList encoders;

    public ResourceEncoderRegistry() {
        this.encoders = new ArrayList();
    }

    @Nullable
    public final synchronized <Z> ResultEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        int count = this.encoders.size();
        for (int i = 0; i < count; i++) {
            ResourceEncoderEntry entry = (ResourceEncoderEntry)this.encoders.get(i);
            if (entry.encoderClass.isAssignableFrom(resourceClass)) {
                // Unchecked cast: the encoder is only known to handle a supertype of Z.
                return (ResultEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }
    public static final class ResourceEncoderEntry<T> {
        public final Class<T> encoderClass;
        public final ResultEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> encoderClass, @NonNull ResultEncoder<T> encoder) {
            this.encoderClass = encoderClass;
            this.encoder = encoder;
        }
    }

}
