package app.remoteconfig

/**
 * Pairs the raw-data loader with the fetcher that turns its output into a Config.
 */
class ConfigSource(
    val loader: ConfigFetcher,
    val fetcher: ConfigDataFetcher
)
