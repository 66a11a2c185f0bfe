package U0;

/**
 * Compose's Density under its R8 letters: b() density, l() fontScale, and the unit conversions
 * (Dp, DpSize, TextUnit and Size values as Compose packs them). The defaults are Compose's.
 */
public interface b_2 {

    float b();

    float l();

    /** Dp.roundToPx */
    default int C(float dp) {
        return N0.s_2.c(this, dp);
    }

    /** Dp.toPx */
    default float s(float dp) {
        return b() * dp;
    }

    /** DpSize.toSize */
    default long K(long dpSize) {
        return N0.s_2.h(dpSize, this);
    }

    /** TextUnit.toPx */
    default float N(long textUnit) {
        return N0.s_2.g(textUnit, this);
    }

    /** Float (px).toSp */
    default long T(float px) {
        return N0.s_2.i(this, Y(px));
    }

    /** Int (px).toDp */
    default float X(int px) {
        return px / b();
    }

    /** Float (px).toDp */
    default float Y(float px) {
        return px / b();
    }

    /** Size.toDpSize */
    default long r(long size) {
        return N0.s_2.f(size, this);
    }

    /** TextUnit.toDp */
    default float y(long textUnit) {
        return N0.s_2.e(textUnit, this);
    }
}
