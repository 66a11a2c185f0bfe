package app.compose.graphics;

import androidx.compose.ui.graphics.ColorKt;

import t3.l_2;

/** Compose helpers R8 merged into one class: Color(argb), Paint(), and the equality of the int-valued kinds. */
public final class L_2 {
    private L_2() {
    }

    /** Color(argb) */
    public static long c(int argb) {
        return ColorKt.Color(argb);
    }

    /** Paint() */
    public static l_2 f() {
        return new l_2();
    }

    /** BlendMode equality */
    public static boolean m(int a, int b) {
        return a == b;
    }

    /** FilterQuality equality */
    public static boolean o(int a, int b) {
        return a == b;
    }

    /** StrokeCap equality */
    public static boolean p(int a, int b) {
        return a == b;
    }

    /** StrokeJoin equality */
    public static boolean q(int a, int b) {
        return a == b;
    }
}
