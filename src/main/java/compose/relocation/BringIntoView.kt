package compose.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.toSize
import compose.bringintoview.BringIntoViewNode
import compose.bringintoview.BringIntoViewRequesterNode
import compose.bringintoview.BringIntoViewSpec
import compose.bringintoview.RectRequester

/**
 * Brings the requester's rectangle ([rect] in its own coordinates, or its whole bounds when null)
 * into view through the nearest BringIntoViewNode above it, else through the owner view
 * (foundation's `DelegatableNode.scrollIntoView`). A detached node does nothing.
 */
internal suspend fun BringIntoViewRequesterNode.bringIntoView(rect: Rect?) {
    if (!node.isAttached) return
    val coordinates = requireLayoutCoordinates()
    val parent = findNearestAncestor(BringIntoViewNode.DefaultTarget) as BringIntoViewSpec? ?: RectRequester(this)
    val bounds = { rect ?: coordinates.size.toSize().toRect() }
    parent.bringIntoView(coordinates, bounds)
}
