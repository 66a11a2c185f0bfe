package app.compose.unit;

/**
 * The draw code's density: getDensity(), getFontScale(), and the unit conversions (Dp, DpSize,
 * TextUnit and Size values as Compose packs them). The defaults are Compose's.
 */
public interface Density {

    float getDensity();

    float getFontScale();

    /** Dp.roundToPx */
    default int roundDpToPx(float dp) {
        return DensityConversions.roundDpToPx(this, dp);
    }

    /** Dp.toPx */
    default float dpToPx(float dp) {
        return getDensity() * dp;
    }

    /** DpSize.toSize */
    default long dpSizeToSize(long dpSize) {
        return DensityConversions.dpSizeToSize(dpSize, this);
    }

    /** TextUnit.toPx */
    default float textUnitToPx(long textUnit) {
        return DensityConversions.textUnitToPx(textUnit, this);
    }

    /** Float (px).toSp */
    default long pxToSp(float px) {
        return DensityConversions.dpToSp(this, pxToDp(px));
    }

    /** Int (px).toDp */
    default float intPxToDp(int px) {
        return px / getDensity();
    }

    /** Float (px).toDp */
    default float pxToDp(float px) {
        return px / getDensity();
    }

    /** Size.toDpSize */
    default long sizeToDpSize(long size) {
        return DensityConversions.sizeToDpSize(size, this);
    }

    /** TextUnit.toDp */
    default float textUnitToDp(long textUnit) {
        return DensityConversions.textUnitToDp(textUnit, this);
    }
}
