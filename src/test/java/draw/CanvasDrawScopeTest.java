/*
 * Draws through CanvasDrawScope onto a real ARGB bitmap with Robolectric's native graphics and
 * reads pixels back, checks that DrawParams compares, hashes and prints by value, and checks that
 * a scope with no canvas set refuses to draw. A scope draws through drawParams.canvas, an
 * AndroidCanvas wrapping the Android Canvas, so that field must be set before any draw call.
 */
package draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.ColorKt;

import app.compose.graphics.AndroidCanvas;
import app.compose.unit.DensityImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library piece: the app's own start is not needed
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasDrawScopeTest {
    /**
     * Passed unchanged as the last argument of every draw call.
     */
    private static final int SRC_OVER = 3;

    @Test
    public void rectAndCircleShowInTheBitmap() {
        // A new ARGB_8888 bitmap starts fully transparent, so undrawn pixels read as 0.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AndroidCanvas canvas = new AndroidCanvas();
        canvas.setNativeCanvas(new Canvas(bitmap));
        CanvasDrawScope scope = new CanvasDrawScope();
        scope.drawParams.canvas = canvas;

        // Fills x from 10 to 40 and y from 10 to 30.
        scope.drawRect(ColorKt.Color(Color.RED), OffsetKt.Offset(10f, 10f), SizeKt.Size(30f, 20f), 1f,
                FillStyle.INSTANCE, null, SRC_OVER);
        // a stroke (its own cached paint) leaves the circle's middle empty
        scope.drawCircle(ColorKt.Color(Color.BLUE), 20f, OffsetKt.Offset(70f, 70f), 1f,
                new StrokeStyle(4f, 4f, 0, 0), null, SRC_OVER);
        // Green at alpha 0.5 over x from 60 to 80 and y from 10 to 30.
        scope.drawRect(ColorKt.Color(Color.GREEN), OffsetKt.Offset(60f, 10f), SizeKt.Size(20f, 20f), 0.5f,
                FillStyle.INSTANCE, null, SRC_OVER);

        // (25, 20) lies inside the red rectangle; (45, 20) lies 5 pixels right of it.
        assertEquals(Color.RED, bitmap.getPixel(25, 20));
        assertEquals(0, bitmap.getPixel(45, 20));
        // (70, 50) is the circle's top edge, centre y 70 minus radius 20, so it falls on the
        // stroke, while the centre (70, 70) stays empty.
        assertEquals(Color.BLUE, bitmap.getPixel(70, 50));
        assertEquals(0, bitmap.getPixel(70, 70));
        // Half of 255 is 127.5, so an alpha of 128 within 1 is accepted.
        assertEquals(128, Color.alpha(bitmap.getPixel(70, 20)), 1);
    }

    @Test
    public void drawParamsCompareByValue() {
        AndroidCanvas canvas = new AndroidCanvas();
        DrawParams a = new DrawParams();
        DrawParams b = new DrawParams();
        // Both objects get equal field values but are separate instances, so the assertions test
        // value equality.
        for (DrawParams params : new DrawParams[] {a, b}) {
            params.density = new DensityImpl(2f, 1f);
            params.layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr;
            params.canvas = canvas;
            params.size = SizeKt.Size(4f, 3f);
        }
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // The text lists density, layoutDirection, canvas and size, with the canvas printed by its
        // own toString.
        assertEquals("DrawParams(density=DensityImpl(density=2.0, fontScale=1.0), layoutDirection=Ltr, canvas=" + canvas
                + ", size=Size(4.0, 3.0))", a.toString());
    }

    @Test
    public void theDefaultCanvasRefusesToDraw() {
        // No canvas was set on this scope, and drawing through its default canvas throws
        // UnsupportedOperationException.
        CanvasDrawScope scope = new CanvasDrawScope();
        assertThrows(UnsupportedOperationException.class, () -> scope.drawCircle(ColorKt.Color(Color.RED), 5f,
                OffsetKt.Offset(5f, 5f), 1f, FillStyle.INSTANCE, null, SRC_OVER));
    }
}
