package app.compose.unit;

/**
 * The bodies of Compose's Density and FontScaling default methods. Values are packed as Compose
 * packs them: two floats in one long (DpSize, Size: width in the high half), and
 * TextUnit as unit type bits over the float's bits.
 */
public final class DensityConversions {
    private static final long UNSPECIFIED = 0x7FC000007FC00000L;
    private static final long UNIT_TYPE_MASK = 0xFF00000000L;
    private static final long UNIT_TYPE_SP = 0x100000000L;

    private DensityConversions() {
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
    public static int roundDpToPx(Density density, float dp) {
        float px = density.dpToPx(dp);
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    /** DpSize.toSize */
    public static long dpSizeToSize(long dpSize, Density density) {
        return dpSize == UNSPECIFIED ? UNSPECIFIED : pack(density.dpToPx(high(dpSize)), density.dpToPx(low(dpSize)));
    }

    /** TextUnit.toPx: only sp converts. */
    public static float textUnitToPx(long textUnit, Density density) {
        return density.dpToPx(textUnitToDp(textUnit, density));
    }

    /** Dp.toSp */
    public static long dpToSp(Density density, float dp) {
        return UNIT_TYPE_SP | (Float.floatToRawIntBits(dp / density.getFontScale()) & 0xFFFFFFFFL);
    }

    /** Size.toDpSize */
    public static long sizeToDpSize(long size, Density density) {
        return size == UNSPECIFIED ? UNSPECIFIED : pack(density.pxToDp(high(size)), density.pxToDp(low(size)));
    }

    /** TextUnit.toDp (linear font scaling): only sp converts. */
    public static float textUnitToDp(long textUnit, Density density) {
        if ((textUnit & UNIT_TYPE_MASK) != UNIT_TYPE_SP) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return density.getFontScale() * low(textUnit);
    }
}
