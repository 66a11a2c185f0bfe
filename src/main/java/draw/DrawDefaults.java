package draw;

import app.compose.unit.DensityImpl;

/** The draw scope's starting values (Compose's DefaultDensity). */
public final class DrawDefaults {
    public static final DensityImpl density = new DensityImpl(1.0f, 1.0f);

    private DrawDefaults() {
    }
}
