/*
 * Continuation that resumes LoginViewModel.verifyToken. It stores the resumed value, sets label's
 * sign bit and re-enters verifyToken with itself, whose fields carry the values kept across the
 * suspension.
 */
package app.di;

import app.auth.token.VerifiedToken;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object first;
    public Object second;
    public VerifiedToken state;
    public Object result;
    public int label;
    public final LoginViewModel owner;

    public SuspendContinuation(LoginViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyToken(null, null, this);
    }
}
