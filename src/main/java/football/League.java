/*
 * Holds one league from the football-teams response: its name, teams, id and gender. Equality
 * compares all four fields in turn, and hashing draws on the same fields.
 */
package football;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class League {
    public final String acpId;
    public final Gender gender;
    public final String name;
    public final List teams;

    /**
     * Arguments are in the order name, teams, acpId, gender, which differs from the field order
     * above.
     */
    public League(String str, List list, String str2, Gender gender) {
        this.name = str;
        this.teams = list;
        this.acpId = str2;
        this.gender = gender;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof League)) {
            return false;
        }
        League league = (League) obj;
        if (!Intrinsics.areEqual(this.name, league.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teams, league.teams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acpId, league.acpId)) {
            return false;
        }
        // Gender is compared by identity, which is enough for enum constants.
        if (this.gender == league.gender) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Name, then teams, are folded in with a factor of 31 before HashUtils.combine adds acpId;
        // gender is added last, so equal leagues always hash alike.
        return this.gender.hashCode() + HashUtils.combine((this.teams.hashCode() + (this.name.hashCode() * 31)) * 31, 31, this.acpId);
    }

    @Override
    public final String toString() {
        return "League(name=" + this.name + ", teams=" + this.teams + ", acpId=" + this.acpId + ", gender=" + this.gender + ")";
    }
}
