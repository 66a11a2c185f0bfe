package q0;

import androidx.compose.ui.geometry.OffsetKt;

/** Compose's Size.center from Java (the real getter carries a mangled name). */
public final class c_2 {
    private c_2() {
    }

    /** The centre of a size: half its width, half its height. */
    public static long z(long size) {
        return OffsetKt.Offset(f0.f.d(size) / 2f, f0.f.b(size) / 2f);
    }
}
