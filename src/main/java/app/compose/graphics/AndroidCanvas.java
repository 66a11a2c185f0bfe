package app.compose.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

import t3.l_2;

/**
 * The draw code's canvas over a framework canvas (Compose's AndroidCanvas): every call is made on
 * nativeCanvas, which starts as CanvasAccess.placeholderCanvas until a real one is set.
 */
public final class AndroidCanvas implements r_2 {
    private Canvas nativeCanvas = CanvasAccess.INSTANCE.getPlaceholderCanvas();

    public Canvas getNativeCanvas() {
        return nativeCanvas;
    }

    public void setNativeCanvas(Canvas canvas) {
        nativeCanvas = canvas;
    }

    public void save() {
        nativeCanvas.save();
    }

    public void restore() {
        nativeCanvas.restore();
    }

    private static int intX(long packed) {
        return (int) (packed >> 32);
    }

    private static int intY(long packed) {
        return (int) packed;
    }

    @Override
    public void a(Path path, l_2 paint) {
        nativeCanvas.drawPath(AndroidPath_androidKt.asAndroidPath(path), paint.r);
    }

    @Override
    public void b(Rect bounds, l_2 paint) {
        nativeCanvas.saveLayer(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom(), paint.r);
    }

    @Override
    public void c(float left, float top, float right, float bottom, float radiusX, float radiusY, l_2 paint) {
        nativeCanvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.r);
    }

    @Override
    public void d(float dx, float dy) {
        nativeCanvas.translate(dx, dy);
    }

    @Override
    public void e(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, l_2 paint) {
        android.graphics.Rect src = new android.graphics.Rect(intX(srcOffset), intY(srcOffset),
                intX(srcOffset) + intX(srcSize), intY(srcOffset) + intY(srcSize));
        android.graphics.Rect dst = new android.graphics.Rect(intX(dstOffset), intY(dstOffset),
                intX(dstOffset) + intX(dstSize), intY(dstOffset) + intY(dstSize));
        nativeCanvas.drawBitmap(AndroidImageBitmap_androidKt.asAndroidBitmap(image), src, dst, paint.r);
    }

    @Override
    public void f(long p1, long p2, l_2 paint) {
        nativeCanvas.drawLine(f0.c_2.d(p1), f0.c_2.e(p1), f0.c_2.d(p2), f0.c_2.e(p2), paint.r);
    }

    @Override
    public void g(Path path, int clipOp) {
        if (clipOp == 0) {
            nativeCanvas.clipOutPath(AndroidPath_androidKt.asAndroidPath(path));
        } else {
            nativeCanvas.clipPath(AndroidPath_androidKt.asAndroidPath(path));
        }
    }

    @Override
    public void h(float left, float top, float right, float bottom, int clipOp) {
        if (clipOp == 0) {
            nativeCanvas.clipOutRect(left, top, right, bottom);
        } else {
            nativeCanvas.clipRect(left, top, right, bottom);
        }
    }

    @Override
    public void i(float sx, float sy) {
        nativeCanvas.scale(sx, sy);
    }

    @Override
    public void j() {
        save();
    }

    @Override
    public void k(Rect rect, l_2 paint) {
        q(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), paint);
    }

    @Override
    public void l(Rect rect, int clipOp) {
        h(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), clipOp);
    }

    @Override
    public void m() {
        restore();
    }

    @Override
    public void n() {
        nativeCanvas.enableZ();
    }

    @Override
    public void o() {
        nativeCanvas.disableZ();
    }

    @Override
    public void p(float radius, long center, l_2 paint) {
        nativeCanvas.drawCircle(f0.c_2.d(center), f0.c_2.e(center), radius, paint.r);
    }

    @Override
    public void q(float left, float top, float right, float bottom, l_2 paint) {
        nativeCanvas.drawRect(left, top, right, bottom, paint.r);
    }

    @Override
    public void r(float[] matrix) {
        Matrix frameworkMatrix = new Matrix();
        frameworkMatrix.setValues(new float[] {matrix[0], matrix[4], matrix[12], matrix[1], matrix[5], matrix[13],
                matrix[3], matrix[7], matrix[15]});
        nativeCanvas.concat(frameworkMatrix);
    }

    @Override
    public void s() {
        // A framework canvas has no counterpart of this call.
    }

    @Override
    public void t(ImageBitmap image, long topLeft, l_2 paint) {
        nativeCanvas.drawBitmap(AndroidImageBitmap_androidKt.asAndroidBitmap(image), f0.c_2.d(topLeft), f0.c_2.e(topLeft), paint.r);
    }
}
