/*
 * Groups unrelated helpers in one stateless object: sorting a URL into a numeric asset kind by its
 * path extension, a Compose click modifier, loading an interstitial ad, and writing, reading and
 * deleting UTF-8 text files. The three file methods resolve every filename against
 * context.getCacheDir(), so a name written by save is read back by readFile and removed by clear.
 * No fields are kept between calls.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.platform.noInspectorInfo
import app.ads.AdLoadCallback
import app.ads.AdLoader
import app.remoteconfig.FileStorage
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kj.b_2
import mh.z0_2

object AssetCacheHelper :
    AdLoader,
    FileStorage,
    b_2.b_3<z0_2> {
    // 1 = HTML page, 2 = stylesheet, 3 = script, 4 = anything else (images included)
    @JvmStatic
    public final fun classifyAsset(`assetUrl`: String?): Int {
        // Null or empty input skips parsing and falls through to the final return 4.
        if (!TextUtils.isEmpty(`assetUrl`)) {
            try {
                // getPath drops the query and fragment, so "site/app.css?v=2" gives path
                // "/app.css" and returns 2.
                val `parsed`: String? = Uri.parse(`assetUrl`).getPath()
                if (`parsed` != null) {
                    // Matching is case-sensitive, so "STYLE.CSS" is not treated as a stylesheet
                    // and ends up as 4.
                    if (`parsed`.endsWith(".css")) {
                        return 2
                    } else {
                        if (`parsed`.endsWith(".js")) {
                            return 3
                        } else {
                            // Any image extension skips the .html test and falls to 4, so "a.png"
                            // gives 4, "a.html" gives 1 and "a.txt" also gives 4.
                            if (!`parsed`.endsWith(".jpg") && !`parsed`.endsWith(".gif") && !`parsed`.endsWith(".png") && !`parsed`.endsWith(".jpeg") && !`parsed`.endsWith(".webp") && !`parsed`.endsWith(".bmp") && !`parsed`.endsWith(".ico")) {
                                if (`parsed`.endsWith(".html")) {
                                    return 1
                                }
                            }
                            return 4
                        }
                    }
                }
            } catch (`th`: Throwable) {
            }
        }
        // Reached for empty input, a null path, or any Throwable thrown while parsing.
        return 4
    }

    /**
     * Inspector info is only built when debug inspection is on, and the label and role are always
     * passed as null.
     */
    @JvmStatic
    public fun Modifier.clickableSingle(
        enabled: Boolean = true,
        onClick: () -> Unit,
    ): Modifier = composed(
        if (isDebugInspectorInfoEnabled) ClickableInspector(enabled, null, null, onClick) else noInspectorInfo,
        ComposedModifier(enabled, null, null, onClick)
    )

    public final override fun loadInterstitial(
        context: Activity,
        `adUnitId`: String?,
        `adRequest`: AdManagerAdRequest?,
        `loadCallback`: AdLoadCallback?,
    ) {
        // Nothing is returned here; the outcome arrives later through loadCallback.
        AdManagerInterstitialAd.load(context, `adUnitId`, `adRequest`, `loadCallback`)
    }

    @Throws(IOException::class)
    public final override fun save(
        context: Context,
        filename: String,
        contents: String,
    ) {
        val file: File = File(context.getCacheDir(), filename)
        val bytes: ByteArray = contents.toByteArray(Charsets.UTF_8)
        // FileOutputStream truncates any existing file of that name, and use closes the stream
        // even if write throws.
        FileOutputStream(file).use { stream ->
            stream.write(bytes)
        }
    }

    public final override fun c(treeNode: z0_2): Iterable<z0_2> {
        // Applies a() to each element returned by the node's e(), keeping their order.
        return treeNode.e().map { it.a() }
    }

    public final override fun clear(
        context: Context,
        filename: String,
    ) {
        // The Boolean from delete is ignored, so a missing file passes silently.
        File(context.getCacheDir(), filename).delete()
    }

    @Throws(FileNotFoundException::class)
    public final fun readFile(
        context: Context,
        filename: String,
    ): String? {
        val cacheFile: File = File(context.getCacheDir(), filename)
        val existingFile: File?
        if (cacheFile.exists()) {
            existingFile = cacheFile
        } else {
            existingFile = null
        }
        // An absent file yields null rather than an exception.
        if (existingFile != null) {
            val reader: BufferedReader = BufferedReader(
                InputStreamReader(FileInputStream(existingFile), Charsets.UTF_8),
                DEFAULT_BUFFER_SIZE
            )
            // Reads the whole file into memory, and use closes the reader and the underlying
            // stream.
            return reader.use { it.readText() }
        } else {
            return null
        }
    }
}
