package app.compose.graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

/**
 * The draw code's canvas (Compose's Canvas interface, whose methods' JVM names Java can't implement).
 * Offsets and sizes are Compose's packed longs (float Offset for drawLine, drawCircle and drawImage;
 * IntOffset and IntSize for drawImageRect); clip ops are Compose's (0 difference, 1 intersect).
 */
public interface ComposeCanvas {
    void drawPath(Path path, ComposePaint paint);

    void saveLayer(Rect bounds, ComposePaint paint);

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, ComposePaint paint);

    void translate(float dx, float dy);

    void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, ComposePaint paint);

    void drawLine(long p1, long p2, ComposePaint paint);

    void clipPath(Path path, int clipOp);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void scale(float sx, float sy);

    void save();

    /** drawRect with a Compose Rect */
    void drawRect(Rect rect, ComposePaint paint);

    /** clipRect with a Compose Rect */
    void clipRect(Rect rect, int clipOp);

    void restore();

    void enableZ();

    void disableZ();

    void drawCircle(float radius, long center, ComposePaint paint);

    void drawRect(float left, float top, float right, float bottom, ComposePaint paint);

    /** a 4x4 column-major matrix */
    void concat(float[] matrix);

    /** An argument-free call of Compose's canvas that the draw code never makes. */
    void s();

    void drawImage(ImageBitmap image, long topLeft, ComposePaint paint);
}
