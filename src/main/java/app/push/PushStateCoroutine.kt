package app.push

import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import timing.PackedTime

/**
 * Represents a push state coroutine
 *
 * @property repository The repository
 */
internal class PushStateCoroutine(private val repository: PushChannelRepository) {
  private var state: PressGestureScope? = null
  private var timestamp: Long = 0

  suspend operator fun invoke(state: PressGestureScope, time: PackedTime) {
    // State and time are stored before the enabled check, so they are kept even when no update is
    // sent.
    this.state = state
    this.timestamp = time.value

    if (repository.isEnabled) {
      repository.pushTarget?.let { target: MutableInteractionSource ->
        coroutineScope(PushStateUpdate(state, timestamp, target, repository))
      }
    }
  }
}
