package compose.bringintoview;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;

/**
 * The rectangle a BringIntoViewNode hands to its parent chain: the child's rectangle in the node's
 * coordinates, moved to where the node's responder will scroll it.
 */
public final class ParentRectProvider implements Function0<Rect> {
    public final BringIntoViewNode node;
    public final LayoutCoordinates coordinates;
    public final Function0 rectProvider;

    public ParentRectProvider(BringIntoViewNode node, LayoutCoordinates coordinates, Function0 rectProvider) {
        this.node = node;
        this.coordinates = coordinates;
        this.rectProvider = rectProvider;
    }

    @Override
    public Rect invoke() {
        Rect localRect = BringIntoViewNode.computeBringIntoViewTarget(node, coordinates, rectProvider);
        return localRect == null ? null : node.responder.calculateRectForParent(localRect);
    }
}
