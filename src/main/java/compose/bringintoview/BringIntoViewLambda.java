package compose.bringintoview;

import B6.l_2;

import C.n_2;

import L6.x_2;

import n6.A_2;

import y0.a0_2;

public final class BringIntoViewLambda extends t6.i implements A6.e_2 {
    public final a0_2 $coordinates;
    public final l_2 $lambdaBlock;
    public final n_2 $requester;
    public Object L$0;
    public final BringIntoViewNode node;

    public BringIntoViewLambda(BringIntoViewNode bringIntoViewNode, a0_2 coordinates, A6.a_2 rectProvider, n_2 requester, r6.d_2 completion) {
        super(2, completion);
        this.node = bringIntoViewNode;
        this.$coordinates = coordinates;
        this.$lambdaBlock = (l_2) rectProvider;
        this.$requester = requester;
    }

    @Override
    public final r6.d_2 q(Object obj, r6.d_2 completion) {
        // Each invocation gets a fresh instance, so the scope kept in L$0 is never shared between
        // runs.
        BringIntoViewLambda bringIntoViewLambda = new BringIntoViewLambda(this.node, this.$coordinates, (A6.a_2) this.$lambdaBlock, this.$requester, completion);
        bringIntoViewLambda.L$0 = obj;
        return bringIntoViewLambda;
    }

    @Override
    public final Object s(Object obj) {
        n6.a_2.e(obj);
        x_2 scope = (x_2) this.L$0;
        // Both children are launched in the same scope without waiting for each other, so they run
        // concurrently. The value returned is the second job.
        L6.A_2.s(scope, null, null, new BringIntoViewSuspend(this.node, this.$coordinates, (A6.a_2) this.$lambdaBlock, null), 3);
        return L6.A_2.s(scope, null, null, new ScrollIntoViewCoroutine(this.node, this.$requester, null), 3);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((BringIntoViewLambda) q((x_2) obj, (r6.d_2) obj2)).s(A_2.a);
    }
}
