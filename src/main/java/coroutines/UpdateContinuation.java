/*
 * Continuation for DragNode.update that holds a node and an UpdateRequest with the result and
 * label. invokeSuspend records the result, sets the top bit of label and calls update again,
 * passing itself as the continuation.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public DragNode owner;
    public UpdateRequest source;
    public Object result;
    public int label;
    public final DragNode target;

    public UpdateContinuation(DragNode dragNode, ContinuationImpl completion) {
        super(completion);
        this.target = dragNode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return DragNode.update(this.target, null, this);
    }
}
