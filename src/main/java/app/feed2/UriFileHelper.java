/*
 * Helpers for URIs: one resolves a URI's MIME type, another copies a picked image into an app
 * folder as a timestamped file. The class also implements two interfaces; its one override passes
 * the response to m.g along with the label "response".
 */
package app.feed2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.callbacks.TeamContext;

import gk.b_2;
import gk.e0_2;
import gk.h0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import nk.s_2;

import u1.d_2;

import wg.m;

public final class UriFileHelper implements b_2, s_2 {
    public static final d_2 NULL_VALUE = new d_2("NULL", 2);
    public static final d_2 UNINITIALIZED_VALUE = new d_2("UNINITIALIZED", 2);

    /**
     * content URIs ask the ContentResolver. Any other URI maps its URL extension through
     * MimeTypeMap after lower-casing, so ".../photo.JPG" gives "jpg" and then "image/jpeg".
     */
    public static String getMimeType(TeamContext teamContext, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            return teamContext.getContentResolver().getType(uri);
        } else {
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String singleton = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl.toLowerCase());
            return singleton;
        }
    }

    @Override
    public void a(h0_2 httpRequest, e0_2 httpResponse) {
        m.g(httpResponse, "response");
    }

    /**
     * z chooses the name: true gives "IMG_" + millis + ".gif", false gives ".png". The bytes are
     * copied unchanged, so the extension does not convert the image. Returns the new file's
     * absolute path, or null.
     */
    public static String saveImageToPatientData(TeamContext teamContext, Uri uri, boolean z) {
        String str;
        // Files go under "patient_data" in the app's external files root, which is created with
        // its parents if missing.
        File file = new File(teamContext.getExternalFilesDir(""), "patient_data");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (z) {
            StringBuilder start = new StringBuilder("IMG_");
            start.append(System.currentTimeMillis());
            start.append(".gif");
            str = start.toString();
        } else {
            StringBuilder start2 = new StringBuilder("IMG_");
            start2.append(System.currentTimeMillis());
            start2.append(".png");
            str = start2.toString();
        }
        String absolutePath = file.getAbsolutePath();
        File file2 = new File(absolutePath + "/" + str);
        try {
            // createNewFile returns false when a file with that millisecond name already exists;
            // the method then returns null without copying.
            if (file2.createNewFile()) {
                // The whole source is read into memory before writing, and try-with-resources
                // closes the input stream.
                try (InputStream openInputStream = teamContext.getContentResolver().openInputStream(uri)) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = openInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(bArr, 0, read);
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    OutputStream fileOutputStream = new FileOutputStream(file2);
                    fileOutputStream.write(byteArray);
                    fileOutputStream.close();
                    return file2.getAbsolutePath();
                }
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
