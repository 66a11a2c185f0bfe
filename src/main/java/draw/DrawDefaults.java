package draw;

/** The draw scope's starting values (Compose's DefaultDensity). */
public final class DrawDefaults {
    public static final U0.c_2 density = new U0.c_2(1.0f, 1.0f);

    private DrawDefaults() {
    }
}
