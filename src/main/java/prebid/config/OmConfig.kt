/*
 * Name, version and optional numeric api code for the om partner.
 */
package prebid.config

data class OmConfig (val partnerName: String, val partnerVersion: String, val apiCode: Int?) {
    override fun toString(): String =
        "PWOMConfig(partnerName=$partnerName, partnerVersion=$partnerVersion, apiCode=$apiCode)"
}
