/*
 * Records a red 30 by 30 rectangle into a RenderNodeLayer laid out at (10, 20), draws it onto a
 * canvas over a 60 by 60 bitmap, and reads pixels back. Release should then leave the layer
 * invalid. Native graphics mode makes the bitmap's pixels real.
 */
package app.compose.render

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.view.DisplayListCanvas
import android.view.View
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.compose.graphics.AndroidCanvas
import app.compose.graphics.CanvasHolder
import app.compose.unit.DensityImpl
import draw.CanvasDrawScope
import draw.FillStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a library piece: the app's own start is not needed
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderNodeLayerTest {
    /**
     * Puts x's raw float bits in the high 32 bits and y's in the low 32. The mask stops a negative
     * y's sign from filling the high half.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    @Test
    fun aRecordedBlockIsDrawnWhereTheLayerIsPlaced() {
        val layer = RenderNodeLayer(View(RuntimeEnvironment.getApplication()), CanvasHolder(), CanvasDrawScope())
        layer.layout(10, 20, IntSize(30, 30))
        layer.record(DensityImpl(1f, 1f), LayoutDirection.Ltr, GraphicsLayer(layer)) {
            drawRect(Color.RED.toLong() shl 32, pack(0f, 0f), pack(30f, 30f), 1f, FillStyle.INSTANCE, null, 3)
        }
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        layer.draw(AndroidCanvas().apply { nativeCanvas = DisplayListCanvas(bitmap) })

        // The red square spans x 10 to 39 and y 20 to 49. So (25, 35) is inside it, while (5, 5)
        // keeps the bitmap's initial 0.
        assertEquals(Color.RED, bitmap.getPixel(25, 35))
        assertEquals(0, bitmap.getPixel(5, 5))
        layer.release()
        assertFalse(layer.isValid)
    }
}
