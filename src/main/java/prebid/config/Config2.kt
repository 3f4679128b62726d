/*
 * Top-level configuration: optional server configs, required ad units, and optional app and om
 * settings, printed with array contents.
 */
package prebid.config

data class Config2 (val serverConfigs: Array<ServerConfig>?, val adUnits: Array<AdUnit>,
                    val app: AppConfig?, val omConfig: OmConfig?) {
    override fun toString(): String =
        "PWConfig(serverConfigs=${serverConfigs.contentToString()}, adUnits=${adUnits.contentToString()}, " +
                "app=$app, om=$omConfig)"
}
