/*
 * Static helpers for the images of a profile. They cover a time-based file name for a picked
 * image, a bracketed device maker-and-model string, and the local avatar file of a contact.
 * loadAvatar combines the avatar file with the contact store: a saved file wins over the stored
 * link. Glide does the loading in both cases.
 */
package fanapp.common.core.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import java.io.File;

import app.chatdb.ChatDbHelper;
import app.files.FileStorage;

/**
 * Avatar and picked-image helpers (one class under four package names in the tree, see
 * parts/aliases.txt; the other names' callers may point here).
 */
public final class AvatarUtils {

    private AvatarUtils() {
    }

    /** A file name (without extension) for a picked image, unique per millisecond. */
    public static String newImageName() {
        // Two calls within the same millisecond return the same name, for example "IMG_" followed
        // by the current epoch milliseconds.
        return "IMG_" + System.currentTimeMillis();
    }

    /** The device's maker and model (" on Pixel 7"-style text for shared links). */
    public static String getDeviceName(android.content.Context context) {
        // The text has a space and bracket on each side, " (Maker Model) ", so it can sit directly
        // between other words.
        return " (" + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + ") ";
    }

    /** The contact's avatar as kept on the device: the profile folder, named by the JID's local part ("fan2.jpg"). */
    public static File getAvatarFile(String jid, Context context) {
        // Only the part before "@" names the file, so "fan2@host/phone" and "fan2@host" both map
        // to fan2.jpg in the profile folder.
        return new File(FileStorage.getFfprofileDir(context), jid.split("@")[0] + ".jpg");
    }

    /** Shows the contact's avatar: the file on the device when there is one, else the link its contact row holds. */
    public static void loadAvatar(Context context, String jid, ImageView imageView) {
        File file = getAvatarFile(jid, context);
        // The file's presence is checked on every call, so a newly saved avatar file takes over
        // from the stored link the next time a row binds.
        Object source = file.exists() ? file : ChatDbHelper.getInstance(context).getAvatar(jid);
        Glide.with(context).load(source).placeholder(R.drawable.ic_settings_profile).into(imageView);
    }
}
