package app.compose.graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

import t3.l_2;

/**
 * The draw code's canvas (Compose's Canvas interface under R8 letters; the real one's methods carry
 * mangled names, so Java can't implement it). Offsets and sizes are Compose's packed longs (float
 * Offset for a, f, p, t; IntOffset and IntSize for e); clip ops are Compose's (0 difference, 1 intersect).
 */
public interface r_2 {
    /** drawPath */
    void a(Path path, l_2 paint);

    /** saveLayer */
    void b(Rect bounds, l_2 paint);

    /** drawRoundRect */
    void c(float left, float top, float right, float bottom, float radiusX, float radiusY, l_2 paint);

    /** translate */
    void d(float dx, float dy);

    /** drawImageRect */
    void e(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, l_2 paint);

    /** drawLine */
    void f(long p1, long p2, l_2 paint);

    /** clipPath */
    void g(Path path, int clipOp);

    /** clipRect */
    void h(float left, float top, float right, float bottom, int clipOp);

    /** scale */
    void i(float sx, float sy);

    /** save */
    void j();

    /** drawRect(Rect) */
    void k(Rect rect, l_2 paint);

    /** clipRect(Rect) */
    void l(Rect rect, int clipOp);

    /** restore */
    void m();

    /** enableZ */
    void n();

    /** disableZ */
    void o();

    /** drawCircle */
    void p(float radius, long center, l_2 paint);

    /** drawRect */
    void q(float left, float top, float right, float bottom, l_2 paint);

    /** concat (a 4x4 column-major matrix) */
    void r(float[] matrix);

    /** the fifth argument-free call; the draw scope never makes it */
    void s();

    /** drawImage */
    void t(ImageBitmap image, long topLeft, l_2 paint);
}
