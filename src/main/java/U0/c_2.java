package U0;

/** Compose's DensityImpl under its R8 name: a density and a font scale, compared by value. */
public final class c_2 implements b_2 {
    public final float density;
    public final float fontScale;

    public c_2(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float b() {
        return density;
    }

    @Override
    public float l() {
        return fontScale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).density == density && ((c_2) other).fontScale == fontScale;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "DensityImpl(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
