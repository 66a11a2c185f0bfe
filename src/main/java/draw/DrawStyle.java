package draw;

/** How a shape is drawn (Compose's DrawStyle): FillStyle.INSTANCE or a StrokeStyle. */
public abstract class DrawStyle {
}
