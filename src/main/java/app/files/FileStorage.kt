package app.files

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.ViewGroup

import app.remoteconfig.AdRefreshType
import app.remoteconfig.AdUnitType
import app.remoteconfig.BidderName
import adconfig.RampAdRefresh
import app.remoteconfig.RampAdUnit
import app.remoteconfig.RampBid
import app.remoteconfig.RampBidParams
import app.remoteconfig.RampBidder
import app.remoteconfig.RampConfig
import app.remoteconfig.RampSettings

import ads2.AdViewFactory

import cj.b0_2
import cj.d0_2
import cj.h0_2
import cj.p0_2
import cj.s0_2
import cj.x1_2
import cj.y1_2

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAdView
import com.stripe.android.financialconnections.model.SynchronizeSessionResponse
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

import core.AppHolder

import java.io.Closeable
import java.io.File
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.regex.Pattern

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlin.math.roundToLong

import li.c_2
import li.f_2

import logging.Logger

import mh.e0_2
import mh.g0_2

import oj.g2_2
import oj.n2_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import storage.SharedStorage
import storage.Storage
import storage.StorageHelper

import validation.LengthRules
import validation.LengthValidator

/**
 * Shared file, duration, ad-config and key helpers. sharedStore is filled lazily by
 * getSharedInstance.
 */
object FileStorage : LengthValidator, AdViewFactory {

    @JvmField
    @Volatile
    var sharedStore: SharedStorage? = null

    fun getPodcastsDir(wrapper: ContextWrapper): File? {
        return wrapper.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)
    }

    /**
     * Only a PaymentIntent yields a value, and every other StripeIntent gives null.
     */
    fun getClientSecret(intent: StripeIntent): String? {
        return when (intent) {
            is PaymentIntent -> {
                intent.m_3
            }
            else -> null
        }
    }

    fun getFfprofileDir(context: Context): File {
        // External cache is used when storage is mounted or non-removable, and externalCacheDir
        // must then be non-null or !! throws.
        val cachePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) context.externalCacheDir!!.path else context.cacheDir.path
        return File("$cachePath${File.separator}ffprofile")
    }

    fun getDocumentsDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    }

    fun h0_2.getAbbreviation(): h0_2? =
        when (this) {
            is x1_2 -> m0()
            else -> null
        }

    fun getPicturesFile(context: Context): File {
        return File(getPicturesDir(context)!!.absolutePath)
    }

    fun getMoviesFile(context: Context): File {
        return File(getMoviesDir(context)!!.absolutePath)
    }

    /**
     * Only the text after the last dot counts, and matching is case-sensitive. "clip.final.mp4"
     * gives "video", "a.JPG" gives "", and a name with no dot is matched whole.
     */
    fun getMediaType(type: String): String {
        // Same splitting rules as java.lang.String.split: trailing empty parts are dropped
        val splits = Pattern.compile("\\.").split(type)
        return when(splits[splits.size - 1]) {
            "jpg", "png", "gif", "jpeg" -> {
                "photo"
            }
            "mp4", "flv", "3gp", "mkv" -> {
                "video"
            }
            "mp3", "ogg", "wav", "aac", "m4a" -> {
                "audio"
            }
            else -> {
                ""
            }
        }
    }

    fun getPicturesDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }

    fun getMoviesDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }

    fun y1_2.withOrigin(origin: h0_2): y1_2 =
        wrapWithOrigin(origin.getAbbreviation())

    fun e0_2.isPackageEmpty(fqName: c_2): Boolean =
        if (this is g0_2) this.c(fqName) else this.getPackageFragments(fqName).isEmpty()

    fun h0_2.isFlexible(): Boolean = this.M0() is b0_2

    /**
     * True only for content-scheme URIs whose authority equals MediaStore.AUTHORITY. A null URI
     * gives false.
     */
    fun isMediaStoreUri(uri: Uri?): Boolean =
        uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority

    fun h0_2.getLowerBound(): p0_2 =
        when (val unwrapped = this.M0()) {
            is b0_2 -> unwrapped.d
            is p0_2 -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

    fun <K, V> Pair<K, V>.toSingletonMap(): Map<K, V> = Collections.singletonMap(this.first, this.second)

    fun e0_2.getPackageFragments(fqName: c_2): ArrayList<Any> {
        val result = ArrayList<Any>()
        collectPackageFragments(this, fqName, result)
        return result
    }

    /**
     * A leading '+' is stripped before toLong, so "+12" gives 12. An empty or non-numeric string
     * throws NumberFormatException.
     */
    fun parseLongSafe(s: String): Long {
        val len = s.length
        val start = if (len > 0 && "+-".contains(s[0])) 1 else 0
        // More than 16 characters after the sign, all digits, saturate to Long.MIN_VALUE or
        // Long.MAX_VALUE without parsing. Non-digit input still goes to toLong and throws.
        if (len - start > 16) {
            // Too many digits for a Long: saturate instead of failing
            if ((start..s.lastIndex).all { s[it] in '0'..'9' })
                return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
        return (if (s.startsWith("+")) s.substring(1) else s).toLong()
    }

    fun toPropertyName(
        f: f_2,
        s: String,
        customeKey: String?,
        mask: Int
    ): f_2? {
        // Bit 4 enables the decapitalizing path. Bit 8 ignores customeKey.
        val isByteRestNeed = (mask and 4) != 0
        val prefixKey = if ((mask and 8) != 0) null else customeKey
        if (f.d)
            return null
        val fieldName = f.f()
        // The name must extend past prefix s, and the next character must not be 'a'..'z', so with
        // s = "get", "getName" passes but "getter" and "get" do not.
        if (!fieldName.startsWith(s) || fieldName.length == s.length)
            return null
        val charAt = fieldName[s.length]
        if (charAt in 'a'..'z')
            return null

        if (prefixKey != null) {
            return f_2.i(prefixKey + fieldName.substringAfter(s))
        }
        if (!isByteRestNeed) {
            return f
        }
        var eventName = fieldName.substringAfter(s)
        if (eventName.isNotEmpty() && unnamed.f_2.x(0, eventName)) {
            if (eventName.length != 1 && unnamed.f_2.x(1, eventName)) {
                // Leading run of uppercase characters: lowercase all but the last one before a lowercase character
                val firstIdxFound = eventName.indices.firstOrNull { !unnamed.f_2.x(it, eventName) }

                if (firstIdxFound != null) {
                    // Positions 0 and 1 already passed x here, so firstIdxFound is at least 2 and
                    // firstSymbolIdx at least 1.
                    val firstSymbolIdx = firstIdxFound - 1

                    eventName = unnamed.f_2.G(eventName.substring(0, firstSymbolIdx)) + eventName.substring(firstSymbolIdx)

                } else {
                    eventName = unnamed.f_2.G(eventName)
                }
            } else {
                val firstChar = eventName[0]
                if (firstChar in 'A'..'Z') {
                    eventName = firstChar.lowercaseChar() + eventName.substring(1)
                }
            }
        }
        return if (f_2.j(eventName)) f_2.i(eventName) else null
    }

    /**
     * Reads until read returns -1 and leaves the Reader open, so the caller must close it.
     */
    fun Reader.readText(): String {
        val sb = StringWriter()
        val buffer = CharArray(DEFAULT_BUFFER_SIZE)
        var count = read(buffer)
        while (count >= 0) {
            sb.write(buffer, 0, count)
            count = read(buffer)
        }
        return sb.toString()
    }

    fun SynchronizeSessionResponse.isSessionComplete(): Boolean {
        return this.c.c && !this.e.d
    }

    fun Double.toDuration(unit: nj.c_2): Long {
        val value = xf.e_2.m(this, unit, nj.c_2.NANOSECONDS)
        if (value.isNaN())
            throw IllegalArgumentException("Duration value cannot be NaN.")

        val nanos = value.roundToLong()

        // Rounded nanos outside this range cannot use the nanosecond form, so the value is taken
        // again in milliseconds. roundToLong clamps infinities to the Long bounds, so they land
        // here too.
        if (nanos in -4611686018426999999L..4611686018426999999L)
            return toDurationNanos(nanos)

        val millis = xf.e_2.m(this, unit, nj.c_2.MILLISECONDS).roundToLong()
        return toDurationMillis(millis)
    }

    fun Int.toDuration(unit: nj.c_2): Long {
        // An Int count of seconds or smaller always fits the nanosecond form: 2^31 s is about
        // 2.1e18 ns, below 4611686018426999999.
        if (unit <= nj.c_2.SECONDS) {
            val nanos = xf.e_2.n(this.toLong(), unit, nj.c_2.NANOSECONDS)
            return toDurationNanos(nanos)
        }
        else {
            val millis = this.toLong().toDuration(unit)
            return millis
        }
    }

    fun Long.toDuration(unit: nj.c_2): Long {
        val maxNsInUnit = xf.e_2.n(4611686018426999999L, nj.c_2.NANOSECONDS, unit)

        // Within this bound the value fits the nanosecond form after scaling. Beyond it, the value
        // is stored in milliseconds and clamped to ±(2^62−1).
        if (this in -maxNsInUnit..maxNsInUnit)
            return toDurationNanos(xf.e_2.n(this, unit, nj.c_2.NANOSECONDS))

        val msDuration = nj.c_2.MILLISECONDS.c.convert(this, unit.c)
        return toDurationRaw(msDuration.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

    /**
     * An empty map throws NoSuchElementException. The result is an immutable singleton map of the
     * first entry.
     */
    fun Map<String, Any>.singletonFirst(): Map<String, Any> {
        val entry: Map.Entry<String, Any> = this.entries.first()
        return Collections.singletonMap<String, Any>(entry.key, entry.value)
    }
    /**
     * Caps adLimit by available heap in MB. A null context returns adLimit unchanged, and the
     * result is never below 1.
     */
    fun getAdLimitByMemory(adLimit: Int, context: Context?): Long {
        var maxAdCount = adLimit
        val actualAdLimit: Long
        if (context != null) {

            val runtime = Runtime.getRuntime()
            val mbFree = runtime.freeMemory() / 1048576L
            val mbUsed = runtime.totalMemory() / 1048576L
            val mbMax = runtime.maxMemory() / 1048576L

            // mbUsed is the heap already reserved, so this is how far the heap can still grow.
            val memFree = mbMax - mbUsed

            val minFreeMem = 10L

            // The heap is at its maximum, so only free space inside it counts. Example: mbFree 30
            // gives min(30 / 2 * 10, adLimit) = min(150, adLimit).
            if (memFree <= 0) {
                if (mbFree > 2L) {
                    actualAdLimit = if (mbFree <= minFreeMem) {
                        maxAdCount = min(maxAdCount, minFreeMem.toInt())
                        maxAdCount.toLong()
                    } else {
                        min(mbFree / 2L * minFreeMem, maxAdCount.toLong())
                    }
                } else {
                    actualAdLimit = 1L
                }
            } else {
                // Example: max 256, total 200, free 40 gives memFree 56 and (40 + 56 - 10) / 2 =
                // 43, so the limit is min(430, adLimit). A result of 3..10 caps at 10, and 2 or
                // less gives 1.
                val memRequiredForAds = (mbFree + memFree - minFreeMem) / 2L

                actualAdLimit = if (memRequiredForAds > 2L) {
                    if (memRequiredForAds <= minFreeMem) {
                        maxAdCount = min(maxAdCount, minFreeMem.toInt())
                        maxAdCount.toLong()
                    } else {
                        min(memRequiredForAds * minFreeMem, maxAdCount.toLong())
                    }
                } else {
                    1L
                }
            }
        } else actualAdLimit = maxAdCount.toLong()
        Logger.log("ad limit by memory:$actualAdLimit")
        return actualAdLimit
    }
    fun h0_2.getUpperBound(): p0_2 =
        when (val unwrapped = M0()) {
            is b0_2 -> unwrapped.e
            is p0_2 -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * An x1_2 is unwrapped through P() first. A null origin, or one equal to this, returns this
     * unchanged.
     */
    fun y1_2.wrapWithOrigin(origin: h0_2?): y1_2 {
        return when {
            this is x1_2 -> this.P().wrapWithOrigin(origin)
            origin != null && origin != this -> {
                when (this) {
                    is p0_2 -> s0_2(this, origin)
                    is b0_2 -> d0_2(this, origin)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> this
        }
    }

    suspend fun yieldSuspend(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
        val context = uCont.context
        unnamed.f_2.p(context)
        val cont = uCont.intercepted() as? tj.f_2<*>
        // A continuation that is not a tj.f_2 returns Unit and keeps running without suspending.
        if (cont == null) {
            Unit
        } else if (cont.f.isDispatchNeeded(context)) {
            cont.h = Unit
            cont.e_4 = 1
            cont.f.dispatchYield(context, cont)
            COROUTINE_SUSPENDED
        } else {
            yieldUndispatched(cont, context)
        }
    }

    private fun yieldUndispatched(cont: tj.f_2<*>, context: CoroutineContext): Any {
        val eventLoop = n2_2()
        val yieldContext = context + eventLoop
        cont.h = Unit
        cont.e_4 = 1
        cont.f.dispatchYield(yieldContext, cont)
        if (!eventLoop.c) {
            return COROUTINE_SUSPENDED
        }
        val eventLoopRef = g2_2.a()
        val queue = eventLoopRef.e
        // Nothing is queued here, so Unit is returned and the caller continues without suspending.
        if (queue == null || queue.isEmpty())
            return Unit
        if (eventLoopRef.q()) {
            cont.h = Unit
            cont.e_4 = 1
            eventLoopRef.k(cont)
            return COROUTINE_SUSPENDED
        }
        // Run the continuation right away on this thread's event loop
        eventLoopRef.l(true)
        // Every exit after l(true) reaches i(true): after the loop on normal return, and in the
        // nested catch before a fatal rethrow.
        try {
            cont.run()
            while (eventLoopRef.u()) {
                // process queued events until none are left
            }
        }
        catch (e: Throwable) {
            try {
                cont.g(e, null)
            }
            catch (fatal: Throwable) {
                eventLoopRef.i(true)
                throw fatal
            }
        }
        eventLoopRef.i(true)
        return Unit
    }

    fun getSharedInstance(): Storage {
        if (sharedStore == null){
            synchronized(Storage::class.java) {
                if (sharedStore == null){
                    sharedStore = SharedStorage(AppHolder.getInstance().context, StorageHelper(AppHolder.getInstance().context, 0))
                }
            }
        }
        return sharedStore!!
    }

    /**
     * Checked exceptions from close are swallowed, but RuntimeExceptions still propagate. A null
     * receiver does nothing.
     */
    fun Closeable?.closeQuietly() {
        try {
            this?.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }

    /**
     * A missing keys object and an empty key both count as absent.
     */
    fun hasBannerKey(): Boolean {
        val keys = AppHolder.getInstance().keys
        return keys != null && !TextUtils.isEmpty(keys.getBannerKey())
    }

    /**
     * Accepts an optional sign, then 'P', optional days, then after 'T' hours, minutes and
     * seconds, e.g. "-PT1H30M" or "P2DT0.5S". Any other unit before 'T' is rejected, as are "",
     * "P" and "PT".
     */
    fun parseIsoDuration(isoString: String): Long {
        val len = isoString.length
        if (len == 0) throw IllegalArgumentException("The string is empty")

        val sign = isoString[0]
        var index = if (sign == '+' || sign == '-') 1 else 0
        val negative = index > 0 && isoString.startsWith('-')

        if (len <= index) throw IllegalArgumentException("No components")

        if (isoString[index] != 'P') {
            throw IllegalArgumentException()
        }
        index++
        if (index == len) {
            throw IllegalArgumentException()
        }
        var result = 0L
        var prev: nj.c_2? = null
        var inTimeComponent = false
        while (index < len) {
            if (isoString[index] == 'T') {
                // A second 'T', or a 'T' as the last character, is rejected.
                if (inTimeComponent || ++index == len) throw IllegalArgumentException()
                inTimeComponent = true
                continue
            }
            var end = index
            // The scan takes digits, signs and dots greedily, so "-2" and "1.5" each form one
            // value and are only validated when parsed.
            while (end < isoString.length && (isoString[end] in '0'..'9' || isoString[end] in "+-.")) end++

            val durationValue = isoString.substring(index, end)
            if (durationValue.isEmpty())
                throw IllegalArgumentException()

            index += durationValue.length
            if (index < 0 || index > isoString.lastIndex)
                throw IllegalArgumentException("Missing unit for value $durationValue")

            val unitChar = isoString[index]
            index++
            val component: nj.c_2 = if (!inTimeComponent) {
                if (unitChar != 'D')
                    throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                nj.c_2.DAYS
            } else {
                when (unitChar) {
                    'H' -> nj.c_2.HOURS
                    'M' -> nj.c_2.MINUTES
                    'S' -> nj.c_2.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                }
            }

            // Each unit must compare below the one before it, so a repeat such as "PT1H2H" is
            // rejected.
            if (prev != null && prev <= component)
                throw IllegalArgumentException("Unexpected order of duration components")

            val durationTypeSymbolIndex = durationValue.indexOf('.')
            // Fractional seconds split at the dot: "1.25" adds 1 second as a whole number, then
            // 0.25 as a Double. A value that starts with the dot has index 0 and takes the
            // whole-number path, where toLong throws NumberFormatException.
            if (component == nj.c_2.SECONDS && durationTypeSymbolIndex > 0) {
                val withWholeSeconds = nj.a_2.i(result, parseLongSafe(durationValue.substring(0, durationTypeSymbolIndex)).toDuration(component))
                result = nj.a_2.i(withWholeSeconds, durationValue.substring(durationTypeSymbolIndex).toDouble().toDuration(component))
            } else {
                result = nj.a_2.i(result, parseLongSafe(durationValue).toDuration(component))
            }
            prev = component
        }

        // Example: 5 ms is stored as 11. 11 shr 1 = 5, negated and shifted gives -10, and adding
        // the unit bit gives -9, which decodes to -5 ms.
        if (negative) {
            // Negate the value while keeping the unit bit
            result = ((-(result shr 1)) shl 1) + (result.toInt() and 1)
        }

        return result
    }

    fun Appendable.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> append(transform(element))
            element == null || element is CharSequence -> append(element as CharSequence?)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    fun h0_2.asFlexibleType(): b0_2 = M0() as b0_2

    fun getFileInDir(folderName: String, fileName: String): File {
        val dir = File(folderName)
        // A plain file at the folder path is deleted so the directory can be created. The results
        // of delete and mkdirs are not checked.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, fileName)
    }

    fun hasInterstitialKey(): Boolean {
        val keys = AppHolder.getInstance().keys
        return keys != null && !TextUtils.isEmpty(keys.getInterstitialKey())
    }
    fun <K, V> lg.b_2<K, V>.toReadOnlyMap(): lg.b_2<K, V> {
        this.c()
        this.n = true
        @Suppress("UNCHECKED_CAST")
        return if (this.j > 0) this else lg.b_2.o as lg.b_2<K, V>
    }

    fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<sh.e_2> =
        ArrayList<sh.e_2>(annotations.size).apply {
            annotations.forEach { this.add(sh.e_2(it)) }
        }

    fun getTempFileInDir(folderName: String, fileName: String): File {
        val dir = File(folderName)
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "$fileName.temp")
    }

    fun hasAppKey(): Boolean {
        val keys = AppHolder.getInstance().keys
        return keys != null && !TextUtils.isEmpty(keys.getAppKey())
    }

    fun collectPackageFragments(e0: e0_2, fqName: c_2, result: ArrayList<Any>) {
        if (e0 is g0_2) {
            e0.b(fqName, result)
        } else {
            result.addAll(e0.a(fqName))
        }
    }

    fun createTempFolder(activity: Activity) {
        // File(parent, child) resolves "/Temp/" under the pictures directory. A null pictures
        // directory makes !! throw.
        File(getPicturesDir(activity)!!.absolutePath, "/Temp/").mkdirs()
    }

    /**
     * "settings" and its int "publisherId" are required, and a JSONException there fails the whole
     * parse. Other settings fall back to "" or null.
     */
    fun parseAdConfig(obj: JSONObject): RampConfig {
        val settings = obj.getJSONObject("settings")
        val pubId = settings.getInt("publisherId")
        val gamAppId: String = try { settings.getString("gamAppId") } catch (e: JSONException) { "" }
        val storeUrl: String = try { settings.getString("storeUrl") } catch (e: JSONException) { ""  }
        val coppa: Boolean? = try { settings.getBoolean("coppa") } catch (e: JSONException) { null }
        val geo: Boolean? = try { settings.getBoolean("geo") } catch (e: JSONException) { null }
        val timeout: Int? = try { settings.getInt("timeout") } catch (e: JSONException) { null }
        val amazon: RampBidder? = try {
            settings.getJSONObject("amazon")?.let { amz ->
                RampBidder(
                    enabled = try { amz.getBoolean("enabled") } catch (e: JSONException) { false },
                    id = try { amz.getString("id") } catch (e: JSONException) { null },
                )
            }
        } catch (e: JSONException) {
            null
        }
        val prebid: RampBidder? = try {
            settings.getJSONObject("prebid")?.let { prebid ->
                RampBidder(
                    enabled = try { prebid.getBoolean("enabled") } catch (e: JSONException) { false },
                    id = try { prebid.getString("id") } catch (e: JSONException) { null },
                )
            }
        } catch (e: JSONException) {
            null
        }
        val rampSettings = RampSettings(
            publisherId = pubId,
            gamAppId = gamAppId,
            storeUrl = storeUrl,
            coppa = coppa,
            geo = geo,
            timeout = timeout,
            amazon = amazon,
            prebid = prebid,
        )
        val units =
            try {
                obj.getJSONArray("adUnits")
            } catch (e: JSONException) {
                null
            }
                ?.let { units ->
                    List(units.length()) { i ->
                        units.getJSONObject(i)
                    }
                        .mapNotNull { unit ->
                            val alias: String = try { unit.getString("alias") } catch (e: JSONException) { ""  }
                            // Every unit needs a "unit" string or getString throws and fails the
                            // whole parse. A unit whose type matches no AdUnitType key is dropped.
                            val adUnitType = unit.getString("unit").let { type ->
                                AdUnitType.values().find { it.key == type }
                            }
                            adUnitType?.let {
                                RampAdUnit(
                                    alias = alias,
                                    unit = adUnitType,
                                    code = try { unit.getString("code") } catch (e: JSONException) { ""  },
                                    sizes = try { unit.getJSONArray("sizes") } catch (e: JSONException) { null }?.let { sizes ->
                                        List(sizes.length()) { i ->
                                            sizes.parseIntList(i)
                                        }
                                            .filterNotNull()
                                    }.orEmpty(),
                                    refresh = try { unit.getJSONObject("refresh") } catch (e: JSONException) { null }?.let { refresh ->
                                        refresh.getString("type")
                                            .let { type ->
                                                AdRefreshType.values().find { it.key == type }
                                            }?.let { refreshType ->
                                                RampAdRefresh(
                                                    type = refreshType,
                                                    rate = try { refresh.getInt("rate") } catch (e: JSONException) { null },
                                                )
                                            }
                                    },
                                    bids = try { unit.getJSONArray("bids") } catch (e: JSONException) { null }?.let { bids ->
                                        List(bids.length()) { i ->
                                            bids.getJSONObject(i)
                                        }
                                            .mapNotNull { bid ->

                                                bid.getString("bidder").let { name ->
                                                    BidderName.values().find { it.key == name }
                                                }?.let { bidderName ->
                                                    RampBid(
                                                        bidder = bidderName,
                                                        params = try { bid.getJSONObject("params") } catch (e: JSONException) { null }?.let { params ->
                                                            RampBidParams(
                                                                adUnitId = try { params.getString("adUnitId") } catch (e: JSONException) { ""  },
                                                            )
                                                        },
                                                        sizes = try { bid.getJSONArray("sizes") } catch (e: JSONException) { null }
                                                            ?.let { sizes ->
                                                            List(sizes.length()) { i ->
                                                                sizes.parseIntList(i)
                                                            }
                                                                .filterNotNull()
                                                        }
                                                    )
                                                }
                                            }
                                    }.orEmpty(),
                                )
                            }
                        }
                }.orEmpty()
        return RampConfig(
            settings = rampSettings,
            adUnits = units,
        )
    }

    // Returns null when the entry is not an array or holds a non-integer value
    private fun JSONArray.parseIntList(i: Int): List<Int>? =
        try { getJSONArray(i) } catch (e: JSONException) { null }?.let { jsonIntArray ->
            List(jsonIntArray.length()) { j ->
                try { jsonIntArray.getInt(j) } catch (e: JSONException) { return@parseIntList null }
            }
        }

    fun hasRewardedKey(): Boolean {
        val keys = AppHolder.getInstance().keys
        return keys != null && !TextUtils.isEmpty(keys.getRewardedKey())
    }

    /**
     * Low bit 1 marks a millisecond value, so 5 ms encodes as 11. Callers keep millis within
     * ±(2^62−1) so the shift cannot overflow.
     */
    fun toDurationRaw(millis: Long): Long {
        return (millis shl 1) + 1
    }

    /**
     * ±4611686018426 ms times 1,000,000 is ±4611686018426000000 ns, still inside the nanosecond
     * range, so these stay exact in nanoseconds. Larger values are clamped to ±(2^62−1) ms.
     */
    fun toDurationMillis(millis: Long): Long {
        return if (millis in -4611686018426L..4611686018426L) toDurationNanos(millis * 1_000_000)
        else toDurationRaw(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

    /**
     * Low bit 0 marks a nanosecond value, so 3 ns encodes as 6.
     */
    fun toDurationNanos(nanos: Long): Long {
        return nanos shl 1
    }

    fun hasOpenAdKey(): Boolean {
        val keys = AppHolder.getInstance().keys
        return keys != null && !TextUtils.isEmpty(keys.getOpenAdKey())
    }

    fun hasNativeKey(): Boolean {
        val keys = AppHolder.getInstance().keys
        return keys != null && !TextUtils.isEmpty(keys.getNativeKey())
    }

    fun Array<Annotation>.findAnnotation(fqName: c_2): sh.e_2? =
        firstOrNull { sh.d_2.a(it.annotationClass.java).b() == fqName }
            ?.let { sh.e_2(it) }

    inline fun hh.f_2.countItems():Int{
        return a().size
    }
    override fun isValid(type: String): Boolean {
        // A value with no matching LengthRules entry is invalid.
        return LengthRules.forValue(type)?.lengths?.contains(type.length) ?: false
    }

    override fun createAdView(context: Context, sizes: Array<AdSize>): ViewGroup {
        var newAdLayout: NativeAdView = NativeAdView(context)
        return newAdLayout
    }

    /**
     * Negative values pass through, and 0..2 grow by one. Larger values grow to old / 0.75 + 1,
     * e.g. 12 gives 17. From Int.MAX_VALUE / 2 + 1 up, the result is Int.MAX_VALUE.
     */
    fun nextCapacity(old: Int): Int {
        return when {
            old < 0 -> old
            old < 3 -> old + 1
            old < Int.MAX_VALUE / 2 + 1 -> (old / .75f + 1.0F).toInt()
            else -> Int.MAX_VALUE
        }
    }
}
