package app.di;

import app.auth.token.VerifiedToken;

public final class SuspendContinuation extends t6.c_2 {

    public Object first;
    public Object second;
    public VerifiedToken state;
    public Object result;
    public int label;
    public final LoginViewModel owner;

    public SuspendContinuation(LoginViewModel owner, t6.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyToken(null, null, this);
    }
}
