package draw;

import app.compose.graphics.K_2;
import app.compose.graphics.r_2;

import t3.l_2;

/**
 * Every operation throws UnsupportedOperationException; CanvasDrawScope uses this as its canvas
 * until a real one is set on drawParams.
 */
public final class UnsupportedCanvas implements r_2 {

    @Override
    public final void a(K_2 path, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(f0.d_2 rect, l_2 paint) {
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
    public final void e(g0.g_2 image, long j, long j2, long j3, long j4, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void f(long j, long j2, l_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g(K_2 path, int i) {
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
    public final void k(f0.d_2 rect, l_2 paint) {
        // Delegates to q, which always throws UnsupportedOperationException, so the throw null
        // after it never runs.
        q(rect.a_3, rect.b, rect.c, rect.d, paint);
        throw null;
    }

    @Override
    public final void l(f0.d_2 rect, int clipOp) {
        // Delegates to h, which always throws UnsupportedOperationException, so the throw null
        // after it never runs.
        h(rect.a_3, rect.b, rect.c, rect.d, clipOp);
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
    public final void t(g0.g_2 image, long j, l_2 paint) {
        throw new UnsupportedOperationException();
    }
}
