/*
 * Holds the map by reference, and setting values replaces it whole.
 */
package targeting

/**
 * Custom key-value targeting added to every ad request of its owner (a view, or the app-wide
 * preferences); null until a value is set.
 */
class Targeting {
    var values: Map<String, String>? = null
}
