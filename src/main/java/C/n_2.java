package C;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import compose.bringintoview.BringIntoViewNode;

import kotlin.jvm.functions.Function0;

/**
 * The rectangle a BringIntoViewNode hands to its parent chain (foundation's parentRect lambda): the
 * child's rectangle in the node's coordinates, moved to where the node's responder will scroll it.
 */
public final class n_2 implements Function0<Rect> {
    public final BringIntoViewNode node;
    public final LayoutCoordinates coordinates;
    public final Function0 rectProvider;

    public n_2(BringIntoViewNode node, LayoutCoordinates coordinates, Function0 rectProvider) {
        this.node = node;
        this.coordinates = coordinates;
        this.rectProvider = rectProvider;
    }

    @Override
    public Rect invoke() {
        Rect localRect = BringIntoViewNode.computeBringIntoViewTarget(node, coordinates, rectProvider);
        return localRect == null ? null : node.scrollState.calculateRectForParent(localRect);
    }
}
