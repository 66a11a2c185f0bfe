package app.compose.graphics;

/** The colour values the render layer uses: Compose's DefaultShadowColor (black) and Color.toArgb for sRGB colours. */
public final class ComposeGraphics {
    private ComposeGraphics() {
    }

    public static long defaultShadowColor() {
        return Colors.BLACK;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
