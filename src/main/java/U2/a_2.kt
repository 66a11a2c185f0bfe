package U2

import U0.b_2
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection
import app.compose.graphics.r_2
import app.compose.render.GraphicsLayer
import draw.CanvasDrawScope

/**
 * CanvasDrawScope's draw context (Compose's `CanvasDrawScope.drawContext`): density, layout
 * direction, canvas and size read and write the scope's DrawParams; the graphics layer is kept here.
 */
class a_2(private val scope: CanvasDrawScope) {
    var density: b_2
        get() = scope.drawParams.density
        set(value) {
            scope.drawParams.density = value
        }

    var layoutDirection: LayoutDirection
        get() = scope.drawParams.layoutDirection
        set(value) {
            scope.drawParams.layoutDirection = value
        }

    var canvas: r_2
        get() = scope.drawParams.canvas
        set(value) {
            scope.drawParams.canvas = value
        }

    var size: Size
        get() = Size(f0.f.d(L()), f0.f.b(L()))
        set(value) {
            scope.drawParams.size =
                (value.width.toRawBits().toLong() shl 32) or (value.height.toRawBits().toLong() and 0xFFFFFFFFL)
        }

    var graphicsLayer: GraphicsLayer? = null

    /** The size as Compose's packed long. */
    fun L(): Long = scope.drawParams.size
}
