package app.push

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.flow.Flow

/**
 * An indication's state (foundation's DefaultDebugIndicationInstance): the interactions it follows
 * and whether its component is pressed, hovered or focused; a change of a flag redraws it.
 */
internal class ChannelSyncSource(val channelState: InteractionSource, private val redraw: () -> Unit) {
    var isPressed = false
    var isHovered = false
    var isFocused = false

    fun invalidateDraw() = redraw()
}

/** The interactions an InteractionSource reports, under the name the channel sync reads. */
internal val InteractionSource.updates: Flow<Interaction>
    get() = interactions
