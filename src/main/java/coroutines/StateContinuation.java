/*
 * Continuation for a call to TapGestureDetectorKt.waitForUpOrCancellation on the Main pointer
 * pass; state holds an AwaitPointerEventScope. On resumption, invokeSuspend stores the result and
 * ORs Integer.MIN_VALUE into label. It then calls the function again with this object as the
 * continuation.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public AwaitPointerEventScope state;
    public Object result;
    public int label;

    public StateContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return TapGestureDetectorKt.waitForUpOrCancellation(null, PointerEventPass.Main, this);
    }
}
