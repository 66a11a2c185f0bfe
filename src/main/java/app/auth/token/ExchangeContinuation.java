/*
 * Holds the suspended state of LoginRepository.exchange so that the call can resume. invokeSuspend
 * saves the result, flags the label and re-enters exchange with null arguments, which leaves this
 * object to carry the call's state.
 */
package app.auth.token;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExchangeContinuation extends ContinuationImpl {

    public Object result;
    public LoginRepository repository;
    public int label;

    public final LoginRepository owner;

    public ExchangeContinuation(LoginRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.exchange(null, null, null, this);
    }
}
