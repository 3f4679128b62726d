package fanapp.common.core.base.util;

/**
 * Avatar and picked-image helpers (one class under four package names in the tree, see
 * parts/aliases.txt; the other names' callers may point here).
 */
public final class AvatarUtils {

    private AvatarUtils() {
    }

    /** A file name (without extension) for a picked image, unique per millisecond. */
    public static String newImageName() {
        return "IMG_" + System.currentTimeMillis();
    }
}
