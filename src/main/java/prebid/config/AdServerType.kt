/*
 * Names the two ad server kinds a server configuration can declare.
 */
package prebid.config

enum class AdServerType {
    Amazon,
    Prebid
}
