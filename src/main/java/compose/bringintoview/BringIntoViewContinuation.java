package compose.bringintoview;

public final class BringIntoViewContinuation extends t6.c_2 {
    public f0.d_2 rect;
    public Object[] rectArray;
    public int index;
    public int size;
    public Object input;
    public int label;
    public final BringIntoViewDispatcher owner;

    public BringIntoViewContinuation(BringIntoViewDispatcher owner, t6.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object obj) {
        this.input = obj;
        // The sign bit of label marks this call as a resumption. The state kept in these fields
        // replaces the null coordinates argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.bringIntoView(null, this);
    }
}
