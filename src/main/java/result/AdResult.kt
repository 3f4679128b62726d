package result

/**
 * What a load() starts from: the targeting its caller adds to this load's requests, if any.
 */
class AdResult(val targeting: Map<String, String>? = null)
