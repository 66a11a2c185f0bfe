package f0;

/** Compose's Offset read from Java (its getters carry mangled names): x is the high float, y the low one. */
public final class c_2 {
    private c_2() {
    }

    /** Offset.x */
    public static float d(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    /** Offset.y */
    public static float e(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
