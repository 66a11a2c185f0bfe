package app.compose.graphics;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Compose's Color members read from Java (their JVM names can't be called), for sRGB colours: the
 * packed long holds the ARGB int in its high half.
 */
public final class Colors {
    /** Color.Black */
    public static final long BLACK = ColorKt.Color(0xFF000000);

    private Colors() {
    }

    /** Color.copy(alpha = alpha) */
    public static long copy(long color, float alpha) {
        int argb = (int) (color >>> 32);
        return ColorKt.Color(((int) (alpha * 255.0f + 0.5f) << 24) | (argb & 0xFFFFFF));
    }

    /** Color.equals */
    public static boolean equal(long color, long other) {
        return color == other;
    }

    /** Color.alpha */
    public static float alpha(long color) {
        return ((color >>> 56) & 0xFF) / 255.0f;
    }
}
