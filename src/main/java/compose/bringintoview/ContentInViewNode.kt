package compose.bringintoview

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * The scroll container's bring-into-view responder, placed beside the container's scroll modifier:
 * it learns the viewport size from measuring, keeps the queued requests, and scrolls [scrollState]
 * so that the requested rectangle (in viewport coordinates) becomes visible, then resumes the
 * waiting callers.
 */
class ContentInViewNode(private val scrollState: ScrollableState, private val vertical: Boolean) :
    Modifier.Node(), LayoutAwareModifierNode {

    /** A caller waiting until [currentBounds] is visible. */
    class Request(val currentBounds: () -> Rect?, val continuation: CancellableContinuation<Unit>)

    /** The queued requests, oldest (largest) first. */
    class RequestQueue {
        val requests = mutableVectorOf<Request>()
    }

    var viewportSize: IntSize = IntSize.Zero
        private set
    val bringIntoViewRequests = RequestQueue()
    var isAnimationRunning = false
        private set

    override fun onRemeasured(size: IntSize) {
        viewportSize = size
    }

    /** How far to scroll so that the edges fit the viewport, 0 when visible or when bigger than it. */
    private fun distance(leading: Float, trailing: Float, viewport: Int): Float = when {
        leading >= 0 && trailing <= viewport -> 0f
        leading < 0 && trailing > viewport -> 0f
        abs(leading) < abs(trailing - viewport) -> leading
        else -> trailing - viewport
    }

    private fun distance(rect: Rect): Float =
        if (vertical) distance(rect.top, rect.bottom, viewportSize.height) else distance(rect.left, rect.right, viewportSize.width)

    fun isMaxVisible(rect: Rect, size: IntSize): Boolean =
        if (vertical) distance(rect.top, rect.bottom, size.height) == 0f else distance(rect.left, rect.right, size.width) == 0f

    /** Where the rectangle will be once this container has scrolled it into view. */
    fun calculateRectForParent(localRect: Rect): Rect =
        if (vertical) localRect.translate(0f, -distance(localRect)) else localRect.translate(-distance(localRect), 0f)

    /** Scrolls to the largest queued rectangle that fits the viewport, then resumes every waiting caller. */
    fun launchAnimation() {
        isAnimationRunning = true
        coroutineScope.launch {
            try {
                var target: Rect? = null
                val requests = bringIntoViewRequests.requests
                for (index in requests.indices.reversed()) {
                    val bounds = requests[index].currentBounds() ?: continue
                    val fits = if (vertical) bounds.height <= viewportSize.height else bounds.width <= viewportSize.width
                    if (!fits) break
                    target = bounds
                }
                target?.let { scrollState.scrollBy(distance(it)) }
            } finally {
                isAnimationRunning = false
                val requests = bringIntoViewRequests.requests
                while (requests.isNotEmpty()) {
                    requests.removeAt(requests.lastIndex).continuation.resume(Unit)
                }
            }
        }
    }
}
