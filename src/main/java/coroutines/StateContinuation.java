package coroutines;

import continuation.Continuation;

import pointer.PointerScope;

import suspending.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public PointerScope state;
    public Object result;
    public int label;

    public StateContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption and keeps the step number in the lower bits.
        this.label = Integer.MIN_VALUE | this.label;
        return TapGestures.awaitUp(null, this);
    }
}
