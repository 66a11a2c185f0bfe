/*
 * Suspends a bring-into-view call until the responder has handled the child's bounds. It skips the
 * wait when the bounds are null or already fully visible. Each call becomes a request in the
 * responder's queue, kept so that each request's bounds contain the bounds of the requests after
 * it. An animation is started only if none is running. Cancelling the caller removes its request
 * from the queue.
 */
package compose.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class BringIntoViewSuspend(
    private val node: BringIntoViewNode,
    private val childLayoutCoordinates: LayoutCoordinates,
    private val queryRect: () -> Rect?

) {
    /** The form BringIntoViewLambda builds it in; the completion is the launch's own. */
    constructor(node: BringIntoViewNode, childLayoutCoordinates: LayoutCoordinates, queryRect: () -> Rect?, completion: Continuation<*>?) :
        this(node, childLayoutCoordinates, queryRect)

    /** This work as the coroutine block BringIntoViewLambda launches. */
    val block: suspend (CoroutineScope) -> Unit = { run() }

    suspend fun run() {
        val responder = node.responder
        val childBounds = ChildBoundsProvider(node, childLayoutCoordinates, queryRect)
        val currentBounds = childBounds()
        // Only wait when the child is not already fully visible
        if (currentBounds != null && !responder.isMaxVisible(currentBounds, responder.viewportSize)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val request = ContentInViewNode.Request(childBounds, continuation)
                val queue = responder.bringIntoViewRequests
                val requestBounds = childBounds()
                // The bounds are queried again here; if they have become null since the visibility
                // check, the call returns at once without queueing.
                if (requestBounds == null) {
                    continuation.resume(Unit)
                } else {
                    continuation.invokeOnCancellation { queue.requests.remove(request) }
                    val requests = queue.requests
                    // Insert after the newest request that fully contains this one, cancelling non-overlapping ones
                    run enqueue@{
                        for (index in requests.indices.reversed()) {
                            val existingBounds = requests[index].currentBounds() ?: continue
                            val intersection = requestBounds.intersect(existingBounds)
                            // For example, with (0,0,100,100) queued and a new (10,10,50,50), the
                            // intersection equals the new rect, so the new request goes at index
                            // 1, right after the queued one.
                            if (intersection == requestBounds) {
                                requests.add(index + 1, request)
                                return@enqueue
                            }
                            // This point is reached when the existing bounds are not inside the
                            // new ones either, as with a queued (0,0,100,100) against a new
                            // (200,200,300,300). That request and every newer one are then
                            // cancelled.
                            if (intersection != existingBounds) {
                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                // Newest first: each cancel takes its request out of the queue.
                                for (i in requests.size - 1 downTo index) {
                                    requests[i].continuation.cancel(cause)
                                }
                            }
                        }
                        // This point is reached when no queued request contains the new one, so
                        // the new request becomes the first, outermost entry.
                        requests.add(0, request)
                    }
                    if (!responder.isAnimationRunning) {
                        responder.launchAnimation()
                    }
                }
            }
        }
    }
}
