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

    /** The device's maker and model (" on Pixel 7"-style text for shared links). */
    public static String getDeviceName(android.content.Context context) {
        return " (" + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + ") ";
    }
}
