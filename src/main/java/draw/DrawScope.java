/*
 * A contract for drawing into a sized area with a layout direction; it extends Density, so
 * implementations also convert between units. Colors, offsets and sizes are packed into long
 * values, and each draw call takes alpha, a DrawStyle, a color filter and an int blend mode.
 */
package draw;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import app.compose.graphics.ComposeBrush;
import app.compose.unit.Density;

public interface DrawScope extends Density {

    DrawContext getDrawContext();

    LayoutDirection getLayoutDirection();

    long getSize();

    long getSizeDp();

    void drawCircle(long color, float radius, long center, float alpha,
                    DrawStyle style, ColorFilter colorFilter, int blendMode);

    /**
     * CanvasDrawScope accepts a null brush here and draws with a black paint.
     */
    void drawPath(Path path,
                  ComposeBrush brush,
                  float alpha,
                  DrawStyle style,
                  ColorFilter colorFilter,
                  int blendMode);

    /**
     * The source and destination regions are each a packed offset plus a packed size;
     * filterQuality is the only quality setting among the draw calls.
     */
    void drawImageRect(ImageBitmap image,
                       long srcOffset,
                       long srcSize,
                       long dstOffset,
                       long dstSize,
                       float alpha,
                       DrawStyle style,
                       ColorFilter colorFilter,
                       int blendMode,
                       int filterQuality);

    void drawRect(long color,
                  long topLeft,
                  long size,
                  float alpha,
                  DrawStyle style,
                  ColorFilter colorFilter,
                  int blendMode);
}
