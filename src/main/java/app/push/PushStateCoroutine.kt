package app.push

import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.gestures.PressGestureScope as PushState
import androidx.compose.foundation.interaction.MutableInteractionSource as PushTarget
import timing.PackedTime

/**
 * Represents a push state coroutine
 *
 * @property repository The repository
 */
internal class PushStateCoroutine(private val repository: PushChannelRepository) {
  private var state: PushState? = null
  private var timestamp: Long = 0

  suspend operator fun invoke(state: PushState, time: PackedTime) {
    // State and time are stored before the enabled check, so they are kept even when no update is
    // sent.
    this.state = state
    this.timestamp = time.value

    if (repository.isEnabled) {
      repository.pushTarget?.let { target: PushTarget ->
        coroutineScope(PushStateUpdate(state, timestamp, target, repository))
      }
    }
  }
}
