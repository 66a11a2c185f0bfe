package draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection
import app.compose.geometry.Sizes
import app.compose.graphics.ComposeCanvas
import app.compose.render.GraphicsLayer
import app.compose.unit.Density

/**
 * CanvasDrawScope's draw context (Compose's `CanvasDrawScope.drawContext`): density, layout
 * direction, canvas and size read and write the scope's DrawParams; the graphics layer is kept here.
 */
class DrawContext(private val scope: CanvasDrawScope) {
    var density: Density
        get() = scope.drawParams.density
        set(value) {
            scope.drawParams.density = value
        }

    var layoutDirection: LayoutDirection
        get() = scope.drawParams.layoutDirection
        set(value) {
            scope.drawParams.layoutDirection = value
        }

    var canvas: ComposeCanvas
        get() = scope.drawParams.canvas
        set(value) {
            scope.drawParams.canvas = value
        }

    var size: Size
        get() = Size(Sizes.width(packedSize()), Sizes.height(packedSize()))
        set(value) {
            scope.drawParams.size =
                (value.width.toRawBits().toLong() shl 32) or (value.height.toRawBits().toLong() and 0xFFFFFFFFL)
        }

    var graphicsLayer: GraphicsLayer? = null

    /** The size as Compose's packed long. */
    fun packedSize(): Long = scope.drawParams.size
}
