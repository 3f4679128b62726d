/*
 * Forwards Google Mobile Ads callbacks to the listener of a BaseAdView, and each callback acts
 * only when adRef still yields a view. A load failure marks a Loading view as Failed, reports a
 * gamRequestFail event timed from the request, and schedules a retry after 30 seconds. An
 * impression reports gamImpression and schedules an auto-refresh no sooner than 30 seconds. Both
 * reschedules go through the view's autoRefreshService and are skipped once the view is Destroyed.
 */
package ads2

import com.google.android.gms.ads.compat.AdListener
import com.google.android.gms.ads.LoadAdError
import prebid.config.ChannelRegistry
import java.lang.ref.WeakReference
import kotlin.math.max

class AdViewListener(
    val adRef: WeakReference<BaseAdView>,
    val adView: BaseAdView)
    :
        AdListener()
{
    override fun onAdClicked()
    {

        val current = adRef.get()

        if (current != null) {
            current.listener?.onAdClicked()
        }
    }

    override fun onAdClosed()
    {

        val current = adRef.get()

        if (current != null) {
            current.listener?.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError)
    {
        val current = adRef.get()

        if (current != null) {

            if (current.loadStatus == BaseAdView.LoadStatus.Loading)
            {
                // Only Loading moves to Failed, so a Loaded or Destroyed status is not overwritten
                // by a late failure.
                current.loadStatus = BaseAdView.LoadStatus.Failed
            }

            current.listener?.onLoadFailed()

            if (current.loadStatus != BaseAdView.LoadStatus.Destroyed)
            {
                // The retry task captures only a weak reference, so if the view is gone when the
                // timer fires, requestAd is skipped.
                val receiver = WeakReference(current)
                current.autoRefreshService.schedule(1000 * 30) { receiver.get()?.requestAd() }
            }

            // Copies logContext so the extra keys stay out of the view's shared map; the !! throws
            // if prepare never built it.
            val params = HashMap<String, Any?>(adView.logContext!!)

            params["requestTimestamp"] = adView.requestTimestamp

            val now = System.currentTimeMillis()
            // For example, a request made at 1000 ms that fails at 1800 ms reports a duration of
            // 800.
            val duration = now - adView.requestTimestamp

            ChannelRegistry.dispatch("gamRequestFail", true,
                params,
                hashMapOf(
                    "error" to adError,
                    "timestamp" to now,
                    "duration" to duration
                ))
        }
    }

    override fun onAdImpression()
    {
        val current = adRef.get()

        if (current != null) {

            current.listener?.onAdImpression()


            val params = HashMap<String, Any?>(adView.logContext!!)

            // Impressions report a zero requestTimestamp rather than the time of the last request.
            params["requestTimestamp"] = 0L

            val now = System.currentTimeMillis()


            ChannelRegistry.dispatch("gamImpression", false,
                params,
                hashMapOf(
                    "timestamp" to  now
                ))

            // schedule autorefresh of AdUnit on impression
            val adUnitV = current.requireAdUnit() ?: return

            // The refresh.autoTime setting wins over autorefreshTime; if neither is set, no
            // auto-refresh is scheduled.
            val refreshInSecond = adUnitV.refresh?.autoTime
                ?: adUnitV.autorefreshTime?.toInt() ?: return

            // The interval is in seconds with a floor of 30, so 15 becomes 30 while 60 stays 60
            // (60000 ms below).
            val time = max(refreshInSecond, 30)

            if (current.loadStatus != BaseAdView.LoadStatus.Destroyed)
            {
                val receiver = WeakReference(current)
                current.autoRefreshService.schedule((time * 1000).toLong()) { receiver.get()?.requestAd() }
            }
        }
    }

    override fun onAdLoaded()
    {
        val current = adRef.get()
        if (current != null) {

            // Set unconditionally, so a load that arrives after a failure still marks the view
            // Loaded.
            current.loadStatus = BaseAdView.LoadStatus.Loaded

            current.listener?.onAdLoaded(adView)
        }
    }

    override fun onAdOpened()
    {
        val current = adRef.get()
        if (current != null) {
            current.listener?.onAdOpened()
        }
    }
}
