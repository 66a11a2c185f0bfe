package app.compose.geometry;

/** Compose's Offset read from Java (its getters' JVM names can't be called): x is the high float, y the low one. */
public final class Offsets {
    private Offsets() {
    }

    /** Offset.x */
    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    /** Offset.y */
    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
