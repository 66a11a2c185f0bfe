package app.session;

import L6.t_2;

import Q6.e_2;

import S4.c_2;

import q2.i;
import q2.j_2;
import q2.l_2;
import q2.m_2;

public final class SessionContextElement implements j_2 {

    /**
     * A single static key is shared by every instance, so all of them match the same lookup key.
     */
    public static final c_2 key = new c_2();

    public final e_2 scope;

    public SessionContextElement(t_2 dispatcher, e_2 scope) {
        this.scope = scope;
    }

    @Override
    public final Object a(m_2 initial) {
        return l_2.r.h(initial, this);
    }

    @Override
    public final j_2 b(q2.k_2 elementKey) {
        return a.a_2.A(this, elementKey);
    }

    @Override
    public final m_2 c(m_2 context) {
        // If context is i.a this element is returned alone; otherwise combining is left to
        // context.a(this).
        return context == i.a ? this : (m_2) context.a(this);
    }

    @Override
    public final m_2 d(q2.k_2 elementKey) {
        return a.a_2.J(this, elementKey);
    }

    @Override
    public final q2.k_2 getKey() {
        return SessionContextElement.key;
    }
}
