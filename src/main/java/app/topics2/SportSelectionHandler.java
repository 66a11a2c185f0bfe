/*
 * Adapts a two-argument sport selector into a one-argument team callback: each TeamItem it
 * receives is passed on together with a fixed Sport chosen by mode, and the call returns Unit.
 */
package app.topics2;

import app.json.DelegatingFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.teams.data.TeamItem;

public final class SportSelectionHandler extends Lambda implements Function1 {
    public final int mode;
    public final DelegatingFunction sportSelector;

    public SportSelectionHandler(DelegatingFunction delegatingFunction, int i) {
        super(1);
        this.mode = i;
        this.sportSelector = delegatingFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 tags the team as HANDBALL; any other mode, including the 1 used for the ice
        // hockey list, tags it as ICEHOCKEY.
        switch (this.mode) {
            case 0:
                TeamItem it = (TeamItem) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.sportSelector.invoke(it, Sport.HANDBALL);
                return Unit.INSTANCE;
            default:
                TeamItem it2 = (TeamItem) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                this.sportSelector.invoke(it2, Sport.ICEHOCKEY);
                return Unit.INSTANCE;
        }
    }
}
