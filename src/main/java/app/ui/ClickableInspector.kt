/*
 * Fills a Compose inspector entry named "clickable" with the enabled flag, click label, role and
 * click callback, so tooling can display the modifier's arguments.
 */
package app.ui

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role

class ClickableInspector(
    public val enabled: Boolean,
    public val onClickLabel: String?,
    public val role: Role?,
    public val onClick: () -> Unit,
) : (InspectorInfo) -> Unit {
    /**
     * Invoked by the inspector with the info object to populate.
     */
    override fun invoke(info: InspectorInfo) {
        info.name = "clickable"
        info.properties.set("enabled", enabled)
        info.properties.set("onClickLabel", onClickLabel)
        info.properties.set("role", role)
        info.properties.set("onClick", onClick)
    }
}
