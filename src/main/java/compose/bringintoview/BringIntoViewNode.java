package compose.bringintoview;

import L6.A_2;

import Z.n_2;

import w0.p_2;

import y0.a0_2;
import y0.q0_2;
import y0.v_2;

import coroutines.k_2;

public final class BringIntoViewNode extends n_2 implements BringIntoViewSpec, v_2, q0_2 {
    public static final t5.d_2 DefaultTarget = new t5.d_2(2);

    public k_2 scrollState;
    public boolean placed;

    /** Maps the requested rect into root coordinates, or returns null while detached or unplaced. */
    public static final f0.d_2 computeBringIntoViewTarget(BringIntoViewNode bringIntoViewNode, a0_2 coordinates, A6.a_2 rectProvider) {
        // placed becomes true on first placement and is never cleared here. A node that has been
        // placed but is now detached is caught by the first check.
        if (bringIntoViewNode.C && bringIntoViewNode.placed) {
            a0_2 root = y0.f.s(bringIntoViewNode);
            // Coordinates whose node is not attached are treated as absent, giving null.
            a0_2 attachedCoordinates = coordinates.y0().C ? coordinates : null;
            if (attachedCoordinates != null) {
                f0.d_2 rect = (f0.d_2) rectProvider.a();
                if (rect != null) {
                    f0.d_2 bounds = root.H(attachedCoordinates, false);
                    long offset = com.bumptech.glide.c_2.e(bounds.a_3, bounds.b);
                    return rect.h(offset);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void L(p_2 coordinates) {
        this.placed = true;
    }

    @Override
    public final boolean a0() {
        return false;
    }

    @Override
    public final Object m() {
        return DefaultTarget;
    }

    @Override
    public final Object bringIntoView(a0_2 coordinates, A6.a_2 rectProvider, t6.c_2 continuation) {
        C.n_2 requester = new C.n_2(this, coordinates, rectProvider);
        Object result = A_2.f(new BringIntoViewLambda(this, coordinates, rectProvider, requester, null), continuation);
        s6.a_2 suspended = s6.a_2.COROUTINE_SUSPENDED;
        // Callers see either the suspension marker or the single completion value, never the
        // result of the block.
        return result == suspended ? result : n6.A_2.a;
    }

    @Override
    public final void p(long size) {
    }
}
