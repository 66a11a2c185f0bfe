package coroutines;

import continuation.Continuation;

import functions.Function1;

import pointer.PointerScope;

import suspending.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public PointerScope state;
    public Function1 source;
    public Object result;
    public int label;

    public TimedContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption while the lower bits keep the step awaitDrag
        // continues from.
        this.label = Integer.MIN_VALUE | this.label;
        return DragGestures.awaitDrag(null, 0L, null, this);
    }
}
