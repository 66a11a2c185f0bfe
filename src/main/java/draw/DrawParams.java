/*
 * A mutable holder for the density, layout direction, canvas and packed size that a
 * CanvasDrawScope draws with, with value equality over all four fields.
 */
package draw;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

import app.compose.geometry.Sizes;
import app.compose.graphics.ComposeCanvas;
import app.compose.unit.Density;

public final class DrawParams {

    public Density density;
    public LayoutDirection layoutDirection;
    public ComposeCanvas canvas;
    public long size;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DrawParams)) {
                return false;
            }
            DrawParams drawParams = (DrawParams) other;
            // equals compares the object fields in a null-tolerant way and uses Sizes.equal for
            // the packed size.
            if (!Intrinsics.areEqual(this.density, drawParams.density)) {
                return false;
            }
            if (this.layoutDirection != drawParams.layoutDirection) {
                return false;
            }
            if (!Intrinsics.areEqual(this.canvas, drawParams.canvas)) {
                return false;
            }
            if (!Sizes.equal(this.size, drawParams.size)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines density, layout direction and canvas with the usual times-31 fold and calls
        // hashCode on each, so a null in any of them throws NullPointerException here, although
        // equals accepts it.
        int k = (this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)) * 31;
        long j = this.size;
        // The packed size is folded as a long hash, XORing the high half with the low half; a zero
        // size adds 0.
        return k + (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + Sizes.toString(this.size) + ")";
    }
}
