package app.push

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

/**
 * A clickable component's press state (foundation's ClickableNode): whether it is enabled, where
 * its press interactions go, and the press in progress.
 */
internal class PushChannelRepository(var isEnabled: Boolean, var pushTarget: MutableInteractionSource?) {
    var pressInteraction: PressInteraction.Press? = null
}
