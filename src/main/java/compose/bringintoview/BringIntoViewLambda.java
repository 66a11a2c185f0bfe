/*
 * The suspend block that BringIntoViewNode.bringIntoView runs inside coroutineScope. It starts two
 * child coroutines side by side: BringIntoViewSuspend with the node, coordinates and rect
 * provider, and ScrollIntoViewCoroutine with the node and the ParentRectProvider. Because
 * coroutineScope waits for its children, the request completes only after both have finished.
 */
package compose.bringintoview;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.ui.layout.LayoutCoordinates;

import coroutines.CoroutineBuilders;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BringIntoViewLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayoutCoordinates coordinates;
    public final Function0 rectProvider;
    public final ParentRectProvider requester;
    public Object L$0;
    public final BringIntoViewNode node;

    public BringIntoViewLambda(BringIntoViewNode bringIntoViewNode, LayoutCoordinates coordinates, Function0 rectProvider, ParentRectProvider requester, Continuation completion) {
        super(2, completion);
        this.node = bringIntoViewNode;
        this.coordinates = coordinates;
        this.rectProvider = rectProvider;
        this.requester = requester;
    }

    /**
     * Builds a fresh instance with the same captured values and stores the receiving scope in L$0,
     * which invokeSuspend reads back.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        BringIntoViewLambda bringIntoViewLambda = new BringIntoViewLambda(this.node, this.coordinates, this.rectProvider, this.requester, completion);
        bringIntoViewLambda.L$0 = obj;
        return bringIntoViewLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the block was resumed with a failure instead of starting normally.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        CoroutineBuilders.launch(scope, null, null, new BringIntoViewSuspend(this.node, this.coordinates, this.rectProvider, null).getBlock(), 3);
        // The second Job is returned, but bringIntoView replaces any non-suspended result with
        // Unit.
        return CoroutineBuilders.launch(scope, null, null, new ScrollIntoViewCoroutine(this.node, this.requester, null).getBlock(), 3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Entry point used by coroutineScope: it creates an instance for the given scope and
        // continuation, then starts it with Unit.
        return ((BringIntoViewLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
