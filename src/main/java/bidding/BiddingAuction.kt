/*
 * Runs one auction across the bidders configured for an ad unit. Each bidder's win and loss
 * callbacks decrement pendingCounter.length, locked on pendingCounter itself. When the count
 * reaches zero and start has stored the completion closure in payload, a winner is picked,
 * onBidLoaded runs and biddingEnd is dispatched.
 */
package bidding

import ads.Ad
import prebid.config.AdUnit
import prebid.config.ChannelRegistry
import prebid.config.SeedHasher
import config.WinnerStrategy

class BiddingAuction(adUnitName : String, configProvider : ConfigProvider) {

    ///// Member Vars \\\\\

    // flag to determine launch once
    var started = false
    // callback for entire set of bidders
    lateinit var onBidLoaded : ()->Unit
    // winning ad
    var winner : Ad? = null
    // configured bidders
    var bidders = ArrayList<Bidder>()
    // for counting pending bidders
    val pendingCounter = SeedHasher()
    // global params
    var params : Map<String, Any?> = HashMap()
    // configuration
    var adUnit : AdUnit? = null

    ///// Constructor \\\\\

    init {
        adUnit = configProvider.findAdUnit(adUnitName)
        // Configs whose server config or bidder cannot be resolved are skipped, so bidders may
        // hold fewer entries than adUnitConfigs.
        adUnit?.adUnitConfigs?.forEach {
            val serverConfig = configProvider.findBidderConfig(it.serverConfig)
            val bidder = serverConfig?.let { config -> configProvider.createBidder(config.serverType) }

            // Win and loss are handled the same way: either one marks the bidder finished and runs
            // the stored completion once none remain pending.
            fun onWin(){
                synchronized(pendingCounter){
                    val x = --pendingCounter.length
                    val callback = pendingCounter.payload as (() -> Unit)?
                    if(callback != null&& x <= 0){
                        callback()
                    }
                }
            }

            fun onLoss(){
                synchronized(pendingCounter){
                    val x = --pendingCounter.length
                    val callback = pendingCounter.payload as (() -> Unit)?
                    if(callback != null && x <= 0){
                        callback()
                    }
                }
            }
            if (serverConfig != null && bidder != null) {
                bidder.config = (BidContext(adUnit!!, it, serverConfig, ::onWin, ::onLoss))
                this.bidders.add(bidder)
            }
        }
    }

    ///// Public Methods \\\\\

    fun start(onBidLoaded: () -> Unit) {
        if(!this.started){
            this.started = true
            val channels = ChannelRegistry.channels
            val d = System.currentTimeMillis()
            ChannelRegistry.dispatch("biddingStart", false, auxMap = params, dealMap = mapOf("timestamp" to d))
            this.onBidLoaded = onBidLoaded
            this.bidders.forEach {
                // The count is raised before start so a bidder that reports synchronously is
                // already counted; payload is still unset then, so completion cannot fire early.
                synchronized(pendingCounter){
                    pendingCounter.length++
                }
                it.start()
            }
            val onDone = fun() {
                val currentAdUnit = this.adUnit
                // collect results of bidding
                if (currentAdUnit != null) {
                    var withAds = this.bidders.filter {
                        it.config.ad != null
                    }
                    if (withAds.size > 0) {
                        // this condition determines the winner...
                        when (currentAdUnit.strategy ?: WinnerStrategy.FIRST) {
                            // FIRST takes the first bidder in configuration order that holds an
                            // ad, not the first to answer; other strategies leave winner null.
                            WinnerStrategy.FIRST -> { this.winner = withAds[0].config.ad!! }
                            else -> { }
                        }
                    }
                }
                // notify that bidding has finished
                this.onBidLoaded()
                val registry = ChannelRegistry.channels
                val currentTimeMillis = System.currentTimeMillis()
                ChannelRegistry.dispatch("biddingEnd", false, auxMap = params, dealMap = mapOf("timestamp" to currentTimeMillis, "duration" to (currentTimeMillis - d)))
            }
            // Storing payload and checking the count under one lock covers bidders that all
            // finished earlier, and the case of no bidders, where onDone runs at once.
            synchronized(pendingCounter){
                pendingCounter.payload = onDone
                if (pendingCounter.length <= 0) onDone()
            }
        }
    }

    fun updateParams(params: HashMap<String, Any?>) {
        this.params = params
        // With two bidders, the first gets bidderIndex 0 and the second gets 1, each in its own
        // copied map carrying its own bidderAdUnit.
        var i = 0
        for(x in bidders) {
            val indexed = HashMap<String, Any?>(params)
            indexed["bidderIndex"] = i
            val d = HashMap(indexed)
            d["bidderAdUnit"] = x.config.bidder.adUnitId
            x.params = d
            i++
        }
    }
}
