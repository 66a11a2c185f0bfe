/*
 * Wraps the football-teams field as the data result of the GraphQL query. Equality and hashing are
 * based on that one field.
 */
package football;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Query.Data;

public final class FootballTeamsData implements Data {
    public final FootballTeams footballTeams;

    public FootballTeamsData(FootballTeams footballTeams) {
        this.footballTeams = footballTeams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootballTeamsData)) {
            return false;
        }
        FootballTeamsData footballTeamsData = (FootballTeamsData) obj;
        if (Intrinsics.areEqual(this.footballTeams, footballTeamsData.footballTeams)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the inner leagues list gives the same number as FootballTeams.hashCode, so this
        // stays consistent with equals on the wrapped value.
        return this.footballTeams.leagues.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(footballTeams=" + this.footballTeams + ")";
    }
}
