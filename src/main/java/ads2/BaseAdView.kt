/*
 * Base LinearLayout for ad views that moves through LoadStatus from None via Prepared and Loading
 * to Loaded or Failed. Setting adUnitName, from XML attributes or the code constructor, calls
 * prepare, which looks up the AdUnit, checks its mode against getAdMode and builds logContext.
 * load then adds the subclass's inner view and calls requestAd. requestAd runs a BiddingAuction,
 * merges targeting into the winning request builder or a fresh one, and hands fetchAd to loader.
 * Each step dispatches success or error events to ChannelRegistry.
 */
package ads2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.lorberex.sportsfan.footballfan.R
import prebid.config.AdRequestConfigurer
import prebid.config.AdUnit
import prebid.config.ChannelRegistry
import prebid.config.MediationRegistry
import bidding.BiddingAuction
import bidding.ConfigProvider
import modes.AdModes
import refresh.DefaultScheduler
import targeting.Targeting
import result.AdResult
import java.lang.ref.WeakReference

/** Base class for inner Ad Views*/
abstract class BaseAdView :
    LinearLayout
{
    var adUnitName: String? = null
        set(value) {
            // The name is fixed once preparation has started, so any later assignment is ignored.
            if (loadStatus != LoadStatus.None) {
                // not permitted to change it - previous AdUnitName value keeps
                return
            }
            // A null is ignored, so an XML layout without the attribute leaves the name null and
            // never runs prepare.
            if (value == null) {
                // not permitted to be reset to null
                return
            }
            field = value
            // let's set it as settle state
            prepare()
        }
        get()
        {
            return field
        }

    val targeting: Targeting = Targeting()

    // Assigned only by prepare; it stays null when the name is unknown to configProvider.
    var adUnit: AdUnit? = null
        private set

    internal var innerAdView: ViewGroup? = null

    // Targeting passed in through the AdResult given to load, merged into every later request.
    protected var loadTargeting: Map<String, String>? = null

    // Reset by each requestAd; durations in the success and failure events are measured from it.
    var requestTimestamp: Long = 0

    // Stays null until prepare succeeds; requestAd and reportSuccess dereference it with !!.
    var logContext: MutableMap<String, Any?>? = null

    internal var configProvider: ConfigProvider = MediationRegistry.configProvider
    internal var mediatorsProvider: AdRequestConfigurer = MediationRegistry.adRequestConfigurer

    // By default fetchAd runs on the main thread.
    internal var loader: Loader2 = MainThreadLoader()

    internal var loadStatus: LoadStatus = LoadStatus.None
    internal var autoRefreshService: Scheduler = DefaultScheduler()

    internal var autoload: Boolean = false
    internal var adViewProvider: AdViewFactory? = null

    var listener: Listener? = null

    constructor(
        context: Context,
        attrs: AttributeSet?)
            : this (context, attrs, null)


    constructor(
        context: Context,
        attrs: AttributeSet?,
        viewProvider: AdViewFactory?) : super(context, attrs, 0)
    {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BaseAdView,
            0, 0)

        adViewProvider = viewProvider

        // This assignment calls prepare, so by the next lines the status is already Prepared or
        // Failed.
        adUnitName = styledAttributes.getString(R.styleable.BaseAdView_adUnitName)
        autoload = styledAttributes.getBoolean(R.styleable.BaseAdView_autoload, false)

        // If the name attribute was missing, the status is still None and load only dispatches
        // adLoadError.
        if (autoload)
        {
            // start loading right away
            load(AdResult())
        }
    }

    constructor(
        context: Context,
        adUnitNameParam: String?,
        eventListener: Listener?,
        viewProvider: AdViewFactory?

    ) : super(context)
    {
        adViewProvider = viewProvider
        // The provider is assigned before the name, because setting the name triggers prepare; the
        // listener is attached only afterwards.
        adUnitName = adUnitNameParam
        listener = eventListener

    }

    // Besides returning the unit, a missing unit is reported and the view is marked Failed.
    fun requireAdUnit(): AdUnit?
    {
        if (adUnit == null) {
            ChannelRegistry.dispatch("adInitError", true, logContext, hashMapOf("error" to "adUnit Not Found"))
            loadStatus = LoadStatus.Failed
        }

        return adUnit
    }

    fun requireInnerAdView(): ViewGroup? {

        if (innerAdView == null)
        {
            ChannelRegistry.dispatch("adLoadError", true, logContext, hashMapOf("error" to "ad internal representation not prepared"))
        }

        return innerAdView
    }

    open fun prepare() {

        val statusErrorMap = hashMapOf("error" to "ad already initialized")

        // The adUnitName setter calls prepare only while the status is None, so this branch is
        // reached only by a direct call.
        if (loadStatus != LoadStatus.None) {
            ChannelRegistry.dispatch("adInitError", true, logContext, statusErrorMap)
            loadStatus = LoadStatus.Failed
        }

        if (loadStatus == LoadStatus.None) {

            if (adUnitName == null) {
                ChannelRegistry.dispatch("adInitError", true, logContext, hashMapOf("error" to "adUnitName was not configured"))
            }

            val adUnitN = adUnitName

            if (adUnitN == null) {
                // adUnit name is not configured
                loadStatus = LoadStatus.Failed
                return
            }

            adUnit = configProvider.findAdUnit(adUnitN)

            val adUnitV = requireAdUnit()


            if (adUnitV != null) {

                var isValid = true

                // For example, a unit configured for one mode attached to a view class whose
                // getAdMode returns another mode fails here.
                if (adUnitV.mode != getAdMode()) {
                    ChannelRegistry.dispatch(
                        "adInitError", true, logContext,
                        hashMapOf("error" to "wrong adUnit mode")
                    )
                    isValid = false
                    loadStatus = LoadStatus.Failed
                }

                if (isValid) {

                    val customTargeting: Map<String, String?> = adUnitV.customTargets ?: emptyMap()

                    // Replaces any earlier logContext; these keys accompany every later event.
                    logContext = hashMapOf(
                        "adMode" to AdModes.toLabel(adUnitV.mode),
                        "adName" to adUnitV.name,
                        "gadUnitId" to adUnitV.gadUnitId,
                        "config targeting" to customTargeting)

                    loadStatus = LoadStatus.Prepared
                    return
                }
            }

            // Reached when the unit was not found or its mode did not match.
            loadStatus = LoadStatus.Failed
        }
    }

    fun load(result: AdResult)
    {
        val statusErrorMap = hashMapOf("error" to "ad not prepared to be loaded")
        // Only a Prepared view loads, so a second load after the first has started is rejected.
        if (loadStatus != LoadStatus.Prepared)
        {
            ChannelRegistry.dispatch("adLoadError", true, logContext, statusErrorMap)
            return
        }

        loadTargeting = result.targeting

        innerAdView = createInnerAdView(context)

        val view = requireInnerAdView()

        if (view == null) {
            loadStatus = LoadStatus.Failed
            return
        }

        addView(view)

        // LinearLayout params: the view is centred horizontally and takes the spare space through
        // its weight.
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)

        params.gravity = Gravity.CENTER_HORIZONTAL
        params.weight = 1.0f
        view.layoutParams = params

        logContext?.put("load targeting", loadTargeting ?: emptyMap<String, String>())

        loadStatus = LoadStatus.Loading

        requestAd()
    }

    fun reportSuccess(response: ResponseInfo?)
    {
        val params = HashMap<String, Any?>(logContext!!)
        params["requestTimestamp"] = requestTimestamp

        val now = System.currentTimeMillis()
        val duration = now - requestTimestamp

        // With a null response, toString yields the text "null" rather than throwing.
        ChannelRegistry.dispatch("gamRequestSuccess", true,
            params,
            hashMapOf(
                "response" to response.toString(),
                "timestamp" to now,
                "duration" to duration
            ))
    }
    // Also called by the retry and auto-refresh timers; each call starts a fresh auction and a
    // fresh request.
    fun requestAd()
    {
        if (loadStatus == LoadStatus.Destroyed)
        {
            return
        }

        val adUnitV = requireAdUnit()

        if (adUnitV == null)
        {
            loadStatus = LoadStatus.Failed
            return
        }

        requestTimestamp = System.currentTimeMillis()

        val params = HashMap<String, Any?>(logContext!!)
        params["requestTimestamp"] = requestTimestamp

        val ba = BiddingAuction(adUnitV.name, configProvider)
        ba.updateParams(params)

        val receiver = WeakReference(this@BaseAdView)

        ba.start {

            val winner = ba.winner

            // Falls back to a new builder when there is no winner or the winner carries no
            // builder.
            var adRequestBuilder: AdManagerAdRequest.Builder? = winner?.builder as AdManagerAdRequest.Builder?

            if (adRequestBuilder == null) {
                adRequestBuilder = AdManagerAdRequest.Builder()
            }

            mediatorsProvider.configure(adRequestBuilder)

            // Later puts overwrite earlier ones: unit targets, then load targeting, then global
            // preferences, then this view's targeting; if "pos" is "top" in the unit and "bottom"
            // in targeting, "bottom" is sent.
            val targets = HashMap<String, String>()
            adUnitV.customTargets?.let { targets.putAll(it) }


            loadTargeting?.let { targets.putAll(it) }

            MediationRegistry.preferences.values?.let { targets.putAll(it) }
            targeting.values?.let { targets.putAll(it) }



            for ((key, value) in targets) {
                adRequestBuilder.addCustomTargeting(key, value)
            }

            val adRequest: AdManagerAdRequest = adRequestBuilder.build()

            val adView = receiver.get()

            // fetchAd runs wherever loader places it, and does nothing if the weak reference has
            // cleared.
            loader.load {
                adView?.fetchAd(adUnitV, adRequest)
            }
        }
    }

    enum class LoadStatus
    {
        None,
        Prepared,
        Loading,
        Failed,
        Loaded,
        Destroyed
    }

    // Builds the view that receives the ad; load adds it to this layout.
    abstract fun createInnerAdView(context: Context?): ViewGroup

    // Compared with the ad unit's mode during prepare.
    abstract fun getAdMode(): Int

    // Performs the actual ad request with the built request.
    abstract fun fetchAd(adUnit: AdUnit, adRequest: AdManagerAdRequest)

    interface Listener {
        fun onLoadFailed()
        fun onAdOpened()
        fun onAdClosed()
        fun onAdClicked()

        fun onAdImpression()

        fun onAdLoaded(adView: BaseAdView)
    }
}
