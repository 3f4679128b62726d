package modes

/**
 * Names of the ad-unit modes in the RAMP config, for logs. Mode 4 is an interstitial unit (see
 * InterstitialAd2); other modes are logged by number.
 */
object AdModes {
    const val INTERSTITIAL = 4

    fun toLabel(mode: Int): String = when (mode) {
        INTERSTITIAL -> "interstitial"
        else -> "mode $mode"
    }

    /**
     * The mode of a RAMP ad-unit kind, by its name (AdUnitType); a name with no mode throws
     * IllegalArgumentException.
     */
    fun codeOf(name: String): Int = when (name) {
        "Interstitial" -> INTERSTITIAL
        else -> throw IllegalArgumentException("no ad mode for unit type $name")
    }
}
