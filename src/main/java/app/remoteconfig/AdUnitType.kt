/*
 * Single-constant enum; its one value names the interstitial ad unit kind.
 */
package app.remoteconfig

/**
 * The kind of a RAMP ad unit, by the name the config file gives it; AdModes.codeOf turns the name
 * into the unit's mode. The app's only RAMP unit kind is the interstitial (InterstitialAd2).
 */
enum class AdUnitType {
    Interstitial
}
