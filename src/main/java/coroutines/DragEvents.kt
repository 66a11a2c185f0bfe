package coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.channels.SendChannel

/** What a drag gesture sends its node (foundation's internal DragEvent). */
sealed interface DragEvent

/** A drag started at [startPoint] (DragEvent.DragStarted). */
class SyncRequest(val startPoint: Offset) : DragEvent

/** A drag stopped with [velocity] (DragEvent.DragStopped). */
class UpdateRequest(val velocity: Velocity) : DragEvent

/** A drag was canceled (DragEvent.DragCancelled). */
object CancelSignal : DragEvent

/** Offers [event] without waiting: sent, or dropped when the channel is full or closed (trySend, callable from Java). */
fun trySend(channel: SendChannel<DragEvent>, event: DragEvent) = channel.trySend(event).isSuccess
