package app.compose.graphics;

/** The draw code's brush (Compose's Brush): a brush writes itself into a paint for a draw of the given size. */
public abstract class ComposeBrush {
    public abstract void applyTo(float alpha, long size, ComposePaint paint);
}
