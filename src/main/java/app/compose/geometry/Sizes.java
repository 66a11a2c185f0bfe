package app.compose.geometry;

import androidx.compose.ui.geometry.OffsetKt;

/** Compose's Size read from Java (its members' JVM names can't be called): width is the high float, height the low one. */
public final class Sizes {
    private static final long UNSPECIFIED = 0x7FC000007FC00000L;

    private Sizes() {
    }

    /** Size.width */
    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    /** Size.height */
    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }

    /** Size.equals */
    public static boolean equal(long size, long other) {
        return size == other;
    }

    /** Size.toString */
    public static String toString(long size) {
        if (size == UNSPECIFIED) {
            return "Size.Unspecified";
        }
        return "Size(" + oneDecimal(width(size)) + ", " + oneDecimal(height(size)) + ")";
    }

    /** Size.center: half its width, half its height. */
    public static long center(long size) {
        return OffsetKt.Offset(width(size) / 2f, height(size) / 2f);
    }

    private static String oneDecimal(float value) {
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
