/*
 * Stores the suspended state of LoginRepository.verify, including the token under check.
 * invokeSuspend saves the result, flags the label and calls verify again with null arguments so it
 * resumes from this object.
 */
package app.auth.token;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {

    public Object result;
    public String token;
    public int label;

    public final LoginRepository owner;

    public VerifyContinuation(LoginRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verify(null, null, this);
    }
}
