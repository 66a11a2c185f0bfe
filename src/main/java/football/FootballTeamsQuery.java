package football;

import B6.Intrinsics;

import I2.JsonWriterBase;

import c6.FootballTeamsDataAdapter;

import com.bumptech.glide.Optional;

import q2.Adapters;
import q2.CustomScalarAdapters;
import q2.Present;
import q2.Query;

import u2.JsonWriter;

public final class FootballTeamsQuery implements Query {
    public final Optional siteKey;

    public FootballTeamsQuery(Optional optional) {
        this.siteKey = optional;
    }

    @Override // q2.Query
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Optional optional = this.siteKey;
        if (optional instanceof Present) {
            jsonWriter.name("siteKey");
            Adapters.nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, ((Present) optional).value);
        }
    }

    @Override // q2.Query
    public final String operationName() {
        return "FootballTeams";
    }

    @Override // q2.Query
    public final JsonWriterBase responseAdapter() {
        return Adapters.obj(FootballTeamsDataAdapter.INSTANCE);
    }

    @Override // q2.Query
    public final String operationId() {
        // A fixed identifier returned as is for this operation.
        return "6389229477d30451dd1471bf7935f2df8d430b4b95609511c4b7856229474f3e";
    }

    @Override // q2.Query
    public final String document() {
        // The selection set decides which fields come back. Leagues return name, teams (name,
        // acpId, gender, tagType), acpId and gender, which are exactly the fields of League and
        // Team.
        return "query FootballTeams($siteKey: String = null ) { footballTeams(siteKey: $siteKey) { leagues { name teams { name acpId gender tagType } acpId gender } } }";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootballTeamsQuery)) {
            return false;
        }
        if (Intrinsics.areEqual(this.siteKey, ((FootballTeamsQuery) obj).siteKey)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // siteKey itself must be non-null. Absence is expressed by the Optional, not by null.
        return this.siteKey.hashCode();
    }

    @Override
    public final String toString() {
        return "FootballTeamsQuery(siteKey=" + this.siteKey + ")";
    }
}
