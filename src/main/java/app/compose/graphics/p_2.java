package app.compose.graphics;

import t3.l_2;

/** Compose's Brush under its R8 name: a brush writes itself into a paint for a draw of the given size. */
public abstract class p_2 {
    /** applyTo(size, paint, alpha) */
    public abstract void a(float alpha, long size, l_2 paint);
}
