/*
 * Continuation for DragGestures.awaitDrag that holds an AwaitPointerEventScope and a Function1
 * beside the result and label. invokeSuspend records the resumed result, ORs Integer.MIN_VALUE
 * into label, and calls awaitDrag again with itself.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public AwaitPointerEventScope state;
    public Function1 source;
    public Object result;
    public int label;

    public TimedContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return DragGestures.awaitDrag(null, 0L, null, this);
    }
}
