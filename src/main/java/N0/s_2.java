package N0;

import U0.b_2;

/**
 * The bodies of Compose's Density and FontScaling default methods (R8 merged them here). Values are
 * packed as Compose packs them: two floats in one long (DpSize, Size: width in the high half), and
 * TextUnit as unit type bits over the float's bits.
 */
public final class s_2 {
    private static final long UNSPECIFIED = 0x7FC000007FC00000L;
    private static final long UNIT_TYPE_MASK = 0xFF00000000L;
    private static final long UNIT_TYPE_SP = 0x100000000L;

    private s_2() {
    }

    private static float high(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float low(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    private static long pack(float high, float low) {
        return (((long) Float.floatToRawIntBits(high)) << 32) | (Float.floatToRawIntBits(low) & 0xFFFFFFFFL);
    }

    /** Dp.roundToPx: an infinite size stays unbounded (Constraints.Infinity). */
    public static int c(b_2 density, float dp) {
        float px = density.s(dp);
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    /** DpSize.toSize */
    public static long h(long dpSize, b_2 density) {
        return dpSize == UNSPECIFIED ? UNSPECIFIED : pack(density.s(high(dpSize)), density.s(low(dpSize)));
    }

    /** TextUnit.toPx: only sp converts. */
    public static float g(long textUnit, b_2 density) {
        return density.s(e(textUnit, density));
    }

    /** Dp.toSp */
    public static long i(b_2 density, float dp) {
        return UNIT_TYPE_SP | (Float.floatToRawIntBits(dp / density.l()) & 0xFFFFFFFFL);
    }

    /** Size.toDpSize */
    public static long f(long size, b_2 density) {
        return size == UNSPECIFIED ? UNSPECIFIED : pack(density.Y(high(size)), density.Y(low(size)));
    }

    /** TextUnit.toDp (linear font scaling): only sp converts. */
    public static float e(long textUnit, b_2 density) {
        if ((textUnit & UNIT_TYPE_MASK) != UNIT_TYPE_SP) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return density.l() * low(textUnit);
    }
}
