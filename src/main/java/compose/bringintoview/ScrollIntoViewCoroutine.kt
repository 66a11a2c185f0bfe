package compose.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ScrollIntoViewCoroutine(
    private val node: BringIntoViewNode,
    private val boundsProvider: () -> Rect?,
) {
    /** The form BringIntoViewLambda builds it in; the completion is the launch's own. */
    constructor(node: BringIntoViewNode, boundsProvider: () -> Rect?, completion: Continuation<*>?) : this(node, boundsProvider)

    /** This work as the coroutine block BringIntoViewLambda launches. */
    val block: suspend (CoroutineScope) -> Unit = { run() }

    /**
     * A detached node does nothing.
     */
    suspend fun run() {
        if (node.isAttached) {
            // Nearest responder ancestor, or a default parent when there is none
            val parent = if (!node.node.isAttached) {
                null
            } else {
                node.findNearestAncestor(BringIntoViewNode.TraverseKey) as BringIntoViewSpec?
                    ?: RectRequester(node)
            }
            if (parent != null) {
                // Throws if the coordinates are unavailable, which the attach checks above rule
                // out.
                val childCoordinates = node.requireLayoutCoordinates()
                parent.bringChildIntoView(childCoordinates, boundsProvider)
            }
        }
    }
}
