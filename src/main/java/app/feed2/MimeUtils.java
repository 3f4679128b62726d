/*
 * Static lookup tables linking file extensions, MIME types, type numbers and integer codes, filled
 * by the static initializer when the class loads. register fills every table, while
 * registerExtension fills only the extension-to-MIME and MIME-to-type maps. A later put for the
 * same key replaces the earlier one, so the order of registration decides the final values.
 * getMimeTypeFromPath reads only extensionToMime.
 */
package app.feed2;

import java.util.HashMap;
import java.util.Locale;

public final class MimeUtils {
  /**
   * Keys are upper-case extensions without the dot, matching how getMimeTypeFromPath upper-cases
   * the suffix.
   */
  public static final HashMap<String, MimeEntry> extensionToMime =
      new HashMap<String, MimeEntry>();
  /**
   * Keyed by MIME type string, since registerExtension puts the mime as the key; the value is the
   * type number.
   */
  public static final HashMap<String, Integer> extensionToType = new HashMap<String, Integer>();
  public static final HashMap<String, Integer> extensionToCode = new HashMap<String, Integer>();
  public static final HashMap<String, Integer> mimeToCode = new HashMap<String, Integer>();
  public static final HashMap<Integer, String> codeToMime = new HashMap<Integer, String>();

  static {
    /*
     * audio
     */
    register(1, 0x3009, "MP3", "audio/mpeg");
    register(1, 0x3009, "MPGA", "audio/mpeg");
    register(2, 0x300b, "M4A", "audio/mp4");
    register(3, 0x3008, "WAV", "audio/x-wav");
    registerExtension(4, "AMR", "audio/amr");
    registerExtension(5, "AWB", "audio/amr-wb");
    register(7, 0xb902, "OGG", "audio/ogg");
    // OGG is registered twice, so extensionToMime ends with "application/ogg" for it while
    // mimeToCode keeps entries for both MIME types.
    register(7, 0xb902, "OGG", "application/ogg");
    register(7, 0xb902, "OGA", "application/ogg");
    register(8, 0xb903, "AAC", "audio/aac");
    // The second AAC call leaves "audio/aac-adts" as the final value for the extension and as
    // codeToMime's value for 0xb903.
    register(8, 0xb903, "AAC", "audio/aac-adts");
    registerExtension(9, "MKA", "audio/x-matroska");
    registerExtension(11, "MID", "audio/midi");
    registerExtension(11, "MIDI", "audio/midi");
    registerExtension(11, "XMF", "audio/midi");
    registerExtension(11, "RTTTL", "audio/midi");
    registerExtension(12, "SMF", "audio/sp-midi");

    registerExtension(13, "IMY", "audio/imelody");
    registerExtension(11, "RTX", "audio/midi");
    registerExtension(11, "OTA", "audio/midi");
    registerExtension(11, "MXMF", "audio/midi");

    /*
     * video
     */
    register(21, 0x300b, "MPEG", "video/mpeg");
    register(21, 0x300b, "MPG", "video/mpeg");
    register(21, 0x300b, "MP4", "video/mp4");
    // codeToMime keeps only the last MIME put for a code; 0x300b is used by M4A and the MPEG/MP4
    // group, and after this call it maps to "video/mp4".
    register(22, 0x300b, "M4V", "video/mp4");
    register(23, 0xb984, "3GP", "video/3gpp");
    register(23, 0xb984, "3GPP", "video/3gpp");
    register(24, 0xb984, "3G2", "video/3gpp2");
    register(24, 0xb984, "3GPP2", "video/3gpp2");
    registerExtension(27, "MKV", "video/x-matroska");
    registerExtension(30, "WEBM", "video/webm");
    registerExtension(28, "TS", "video/mp2ts");
    registerExtension(29, "AVI", "video/avi");
    register(25, 0xb981, "WMV", "video/x-ms-wmv");

    /*
     * image
     */
    register(31, 0x3801, "JPG", "image/jpeg");
    register(31, 0x3801, "JPEG", "image/jpeg");
    register(32, 0x3807, "GIF", "image/gif");
    register(33, 0x380b, "PNG", "image/png");
    register(34, 0x3804, "BMP", "image/x-ms-bmp");
    registerExtension(35, "WBMP", "image/vnd.wap.wbmp");
    registerExtension(36, "WEBP", "image/webp");

    /*
     * playlists
     */
    register(41, 0xba11, "M3U", "audio/x-mpegurl");
    // The second M3U call makes "application/x-mpegurl" the extension's final MIME type.
    register(41, 0xba11, "M3U", "application/x-mpegurl");
    register(42, 0xba14, "PLS", "audio/x-scpls");
    register(43, 0xba10, "WPL", "application/vnd.ms-wpl");

    registerExtension(44, "M3U8", "application/vnd.apple.mpegurl");
    registerExtension(44, "M3U8", "audio/mpegurl");
    // After these three calls "M3U8" maps to "audio/x-mpegurl", and that MIME type's type number
    // moves from 41, set for M3U, to 44.
    registerExtension(44, "M3U8", "audio/x-mpegurl");

    /*
     * DRM
     */
    registerExtension(51, "FL", "application/x-android-drm-fl");


    /*
     * documents
     */
    register(100, 0x3004, "TXT", "text/plain");
    register(101, 0x3005, "HTM", "text/html");
    register(101, 0x3005, "HTML", "text/html");
    registerExtension(102, "PDF", "application/pdf");

    register(104, 0xba83, "DOC", "application/msword");

    register(105, 0xba85, "XLS", "application/vnd.ms-excel");

    register(106, 0xba86, "PPT", "application/mspowerpoint");


    /*
     * lossless format
     */
    register(10, 0xb906, "FLAC", "audio/flac");

    /*
     * zip
     */
    registerExtension(107, "ZIP", "application/zip");

    /*
     * mpeg-ps
     */
    registerExtension(200, "MPG", "video/mp2p");
    registerExtension(200, "MPEG", "video/mp2p");
  }

  public static void register(int type, int code, String extension, String mime) {
    registerExtension(type, extension, mime);
    extensionToCode.put(extension, code);
    mimeToCode.put(mime, code);
    codeToMime.put(code, mime);
  }

  public static void registerExtension(int type, String extension, String mime) {
    extensionToMime.put(extension, new MimeEntry(mime));
    extensionToType.put(mime, type);
  }

  /**
   * Uses the text after the last dot: "clip.Mp4" gives "MP4" and then "video/mp4". A path with no
   * dot or an unknown extension returns null.
   */
  public static String getMimeTypeFromPath(String filePath) {
    int dotIndex = filePath.lastIndexOf('.');
    MimeEntry entry = (dotIndex < 0 ? null
        : extensionToMime.get(filePath.substring(dotIndex + 1).toUpperCase(Locale.ROOT)));
    return entry != null ? entry.mimeType : null;
  }

  public static final class MimeEntry {
    public final String mimeType;

    public MimeEntry(String mimeType) {
      this.mimeType = mimeType;
    }
  }
}
