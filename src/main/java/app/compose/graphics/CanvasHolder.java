package app.compose.graphics;

/** The canvas holder the render layer records through (Compose's CanvasHolder): one reusable canvas wrapper. */
public final class CanvasHolder {
    public final AndroidCanvas androidCanvas = new AndroidCanvas();
}
