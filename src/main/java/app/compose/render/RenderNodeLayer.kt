/*
 * Backs a drawing layer with an Android RenderNode. Each transform property setter stores its
 * value and pushes it straight to the node. layout positions the node and recenters the pivot when
 * the size changes, and setPivot chooses between a centered pivot and an explicit one.
 * setClipEnabled and updateOutline both feed updateClipState, which picks bounds clipping or
 * outline clipping. record fills the node's display list by briefly pointing a shared CanvasHolder
 * and CanvasDrawScope at it, draw replays that list into a DisplayListCanvas, and invalidate or
 * release discard it.
 */
package app.compose.render

import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import app.compose.graphics.CanvasAccess.toCanvas
import app.compose.graphics.CanvasHolder
import app.compose.graphics.ComposeCanvas
import app.compose.graphics.ComposeGraphics
import android.view.View as AndroidView
import app.compose.ui.DrawBlock
import app.compose.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import draw.CanvasDrawScope
import java.util.concurrent.atomic.AtomicBoolean

/**
 * record changes canvasHolder and drawScope and puts back their earlier state afterwards, so
 * callers see them unchanged once a normal call returns.
 */
class RenderNodeLayer(
    ownerView: AndroidView,

    val canvasHolder: CanvasHolder,
    val drawScope: CanvasDrawScope
) : RenderLayer {

    /**
     * Created on the first getMatrix call and reused after that, so every call returns the same
     * object, overwritten each time.
     */
    private var matrix: Matrix? = null
    val renderNode: RenderNode = RenderNode.create("Compose", ownerView)
    /**
     * The last size passed to layout, used to center the pivot and as the draw size while
     * recording.
     */
    var size: IntSize = IntSize.Zero
    /**
     * The size given with the latest outline; record uses the larger of this and size on each
     * axis.
     */
    var outlineSize: IntSize = IntSize.Zero
    /**
     * True when the latest updateOutline call got a non-null outline; it decides between bounds
     * clipping and outline clipping.
     */
    var hasOutline = false
    /**
     * Set when setPivot gets an unspecified offset, so layout keeps the pivot centered as the size
     * changes.
     */
    var usePivotCenter = false
    /**
     * The requested clip state; the two applied flags below record what was last sent to the node,
     * so an unchanged state causes no node calls.
     */
    private var clipEnabled = false
    var clipToBoundsApplied = false
    var clipToOutlineApplied = false

    /**
     * Each setter below stores the value and writes it to the node at once, so the getter returns
     * the stored field without reading the node.
     */
    override var translationX = 0f
        set(value) {
            field = value
            renderNode.setTranslationX(value)
        }

    override var translationY = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }

    override var elevation = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }

    override var rotationX = 0f
        set(value) {
            field = value
            renderNode.setRotationX(value)
        }

    override var rotationY = 0f
        set(value) {
            field = value
            renderNode.setRotationY(value)
        }

    override var rotationZ = 0f
        set(value) {
            field = value
            // rotationZ maps to the node's plain rotation, which turns in the drawing plane around
            // the pivot.
            renderNode.setRotation(value)
        }

    override var cameraDistance = 8f
        set(value) {
            field = value
            // The stored value stays as given while the node receives its negation; setting 8
            // sends -8.
            renderNode.setCameraDistance(-value)
        }

    override var alpha = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override var scaleX = 1f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }

    override var scaleY = 1f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }

    /**
     * Since blendMode is fixed at 3, the check reduces to value != 1, and both branches apply the
     * new value as the layer type: 0 and 2 go through the first branch, 1 through the second.
     */
    override var compositingStrategy = 0
        set(value) {
            field = value
            // A blend mode other than 3 forces layer type 1
            if (value != 1 && blendMode == 3) {
                applyLayerType(field)
            } else {
                applyLayerType(1)
            }
        }

    override val blendMode = 3

    /**
     * Below API 28 the setter drops the value, so the field keeps its default; on 28 and above the
     * Long color is turned into ARGB for the node.
     */
    override var ambientShadowColor: Long = ComposeGraphics.defaultShadowColor()
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                RenderNodeApi28.setAmbientShadowColor(renderNode, ComposeGraphics.toArgb(value))
            }
        }

    /**
     * Same API 28 gate and ARGB conversion as the ambient color.
     */
    override var spotShadowColor: Long = ComposeGraphics.defaultShadowColor()
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                RenderNodeApi28.setSpotShadowColor(renderNode, ComposeGraphics.toArgb(value))
            }
        }

    companion object {
        /**
         * getAndSet lets exactly one layer in the process, the first one constructed, run
         * setAllProperties, even when layers are built on several threads.
         */
        private val FirstInstance = AtomicBoolean(true)
    }

    init {
        if (FirstInstance.getAndSet(false)) {
            setAllProperties()
        }
        // Every layer starts unclipped and with layer type 0, which means no hardware layer and
        // overlapping rendering on.
        renderNode.setClipToBounds(false)
        applyLayerType(0)
    }

    // Touches every node property once, for the first layer created in the process
    private fun setAllProperties() {
        // Each setter gets back the node's current value, so the node's state is unchanged apart
        // from zeroed bounds, clip-to-bounds off, an empty display list and no layer.
        renderNode.setScaleX(renderNode.getScaleX())
        renderNode.setScaleY(renderNode.getScaleY())
        renderNode.setTranslationX(renderNode.getTranslationX())
        renderNode.setTranslationY(renderNode.getTranslationY())
        renderNode.setElevation(renderNode.getElevation())
        renderNode.setRotation(renderNode.getRotation())
        renderNode.setRotationX(renderNode.getRotationX())
        renderNode.setRotationY(renderNode.getRotationY())
        renderNode.setCameraDistance(renderNode.getCameraDistance())
        renderNode.setPivotX(renderNode.getPivotX())
        renderNode.setPivotY(renderNode.getPivotY())
        renderNode.setClipToOutline(renderNode.getClipToOutline())
        renderNode.setClipToBounds(false)
        renderNode.setAlpha(renderNode.getAlpha())

        renderNode.isValid()
        renderNode.setLeftTopRightBottom(0, 0, 0, 0)
        renderNode.offsetLeftAndRight(0)
        renderNode.offsetTopAndBottom(0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            RenderNodeApi28.setAmbientShadowColor(renderNode, RenderNodeApi28.getAmbientShadowColor(renderNode))
            RenderNodeApi28.setSpotShadowColor(renderNode, RenderNodeApi28.getSpotShadowColor(renderNode))
        }

        // Discarding the display list goes through separate helpers for API 24 and above and for
        // older versions; invalidate uses the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RenderNodeApi24.discardDisplayList(renderNode)
        } else {
            RenderNodeApi21.discardDisplayList(renderNode)
        }
        renderNode.setLayerType(View.LAYER_TYPE_NONE)
        renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
    }

    override val isValid: Boolean get() = renderNode.isValid()

    /**
     * Refreshes the one cached Matrix from the node's current transform, so a result a caller is
     * still holding changes on the next call.
     */
    override fun getMatrix(): Matrix {
        return (matrix ?: Matrix().also {
            matrix = it
        }).apply {
            renderNode.getMatrix(this)
        }
    }

    /**
     * The bounds are reset on every call, but pivot work happens only when the size changes and
     * setPivot last asked for the center. For x 10, y 20 and size 100x50, the bounds become
     * 10,20,110,70 and a centered pivot moves to 50,25.
     */
    override fun layout(x: Int, y: Int, size: IntSize) {
        renderNode.setLeftTopRightBottom(
            x,
            y,
            x + size.width,
            y + size.height
        )
        if (this.size != size) {
            if (usePivotCenter) {
                renderNode.setPivotX(size.width / 2f)
                renderNode.setPivotY(size.height / 2f)
            }
            this.size = size
        }
    }

    /**
     * Requires the ComposeCanvas to wrap an AndroidCanvas whose native canvas is a
     * DisplayListCanvas; otherwise a cast throws ClassCastException. The recorded list is
     * replayed, not recorded again.
     */
    override fun draw(canvas: ComposeCanvas) {
        val androidCanvas = canvas.toCanvas()
        (androidCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * An unspecified offset centers the pivot on the current size, so 100x50 gives 50,25, and
     * layout keeps it centered later. Before the first layout the size is zero, so the pivot sits
     * at 0,0. A concrete offset is applied as given and stops the recentering.
     */
    override fun setPivot(pivot: Offset) {
        if (pivot.isUnspecified) {
            usePivotCenter = true
            renderNode.setPivotX(size.width / 2f)
            renderNode.setPivotY(size.height / 2f)
        } else {
            usePivotCenter = false
            renderNode.setPivotX(pivot.x)
            renderNode.setPivotY(pivot.y)
        }
    }

    /**
     * Releasing only discards the display list; the node and the cached matrix are kept.
     */
    override fun release() = invalidate()

    override fun invalidate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RenderNodeApi24.discardDisplayList(renderNode)
        } else {
            RenderNodeApi21.discardDisplayList(renderNode)
        }
    }

    override fun setClipEnabled(enabled: Boolean) {
        clipEnabled = enabled
        updateClipState()
    }

    /**
     * Clipping goes to the outline when one is set and to the bounds otherwise, never both. When
     * enabled, a null outline gives bounds clipping and a set outline gives outline clipping; when
     * disabled, both are cleared.
     */
    fun updateClipState() {
        val clipToBounds = clipEnabled && !hasOutline
        val clipToOutline = clipEnabled && hasOutline
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    // 1 renders through a hardware layer, 2 turns off overlapping rendering
    fun applyLayerType(layerType: Int) {
        val useLayer = layerType == 1
        val hasOverlappingRendering = if (useLayer) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(null)
            true
        } else if (layerType == 2) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            false
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            true
        }
        renderNode.setHasOverlappingRendering(hasOverlappingRendering)
    }

    /**
     * Leaves size alone; the outline size only widens the recording area in record. A null outline
     * removes the outline and switches an enabled clip back to bounds.
     */
    override fun updateOutline(outline: Outline?, size: IntSize) {
        outlineSize = size
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipState()
    }

    override fun record(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: DrawBlock
    ) {
        // Each axis takes the larger of the layout size and the outline size. A size of 100x50
        // with an outline of 120x40 records 120x50, while the draw scope still reports 100x50.
        val width = maxOf(size.width, outlineSize.width)
        val height = maxOf(size.height, outlineSize.height)
        // The canvas returned by start must be handed back to end, which the outer finally does
        // even if drawing throws.
        val canvas = renderNode.start(width, height)
        try {
            // Points the shared draw scope at this node's display list while the block draws
            val previousCanvas = canvasHolder.androidCanvas.nativeCanvas
            canvasHolder.androidCanvas.nativeCanvas = canvas
            val androidCanvas = canvasHolder.androidCanvas
            val drawSize = size.toSize()
            val previousDensity = drawScope.drawContext.density
            val previousLayoutDirection = drawScope.drawContext.layoutDirection
            val previousTarget = drawScope.drawContext.canvas
            val previousSize = drawScope.drawContext.size
            val previousLayer = drawScope.drawContext.graphicsLayer
            val context = drawScope.drawContext
            context.density = density
            context.layoutDirection = layoutDirection
            context.canvas = androidCanvas
            context.size = drawSize
            context.graphicsLayer = layer
            // save and restore in the inner finally keep the block's canvas state changes from
            // leaking, and all five draw-context fields are put back even if the block throws.
            androidCanvas.save()
            try {
                block.invoke(drawScope)
            } finally {
                androidCanvas.restore()
                val restoredContext = drawScope.drawContext
                restoredContext.density = previousDensity
                restoredContext.layoutDirection = previousLayoutDirection
                restoredContext.canvas = previousTarget
                restoredContext.size = previousSize
                restoredContext.graphicsLayer = previousLayer
            }
            canvasHolder.androidCanvas.nativeCanvas = previousCanvas
        } finally {
            renderNode.end(canvas)
        }
    }
}
