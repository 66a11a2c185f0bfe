package app.auth.token;

/**
 * Holds the state of one suspended verify call between resumptions.
 */
public final class VerifyContinuation extends t6.c_2 {

    public Object result;
    public String token;
    public int label;

    public final LoginRepository owner;

    public VerifyContinuation(LoginRepository owner, t6.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters verify with this object as its continuation, passing null for the other
        // arguments.
        return this.owner.verify(null, null, this);
    }
}
