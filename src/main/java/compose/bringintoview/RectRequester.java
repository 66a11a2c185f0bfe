package compose.bringintoview;

import android.graphics.Rect;
import android.view.View;

import n6.A_2;

import y0.a0_2;
import y0.l_2;

public final class RectRequester implements BringIntoViewSpec {
    public final l_2 layoutCoordinates;

    public RectRequester(l_2 layoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates;
    }

    @Override
    public final Object bringIntoView(a0_2 coordinates, A6.a_2 rectProvider, t6.c_2 continuation) {
        View view = y0.f.v(this.layoutCoordinates);
        long offset = coordinates.L(0L);
        f0.d_2 rect = (f0.d_2) rectProvider.a();
        f0.d_2 target;
        if (rect != null) {
            target = rect.h(offset);
        } else {
            target = null;
        }
        if (target != null) {
            // The int casts truncate fractional edges, e.g. 10.7 becomes 10. Passing false allows
            // an animated or delayed scroll. A null rect requests nothing, and the call never
            // suspends.
            view.requestRectangleOnScreen(new Rect((int) target.a_3, (int) target.b, (int) target.c, (int) target.d), false);
        }
        return A_2.a;
    }
}
