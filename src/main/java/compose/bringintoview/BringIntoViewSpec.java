package compose.bringintoview;

import y0.a0_2;

/**
 * Suspends until the rect from rectProvider is brought into view; a null rect brings nothing into
 * view.
 */
public interface BringIntoViewSpec {
    Object bringIntoView(a0_2 coordinates, A6.a_2 rectProvider, t6.c_2 continuation);
}
