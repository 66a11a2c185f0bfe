/*
 * A ComposeCanvas on which every drawing, clipping, transform and save/restore call throws
 * UnsupportedOperationException. CanvasDrawScope installs it as the starting canvas, so any draw
 * issued before a real canvas is put into drawParams fails at once. The two Rect overloads reach
 * the same exception by unpacking the rectangle and calling their float counterparts.
 */
package draw;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import app.compose.graphics.ComposeCanvas;
import app.compose.graphics.ComposePaint;

public final class UnsupportedCanvas implements ComposeCanvas {

    @Override
    public final void drawPath(Path path, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer(Rect rect, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRect(ImageBitmap image, long j, long j2, long j3, long j4, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long j, long j2, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(Path path, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    /**
     * save, restore, translate, scale and concat all throw as well, so this canvas never holds any
     * transform or layer state.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(Rect rect, ComposePaint paint) {
        // Delegates to the other drawRect, which always throws UnsupportedOperationException, so the
        // throw null after it never runs.
        drawRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), paint);
        throw null;
    }

    @Override
    public final void clipRect(Rect rect, int clipOp) {
        // Delegates to the other clipRect, which always throws UnsupportedOperationException, so the
        // throw null after it never runs.
        clipRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), clipOp);
        throw null;
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float f, long j, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float f, float f2, float f3, float f4, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concat(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void s() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(ImageBitmap image, long j, ComposePaint paint) {
        throw new UnsupportedOperationException();
    }
}
