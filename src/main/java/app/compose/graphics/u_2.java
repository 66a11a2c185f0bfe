package app.compose.graphics;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Compose's Color members read from Java (their names are mangled), for sRGB colours: the packed
 * long holds the ARGB int in its high half.
 */
public final class u_2 {
    /** Color.Black */
    public static final long b = ColorKt.Color(0xFF000000);

    private u_2() {
    }

    /** Color.copy(alpha = alpha) */
    public static long b(long color, float alpha) {
        int argb = (int) (color >>> 32);
        return ColorKt.Color(((int) (alpha * 255.0f + 0.5f) << 24) | (argb & 0xFFFFFF));
    }

    /** Color.equals */
    public static boolean c(long color, long other) {
        return color == other;
    }

    /** Color.alpha */
    public static float d(long color) {
        return ((color >>> 56) & 0xFF) / 255.0f;
    }
}
