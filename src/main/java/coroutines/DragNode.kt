package coroutines

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.channels.Channel

/**
 * A draggable component's gesture state (foundation's DragGestureNode, internal there): the channel
 * its drag events go through, the drag interaction in progress, and what a drag start and stop reach.
 */
abstract class DragNode(private val interactionSource: MutableInteractionSource?) {
    @JvmField var channel: Channel<DragEvent>? = null
    private var dragInteraction: DragInteraction.Start? = null

    /** Whether a drag starts without waiting for the touch slop (PendingActionLambda kind 1 negates it). */
    abstract fun startDragImmediately(): Boolean

    abstract suspend fun onDragStarted(startPoint: Offset)

    abstract suspend fun onDragStopped(velocity: Velocity)

    companion object {
        /** A canceled drag: its interaction is reported canceled, and it stops with no velocity. */
        @JvmStatic
        suspend fun refresh(node: DragNode) {
            node.dragInteraction?.let {
                node.interactionSource?.emit(DragInteraction.Cancel(it))
                node.dragInteraction = null
            }
            node.onDragStopped(Velocity.Zero)
        }

        /** A drag start: any drag still in progress is reported canceled, the new one started. */
        @JvmStatic
        suspend fun sync(node: DragNode, request: SyncRequest) {
            node.dragInteraction?.let { node.interactionSource?.emit(DragInteraction.Cancel(it)) }
            val interaction = DragInteraction.Start()
            node.interactionSource?.emit(interaction)
            node.dragInteraction = interaction
            node.onDragStarted(request.startPoint)
        }

        /** A drag stop: the drag in progress is reported stopped, with the fling velocity. */
        @JvmStatic
        suspend fun update(node: DragNode, request: UpdateRequest) {
            node.dragInteraction?.let {
                node.interactionSource?.emit(DragInteraction.Stop(it))
                node.dragInteraction = null
            }
            node.onDragStopped(request.velocity)
        }
    }
}
