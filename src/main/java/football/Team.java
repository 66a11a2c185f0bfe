/*
 * Holds one team from the football-teams response: its name, id, gender and tag type. Equality
 * compares all four fields, and hashing and the text form cover the same four.
 */
package football;

import kotlin.jvm.internal.Intrinsics;

public final class Team {
    public final String acpId;
    public final Gender gender;
    public final String name;
    public final String tagType;

    /**
     * Arguments are in the order name, acpId, gender, tagType, which differs from the field order
     * above.
     */
    public Team(String str, String str2, Gender gender, String str3) {
        this.name = str;
        this.acpId = str2;
        this.gender = gender;
        this.tagType = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Team)) {
            return false;
        }
        Team team = (Team) obj;
        if (!Intrinsics.areEqual(this.name, team.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acpId, team.acpId)) {
            return false;
        }
        // Gender is compared by identity, as enum constants are unique.
        if (this.gender != team.gender) {
            return false;
        }
        if (Intrinsics.areEqual(this.tagType, team.tagType)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Name is multiplied by 31 and passed with acpId to HashUtils.combine; gender is added and
        // the sum multiplied by 31 before tagType is added, so every field in equals takes part.
        return this.tagType.hashCode() + (this.gender.hashCode() + HashUtils.combine(this.name.hashCode() * 31, 31, this.acpId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Team(name=").append(this.name).append(", acpId=").append(this.acpId).append(", gender=").append(this.gender).append(", tagType=");
        // The builder already ends with "tagType="; the helper is given the tag type and the
        // closing parenthesis to finish the text.
        return StringUtils.appendAndBuild(builder, this.tagType, ")");
    }
}
