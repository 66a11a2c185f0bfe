package app.compose.render

import android.graphics.Matrix
import android.graphics.Outline
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.compose.graphics.ComposeCanvas
import app.compose.ui.DrawBlock
import app.compose.unit.Density

/**
 * What a graphics layer's implementation offers (Compose's GraphicsLayerImpl): transform and shadow
 * properties, placement, recording a draw block, drawing onto a canvas, and release.
 */
interface RenderLayer {
    var translationX: Float
    var translationY: Float
    var elevation: Float
    var rotationX: Float
    var rotationY: Float
    var rotationZ: Float
    var cameraDistance: Float
    var alpha: Float
    var scaleX: Float
    var scaleY: Float

    /** 0 auto, 1 offscreen, 2 modulate alpha */
    var compositingStrategy: Int
    val blendMode: Int
    var ambientShadowColor: Long
    var spotShadowColor: Long
    val isValid: Boolean

    fun getMatrix(): Matrix
    fun layout(x: Int, y: Int, size: IntSize)
    fun draw(canvas: ComposeCanvas)
    fun setPivot(pivot: Offset)
    fun release()
    fun invalidate()
    fun setClipEnabled(enabled: Boolean)
    fun updateOutline(outline: Outline?, size: IntSize)
    fun record(density: Density, layoutDirection: LayoutDirection, layer: GraphicsLayer, block: DrawBlock)
}
