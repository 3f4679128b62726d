/*
 * Groups the fields that identify a configuration file: app id, version, backend kind, an optional
 * branch and token, cache and format flags, and two environment settings. The primary constructor
 * is private, and the public one always supplies the publisher id itself, so callers never choose
 * it. The nested enums list the backend kinds and the ramp environments. The prebid environment is
 * a bare Int with no enum behind it.
 */
package prebid.config

data class ConfigFileMetadata private constructor(val publisherId: String,
                              val appId: String, val version: String,
                              val backend: BackendType,
                              val gitBranch : String?,
                              val gitToken: String?,
                              val skipCache: Boolean,
                              val oldFormat: Boolean,
                              val rampEnvironment: Environment,
                              val prebidEnvironment: Int) {

    // The publisher id is fixed; callers supply the remaining fields.
    constructor(appId: String, version: String,
                backend: BackendType,
                gitBranch : String?,
                gitToken: String?,
                skipCache: Boolean,
                oldFormat: Boolean,
                rampEnvironment: Environment,
                prebidEnvironment: Int) : this("YOUR_PUBLISHER_ID", appId, version, backend, gitBranch, gitToken,
        skipCache, oldFormat, rampEnvironment, prebidEnvironment)

    override fun toString(): String =
        "PWConfigFileMetadata(publisherId=$publisherId, appId=$appId, version=$version, backend=$backend, " +
                "gitBranch=$gitBranch, gitToken=$gitToken, skipCache=$skipCache, oldFormat=$oldFormat, " +
                "rampEnvironment=$rampEnvironment, prebidEnvironment=$prebidEnvironment)"

    enum class BackendType {
        Ramp,
        S3,
        Git
    }
    enum class Environment {
        Staging,
        Production
    }
}
