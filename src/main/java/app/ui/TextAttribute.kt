/*
 * Two text attributes, each paired with a lowercase string label.
 */
package app.ui

public enum class TextAttribute(
    public final val label: String,
) {
    CLICKABLE("clickable"),
    BOLD("bold"),
}
