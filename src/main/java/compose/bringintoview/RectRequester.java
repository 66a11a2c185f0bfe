/*
 * Handles bring-into-view on the Android View side. It offsets the requested rect by the
 * coordinates' position in the root and asks the hosting View to show that rectangle on screen. It
 * returns Unit at once, without suspending, and requests nothing when the provider gives no rect.
 */
package compose.bringintoview;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.DelegatableNode_androidKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import app.compose.geometry.Offsets;

public final class RectRequester implements BringIntoViewSpec {
    /**
     * Used only to find the View that hosts this node.
     */
    public final DelegatableNode layoutCoordinates;

    public RectRequester(DelegatableNode layoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates;
    }

    @Override
    public final Object bringIntoView(LayoutCoordinates coordinates, Function0 rectProvider, Continuation continuation) {
        View view = DelegatableNode_androidKt.requireView(this.layoutCoordinates);
        // Example: for a root position of (0,300), a rect (0,0,100,50) becomes (0,300,100,350).
        long offset = LayoutCoordinatesKt.positionInRoot(coordinates);
        androidx.compose.ui.geometry.Rect rect = (androidx.compose.ui.geometry.Rect) rectProvider.invoke();
        androidx.compose.ui.geometry.Rect target;
        if (rect != null) {
            target = rect.translate(Offsets.x(offset), Offsets.y(offset));
        } else {
            target = null;
        }
        if (target != null) {
            // The int casts drop fractional pixels. Passing false for immediate allows the View to
            // scroll with an animation rather than jumping.
            view.requestRectangleOnScreen(new Rect((int) target.getLeft(), (int) target.getTop(), (int) target.getRight(), (int) target.getBottom()), false);
        }
        return Unit.INSTANCE;
    }
}
