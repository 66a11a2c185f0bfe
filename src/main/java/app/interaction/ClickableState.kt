package app.interaction

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

/**
 * A clickable component's press state (foundation's ClickableNode): whether it is enabled, where
 * its press interactions go, and the press in progress.
 */
internal class ClickableState(var isEnabled: Boolean, var interactionSource: MutableInteractionSource?) {
    var pressInteraction: PressInteraction.Press? = null
}
