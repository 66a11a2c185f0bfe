/*
 * Keeps the latest press scope and packed time on each call and, when the clickable is enabled and
 * has an interaction source, suspends until PressInteractionUpdate finishes in a new coroutine
 * scope.
 */
package app.interaction

import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import timing.PackedTime

/**
 * Handles a press on a clickable component
 *
 * @property clickable The clickable component's press state
 */
internal class HandlePressCoroutine(private val clickable: ClickableState) {
  private var state: PressGestureScope? = null
  private var timestamp: Long = 0

  suspend operator fun invoke(state: PressGestureScope, time: PackedTime) {
    this.state = state
    this.timestamp = time.value

    if (clickable.isEnabled) {
      // A null source skips the update, but state and timestamp were already overwritten.
      clickable.interactionSource?.let { target: MutableInteractionSource ->
        coroutineScope(PressInteractionUpdate(state, timestamp, target, clickable))
      }
    }
  }
}
