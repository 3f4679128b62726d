/*
 * One ad server entry: its name and Amazon or Prebid type, plus optional host, account, geo, test
 * and timeout settings.
 */
package prebid.config

data class ServerConfig (val name: String, val serverType: AdServerType, val host: String?,
        val account: String?, val useGeo: Boolean?, val isTest: Boolean?, val timeout: Int?) {
    override fun toString(): String =
        "PWAdServerConfig(name=$name, serverType=$serverType, host=$host, account=$account, useGeo=$useGeo, " +
                "isTest=$isTest, timeout=$timeout)"
}
