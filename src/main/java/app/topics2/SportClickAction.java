/*
 * Wraps a callback and one Sport as a no-argument function: calling invoke hands the stored sport
 * to the callback and returns Unit, so a click handler can be built without capturing anything
 * else.
 */
package app.topics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback that passes the captured sportType to onSportSelected.
 */
public final class SportClickAction extends Lambda implements Function0 {
    public final int mode;
    public final Function1 onSportSelected;
    public final Sport sportType;

    public SportClickAction(Function1 function1, Sport sportType, int i) {
        super(0);
        this.mode = i;
        this.onSportSelected = function1;
        this.sportType = sportType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 and every other mode make the same call, so the result does not depend on mode.
        switch (this.mode) {
            case 0:
                this.onSportSelected.invoke(this.sportType);
                return Unit.INSTANCE;
            default:
                this.onSportSelected.invoke(this.sportType);
                return Unit.INSTANCE;
        }
    }
}
