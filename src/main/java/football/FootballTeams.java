/*
 * Holds the leagues list of a football-teams response, with equality, hashing and text form based
 * on that list alone.
 */
package football;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FootballTeams {
    public final List leagues;

    public FootballTeams(List list) {
        this.leagues = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootballTeams)) {
            return false;
        }
        FootballTeams footballTeams = (FootballTeams) obj;
        // Two instances are equal exactly when their league lists are equal, matching hashCode
        // below.
        if (Intrinsics.areEqual(this.leagues, footballTeams.leagues)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.leagues.hashCode();
    }

    @Override
    public final String toString() {
        return "FootballTeams(leagues=" + this.leagues + ")";
    }
}
