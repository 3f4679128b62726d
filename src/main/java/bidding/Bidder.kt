package bidding

/**
 * Subclasses get config assigned before start runs, so reading it earlier throws an
 * uninitialized-property error.
 */
open class Bidder {
    // pass these
    lateinit var config : BidContext
    var params : HashMap<String, Any?>? = null

    // override these
    open fun start(){}
}
