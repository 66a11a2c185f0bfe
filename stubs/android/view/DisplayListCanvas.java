package android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Stand-in for the hidden framework class android.view.DisplayListCanvas (API 23-28), which SDK 35
 * lacks: a canvas over a bitmap that keeps what is drawn on it. RenderNode.start hands one out to
 * record a display list; drawRenderNode paints a node's recorded bitmap (no renderer is rebuilt).
 */
public final class DisplayListCanvas extends Canvas {
    final Bitmap bitmap;

    public DisplayListCanvas(Bitmap bitmap) {
        super(bitmap);
        this.bitmap = bitmap;
    }

    public void drawRenderNode(RenderNode renderNode) {
        Bitmap list = renderNode.displayList();
        if (list == null) {
            return;
        }
        int count = save();
        translate(renderNode.getLeft(), renderNode.getTop());
        Matrix matrix = new Matrix();
        renderNode.getMatrix(matrix);
        concat(matrix);
        if (renderNode.getClipToBounds()) {
            clipRect(0, 0, renderNode.getWidth(), renderNode.getHeight());
        }
        Paint paint = new Paint();
        paint.setAlpha(Math.round(renderNode.getAlpha() * 255f));
        drawBitmap(list, 0f, 0f, paint);
        restoreToCount(count);
    }
}
