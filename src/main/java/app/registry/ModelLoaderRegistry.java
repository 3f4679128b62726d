/*
 * Groups decoder entries by model class name and finds which resource classes a data class can be
 * turned into. keys holds names in first-seen order, entriesByKey maps each name to a mutable
 * list, and both methods lock on the registry.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class ModelLoaderRegistry {
    public final ArrayList keys;
    public final HashMap entriesByKey;

    public ModelLoaderRegistry() {
        this.keys = new ArrayList();
        this.entriesByKey = new HashMap();
    }

    @NonNull
    public final synchronized List<ModelLoaderEntry<?, ?>> entriesFor(@NonNull String modelClassName) {
        // The name is listed once and its list created once. The returned list is the stored one,
        // so entries a caller adds appear in later searches.
        if (!this.keys.contains(modelClassName)) {
            this.keys.add(modelClassName);
        }

        List entries = (List)this.entriesByKey.get(modelClassName);
        if (entries == null) {
            entries = new ArrayList();
            this.entriesByKey.put(modelClassName, entries);
        }

        return (List)entries;
    }

    @NonNull
    public final synchronized ArrayList findResourceClasses(@NonNull Class dataClass, @NonNull Class resourceClass) {
        ArrayList resultClasses = new ArrayList();

        for (String modelClassName : (ArrayList<String>) this.keys) {
            List entries = (List)this.entriesByKey.get(modelClassName);
            if (entries == null) continue;

            for (ModelLoaderEntry entry : (List<ModelLoaderEntry>) entries) {
                // An entry matches when it accepts the given data class or a supertype of it and
                // yields a subtype of resourceClass. For example, an entry for InputStream to
                // Bitmap matches a query of FileInputStream with Object, and Bitmap is added once.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) &&
                        !resultClasses.contains(entry.resourceClass)) {
                    resultClasses.add(entry.resourceClass);
                }
            }
        }
        return resultClasses;
    }

    public static final class ModelLoaderEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> transcoder;

        public ModelLoaderEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

}
