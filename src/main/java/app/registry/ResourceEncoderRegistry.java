/*
 * Holds resource encoder entries in a list and picks one for a given resource class.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class ResourceEncoderRegistry {
    public final ArrayList encoders;

    public ResourceEncoderRegistry() {
        this.encoders = new ArrayList();
    }

    @Nullable
    public final synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        // Entries are checked in list order, and the first whose class equals or is a supertype of
        // resourceClass wins, so an Object entry placed first would serve every class; no match
        // returns null.
        int count = this.encoders.size();
        for (int i = 0; i < count; i++) {
            ResourceEncoderEntry entry = (ResourceEncoderEntry)this.encoders.get(i);
            if (entry.encoderClass.isAssignableFrom(resourceClass)) {
                // The unchecked cast relies on the assignability match just made.
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }
    public static final class ResourceEncoderEntry<T> {
        public final Class<T> encoderClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> encoderClass, @NonNull ResourceEncoder<T> encoder) {
            this.encoderClass = encoderClass;
            this.encoder = encoder;
        }
    }

}
