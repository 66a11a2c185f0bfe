/*
 * A modifier node that handles bring-into-view requests from the layout below it. It is found by
 * traversal under the DefaultTarget key, and it records in placed whether it has been placed.
 * bringIntoView wraps the request in a ParentRectProvider and runs BringIntoViewLambda inside
 * coroutineScope, so the call suspends until both child coroutines finish.
 * computeBringIntoViewTarget translates a requested rect into this node's layout coordinates, or
 * gives null when that cannot be done yet.
 */
package compose.bringintoview;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.node.LayoutAwareModifierNode;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.node.DelegatableNodeKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import app.compose.geometry.Offsets;

public final class BringIntoViewNode extends Modifier.Node implements BringIntoViewSpec, LayoutAwareModifierNode, TraversableNode {
    /**
     * A fresh object, so traversal matches only nodes that return this exact instance as their
     * key.
     */
    public static final Object DefaultTarget = new Object();
    /** The name the Kotlin half reads the key under. */
    public static final Object TraverseKey = DefaultTarget;

    public ContentInViewNode responder;
    /**
     * Set by onPlaced; computeBringIntoViewTarget returns null until it is true.
     */
    public boolean placed;

    public BringIntoViewNode(ContentInViewNode responder) {
        this.responder = responder;
    }

    /** Maps the requested rect into root coordinates, or returns null while detached or unplaced. */
    public static final Rect computeBringIntoViewTarget(BringIntoViewNode bringIntoViewNode, LayoutCoordinates coordinates, Function0 rectProvider) {
        // Example: if the child's bounds start at left 10, top 40 in this node's space, a rect
        // (0,0,20,20) becomes (10,40,30,60). The result is null when this node is detached or
        // unplaced, when the child's coordinates are detached, or when the provider gives no rect.
        if (bringIntoViewNode.isAttached() && bringIntoViewNode.placed) {
            LayoutCoordinates root = DelegatableNodeKt.requireLayoutCoordinates(bringIntoViewNode);
            LayoutCoordinates attachedCoordinates = coordinates.isAttached() ? coordinates : null;
            if (attachedCoordinates != null) {
                Rect rect = (Rect) rectProvider.invoke();
                if (rect != null) {
                    Rect bounds = root.localBoundingBoxOf(attachedCoordinates, false);
                    long offset = OffsetKt.Offset(bounds.getLeft(), bounds.getTop());
                    return rect.translate(Offsets.x(offset), Offsets.y(offset));
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onPlaced(LayoutCoordinates coordinates) {
        this.placed = true;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final Object getTraverseKey() {
        return DefaultTarget;
    }

    /**
     * Returns COROUTINE_SUSPENDED while the scope is still running and Unit once it has completed,
     * whatever value the lambda produced.
     */
    @Override
    public final Object bringIntoView(LayoutCoordinates coordinates, Function0 rectProvider, Continuation continuation) {
        ParentRectProvider requester = new ParentRectProvider(this, coordinates, rectProvider);
        Object result = CoroutineScopeKt.coroutineScope(new BringIntoViewLambda(this, coordinates, rectProvider, requester, null), continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result == suspended ? result : Unit.INSTANCE;
    }

    // Not an override: the interface's onRemeasured has another JVM name, and its default does
    // nothing, as this does.
    public final void onRemeasured(long size) {
    }
}
