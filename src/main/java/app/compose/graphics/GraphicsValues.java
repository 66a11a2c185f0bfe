package app.compose.graphics;

/** The equality of Compose's int-valued graphics kinds, as Java can call it. */
public final class GraphicsValues {
    private GraphicsValues() {
    }

    public static boolean blendModeEquals(int a, int b) {
        return a == b;
    }

    public static boolean filterQualityEquals(int a, int b) {
        return a == b;
    }

    public static boolean strokeCapEquals(int a, int b) {
        return a == b;
    }

    public static boolean strokeJoinEquals(int a, int b) {
        return a == b;
    }
}
