package G;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The sport selector's callback of the topic settings screen (kind 2): stores the chosen sport. */
public final class v0 extends Lambda implements Function1 {
    public final MutableState state;
    public final int kind;

    public v0(MutableState state, int kind) {
        super(1);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object sport) {
        state.setValue(sport);
        return Unit.INSTANCE;
    }
}
