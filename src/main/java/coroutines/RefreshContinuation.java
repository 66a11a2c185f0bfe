/*
 * Holds the state of a suspended DragNode.refresh call. invokeSuspend stores the resumed result
 * and ORs Integer.MIN_VALUE into label, so label 1 becomes Integer.MIN_VALUE | 1. It then calls
 * refresh again with this object as the continuation.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public DragNode owner;
    public Object result;
    public int label;
    public final DragNode target;

    public RefreshContinuation(DragNode dragNode, ContinuationImpl completion) {
        super(completion);
        this.target = dragNode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return DragNode.refresh(this.target, this);
    }
}
