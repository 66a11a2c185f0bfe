/*
 * An immutable Density holding a screen density and a font scale, whose equals and hashCode
 * compare both floats, so two instances built from the same pair act as one key in maps and sets.
 */
package app.compose.unit;

/** A density and a font scale, compared by value (Compose's DensityImpl). */
public final class DensityImpl implements Density {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DensityImpl && ((DensityImpl) other).density == density && ((DensityImpl) other).fontScale == fontScale;
    }

    @Override
    public int hashCode() {
        // Combines both hashes the usual way, so DensityImpl(2f, 1f) and DensityImpl(1f, 2f) hash
        // differently.
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "DensityImpl(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
