package config

/**
 * How an auction picks its winner among the bidders that loaded an ad (AdUnit.strategy).
 */
object WinnerStrategy {
    /** The first in configuration order. */
    const val FIRST = 0
}
