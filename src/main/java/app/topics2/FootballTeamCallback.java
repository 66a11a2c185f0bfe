package app.topics2;

import app.json.DelegatingFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The football list's team callback: toggles the team as a football team. */
public final class FootballTeamCallback extends Lambda implements Function1 {
    public final DelegatingFunction teamSelector;

    public FootballTeamCallback(DelegatingFunction teamSelector) {
        super(1);
        this.teamSelector = teamSelector;
    }

    @Override
    public final Object invoke(Object team) {
        teamSelector.invoke(team, Sport.FOOTBALL);
        return Unit.INSTANCE;
    }
}
