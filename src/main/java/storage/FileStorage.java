/*
 * Resolves per-type media folders through one helper that prefers the app's external files
 * directory and creates the folder if it is missing. The many getters are aliases over four
 * standard types, plus one public pictures subfolder.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's media folders: the external files directories of the standard types (the layout
 * app.files.FileStorage uses), falling back to the internal files directory when no external
 * storage is mounted. Chat media (received, downloaded and uploaded) lives here.
 */
public final class FileStorage {

    private FileStorage() {
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable. The fallback is then
     * a subfolder of internal storage named after the type, for example files/Pictures.
     */
    private static File dir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            // mkdirs also creates any missing parents; a folder that already exists is returned as
            // is.
            dir.mkdirs();
        }
        return dir;
    }

    public static File getImagesDir(Context context) {
        return dir(context, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Returns the same folder as getImagesDir; the video, audio and document getters below follow
     * the same alias pattern.
     */
    public static File getImageDir(Context context) {
        return getImagesDir(context);
    }

    public static File getImageDirectory(Context context) {
        return getImagesDir(context);
    }

    /** Images the user saves from a chat: the shared Pictures/FootBallFan folder. */
    public static File getPublicImageDir(Context context) {
        // This folder sits in shared public storage and has no internal fallback, unlike the
        // folders that dir returns.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FootBallFan");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getVideosDir(Context context) {
        return dir(context, Environment.DIRECTORY_MOVIES);
    }

    public static File getVideoDir(Context context) {
        return getVideosDir(context);
    }

    public static File getVideoDirectory(Context context) {
        return getVideosDir(context);
    }

    public static File getAudioDir(Context context) {
        return dir(context, Environment.DIRECTORY_MUSIC);
    }

    public static File getAudioDirectory(Context context) {
        return getAudioDir(context);
    }

    public static File getDocumentsDir(Context context) {
        return dir(context, Environment.DIRECTORY_DOCUMENTS);
    }

    public static File getDocumentDirectory(Context context) {
        return getDocumentsDir(context);
    }
}
