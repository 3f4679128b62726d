/*
 * Gathers an advertising identifier and related ids into a DeviceInfo. collectInfo gets a state
 * code and ID from fetchAdvertisingId, which reads secure settings on Amazon devices and Google
 * Play services elsewhere. It then resolves a local id and has buildPayload encode the ids as
 * Base64 JSON. appSetId is shared state that starts null and is read on every payload. Exceptions
 * become fallback values instead of reaching callers.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeviceInfoCollector(
    private val context: Context,
    private val androidWrapper: AndroidWrapper,
    private val advertisingIdWrapper: CacheContext,
    private val base64Wrapper: Cache
) {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val tag = DeviceInfoCollector::class.java.simpleName
    private val appSetId = AtomicReference<String?>(null)
    private val counter = AtomicInteger()
    private val cachedInfo = AtomicReference<DeviceInfo>()

    init {
        // Launched once at construction on the main dispatcher. The SupervisorJob keeps one failed
        // child from cancelling the scope.
        scope.launch { fetchAppSetId(this@DeviceInfoCollector) }
    }

    /**
     * gaid wins over uuid, so at most one of them is written. Example: gaid null, uuid "u1",
     * appSetId "s" gives {"uuid":"u1","appsetid":"s"}. That is Base64-encoded without line breaks
     * and passed to base64Wrapper.wrap, and any exception returns an empty string.
     */
    fun buildPayload(gaid: String?, uuid: String?): String {
        val obj = JSONObject()
        if (gaid != null) {
            JsonHelper.put(obj, "gaid", gaid)
        } else if (uuid != null) {
            JsonHelper.put(obj, "uuid", uuid)
        }
        appSetId.get()?.let { JsonHelper.put(obj, "appsetid", it) }
        val json = obj.toString()
        return try {
            base64Wrapper.wrap(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))
        } catch (e: Exception) {
            ""
        }
    }

    fun collectInfo(context: Context): DeviceInfo {
        return try {
            val (limitAdTrackingEnabled, gaid) = fetchAdvertisingId()
            // Only state 3 asks DeviceIdResolver for a reset.
            val useReset = (limitAdTrackingEnabled == 3)
            var uuid = DeviceIdResolver.resolve(context, useReset)
            // With an advertising ID, localId gets a fixed constant. The payload still carries the
            // gaid because buildPayload checks it first.
            if (gaid != null) uuid = "000000000"
            DeviceInfo(
                state = limitAdTrackingEnabled,
                payload = buildPayload(gaid, uuid),
                localId = uuid,
                id = gaid,
                appSetId = appSetId.get(),
                version = counter.get()
            )
        } catch (e: Exception) {
            e.message?.let { Log.e(tag, it) }
            DeviceInfo(0)
        }
    }

    // State codes: 1 = lookup failed, 2 = advertising ID available, 3 = tracking limited or no ID.
    private fun fetchAdvertisingId(): AdIdInfo {
        try {
            // Starting from state 3, a limit flag of 0 plus a non-zeroed ID gives state 2, and a
            // missing setting gives state 1.
            if ("Amazon".equals(Build.MANUFACTURER, ignoreCase = true)) {
                var adId: String? = null
                var limitTracking: Int = 3
                try {
                    val resolver = context.contentResolver
                    if (Settings.Secure.getInt(resolver, "limit_ad_tracking") == 0) {
                        val id = Settings.Secure.getString(resolver, "advertising_id")
                        if ("00000000-0000-0000-0000-000000000000" != id) {
                            adId = id
                            limitTracking = 2
                        }
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    limitTracking = 1
                }
                return AdIdInfo(limitTracking, adId)
            } else {
                return fetchViaGooglePlay()
            }
        } catch (e: Exception) {
            Log.e(tag, "getAdvertisingId error: $e")
            // This gives state 1 with an empty but non-null ID, so collectInfo treats "" as a
            // gaid.
            return AdIdInfo(1, "")
        }
    }

    /**
     * The wrapper's mutable state and tag fields hold the result, and the return value is read
     * back from them.
     */
    private fun fetchViaGooglePlay(): AdIdInfo {
        var localAdId = advertisingIdWrapper
        var childDirected: Boolean
        try {
            childDirected = localAdId.isChildDirected
        } catch (e: Exception) {
            Log.e(localAdId.TAG, "isChildDirected error: " + e)
            childDirected = false
        }

        if (childDirected) {
            localAdId.state = 3
            localAdId.tag = null
        } else {
            try {
                // This call blocks and throws IllegalStateException on the main thread. A limited
                // flag or the zeroed ID both end in state 3 with a null tag.
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(localAdId.context)
                if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                    localAdId.state = 3
                    localAdId.tag = null
                } else {
                    localAdId.state = 2
                    localAdId.tag = advertisingIdInfo.id
                    if ("00000000-0000-0000-0000-000000000000" == localAdId.tag) {
                        localAdId.state = 3
                        localAdId.tag = null
                    }
                }
            // Lookup failures leave the previous state in place.
            } catch (e: IllegalStateException) {
            } catch (e: IOException) {
            } catch (e: GooglePlayServicesRepairableException) {
            } catch (e: GooglePlayServicesNotAvailableException) {
            }
        }
        localAdId = advertisingIdWrapper
        return AdIdInfo(localAdId.state, localAdId.tag)
    }

}
