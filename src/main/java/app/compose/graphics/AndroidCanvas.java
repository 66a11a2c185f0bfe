/*
 * Implements the draw code's canvas by forwarding each call to the framework canvas currently set,
 * converting Compose values on the way. Paths and bitmaps go through Compose's as-Android
 * converters, and paints through their internalPaint. Float offsets are unpacked by Offsets, and
 * integer offsets and sizes by splitting the long's high and low 32 bits. Clip ops become clip-out
 * or clip calls, and a 4x4 matrix becomes a 3x3 framework Matrix. The only state kept is the
 * current framework canvas.
 */
package app.compose.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

import app.compose.geometry.Offsets;

/**
 * The draw code's canvas over a framework canvas (Compose's AndroidCanvas): every call is made on
 * nativeCanvas, which starts as CanvasAccess.placeholderCanvas until a real one is set.
 */
public final class AndroidCanvas implements ComposeCanvas {
    private Canvas nativeCanvas = CanvasAccess.INSTANCE.getPlaceholderCanvas();

    public Canvas getNativeCanvas() {
        return nativeCanvas;
    }

    public void setNativeCanvas(Canvas canvas) {
        nativeCanvas = canvas;
    }

    /**
     * The high 32 bits form the signed x (or width), and intY takes the low 32 bits:
     * 0x0000000A00000014 gives x 10 and y 20.
     */
    private static int intX(long packed) {
        return (int) (packed >> 32);
    }

    private static int intY(long packed) {
        return (int) packed;
    }

    @Override
    public void drawPath(Path path, ComposePaint paint) {
        nativeCanvas.drawPath(AndroidPath_androidKt.asAndroidPath(path), paint.internalPaint);
    }

    @Override
    public void saveLayer(Rect bounds, ComposePaint paint) {
        nativeCanvas.saveLayer(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom(), paint.internalPaint);
    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, ComposePaint paint) {
        nativeCanvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.internalPaint);
    }

    @Override
    public void translate(float dx, float dy) {
        nativeCanvas.translate(dx, dy);
    }

    @Override
    public void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, ComposePaint paint) {
        // The right and bottom edges are offset plus size: offset (10, 20) with size (30, 40)
        // gives Rect(10, 20, 40, 60).
        android.graphics.Rect src = new android.graphics.Rect(intX(srcOffset), intY(srcOffset),
                intX(srcOffset) + intX(srcSize), intY(srcOffset) + intY(srcSize));
        android.graphics.Rect dst = new android.graphics.Rect(intX(dstOffset), intY(dstOffset),
                intX(dstOffset) + intX(dstSize), intY(dstOffset) + intY(dstSize));
        nativeCanvas.drawBitmap(AndroidImageBitmap_androidKt.asAndroidBitmap(image), src, dst, paint.internalPaint);
    }

    @Override
    public void drawLine(long p1, long p2, ComposePaint paint) {
        nativeCanvas.drawLine(Offsets.x(p1), Offsets.y(p1), Offsets.x(p2), Offsets.y(p2), paint.internalPaint);
    }

    @Override
    public void clipPath(Path path, int clipOp) {
        // Clip op 0 (difference) removes the path's area from the clip. Any other value intersects
        // the clip with it.
        if (clipOp == 0) {
            nativeCanvas.clipOutPath(AndroidPath_androidKt.asAndroidPath(path));
        } else {
            nativeCanvas.clipPath(AndroidPath_androidKt.asAndroidPath(path));
        }
    }

    @Override
    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        // Same mapping as clipPath: 0 cuts the rectangle out, and any other value intersects.
        if (clipOp == 0) {
            nativeCanvas.clipOutRect(left, top, right, bottom);
        } else {
            nativeCanvas.clipRect(left, top, right, bottom);
        }
    }

    @Override
    public void scale(float sx, float sy) {
        nativeCanvas.scale(sx, sy);
    }

    @Override
    public void save() {
        nativeCanvas.save();
    }

    @Override
    public void drawRect(Rect rect, ComposePaint paint) {
        // Unpacks the Compose Rect into the float overload, which draws with the paint's
        // internalPaint.
        drawRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), paint);
    }

    @Override
    public void clipRect(Rect rect, int clipOp) {
        clipRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), clipOp);
    }

    @Override
    public void restore() {
        nativeCanvas.restore();
    }

    @Override
    public void enableZ() {
        nativeCanvas.enableZ();
    }

    @Override
    public void disableZ() {
        nativeCanvas.disableZ();
    }

    @Override
    public void drawCircle(float radius, long center, ComposePaint paint) {
        nativeCanvas.drawCircle(Offsets.x(center), Offsets.y(center), radius, paint.internalPaint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, ComposePaint paint) {
        nativeCanvas.drawRect(left, top, right, bottom, paint.internalPaint);
    }

    @Override
    public void concat(float[] matrix) {
        Matrix frameworkMatrix = new Matrix();
        // Compose's matrix is column-major, so element (row r, column c) sits at index c*4+r. The
        // framework's row-major 3x3 takes the x, y and w rows and columns, dropping z. A
        // translation with matrix[12] = 5 and matrix[13] = 7 becomes a framework translate of (5,
        // 7).
        frameworkMatrix.setValues(new float[] {matrix[0], matrix[4], matrix[12], matrix[1], matrix[5], matrix[13],
                matrix[3], matrix[7], matrix[15]});
        nativeCanvas.concat(frameworkMatrix);
    }

    @Override
    public void s() {
        // A framework canvas has no counterpart of this call.
    }

    @Override
    public void drawImage(ImageBitmap image, long topLeft, ComposePaint paint) {
        // topLeft is a packed float Offset, giving the bitmap's left and top edges.
        nativeCanvas.drawBitmap(AndroidImageBitmap_androidKt.asAndroidBitmap(image), Offsets.x(topLeft), Offsets.y(topLeft), paint.internalPaint);
    }
}
