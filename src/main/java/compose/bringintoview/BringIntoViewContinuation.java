/*
 * Keeps the suspended state of BringIntoViewDispatcher.bringIntoView. Its fields hold that
 * method's locals across suspension. invokeSuspend stores the resumed value, sets the top bit of
 * label so the method knows it is resuming, and calls the method again with this continuation.
 */
package compose.bringintoview;

import androidx.compose.ui.geometry.Rect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BringIntoViewContinuation extends ContinuationImpl {
    public Rect rect;
    public Object[] rectArray;
    public int index;
    public int size;
    public Object input;
    public int label;
    public final BringIntoViewDispatcher owner;

    public BringIntoViewContinuation(BringIntoViewDispatcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.bringIntoView(null, this);
    }
}
