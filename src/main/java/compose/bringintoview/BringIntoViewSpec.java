package compose.bringintoview;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Suspends until the rect from rectProvider is brought into view; a null rect brings nothing into
 * view.
 */
public interface BringIntoViewSpec {
    Object bringIntoView(LayoutCoordinates coordinates, Function0 rectProvider, Continuation continuation);

    /** The same, under the name the Kotlin half calls it (foundation's BringIntoViewParent.bringChildIntoView). */
    default Object bringChildIntoView(LayoutCoordinates coordinates, Function0 rectProvider, Continuation continuation) {
        return bringIntoView(coordinates, rectProvider, continuation);
    }
}
