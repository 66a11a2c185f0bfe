package app.topics2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The sport selector's callback of the topic settings screen: stores the chosen sport. */
public final class SportSelectorCallback extends Lambda implements Function1 {
    public final MutableState state;

    public SportSelectorCallback(MutableState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object sport) {
        state.setValue(sport);
        return Unit.INSTANCE;
    }
}
