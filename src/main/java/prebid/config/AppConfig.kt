/*
 * App-level settings; every field is nullable, so absent values stay null.
 */
package prebid.config

data class AppConfig(val gamAppId: String?, val storeUrl: String?, val childProtection: Boolean?) {
    override fun toString(): String =
        "PWAppConfig(gamAppId=$gamAppId, storeUrl=$storeUrl, childProtection=$childProtection)"
}
