package compose.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** The child's rectangle in the responder node's coordinates, asked afresh on each call (foundation's `::localRect`). */
internal class ChildBoundsProvider(
    private val node: BringIntoViewNode,
    private val childCoordinates: LayoutCoordinates,
    private val rectProvider: () -> Rect?,
) : () -> Rect? {
    override fun invoke(): Rect? = BringIntoViewNode.computeBringIntoViewTarget(node, childCoordinates, rectProvider)
}
