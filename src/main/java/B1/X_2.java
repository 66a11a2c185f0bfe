package B1;

import app.json.DelegatingFunction;
import app.topics2.Sport;
import app.topics2.TopicsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The football list's team callback (kind 27): toggles the team as a football team. */
public final class X_2 extends Lambda implements Function1 {
    public final TopicsUiState uiState;
    public final int kind;
    public final DelegatingFunction teamSelector;

    public X_2(TopicsUiState uiState, int kind, DelegatingFunction teamSelector) {
        super(1);
        this.uiState = uiState;
        this.kind = kind;
        this.teamSelector = teamSelector;
    }

    @Override
    public final Object invoke(Object team) {
        teamSelector.invoke(team, Sport.FOOTBALL);
        return Unit.INSTANCE;
    }
}
