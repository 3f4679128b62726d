/*
 * Collects unrelated helpers in a singleton that also acts as an ad-view factory: app storage
 * folders, extension-based media classification, a heap-based ad count limit, Kotlin reflection
 * type and package-fragment utilities, and an ISO-8601 duration parser. Durations travel as a
 * packed Long whose low bit picks the unit (1 for milliseconds, 0 for nanoseconds).
 * toDurationNanos, toDurationMillis and toDurationRaw build that form, and the toDuration
 * extensions convert numbers into it. parseIsoDuration adds components through addRaw, which
 * decodes with rawToDuration. The object keeps no mutable fields, so each helper depends only on
 * its arguments and the platform calls it makes.
 */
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

import ads2.AdViewFactory

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

import java.io.Closeable
import java.io.File
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.regex.Pattern

import kotlin.NoWhenBranchMatchedException
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.toTimeUnit

import android.util.Log


/**
 * Shared file, duration, type and ad-view helpers.
 */
object FileStorage : AdViewFactory {

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, so callers must
     * handle a missing directory.
     */
    fun getPodcastsDir(wrapper: ContextWrapper): File? {
        return wrapper.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)
    }

    /**
     * Only a PaymentIntent yields its client secret; every other StripeIntent subtype maps to
     * null.
     */
    fun getClientSecret(intent: StripeIntent): String? {
        return when (intent) {
            is PaymentIntent -> {
                intent.clientSecret
            }
            else -> null
        }
    }

    @JvmStatic
    fun getFfprofileDir(context: Context): File {
        // The external cache is used when storage is mounted or cannot be removed, and the
        // internal cache otherwise. The external branch needs externalCacheDir to be non-null,
        // because !! throws on null.
        val cachePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) context.externalCacheDir!!.path else context.cacheDir.path
        // The path is built by concatenation, giving "<cache>/ffprofile"; the folder itself is not
        // created here.
        return File("$cachePath${File.separator}ffprofile")
    }

    fun getDocumentsDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    }

    /**
     * Returns the enhancement of a TypeWithEnhancement and null for any other type; withOrigin
     * hands this value to wrapWithOrigin as the origin.
     */
    fun KotlinType.getAbbreviation(): KotlinType? =
        when (this) {
            is TypeWithEnhancement -> enhancement
            else -> null
        }

    /**
     * The !! throws NullPointerException when getPicturesDir returns null.
     */
    fun getPicturesFile(context: Context): File {
        return File(getPicturesDir(context)!!.absolutePath)
    }

    /**
     * The !! throws NullPointerException when getMoviesDir returns null.
     */
    fun getMoviesFile(context: Context): File {
        return File(getMoviesDir(context)!!.absolutePath)
    }

    @JvmStatic
    fun getMediaType(type: String): String {
        // Same splitting rules as java.lang.String.split: trailing empty parts are dropped
        val splits = Pattern.compile("\\.").split(type)
        // Only the text after the last dot counts, and matching is case-sensitive. "a.b.jpg" gives
        // "photo", while "PIC.JPG", "x." (split drops the trailing empty part, leaving "x") and a
        // name without a dot all give "".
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

    @JvmStatic
    fun getPicturesDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }

    @JvmStatic
    fun getMoviesDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }

    /**
     * Wraps the receiver with the enhancement of origin, not origin itself. When origin has no
     * enhancement, the receiver comes back unchanged, unless it is itself enhanced, in which case
     * its own origin is returned.
     */
    fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType =
        wrapWithOrigin(origin.getAbbreviation())

    /**
     * Optimized providers answer directly; others build the fragment list only to test whether it
     * is empty.
     */
    fun PackageFragmentProvider.isPackageEmpty(fqName: FqName): Boolean =
        if (this is PackageFragmentProviderOptimized) this.isEmpty(fqName) else this.getPackageFragments(fqName).isEmpty()

    /**
     * unwrap strips wrappers, so a flexible type inside an enhancement still counts as flexible.
     */
    fun KotlinType.isFlexible(): Boolean = this.unwrap() is FlexibleType

    fun isMediaStoreUri(uri: Uri?): Boolean =
        uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority

    /**
     * For a flexible platform type T! this returns the lower bound T; a simple type returns
     * itself, and any other unwrapped kind throws.
     */
    fun KotlinType.getLowerBound(): SimpleType =
        when (val unwrapped = this.unwrap()) {
            is FlexibleType -> unwrapped.lowerBound
            is SimpleType -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Collections.singletonMap is immutable, so put or remove on the result throws
     * UnsupportedOperationException.
     */
    fun <K, V> Pair<K, V>.toSingletonMap(): Map<K, V> = Collections.singletonMap(this.first, this.second)

    /**
     * Fills a fresh list through collectPackageFragments, which takes the optimized path when the
     * provider supports it.
     */
    fun PackageFragmentProvider.getPackageFragments(fqName: FqName): ArrayList<Any> {
        val result = ArrayList<Any>()
        collectPackageFragments(this, fqName, result)
        return result
    }

    /**
     * More than 16 characters after an optional sign, all digits, saturate to Long.MIN_VALUE for a
     * leading '-' and to Long.MAX_VALUE otherwise. So any run of 17 or more digits saturates.
     */
    fun parseLongSafe(s: String): Long {
        val len = s.length
        val start = if (len > 0 && "+-".contains(s[0])) 1 else 0
        if (len - start > 16) {
            // Too many digits for a Long: saturate instead of failing
            if ((start..s.lastIndex).all { s[it] in '0'..'9' })
                return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
        // Shorter inputs, and long ones holding a non-digit, reach toLong, which throws
        // NumberFormatException for text it cannot parse.
        return (if (s.startsWith("+")) s.substring(1) else s).toLong()
    }

    fun toPropertyName(
        f: Name,
        s: String,
        customeKey: String?,
        mask: Int
    ): Name? {
        // Mask bit 4 turns on the decapitalizing path, and bit 8 suppresses customeKey.
        val isByteRestNeed = (mask and 4) != 0
        val prefixKey = if ((mask and 8) != 0) null else customeKey
        // Special names, such as those in angle brackets, never map to a property.
        if (f.isSpecial)
            return null
        val fieldName = f.asString()
        // The name must start with the prefix and continue after it. With s = "get", "get" and
        // "getter" give null, because 't' is lowercase, while "getURL" goes on.
        if (!fieldName.startsWith(s) || fieldName.length == s.length)
            return null
        val charAt = fieldName[s.length]
        if (charAt in 'a'..'z')
            return null

        // The custom key replaces the prefix without a validity check: key "is", prefix "get",
        // "getName" gives "isName".
        if (prefixKey != null) {
            return Name.identifier(prefixKey + fieldName.substringAfter(s))
        }
        // Without bit 4 the original name comes back unchanged, so "getName" stays "getName".
        if (!isByteRestNeed) {
            return f
        }
        var eventName = fieldName.substringAfter(s)
        if (eventName.isNotEmpty() && eventName[0] in 'A'..'Z') {
            // A run of leading capitals is lowercased except its last letter. In "URLValue" the
            // first non-capital is at index 4, so firstSymbolIdx is 3, "URL" becomes "url" and the
            // result is "urlValue". All-capital "URL" becomes "url", and a digit also ends the run
            // ("AB1" gives "aB1").
            if (eventName.length != 1 && eventName[1] in 'A'..'Z') {
                // Leading run of uppercase characters: lowercase all but the last one before a lowercase character
                val firstIdxFound = eventName.indices.firstOrNull { eventName[it] !in 'A'..'Z' }

                if (firstIdxFound != null) {
                    val firstSymbolIdx = firstIdxFound - 1

                    eventName = CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(eventName.substring(0, firstSymbolIdx)) + eventName.substring(firstSymbolIdx)

                } else {
                    eventName = CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(eventName)
                }
            } else {
                // A single leading capital is lowered, so "Name" becomes "name".
                val firstChar = eventName[0]
                if (firstChar in 'A'..'Z') {
                    eventName = firstChar.lowercaseChar() + eventName.substring(1)
                }
            }
        }
        // Any result that Name.isValidIdentifier rejects gives null rather than throwing.
        return if (Name.isValidIdentifier(eventName)) Name.identifier(eventName) else null
    }

    /**
     * Copies only count characters per read until read returns -1. The Reader is left open for the
     * caller to close.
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

    /**
     * When the target is finer, it multiplies (1 s becomes 1_000_000_000 ns). Otherwise convert(1,
     * ...) truncates to 0, so it divides instead: 1500 ms to seconds is 1500 / 1000 = 1.5.
     */
    private fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        val sourceInTargets = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
        if (sourceInTargets > 0) return value * sourceInTargets
        return value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
    }

    /**
     * TimeUnit.convert truncates toward zero (1999 ms gives 1 s) and saturates at Long.MIN_VALUE
     * or Long.MAX_VALUE on overflow.
     */
    private fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

    // Sum of two values in the raw form above (low bit 1: milliseconds, 0: nanoseconds)
    private fun addRaw(a: Long, b: Long): Long {
        // Adds the decoded Durations. A sum within the packed nanosecond range is stored as
        // nanoseconds; otherwise it is stored as milliseconds clamped to ±4611686018427387903.
        val sum = rawToDuration(a) + rawToDuration(b)
        val nanos = sum.inWholeNanoseconds
        return if (nanos in -4611686018426999999L..4611686018426999999L) toDurationNanos(nanos)
        else toDurationRaw(sum.inWholeMilliseconds.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

    /**
     * The shift is arithmetic, so the sign survives: raw 2001 decodes to 1000 ms, raw 2000 to 1000
     * ns.
     */
    private fun rawToDuration(raw: Long): Duration =
        if ((raw.toInt() and 1) == 1) (raw shr 1).milliseconds else (raw shr 1).nanoseconds

    /**
     * The value is converted to nanoseconds as a Double. NaN throws, and infinities round to
     * Long.MAX_VALUE or Long.MIN_VALUE and then take the millisecond path. For example, 1.5
     * SECONDS gives 1.5e9 ns, packed as 3_000_000_000.
     */
    fun Double.toDuration(unit: DurationUnit): Long {
        val value = convertDurationUnit(this, unit, DurationUnit.NANOSECONDS)
        if (value.isNaN())
            throw IllegalArgumentException("Duration value cannot be NaN.")

        val nanos = value.roundToLong()

        if (nanos in -4611686018426999999L..4611686018426999999L)
            return toDurationNanos(nanos)

        // Beyond the nanosecond range the value is recomputed in milliseconds, and
        // toDurationMillis clamps it.
        val millis = convertDurationUnit(this, unit, DurationUnit.MILLISECONDS).roundToLong()
        return toDurationMillis(millis)
    }

    /**
     * Any Int of seconds or a finer unit fits in nanoseconds (Int.MAX_VALUE seconds is about
     * 2.1e18 ns, below the 4.6e18 limit), so no range check is needed. Coarser units go through
     * Long.toDuration.
     */
    fun Int.toDuration(unit: DurationUnit): Long {
        if (unit <= DurationUnit.SECONDS) {
            val nanos = convertDurationUnit(this.toLong(), unit, DurationUnit.NANOSECONDS)
            return toDurationNanos(nanos)
        }
        else {
            val millis = this.toLong().toDuration(unit)
            return millis
        }
    }

    fun Long.toDuration(unit: DurationUnit): Long {
        // Computes how many units fit in the nanosecond range; for SECONDS this truncates to
        // 4611686018. Values within ± that count are stored as nanoseconds.
        val maxNsInUnit = convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit)

        if (this in -maxNsInUnit..maxNsInUnit)
            return toDurationNanos(convertDurationUnit(this, unit, DurationUnit.NANOSECONDS))

        // convert saturates on overflow, and coerceIn then brings the result within the packed
        // millisecond limit.
        val msDuration = DurationUnit.MILLISECONDS.toTimeUnit().convert(this, unit.toTimeUnit())
        return toDurationRaw(msDuration.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

    /**
     * Keeps only the first entry in iteration order; an empty map throws NoSuchElementException.
     */
    fun Map<String, Any>.singletonFirst(): Map<String, Any> {
        val entry: Map.Entry<String, Any> = this.entries.first()
        return Collections.singletonMap<String, Any>(entry.key, entry.value)
    }
    /**
     * All figures are whole megabytes. A null context returns adLimit unchanged.
     */
    fun getAdLimitByMemory(adLimit: Int, context: Context?): Long {
        var maxAdCount = adLimit
        val actualAdLimit: Long
        if (context != null) {

            val runtime = Runtime.getRuntime()
            val mbFree = runtime.freeMemory() / 1048576L
            val mbUsed = runtime.totalMemory() / 1048576L
            val mbMax = runtime.maxMemory() / 1048576L

            // This is the room the heap can still grow (maximum minus current size), not the free
            // space inside it.
            val memFree = mbMax - mbUsed

            val minFreeMem = 10L

            // Once the heap is fully grown, only the free space inside it counts. mbFree 30 gives
            // min(30 / 2 * 10 = 150, adLimit), mbFree 5 gives min(adLimit, 10), and 2 or less
            // gives 1.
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
                // For example, max 256, total 100 and free 20 give memFree 156 and (20 + 156 - 10)
                // / 2 = 83, so the limit is min(830, adLimit). Results from 3 to 10 cap at
                // min(adLimit, 10), and 2 or less give 1.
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
        Log.d("FileStorage", "ad limit by memory:$actualAdLimit")
        return actualAdLimit
    }
    /**
     * Mirrors getLowerBound: for T! it returns the upper bound T?.
     */
    @JvmStatic
    fun KotlinType.getUpperBound(): SimpleType =
        when (val unwrapped = unwrap()) {
            is FlexibleType -> unwrapped.upperBound
            is SimpleType -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * An TypeWithEnhancement is unwrapped through origin first. A null origin, or one equal to this, returns this
     * unchanged.
     */
    fun UnwrappedType.wrapWithOrigin(origin: KotlinType?): UnwrappedType {
        return when {
            // An enhanced receiver is replaced by its origin first, so enhancements never nest.
            this is TypeWithEnhancement -> this.origin.wrapWithOrigin(origin)
            origin != null && origin != this -> {
                // Only SimpleType and FlexibleType can carry an enhancement; other unwrapped kinds
                // throw.
                when (this) {
                    is SimpleType -> SimpleTypeWithEnhancement(this, origin)
                    is FlexibleType -> FlexibleTypeWithEnhancement(this, origin)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> this
        }
    }

    /**
     * Lets other coroutines on the same dispatcher run, and throws CancellationException if the
     * job is already cancelled.
     */
    suspend fun yieldSuspend(): Unit = kotlinx.coroutines.yield()

    /**
     * A null receiver does nothing. RuntimeExceptions propagate, while checked exceptions such as
     * IOException are swallowed.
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
     * Accepts an optional sign, then 'P', optional days, and after 'T' hours, minutes and seconds
     * in that order. "PT1H30M" adds 3600e9 ns and 1800e9 ns, giving 5400e9 ns, packed as 10.8e12.
     */
    fun parseIsoDuration(isoString: String): Long {
        val len = isoString.length
        if (len == 0) throw IllegalArgumentException("The string is empty")

        val sign = isoString[0]
        var index = if (sign == '+' || sign == '-') 1 else 0
        // The sign is applied only after all components are summed.
        val negative = index > 0 && isoString.startsWith('-')

        if (len <= index) throw IllegalArgumentException("No components")

        // Anything other than 'P' after the sign throws, with no message.
        if (isoString[index] != 'P') {
            throw IllegalArgumentException()
        }
        // A bare "P" or "-P" with nothing after it is rejected.
        index++
        if (index == len) {
            throw IllegalArgumentException()
        }
        var result = 0L
        var prev: DurationUnit? = null
        var inTimeComponent = false
        while (index < len) {
            if (isoString[index] == 'T') {
                // A second 'T', or a 'T' at the end, throws. The increment inside the condition
                // moves the loop past the 'T'.
                if (inTimeComponent || ++index == len) throw IllegalArgumentException()
                inTimeComponent = true
                continue
            }
            var end = index
            // Digits, signs and dots form one value, so "1.5" and "-3" scan whole. Malformed
            // values such as "1-2" later fail in parseLongSafe with NumberFormatException, itself
            // an IllegalArgumentException.
            while (end < isoString.length && (isoString[end] in '0'..'9' || isoString[end] in "+-.")) end++

            val durationValue = isoString.substring(index, end)
            if (durationValue.isEmpty())
                throw IllegalArgumentException()

            index += durationValue.length
            // A value at the very end of the string has no unit letter.
            if (index < 0 || index > isoString.lastIndex)
                throw IllegalArgumentException("Missing unit for value $durationValue")

            val unitChar = isoString[index]
            index++
            val component: DurationUnit = if (!inTimeComponent) {
                if (unitChar != 'D')
                    throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                DurationUnit.DAYS
            } else {
                when (unitChar) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                }
            }

            // DurationUnit ordinals rise with unit size, so each unit must be strictly smaller
            // than the last; "PT1S1M" and "PT1M1M" both throw.
            if (prev != null && prev <= component)
                throw IllegalArgumentException("Unexpected order of duration components")

            val durationTypeSymbolIndex = durationValue.indexOf('.')
            // "PT1.5S" adds 1 whole second, then ".5" as 0.5 s (5e8 ns), for 1.5e9 ns. A leading
            // dot (".5S") or a fraction on another unit goes to parseLongSafe instead, which
            // throws.
            if (component == DurationUnit.SECONDS && durationTypeSymbolIndex > 0) {
                val withWholeSeconds = addRaw(result, parseLongSafe(durationValue.substring(0, durationTypeSymbolIndex)).toDuration(component))
                result = addRaw(withWholeSeconds, durationValue.substring(durationTypeSymbolIndex).toDouble().toDuration(component))
            } else {
                result = addRaw(result, parseLongSafe(durationValue).toDuration(component))
            }
            prev = component
        }

        // Packed millisecond value 2001 (1000 ms) becomes -2000 + 1 = -1999, which decodes to
        // -1000 ms.
        if (negative) {
            // Negate the value while keeping the unit bit
            result = ((-(result shr 1)) shl 1) + (result.toInt() and 1)
        }

        return result
    }

    /**
     * A transform always wins. A null element is appended as a null CharSequence, which Appendable
     * writes as "null".
     */
    fun Appendable.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> append(transform(element))
            element == null || element is CharSequence -> append(element as CharSequence?)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    /**
     * The cast throws ClassCastException when the unwrapped type is not flexible, so check
     * isFlexible first.
     */
    fun KotlinType.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

    /**
     * A plain file at the folder path is deleted so the directory can be made. The results of
     * delete and mkdirs are not checked, and the returned file itself is not created.
     */
    fun getFileInDir(folderName: String, fileName: String): File {
        val dir = File(folderName)
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, fileName)
    }

    /**
     * One wrapper per annotation, in array order, with capacity preset to the array size.
     */
    fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> =
        ArrayList<ReflectJavaAnnotation>(annotations.size).apply {
            annotations.forEach { this.add(ReflectJavaAnnotation(it)) }
        }

    /**
     * Prepares the folder the same way; the name gets ".temp" appended, so "a.mp4" becomes
     * "a.mp4.temp".
     */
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

    fun collectPackageFragments(e0: PackageFragmentProvider, fqName: FqName, result: ArrayList<Any>) {
        // Optimized providers append straight into result; the unchecked cast holds because the
        // list accepts any element after erasure.
        if (e0 is PackageFragmentProviderOptimized) {
            @Suppress("UNCHECKED_CAST")
            e0.collectPackageFragments(fqName, result as MutableCollection<PackageFragmentDescriptor>)
        } else {
            result.addAll(e0.getPackageFragments(fqName))
        }
    }

    fun createTempFolder(activity: Activity) {
        // File normalizes the slashes, so this makes "<pictures>/Temp". The !! throws when the
        // pictures directory is null.
        File(getPicturesDir(activity)!!.absolutePath, "/Temp/").mkdirs()
    }

    // Returns null when the entry is not an array or holds a non-integer value

    fun toDurationRaw(millis: Long): Long {
        // Callers clamp millis to ±4611686018427387903 first, so the shift cannot overflow; 1000
        // ms becomes 2001.
        return (millis shl 1) + 1
    }

    fun toDurationMillis(millis: Long): Long {
        // Up to ±4611686018426 ms still fits as nanoseconds: 1500 ms becomes 1.5e9 ns, packed as
        // 3_000_000_000.
        return if (millis in -4611686018426L..4611686018426L) toDurationNanos(millis * 1_000_000)
        else toDurationRaw(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

    fun toDurationNanos(nanos: Long): Long {
        // A clear low bit marks nanoseconds, so 5 ns becomes 10.
        return nanos shl 1
    }

    /**
     * Compares each annotation class's fully qualified name and wraps only the first match.
     */
    fun Array<Annotation>.findAnnotation(fqName: FqName): ReflectJavaAnnotation? =
        firstOrNull { ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName }
            ?.let { ReflectJavaAnnotation(it) }

    /**
     * The requested sizes are ignored; each call returns a new, empty UnifiedNativeAdView.
     */
    override fun createContainer(context: Context, sizes: Array<AdSize>): ViewGroup {
        var newAdLayout: UnifiedNativeAdView = UnifiedNativeAdView(context)
        return newAdLayout
    }

    /**
     * Negative values pass through, and 0 to 2 grow by one. Others grow to old / 0.75 + 1, so 12
     * becomes 17. From Int.MAX_VALUE / 2 + 1 upward the result is Int.MAX_VALUE.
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
