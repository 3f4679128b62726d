package ads

/**
 * An ad that won a bid: the request builder carrying its bid data (an AdManagerAdRequest.Builder
 * for Ad Manager requests).
 */
class Ad(val builder: Any?)
