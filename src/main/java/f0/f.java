package f0;

/** Compose's Size read from Java (its members carry mangled names): width is the high float, height the low one. */
public final class f {
    private static final long UNSPECIFIED = 0x7FC000007FC00000L;

    private f() {
    }

    /** Size.width */
    public static float d(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    /** Size.height */
    public static float b(long size) {
        return Float.intBitsToFloat((int) size);
    }

    /** Size.equals */
    public static boolean a(long size, long other) {
        return size == other;
    }

    /** Size.toString */
    public static String f(long size) {
        if (size == UNSPECIFIED) {
            return "Size.Unspecified";
        }
        return "Size(" + oneDecimal(d(size)) + ", " + oneDecimal(b(size)) + ")";
    }

    private static String oneDecimal(float value) {
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
