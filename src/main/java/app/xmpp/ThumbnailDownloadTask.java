/*
 * Downloads a single thumbnail URL on a background thread into a "thumb" directory derived from
 * the app's files directory. The file is named after the last path segment of the URL.
 * doInBackground returns a Boolean result, and onPostExecute logs success or failure on the main
 * thread, but only when a callback was given.
 */
package app.xmpp;

import android.content.Context;
import android.os.AsyncTask;

import app.feed2.FanUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ThumbnailDownloadTask extends AsyncTask {
    public final Context context;
    public ThumbnailCallback callback;

    public interface ThumbnailCallback {}

    public ThumbnailDownloadTask(Context context, ThumbnailCallbackImpl callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // execute must be given a String[], and only its first element is used. A null or empty
        // URL returns false without any I/O.
        String stringUrl = ((String[]) objArr)[0];
        boolean result = stringUrl != null && !stringUrl.isEmpty();
        if (result) {
            try {
                String thumbDirPath = this.context.getFilesDir().getAbsolutePath() + "thumb";
                File file = new File(thumbDirPath);
                // The directory is created on first use. If mkdir fails, the task returns false.
                result = file.exists() || file.mkdir();
                if (result) {
                    // For a URL ending in a/b/c.jpg the file is named c.jpg. An existing file with
                    // that name is overwritten, so two URLs with the same last segment share one
                    // file.
                    String filePath = thumbDirPath + File.separator + stringUrl.substring(stringUrl.lastIndexOf("/") + 1);
                    URLConnection openConnection = new URL(stringUrl).openConnection();
                    openConnection.connect();
                    InputStream bufferedInputStream = new BufferedInputStream(openConnection.getInputStream());
                    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                    // The response is copied in 1024-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return Boolean.valueOf(true);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL, a network error or a write error, ends the
                // task with false.
                e.printStackTrace();
                result = false;
            }
        }
        return Boolean.valueOf(result);
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        if (this.callback != null) {
            // doInBackground always returns a non-null Boolean, so unboxing it here cannot throw.
            if (bool) {
                ((ThumbnailCallbackImpl) this.callback).getClass();
                FanUtils.logDebug("Image-Download COmpleted From openfire ");
                return;
            }
            ((ThumbnailCallbackImpl) this.callback).getClass();
            FanUtils.logDebug("Image-Download Failed From openfire ");
        }
    }
}
