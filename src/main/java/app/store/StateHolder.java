package app.store;

import N.V_2;
import N.d_2;
import N.i0_2;

public final class StateHolder implements StateProvider {
    public final i0_2 state;

    public StateHolder(int value) {
        // The initial value is stored once, wrapped in a StateValue.
        this.state = d_2.H(new StateValue(value), V_2.v);
    }

}
