package app.interaction

import androidx.compose.foundation.interaction.InteractionSource

/**
 * An indication's state (foundation's DefaultDebugIndicationInstance): the interactions it follows
 * and whether its component is pressed, hovered or focused; a change of a flag redraws it.
 */
internal class IndicationState(val interactionSource: InteractionSource, private val redraw: () -> Unit) {
    var isPressed = false
    var isHovered = false
    var isFocused = false

    fun invalidateDraw() = redraw()
}
