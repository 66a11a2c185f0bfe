package app.interaction

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * The press handler's body (foundation's ClickableNode.handlePressInteraction): reports a press at
 * the packed position, waits for the gesture to end, then reports its release, or its cancel when
 * the gesture was canceled.
 */
internal class PressInteractionUpdate(
    private val state: PressGestureScope,
    private val position: Long,
    private val target: MutableInteractionSource,
    private val clickable: ClickableState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = PressInteraction.Press(Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())))
        target.emit(press)
        clickable.pressInteraction = press
        val released = state.tryAwaitRelease()
        target.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
        clickable.pressInteraction = null
    }
}
