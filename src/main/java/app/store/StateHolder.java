/*
 * Keeps a StateValue built from an int in Compose snapshot state; with structural equality,
 * writing an equal value is not recorded as a change.
 */
package app.store;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;


public final class StateHolder implements StateProvider {
    public final MutableState<StateValue> state;

    public StateHolder(int value) {
        this.state = SnapshotStateKt.mutableStateOf(new StateValue(value), SnapshotStateKt.structuralEqualityPolicy());
    }

}
