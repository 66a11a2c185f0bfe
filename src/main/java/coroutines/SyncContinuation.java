/*
 * Continuation for DragNode.sync that holds a node, a SyncRequest and a DragInteraction.Start
 * alongside the result and label. invokeSuspend stores the resumed result, sets the sign bit of
 * label and calls sync again with itself as the continuation.
 */
package coroutines;

import androidx.compose.foundation.interaction.DragInteraction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public DragNode owner;
    public SyncRequest source;
    public DragInteraction.Start lock;
    public Object result;
    public int label;
    public final DragNode target;

    public SyncContinuation(DragNode dragNode, ContinuationImpl completion) {
        super(completion);
        this.target = dragNode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return DragNode.sync(this.target, null, this);
    }
}
