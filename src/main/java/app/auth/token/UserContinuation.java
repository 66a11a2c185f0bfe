/*
 * Keeps the suspended state of LoginRepository.fetchUser, including the token. invokeSuspend
 * records the result, flags the label and re-enters fetchUser with a null argument, so the call
 * resumes from these fields.
 */
package app.auth.token;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation extends ContinuationImpl {

    public Object result;
    public LoginRepository repository;
    public String token;
    public int label;

    public final LoginRepository owner;

    public UserContinuation(LoginRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUser(null, this);
    }
}
