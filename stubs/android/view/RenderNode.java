/*
 * Each setter here only stores its value. Elevation, the shadow colors, the outline, clip to
 * outline and the layer type and paint never reach drawing in this stub. So no shadow, outline
 * clip or offscreen layer appears, unlike the framework's render node, which draws with them.
 */
package android.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;

/**
 * Stand-in for the hidden framework class android.view.RenderNode (API 23-28), which SDK 35 lacks.
 * A plain holder: it keeps every property set on it and, as its display list, the bitmap its
 * DisplayListCanvas recorded into. No renderer is rebuilt: DisplayListCanvas.drawRenderNode paints
 * that bitmap with the node's bounds, matrix, alpha and bounds clip.
 */
public final class RenderNode {
    private final String name;
    private final View owningView;
    private float translationX;
    private float translationY;
    private float elevation;
    private float rotation;
    private float rotationX;
    private float rotationY;
    private float cameraDistance;
    private float alpha = 1f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float pivotX;
    private float pivotY;
    private boolean clipToOutline;
    private boolean clipToBounds = true;
    private boolean hasOverlappingRendering = true;
    private int ambientShadowColor = 0xFF000000;
    private int spotShadowColor = 0xFF000000;
    private int layerType;
    private Paint layerPaint;
    private Outline outline;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private Bitmap displayList;

    private RenderNode(String name, View owningView) {
        this.name = name;
        this.owningView = owningView;
    }

    public static RenderNode create(String name, View owningView) {
        return new RenderNode(name, owningView);
    }

    /** A recording canvas of the given size; end(canvas) makes what it drew the display list. */
    public DisplayListCanvas start(int width, int height) {
        return new DisplayListCanvas(Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888));
    }

    public void end(DisplayListCanvas canvas) {
        displayList = canvas.bitmap;
    }

    /** True while a recorded display list is kept. */
    public boolean isValid() {
        return displayList != null;
    }

    public void discardDisplayList() {
        displayList = null;
    }

    public void destroyDisplayListData() {
        displayList = null;
    }

    Bitmap displayList() {
        return displayList;
    }

    public void setLeftTopRightBottom(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void offsetLeftAndRight(int offset) {
        left += offset;
        right += offset;
    }

    public void offsetTopAndBottom(int offset) {
        top += offset;
        bottom += offset;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    /** The node's transform: scale and rotation about the pivot, then the translation. */
    public void getMatrix(Matrix matrix) {
        // This stub leaves rotationX, rotationY and camera distance out of the matrix, whereas the
        // framework node applies them as a 3D rotation.
        matrix.reset();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        matrix.postRotate(rotation, pivotX, pivotY);
        matrix.postTranslate(translationX, translationY);
    }

    public void setTranslationX(float value) {
        translationX = value;
    }

    public float getTranslationX() {
        return translationX;
    }

    public void setTranslationY(float value) {
        translationY = value;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setElevation(float value) {
        elevation = value;
    }

    public float getElevation() {
        return elevation;
    }

    public void setRotation(float value) {
        rotation = value;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotationX(float value) {
        rotationX = value;
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationY(float value) {
        rotationY = value;
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setCameraDistance(float value) {
        cameraDistance = value;
    }

    public float getCameraDistance() {
        return cameraDistance;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setScaleX(float value) {
        scaleX = value;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleY(float value) {
        scaleY = value;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setPivotX(float value) {
        pivotX = value;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotY(float value) {
        pivotY = value;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setClipToOutline(boolean value) {
        clipToOutline = value;
    }

    public boolean getClipToOutline() {
        return clipToOutline;
    }

    public void setClipToBounds(boolean value) {
        clipToBounds = value;
    }

    public boolean getClipToBounds() {
        return clipToBounds;
    }

    public void setHasOverlappingRendering(boolean value) {
        hasOverlappingRendering = value;
    }

    public boolean hasOverlappingRendering() {
        return hasOverlappingRendering;
    }

    public void setAmbientShadowColor(int color) {
        ambientShadowColor = color;
    }

    public int getAmbientShadowColor() {
        return ambientShadowColor;
    }

    public void setSpotShadowColor(int color) {
        spotShadowColor = color;
    }

    public int getSpotShadowColor() {
        return spotShadowColor;
    }

    public void setLayerType(int type) {
        layerType = type;
    }

    public void setLayerPaint(Paint paint) {
        layerPaint = paint;
    }

    public void setOutline(Outline value) {
        outline = value;
    }
}
