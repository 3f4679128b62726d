/*
 * Gathers unrelated static helpers: reflection helpers that locate inline classes and unbox
 * values, list, lazy and binary-search helpers, a coroutine resume routine, host canonicalization
 * with IPv6 decoding, recursive JSON merging, ad-configuration parsing, little-endian int packing
 * and a Base64 device-info payload. unboxIfInline chains expectedReceiverType, inlineClassOfType,
 * inlineClassOf and getUnboxMethod. toCanonicalHost passes colon-bearing hosts to decodeIpv6, and
 * mergeObjects and mergeArrays recurse into each other. The mutable fields are process-wide:
 * encodeDeviceInfo reads tokenId, context and code, so callers set them before encoding, and
 * isAndroid caches its probe in androidDetected.
 */
package app.util2

import adconfig.AdConfig
import adconfig.AdSize
import prebid.config.AdUnit
import prebid.config.AdUnitConfig
import prebid.config.AppConfig
import prebid.config.OmConfig
import adconfig.RefreshConfig
import prebid.config.ServerConfig
import adconfig.ServerType
import android.content.Context
import android.util.Base64
import cj.b0_2
import cj.h0_2
import cj.w1_2
import ck.i1_2
import ej.f_2
import gh.a1_2
import gh.r0_2
import gh.z0_2
import jg.h_2
import reflect.builtins.k
import kg.a0_2
import kg.j_2
import kg.y_2
import lj.n_2
import mh.k0_2
import mh.u_2
import mj.p_2
import mj.t_2
import oi.i
import oj.g2_2
import oj.m1_2
import oj.v_2
import oj.w_2
import oj.z_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ph.v0_2
import tj.s_2
import wg.f0_2
import zh.x_2
import java.lang.annotation.Annotation
import java.lang.reflect.Method
import java.net.IDN
import java.net.InetAddress
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Locale

object AppUtils {
    /**
     * Sent as the "code" entry by encodeDeviceInfo. It starts at 504 and is a plain mutable field
     * with no synchronization.
     */
    @JvmField
    var code: Int = 504

    @JvmField
    var extraInfo: String? = null

    /**
     * encodeDeviceInfo uses this only when it is non-null and non-empty. The default empty string,
     * like null, makes it fall back to the meta lookup.
     */
    @JvmField
    var tokenId: String? = ""

    /**
     * Passed to the meta lookup in encodeDeviceInfo when tokenId is empty. It may still be null
     * then, and whatever that lookup throws is caught there.
     */
    @JvmField
    var context: Context? = null

    /**
     * Cache for isAndroid. Null means not probed yet; after the first call it holds the answer for
     * the rest of the process.
     */
    @JvmField
    var androidDetected: Boolean? = null

    @JvmField
    val UNDEFINED = u1.d_2("UNDEFINED", 2)

    @JvmField
    val REUSABLE_CLAIMED = u1.d_2("REUSABLE_CLAIMED", 2)

    /** Walks up the superclasses until one exposes a scope of type [x_2]. */
    @JvmStatic
    fun findSuperclassScope(descriptor: mh.e_2): x_2? {
        var superclass: mh.e_2? = null
        // Scans the supertypes in order and skips those for which k.y is true. It keeps the first
        // whose classifier passes i.n with 1 or 3, and casts that classifier to mh.e_2 for the
        // next step.
        for (supertype in descriptor.p().J0().f()) {
            if (k.y(supertype)) {
                continue
            }
            val classifier = supertype.J0().o()
            if (i.n(classifier, 1) || i.n(classifier, 3)) {
                superclass = classifier as mh.e_2
                break
            }
        }
        // A missing qualifying supertype ends the walk with null. That and finding an x_2 scope
        // are the recursion's only stopping points.
        if (superclass == null) {
            return null
        }
        val scope = superclass.q0()
        // When q0 of the found class is not an x_2, recursion continues from that class, so the
        // walk climbs one level per call.
        return scope as? x_2 ?: findSuperclassScope(superclass)
    }

    @JvmStatic
    fun asSegment(value: Any?): s_2? {
        // Identity check against the z0_2.a marker, the same one isClosed tests. Any other value,
        // including null, is cast, so a non-null value of another type fails with
        // ClassCastException.
        if (value === z0_2.a) {
            throw IllegalStateException("Does not contain segment")
        }
        return value as s_2?
    }

    @JvmStatic
    fun getUnboxMethod(inlineClass: Class<*>, descriptor: mh.b_2): Method {
        // getDeclaredMethod only sees methods declared on inlineClass itself, and here it asks for
        // a no-argument method. A lookup failure is rethrown as r0_2 naming both the class and the
        // descriptor.
        try {
            return inlineClass.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw r0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
        }
    }

    @JvmStatic
    fun isAndroid(): Boolean {
        // Class.forName succeeds only where android.Manifest is on the classpath. A thrown
        // Exception such as ClassNotFoundException is recorded as false, and the cached value is
        // reused afterwards.
        if (androidDetected == null) {
            androidDetected = try {
                Class.forName("android.Manifest")
                true
            } catch (e: Exception) {
                false
            }
        }
        return androidDetected!!
    }

    @JvmStatic
    fun isClosed(value: Any?): Boolean = value === z0_2.a

    @JvmStatic
    fun isSpecialType(type: h0_2): Boolean {
        // True when M0 of the type is an f_2, or is a b0_2 whose Q0 is an f_2. Only one level of
        // b0_2 wrapping is looked through.
        val unwrapped = type.M0()
        return unwrapped is f_2 || unwrapped is b0_2 && unwrapped.Q0() is f_2
    }

    @JvmStatic
    fun <T> createLazy(mode: h_2, initializer: vg.a_2<T>): jg.g_2<T> {
        // Branches on the enum constant's declared position, not its name, so reordering h_2's
        // constants changes which lazy implementation each mode gets. Ordinal 0 gives the same
        // result as createDefaultLazy.
        return when (mode.ordinal) {
            0 -> jg.m(initializer)
            1 -> jg.l(initializer)
            2 -> jg.x_2(initializer)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun <T> createDefaultLazy(initializer: vg.a_2<T>): jg.m<T> = jg.m(initializer)

    @JvmStatic
    fun <T> listOfSingle(element: T): List<T> = Collections.singletonList(element)

    /**
     * An empty vararg returns the shared a0_2.c instance instead of allocating, so empty results
     * are not distinct objects.
     */
    @JvmStatic
    fun listOfElements(vararg elements: Any?): List<Any?> =
        if (elements.size > 0) kg.m.u(elements) else a0_2.c

    /**
     * Null yields the shared a0_2.c. A non-null element gives an immutable one-element list from
     * Collections.singletonList.
     */
    @JvmStatic
    fun listOfNotNull(element: Any?): List<Any?> =
        if (element != null) listOfSingle(element) else a0_2.c

    /**
     * The vararg array goes through j_2 with true before being copied into a fresh ArrayList, so
     * the result is always a new mutable list. newArrayList has the same body.
     */
    @JvmStatic
    fun mutableListOfElements(vararg elements: Any?): ArrayList<Any?> =
        if (elements.size == 0) ArrayList() else ArrayList(j_2(elements, true))

    @JvmStatic
    fun compactList(list: List<Any?>): List<Any?> {
        // Sizes 0 and 1 are replaced with immutable forms: the shared a0_2.c or a singleton copy.
        // Lists of two or more come back as the same instance, uncopied, so later changes to the
        // input show through.
        return when (list.size) {
            0 -> a0_2.c
            1 -> listOfSingle(list[0])
            else -> list
        }
    }

    @JvmStatic
    fun checkRangeIndexes(size: Int, fromIndex: Int, toIndex: Int) {
        // The checks run in this order, so fromIndex=-1 with toIndex=-2 reports
        // IllegalArgumentException for the inverted range, not the negative start. toIndex is
        // exclusive: toIndex == size passes, and fromIndex == toIndex is an accepted empty range.
        if (fromIndex > toIndex) {
            throw IllegalArgumentException(
                androidx.compose.animation.f_2.b("fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ").")
            )
        }
        if (fromIndex < 0) {
            throw IndexOutOfBoundsException(
                androidx.compose.animation.e_2.a("fromIndex (", fromIndex, ") is less than zero.")
            )
        }
        if (toIndex > size) {
            throw IndexOutOfBoundsException(
                androidx.compose.animation.f_2.b("toIndex (", toIndex, ") is greater than size (", size, ").")
            )
        }
    }

    /** Resumes the continuation, dispatching it or running it on the current event loop. */
    @JvmStatic
    fun resumeCancellableWith(continuation: ng.d_2<Any?>, result: Any?, onCancellation: vg.l<Throwable, Any?>?) {
        // Only tj.f_2 continuations take the dispatch path. Any other continuation is resumed
        // directly at the end, with no dispatcher or event-loop handling.
        if (continuation is tj.f_2<*>) {
            @Suppress("UNCHECKED_CAST")
            val dispatched = continuation as tj.f_2<Any?>
            val exception = jg.k.b(result)
            var cancelled = false
            // The state is built once. On success (jg.k.b(result) null) it is the raw result,
            // wrapped with w_2 when onCancellation is given. On failure it is a v_2 built from the
            // exception.
            val state: Any? = if (exception == null) {
                if (onCancellation != null) w_2(result, onCancellation) else result
            } else {
                v_2(false, exception)
            }
            // When the dispatcher says a dispatch is needed, h and e_4 are written before dispatch
            // hands the continuation itself off, so they are in place when it runs elsewhere.
            if (dispatched.f.isDispatchNeeded(dispatched.getContext())) {
                dispatched.h = state
                dispatched.e_4 = 1
                dispatched.f.dispatch(dispatched.getContext(), dispatched)
            } else {
                val eventLoop = g2_2.a()
                // When q() is true, the continuation gets the same h and e_4 values and is passed
                // to eventLoop.k instead of running now.
                if (eventLoop.q()) {
                    dispatched.h = state
                    dispatched.e_4 = 1
                    eventLoop.k(dispatched)
                } else {
                    // Otherwise the continuation runs inline. l(true) is paired with i(true) both
                    // on the normal exit and on the path where the error handler itself throws.
                    eventLoop.l(true)
                    try {
                        // If the context holds a job under the m1_2.b_2.c key and that job is no
                        // longer active, a(state, cause) receives the job's t(). The continuation
                        // is then resumed with bj.c_2.i(cause) instead of result, and cancelled
                        // skips the normal resume.
                        val job = dispatched.getContext().get(m1_2.b_2.c)
                        if (job != null && !job.isActive()) {
                            val cause = job.t()
                            dispatched.a(state, cause)
                            dispatched.resumeWith(bj.c_2.i(cause))
                            cancelled = true
                        }
                        if (!cancelled) {
                            val delegate = dispatched.g
                            val countOrElement = dispatched.i
                            val coroutineContext = delegate.getContext()
                            // The finally restores oldValue through tj.v_2.a when z_2.c was not
                            // called (the a_5 case) or returned null, or when its p0() is true.
                            // Otherwise no restore happens here.
                            val oldValue = tj.v_2.c(coroutineContext, countOrElement)
                            val undispatched = if (oldValue !== tj.v_2.a_5) {
                                z_2.c(delegate, coroutineContext, oldValue)
                            } else {
                                null
                            }
                            try {
                                dispatched.g.resumeWith(result)
                            } finally {
                                if (undispatched == null || undispatched.p0()) {
                                    tj.v_2.a(coroutineContext, oldValue)
                                }
                            }
                        }
                        // Keeps calling u() until it returns false before leaving the inline
                        // section.
                        while (eventLoop.u()) {
                        }
                    } catch (e: Throwable) {
                        // Any Throwable from the inline run or the drain goes to g(e, null). It
                        // escapes only if that call throws too, and i(true) runs first.
                        try {
                            dispatched.g(e, null)
                        } catch (fatal: Throwable) {
                            eventLoop.i(true)
                            throw fatal
                        }
                    }
                    eventLoop.i(true)
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /** Returns the canonical form of a host name or IP literal, or null if it is invalid. */
    @JvmStatic
    fun toCanonicalHost(host: String): String? {
        var index = 0
        // A colon anywhere marks an IPv6 literal. Everything else is treated as a domain name and
        // goes through IDN and the character check.
        val containsColon = t_2.t0(host, ":", false)
        var longestRunOffset = -1
        var result: String? = null
        if (containsColon) {
            // Brackets are stripped only when the host both starts with [ and ends with ].
            // Otherwise the whole string, brackets included, goes to decodeIpv6.
            val address = (if (p_2.r0(host, "[", false) && p_2.i0(host, "]", false)) {
                decodeIpv6(host, 1, host.length - 1)
            } else {
                decodeIpv6(host, 0, host.length)
            }) ?: return null
            val bytes = address.address
            // A 16-byte result is re-encoded here. A 4-byte result is handled after this block.
            if (bytes.size == 16) {
                // Find the longest run of zero groups to compress with "::".
                var longestRunLength = 0
                var start = 0
                // Runs are measured in bytes, and only runs of at least two zero groups (4 bytes)
                // qualify. Because the test is strictly greater, the earliest of equal runs wins,
                // and start jumps past the group that ended each run. Example: groups
                // 2001,db8,0,0,0,0,0,1 have zero bytes 4..13, giving longestRunOffset=4 and
                // longestRunLength=10.
                while (start < bytes.size) {
                    var runEnd = start
                    // runEnd stays even, so runEnd + 1 is at most 15 while runEnd < 16.
                    while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                        runEnd += 2
                    }
                    val runLength = runEnd - start
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = start
                        longestRunLength = runLength
                    }
                    start = runEnd + 2
                }
                val buffer = tk.e_2()
                // Continuing the example, groups at 0 and 2 are written, index 4 emits a separator
                // and jumps to 14, and the last group follows with its own separator, which
                // doubles the separator where the run was. A run at offset 0 gets its second
                // separator from the next group's index > 0 branch; a run ending at 16 gets it
                // from the index == 16 check.
                while (index < bytes.size) {
                    if (index == longestRunOffset) {
                        buffer.t(58)
                        index += longestRunLength
                        if (index == 16) {
                            buffer.t(58)
                        }
                        continue
                    }
                    if (index > 0) {
                        buffer.t(58)
                    }
                    val high = bytes[index]
                    // Both bytes are masked with 0xff before combining, so a negative byte does
                    // not sign-extend into the group value passed to v.
                    buffer.v((high.toInt() and 0xff) shl 8 or (bytes[index + 1].toInt() and 0xff))
                    index += 2
                }
                return buffer.readUtf8()
            }
            // InetAddress.getByAddress returns a 4-byte Inet4Address for IPv4-mapped input and
            // accepts only 4 or 16 bytes, so any other length is an impossible state. The 4-byte
            // case returns the dotted form from hostAddress.
            if (bytes.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$host'")
            }
            return address.hostAddress
        }
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and the
            // catch below leaves result null. Lowercasing uses Locale.US so the output does not
            // depend on the device locale.
            val ascii = IDN.toASCII(host)
            val lower = ascii.lowercase(Locale.US)
            // An empty host converts to an empty string and is rejected here.
            if (lower.length == 0) {
                return null
            }
            var invalid = false
            val length = lower.length
            if (length > 0) {
                var position = 0
                while (true) {
                    val next = position + 1
                    val c = lower[position]
                    // Rejects characters at or below 31, at or above 127, and any character for
                    // which the A0 call over the listed set returns something other than -1. One
                    // bad character rejects the whole host.
                    if (c.code <= 31 || c.code >= 127 || t_2.A0(" #%/:?@[\\]", c, 0, false, 6) != -1) {
                        invalid = true
                        break
                    }
                    if (next >= length) {
                        break
                    }
                    position = next
                }
            }
            if (!invalid) {
                result = lower
            }
        } catch (e: IllegalArgumentException) {
        }
        // Null for empty or rejected names and for IDN failures; otherwise the lowercase ASCII
        // form.
        return result
    }

    @JvmStatic
    fun inlineClassOfType(type: h0_2): Class<*>? {
        // Asks inlineClassOf about the type's classifier first. A null there means the type has no
        // inline class at all.
        val inlineClass = inlineClassOf(type.J0().o()) ?: return null
        // When w1_2.g(type) is true, the class is kept only if oi.k.f(type) exists and passes
        // neither w1_2.g nor k.H; otherwise the result is null.
        if (!w1_2.g(type)) {
            return inlineClass
        }
        val simpleType = oi.k.f(type) ?: return null
        if (!w1_2.g(simpleType) && !k.H(simpleType)) {
            return inlineClass
        }
        return null
    }

    @JvmStatic
    fun inlineClassOf(descriptor: mh.j_2?): Class<*>? {
        // Only mh.e_2 descriptors accepted by oi.k.b are looked up. When a1_2.j finds no Class,
        // r0_2 is thrown with the class name and id rather than returning null, so null here means
        // the descriptor did not qualify.
        if (descriptor is mh.e_2 && oi.k.b(descriptor)) {
            return a1_2.j(descriptor)
                ?: throw r0_2(
                    unnamed.b_2.h("Class object for the class ").append(descriptor.getName())
                        .append(" cannot be found (classId=").append(si.b_2.f(descriptor)).append(')').toString()
                )
        }
        return null
    }

    @JvmStatic
    fun mergeArrays(base: JSONArray?, overrides: JSONArray): JSONArray? {
        // Empty overrides return base as it is, possibly null. Non-empty overrides with a null or
        // empty base return null, not the overrides.
        if (overrides.length() > 0) {
            if (base != null && base.length() > 0) {
                val merged = JSONArray()
                var index = 0
                try {
                    // Walks only base's indices, so override entries past base's length are not
                    // carried over. At each index a missing override keeps the base value, two
                    // objects or two arrays merge recursively, and any other pairing takes the
                    // override. Example: base [1,{"a":1},3] with overrides [2,{"b":2}] gives
                    // [2,{"a":1,"b":2},3].
                    while (index < base.length()) {
                        val value = base.opt(index)
                        val override = overrides.opt(index)
                        if (override == null) {
                            merged.put(index, value)
                        } else if (value is JSONObject && override is JSONObject) {
                            merged.put(index, mergeObjects(value, override))
                        } else if (value is JSONArray && override is JSONArray) {
                            merged.put(index, mergeArrays(value, override))
                        } else {
                            merged.put(index, override)
                        }
                        index++
                    }
                } catch (e: JSONException) {
                }
                // A JSONException stops the walk, and whatever was merged so far is returned.
                return merged
            }
            return null
        }
        return base
    }

    @JvmStatic
    fun mergeObjects(base: JSONObject?, overrides: JSONObject?): JSONObject? {
        val merged = JSONObject()
        // Returns base itself, uncopied, when overrides are null or empty or base is null, so a
        // null base yields null even when overrides have entries.
        if (overrides != null && overrides.length() > 0 && base != null) {
            try {
                // The first pass keeps base's keys, resolving each key the way mergeArrays
                // resolves an index. The second pass adds override keys that base lacks. Example:
                // base {"a":1,"n":{"x":1}} with overrides {"n":{"y":2},"b":3} gives
                // {"a":1,"n":{"x":1,"y":2},"b":3}.
                val keys = base.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = base.opt(key)
                    val override = overrides.opt(key)
                    if (override == null) {
                        merged.put(key, value)
                        continue
                    }
                    if (value is JSONObject && override is JSONObject) {
                        merged.put(key, mergeObjects(value, override))
                        continue
                    }
                    if (value is JSONArray && override is JSONArray) {
                        merged.put(key, mergeArrays(value, override))
                        continue
                    }
                    merged.put(key, override)
                }
                val overrideKeys = overrides.keys()
                while (overrideKeys.hasNext()) {
                    val key = overrideKeys.next()
                    if (!base.has(key)) {
                        merged.put(key, overrides.opt(key))
                    }
                }
            } catch (e: JSONException) {
            }
            return merged
        }
        return base
    }

    @JvmStatic
    fun boxArea(box: FloatArray): Float {
        // Multiplies jb.c_2.a of the span between indices 0 and 2 by jb.c_2.a of the span between
        // indices 1 and 3, each taken with 1000.0f. The array needs at least four entries.
        val width = jb.c_2.a(box[2] - box[0], 1000.0f)
        return jb.c_2.a(box[3] - box[1], 1000.0f) * width
    }

    @JvmStatic
    fun newArrayList(vararg elements: Any?): ArrayList<Any?> =
        if (elements.size == 0) ArrayList() else ArrayList(j_2(elements, true))

    @JvmStatic
    fun binarySearchBy(fromIndex: Int, toIndex: Int, list: List<Any?>, comparison: vg.l<Any?, Int>): Int {
        var low = fromIndex
        checkRangeIndexes(list.size, fromIndex, toIndex)
        var high = toIndex - 1
        // comparison gives the middle element's order against the target: negative moves right,
        // zero returns mid, positive moves left. A miss returns -(insertionPoint + 1), which is
        // always negative. Example: values [1,3,5] searched for 4 visit mid=1 (negative), then
        // mid=2 (positive), and return -3 because 4 belongs at index 2.
        while (low <= high) {
            // ushr 1 halves the sum as unsigned, so even when low + high overflows Int the
            // midpoint is right.
            val mid = (low + high) ushr 1
            val cmp = comparison.invoke(list[mid])
            if (cmp < 0) {
                low = mid + 1
                continue
            }
            if (cmp <= 0) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    @JvmStatic
    fun binarySearch(list: List<Comparable<*>?>, key: Comparable<*>?): Int {
        var low = 0
        val size = list.size
        // The range is the whole list, so this check always passes. The search mirrors
        // binarySearchBy: the sign of xf.e_2.l(list[mid], key) chooses the direction, a miss
        // returns -(insertion point + 1), and an empty list returns -1.
        checkRangeIndexes(list.size, 0, size)
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val cmp = xf.e_2.l(list[mid], key)
            if (cmp < 0) {
                low = mid + 1
                continue
            }
            if (cmp <= 0) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    @JvmStatic
    fun finishBuild(builder: lg.a_2<*>): lg.a_2<*> {
        // A non-null g makes finishing fail. Otherwise e() runs and f is set to true before the e
        // <= 0 test, so the builder is marked even when the shared lg.a_2.i is returned.
        if (builder.g != null) {
            throw IllegalStateException()
        }
        builder.e()
        builder.f = true
        return if (builder.e <= 0) lg.a_2.i else builder
    }

    /**
     * Characters below '~' index ek.i.b by their code, so that table needs at least 126 entries.
     * '~' and everything above map to 0.
     */
    @JvmStatic
    fun tokenClassOf(c: Char): Byte = if (c < '~') ek.i.b[c.code] else 0

    @JvmStatic
    fun requireSet(value: Any?, type: Class<*>?) {
        // type is read only on failure, and with !!, so a null value with a null type throws
        // NullPointerException instead of IllegalStateException.
        if (value == null) {
            throw IllegalStateException(type!!.canonicalName + " must be set")
        }
    }

    @JvmStatic
    fun checkProvidesNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun unboxIfInline(value: Any?, descriptor: mh.b_2): Any? {
        // A k0_2 descriptor accepted by oi.k.d returns the value untouched.
        if (descriptor is k0_2 && oi.k.d(descriptor as mh.a1_2)) {
            return value
        }
        var result = value
        // Otherwise the value is unboxed only when the expected receiver type maps to an inline
        // class. unbox-impl is then invoked reflectively on value, so a missing method surfaces as
        // r0_2 from getUnboxMethod.
        val type = expectedReceiverType(descriptor)
        if (type != null) {
            val inlineClass = inlineClassOfType(type)
            if (inlineClass != null) {
                result = getUnboxMethod(inlineClass, descriptor).invoke(value)
            }
        }
        return result
    }

    @JvmStatic
    fun endsWithAny(text: String, suffixes: Array<String>): Boolean {
        // text is lowercased with the default locale on each iteration, but suffixes are compared
        // as given, so only lowercase suffixes can match. An empty array returns false.
        for (suffix in suffixes) {
            if (text.lowercase(Locale.getDefault()).endsWith(suffix)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun copyValueParameters(
        newTypes: ArrayList<h0_2>,
        oldValueParameters: List<mh.z0_2>,
        newOwner: mh.a_2
    ): ArrayList<v0_2> {
        // The loop treats each element of y_2.d1's result as holding the new type in c and the old
        // parameter in d. kg.s_2.U(pairs, 10) only sizes the output list.
        val pairs = y_2.d1(newTypes, oldValueParameters)
        val copies = ArrayList<v0_2>(kg.s_2.U(pairs, 10))
        for (pair in pairs) {
            val type = pair.c as h0_2
            val oldParameter = pair.d as mh.z0_2
            // Each copy keeps the old parameter's index, annotations, name, source and its L, u0
            // and t0 values, but takes newOwner and the new type. The argument after t0 is rebuilt
            // from newOwner and the new type only when x0() is non-null; otherwise it is null.
            copies.add(
                v0_2(
                    newOwner,
                    null,
                    oldParameter.getIndex(),
                    oldParameter.getAnnotations(),
                    oldParameter.getName(),
                    type,
                    oldParameter.L(),
                    oldParameter.u0(),
                    oldParameter.t0(),
                    if (oldParameter.x0() != null) si.b_2.j(newOwner).n().g(type) else null,
                    oldParameter.getSource()
                )
            )
        }
        return copies
    }

    /** Wraps the caller when any parameter, the return type or the receiver is an inline class. */
    @JvmStatic
    fun <M> wrapInlineClassCaller(caller: hh.f_2<M>, descriptor: u_2, isDefault: Boolean): hh.f_2<M> {
        // wrap is cleared only when oi.k.a rejects the descriptor and none of these passes oi.k.c:
        // a parameter type, the return type, or, for callers other than hh.e_2, the expected
        // receiver type. For an hh.e_2 caller the receiver is never checked.
        var wrap = true
        if (!oi.k.a(descriptor)) {
            val parameters = descriptor.g()
            var hasInlineParameter = false
            for (parameter in parameters) {
                if (oi.k.c(parameter.getType())) {
                    hasInlineParameter = true
                    break
                }
            }
            if (!hasInlineParameter) {
                val returnType = descriptor.getReturnType()
                if (!(returnType != null && oi.k.c(returnType))) {
                    if (caller !is hh.e_2) {
                        val receiverType = expectedReceiverType(descriptor)
                        if (!(receiverType != null && oi.k.c(receiverType))) {
                            wrap = false
                        }
                    } else {
                        wrap = false
                    }
                }
            }
        }
        return if (wrap) hh.h_2(caller, descriptor, isDefault) else caller
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseAdConfig(json: JSONObject): AdConfig {
        // Optional keys follow one pattern: the getter's JSONException is caught and turned into
        // null or false. Keys read without a catch make the whole parse throw when absent and
        // their parent is present. These are adUnits, each unit's name, mode and gadUnitId, each
        // server's name and serverType, each config's serverConfig and adUnitId, every width and
        // height, and om's partnerName and partnerVersion.
        val serversJson: JSONArray? = try {
            json.getJSONArray("serverConfigs")
        } catch (e: JSONException) {
            null
        }
        val servers: Array<ServerConfig?>?
        if (serversJson == null) {
            servers = null
        } else {
            val serverCount = serversJson.length()
            servers = arrayOfNulls(serverCount)
            for (index in 0 until serverCount) {
                val serverJson = serversJson.getJSONObject(index)
                val name = serverJson.getString("name")
                // valueOf needs the exact constant name. An unknown value throws
                // IllegalArgumentException, which is not a JSONException.
                val serverType = ServerType.valueOf(serverJson.getString("serverType"))
                val host: String? = try {
                    serverJson.getString("host")
                } catch (e: JSONException) {
                    null
                }
                val account: String? = try {
                    serverJson.getString("account")
                } catch (e: JSONException) {
                    null
                }
                // useGeo and isTest default to false when missing, while timeout stays null.
                val useGeo = try {
                    serverJson.getBoolean("useGeo")
                } catch (e: JSONException) {
                    false
                }
                val isTest = try {
                    serverJson.getBoolean("isTest")
                } catch (e: JSONException) {
                    false
                }
                val timeout: Int? = try {
                    serverJson.getInt("timeout")
                } catch (e: JSONException) {
                    null
                }
                servers[index] = ServerConfig(name, serverType, host, account, useGeo, isTest, timeout)
            }
        }
        val unitsJson = json.getJSONArray("adUnits")
        val unitCount = unitsJson.length()
        // Every slot is filled before return, since any failure aborts the parse, so the nullable
        // element types never actually hold null here; the same holds for servers, configs and
        // sizes.
        val units = arrayOfNulls<AdUnit>(unitCount)
        for (index in 0 until unitCount) {
            val unitJson = unitsJson.getJSONObject(index)
            val name = unitJson.getString("name")
            val configsJson: JSONArray? = try {
                unitJson.getJSONArray("adUnitConfigs")
            } catch (e: JSONException) {
                null
            }
            val configs: Array<AdUnitConfig?>?
            if (configsJson == null) {
                configs = null
            } else {
                val configCount = configsJson.length()
                configs = arrayOfNulls(configCount)
                for (configIndex in 0 until configCount) {
                    val configJson = configsJson.getJSONObject(configIndex)
                    val serverConfig = configJson.getString("serverConfig")
                    val adUnitId = configJson.getString("adUnitId")
                    val sizesJson: JSONArray? = try {
                        configJson.getJSONArray("adSizes")
                    } catch (e: JSONException) {
                        null
                    }
                    val sizes: Array<AdSize?>?
                    if (sizesJson == null) {
                        sizes = null
                    } else {
                        val sizeCount = sizesJson.length()
                        sizes = arrayOfNulls(sizeCount)
                        for (sizeIndex in 0 until sizeCount) {
                            val sizeJson = sizesJson.getJSONObject(sizeIndex)
                            val width = sizeJson.getInt("width")
                            val height = sizeJson.getInt("height")
                            sizes[sizeIndex] = AdSize(width, height)
                        }
                    }
                    configs[configIndex] = AdUnitConfig(serverConfig, adUnitId, sizes)
                }
            }
            // The strategy is only validated; every unit is built with strategy 1.
            try {
                android.support.v4.media.d_2.n(unitJson.getString("strategy"))
            } catch (e: JSONException) {
            }
            val mode = ai.b_2.j(unitJson.getString("mode"))
            val refreshJson: JSONObject? = try {
                unitJson.getJSONObject("refresh")
            } catch (e: JSONException) {
                null
            }
            // autorefreshTime sits on the unit itself, separate from the refresh object's
            // autoTime.
            val autorefreshTime: Double? = try {
                unitJson.getDouble("autorefreshTime")
            } catch (e: JSONException) {
                null
            }
            val refresh: RefreshConfig?
            if (refreshJson == null) {
                refresh = null
            } else {
                val autoTime: Int? = try {
                    refreshJson.getInt("autoTime")
                } catch (e: JSONException) {
                    null
                }
                val manualTime: Int? = try {
                    refreshJson.getInt("manualTime")
                } catch (e: JSONException) {
                    null
                }
                val manualCount: Int? = try {
                    refreshJson.getInt("manualCount")
                } catch (e: JSONException) {
                    null
                }
                refresh = RefreshConfig(autoTime, manualTime, manualCount)
            }
            val gadUnitId = unitJson.getString("gadUnitId")
            val gadSizesJson: JSONArray? = try {
                unitJson.getJSONArray("gadSizes")
            } catch (e: JSONException) {
                null
            }
            val gadSizes: Array<AdSize?>?
            if (gadSizesJson == null) {
                gadSizes = null
            } else {
                val sizeCount = gadSizesJson.length()
                gadSizes = arrayOfNulls(sizeCount)
                for (sizeIndex in 0 until sizeCount) {
                    val sizeJson = gadSizesJson.getJSONObject(sizeIndex)
                    val width = sizeJson.getInt("width")
                    val height = sizeJson.getInt("height")
                    gadSizes[sizeIndex] = AdSize(width, height)
                }
            }
            val targetsJson: JSONObject? = try {
                unitJson.getJSONObject("customTargets")
            } catch (e: JSONException) {
                null
            }
            val targets: LinkedHashMap<String, String>?
            if (targetsJson == null) {
                targets = null
            } else {
                targets = LinkedHashMap()
                // Keys are copied into a LinkedHashMap, which keeps the iteration order. Entries
                // whose getString fails are skipped rather than aborting the parse.
                val keys = n_2.l(targetsJson.keys()).iterator()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    val value: String
                    try {
                        value = targetsJson.getString(key)
                    } catch (e: JSONException) {
                        continue
                    }
                    targets[key] = value
                }
            }
            units[index] = AdUnit(name, configs, 1, mode, autorefreshTime, refresh, gadUnitId, gadSizes, targets)
        }
        // app is optional, and every field inside it defaults to null, so an empty app object
        // yields AppConfig(null, null, null).
        val appJson: JSONObject? = try {
            json.getJSONObject("app")
        } catch (e: JSONException) {
            null
        }
        val app: AppConfig?
        if (appJson == null) {
            app = null
        } else {
            val gamAppId: String? = try {
                appJson.getString("gamAppId")
            } catch (e: JSONException) {
                null
            }
            val storeUrl: String? = try {
                appJson.getString("storeUrl")
            } catch (e: JSONException) {
                null
            }
            val childProtection: Boolean? = try {
                appJson.getBoolean("childProtection")
            } catch (e: JSONException) {
                null
            }
            app = AppConfig(gamAppId, storeUrl, childProtection)
        }
        val omJson: JSONObject? = try {
            json.getJSONObject("om")
        } catch (e: JSONException) {
            null
        }
        val om: OmConfig?
        if (omJson == null) {
            om = null
        } else {
            // Unlike app, om requires partnerName and partnerVersion once the object exists; only
            // apiCode is optional.
            val partnerName = omJson.getString("partnerName")
            val partnerVersion = omJson.getString("partnerVersion")
            val apiCode: Int? = try {
                omJson.getInt("apiCode")
            } catch (e: JSONException) {
                null
            }
            om = OmConfig(partnerName, partnerVersion, apiCode)
        }
        return AdConfig(servers, units, app, om)
    }

    /** Decodes an IPv6 address (optionally ending in an IPv4 suffix) from input[pos, limit). */
    @JvmStatic
    fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
        // address collects bytes left to right. byteIndex is the next byte to write,
        // compressionIndex is the byte position just after a "::" (or -1), and groupOffset is
        // where the current group's text starts.
        val address = ByteArray(16)
        var position = pos
        var compressionIndex = -1
        var groupOffset = -1
        var byteIndex = 0
        while (position < limit) {
            // Sixteen bytes already written while input remains means too many groups.
            if (byteIndex == 16) {
                return null
            }
            val afterColons = position + 2
            // A second "::" is rejected. byteIndex advances by two because "::" stands for at
            // least one zero group, so eight groups plus "::" overflow at the check above. At the
            // very end of input the loop stops with nothing after the compression.
            if (afterColons <= limit && p_2.q0(position, input, "::", false)) {
                if (compressionIndex != -1) {
                    return null
                }
                byteIndex += 2
                if (afterColons == limit) {
                    compressionIndex = byteIndex
                    break
                }
                compressionIndex = byteIndex
                groupOffset = afterColons
            } else {
                // Every group after the first must be introduced by ":". A "." instead starts an
                // IPv4 tail, and any other character rejects the input. The first group, at
                // byteIndex 0, needs no separator.
                if (byteIndex != 0) {
                    if (!p_2.q0(position, input, ":", false)) {
                        if (p_2.q0(position, input, ".", false)) {
                            // Decode the trailing dotted IPv4 part into the last four bytes.
                            val addressOffset = byteIndex - 2
                            var octetIndex = addressOffset
                            var valid = false
                            while (true) {
                                if (groupOffset < limit) {
                                    if (octetIndex == 16) {
                                        break
                                    }
                                    if (octetIndex != addressOffset) {
                                        if (input[groupOffset] != '.') {
                                            break
                                        }
                                        groupOffset++
                                    }
                                    var octet = 0
                                    var end = groupOffset
                                    var malformed = false
                                    while (end < limit) {
                                        val c = input[end]
                                        if (c.code < 48 || c.code > 57) {
                                            break
                                        }
                                        // An octet may not continue after a leading zero, so "01"
                                        // is rejected while "0" alone is accepted. Values are
                                        // built in base 10, and anything above 255 is rejected as
                                        // soon as it appears.
                                        if (octet == 0 && groupOffset != end) {
                                            malformed = true
                                            break
                                        }
                                        octet = octet * 10 + c.code - 48
                                        if (octet > 255) {
                                            malformed = true
                                            break
                                        }
                                        end++
                                    }
                                    // An empty or malformed octet ends the loop without valid
                                    // being set, so the whole address is rejected.
                                    if (!malformed && end - groupOffset != 0) {
                                        address[octetIndex] = octet.toByte()
                                        octetIndex++
                                        groupOffset = end
                                        continue
                                    }
                                } else if (octetIndex == addressOffset + 4) {
                                    valid = true
                                    break
                                }
                                break
                            }
                            if (!valid) {
                                return null
                            }
                            // Four IPv4 bytes replace one two-byte group, so byteIndex moves two
                            // more past the group already counted. Parsing ends here because the
                            // IPv4 part must be last.
                            byteIndex += 2
                            break
                        }
                        return null
                    }
                    position++
                }
                groupOffset = position
            }
            position = groupOffset
            // Each character accepted by hk.b_2.t shifts the value left four bits, and parsing
            // stops at the first character for which it returns -1. Groups of zero or more than
            // four characters are rejected.
            var value = 0
            while (position < limit) {
                val digit = hk.b_2.t(input[position])
                if (digit == -1) {
                    break
                }
                value = (value shl 4) + digit
                position++
            }
            val groupLength = position - groupOffset
            if (groupLength == 0 || groupLength > 4) {
                return null
            }
            address[byteIndex++] = (value ushr 8 and 0xff).toByte()
            address[byteIndex++] = (value and 0xff).toByte()
        }
        // Fewer than 16 bytes is valid only with a "::": the bytes written after it move to the
        // end and the gap is zeroed. Example "1::2": bytes 0..1 hold 1, "::" sets compressionIndex
        // 4, 2 lands at 4..5, and byteIndex is 6. The two tail bytes then move to 14..15, and
        // bytes 4..13 are cleared.
        if (byteIndex != 16) {
            if (compressionIndex == -1) {
                return null
            }
            val tailLength = byteIndex - compressionIndex
            System.arraycopy(address, compressionIndex, address, 16 - tailLength, tailLength)
            Arrays.fill(address, compressionIndex, 16 - byteIndex + compressionIndex, 0.toByte())
        }
        // For sixteen bytes that form an IPv4-mapped address, getByAddress returns an
        // Inet4Address, which is why toCanonicalHost also handles a 4-byte result.
        return InetAddress.getByAddress(address)
    }

    @JvmStatic
    fun annotationClass(annotation: Annotation): dh.d_2<*> {
        // Goes from the annotation instance to its declared annotation interface, then through
        // f0_2.a. The cast to dh.d_2 fails if that result is of another type.
        val type = annotation.annotationType()
        return f0_2.a(type) as dh.d_2<*>
    }

    @JvmStatic
    fun capturedClass(descriptor: ak.e_2): dh.d_2<*>? {
        // Unwraps nested i1_2 descriptors through their a field until an ak.b_2 supplies b. Any
        // other descriptor type at any depth gives null.
        return if (descriptor is ak.b_2) {
            descriptor.b
        } else if (descriptor is i1_2) {
            capturedClass(descriptor.a)
        } else {
            null
        }
    }

    @JvmStatic
    fun expectedReceiverType(descriptor: mh.b_2): h0_2? {
        // An extension receiver takes precedence. Without one, a dispatch receiver leads to its
        // own type for mh.i descriptors, and otherwise to p() of the containing declaration when
        // that is an mh.e_2. With neither receiver the result is null.
        val extensionReceiver = descriptor.d0()
        val dispatchReceiver = descriptor.a0()
        var type: h0_2? = null
        if (extensionReceiver != null) {
            type = extensionReceiver.getType()
        } else if (dispatchReceiver != null) {
            if (descriptor is mh.i) {
                type = dispatchReceiver.getType()
            } else {
                val container = descriptor.b_5()
                val classDescriptor = container as? mh.e_2
                if (classDescriptor != null) {
                    type = classDescriptor.p()
                }
            }
        }
        return type
    }

    @JvmStatic
    fun javaClassOf(kClass: dh.d_2<*>): Class<*> {
        // The cast requires every dh.d_2 passed in to be a wg.d_2; anything else throws
        // ClassCastException.
        return (kClass as wg.d_2).i()
    }

    @JvmStatic
    fun javaObjectType(kClass: dh.d_2<*>): Class<*> {
        var type: Class<*> = (kClass as wg.d_2).i()
        // Non-primitive classes pass through unchanged. Each of the nine primitive classes, void
        // included, maps to its java.lang wrapper; for example int gives java.lang.Integer.
        if (!type.isPrimitive) {
            return type
        }
        when (type.name) {
            "double" -> type = java.lang.Double::class.java
            "int" -> type = java.lang.Integer::class.java
            "byte" -> type = java.lang.Byte::class.java
            "char" -> type = java.lang.Character::class.java
            "long" -> type = java.lang.Long::class.java
            "void" -> type = java.lang.Void::class.java
            "boolean" -> type = java.lang.Boolean::class.java
            "float" -> type = java.lang.Float::class.java
            "short" -> type = java.lang.Short::class.java
            else -> {
            }
        }
        return type
    }

    @JvmStatic
    fun javaPrimitiveType(kClass: dh.d_2<*>): Class<*>? {
        val type: Class<*> = (kClass as wg.d_2).i()
        // Primitive classes are returned as they are. The nine wrapper classes map back to their
        // primitive, and any other class gives null; for example java.lang.Integer gives int, and
        // String gives null.
        if (type.isPrimitive) {
            return type
        }
        return when (type.name) {
            "java.lang.Integer" -> Int::class.java
            "java.lang.Float" -> Float::class.java
            "java.lang.Short" -> Short::class.java
            "java.lang.Character" -> Char::class.java
            "java.lang.Boolean" -> Boolean::class.java
            "java.lang.Byte" -> Byte::class.java
            "java.lang.Long" -> Long::class.java
            "java.lang.Void" -> java.lang.Void.TYPE
            "java.lang.Double" -> Double::class.java
            else -> null
        }
    }

    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /** Only requires that the frame is non-null. */
    @JvmStatic
    fun checkFrame(frame: ng.d_2<*>) {
    }

    @JvmStatic
    fun writeIntLe(value: Int, offset: Int, bytes: ByteArray) {
        // Stores the least significant byte first: 0x01020304 written at offset 0 gives 04, 03,
        // 02, 01. toByte keeps only the low eight bits, and bytes needs at least offset + 4
        // entries.
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value ushr 8).toByte()
        bytes[offset + 2] = (value ushr 16).toByte()
        bytes[offset + 3] = (value ushr 24).toByte()
    }

    @JvmStatic
    fun readIntLe(offset: Int, bytes: ByteArray): Int {
        // Inverse of writeIntLe. Masking with 0xff stops sign extension, which would otherwise let
        // a stored -1 byte set all higher bits. Bit 7 of the top byte becomes the sign bit, so
        // bytes FF FF FF FF read back as -1.
        return (bytes[offset].toInt() and 0xff) or
            ((bytes[offset + 1].toInt() and 0xff) shl 8) or
            ((bytes[offset + 2].toInt() and 0xff) shl 16) or
            ((bytes[offset + 3].toInt() and 0xff) shl 24)
    }

    /** Builds the Base64-encoded JSON with platform, version, token and code. */
    @JvmStatic
    fun encodeDeviceInfo(): String {
        var encoded = ""
        try {
            val json = JSONObject()
            json.put("os", "Android")
            json.put("version", "1.0.0.1-rc.1")
            val token = tokenId
            // A non-empty tokenId is used as it is. Otherwise the meta call with context supplies
            // the token, and any Throwable from that call stores an empty token instead.
            if (token != null && token.length > 0) {
                json.put("token_id", tokenId)
            } else {
                try {
                    json.put("token_id", com.pgl.ssdk.ces.a_2.meta(303, context, null))
                } catch (e: Throwable) {
                    json.put("token_id", "")
                }
            }
            json.put("code", code)
            // The JSON text is encoded with the platform default charset and NO_WRAP, so the
            // Base64 has no line breaks. Any Throwable anywhere leaves the empty string as the
            // result.
            encoded = Base64.encodeToString(json.toString().toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        } catch (e: Throwable) {
        }
        return encoded
    }
}
