package app.auth.token;

/**
 * Holds the state of one suspended exchange call between resumptions.
 */
public final class ExchangeContinuation extends t6.c_2 {

    public Object result;
    public LoginRepository repository;
    public int label;

    public final LoginRepository owner;

    public ExchangeContinuation(LoginRepository owner, t6.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters exchange with this object as its continuation, passing null for the other
        // arguments.
        return this.owner.exchange(null, null, null, this);
    }
}
