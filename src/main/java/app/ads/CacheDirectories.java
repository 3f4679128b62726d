/*
 * Builds a fixed cache folder tree under a given root when constructed: a hidden root folder, four
 * subfolders that are created but not kept, and four subfolders exposed as public fields. Steps
 * run in constructor order, root first, so every createDirectory call has an existing parent.
 */
package app.ads;

import java.io.File;

public final class CacheDirectories {
    public final File cacheRoot;
    public final File precacheDir;
    public final File precacheQueueDir;
    public final File templatesDir;
    public final File videosDir;

    public CacheDirectories(File rootDir) {
        this.cacheRoot = new File(rootDir, ".chartboost");
        if (!this.cacheRoot.exists()) {
            // mkdirs also creates any missing folders above the cache root, while the subfolders
            // below use single-level mkdir.
            this.cacheRoot.mkdirs();
        }
        createDirectory(this.cacheRoot, "css");
        createDirectory(this.cacheRoot, "html");
        createDirectory(this.cacheRoot, "images");
        createDirectory(this.cacheRoot, "js");
        this.templatesDir = createDirectory(this.cacheRoot, "templates");
        this.videosDir = createDirectory(this.cacheRoot, "videos");
        this.precacheDir = createDirectory(this.cacheRoot, "precache");
        this.precacheQueueDir = createDirectory(this.cacheRoot, "precache_queue");
    }

    /**
     * Returns the File whether it was created now or already existed.
     */
    public static File createDirectory(File parent, String name) {
        File file = new File(parent, name);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
}
