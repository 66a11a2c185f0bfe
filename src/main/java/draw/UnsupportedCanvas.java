package draw;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import app.compose.graphics.r_2;

import t3.l_2;

/**
 * Every operation throws UnsupportedOperationException; CanvasDrawScope uses this as its canvas
 * until a real one is set on drawParams.
 */
public final class UnsupportedCanvas implements r_2 {

    @Override
    public final void a(Path path, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(Rect rect, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void c(float f, float f2, float f3, float f4, float f5, float f6, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void e(ImageBitmap image, long j, long j2, long j3, long j4, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void f(long j, long j2, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g(Path path, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void h(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void i(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void j() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void k(Rect rect, l_2 paint) {
        // Delegates to q, which always throws UnsupportedOperationException, so the throw null
        // after it never runs.
        q(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), paint);
        throw null;
    }

    @Override
    public final void l(Rect rect, int clipOp) {
        // Delegates to h, which always throws UnsupportedOperationException, so the throw null
        // after it never runs.
        h(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), clipOp);
        throw null;
    }

    @Override
    public final void m() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void n() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void o() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void p(float f, long j, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void q(float f, float f2, float f3, float f4, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void r(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void s() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void t(ImageBitmap image, long j, l_2 paint) {
        throw new UnsupportedOperationException();
    }
}
