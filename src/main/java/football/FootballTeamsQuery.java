/*
 * Describes the FootballTeams GraphQL query for the Apollo client. It supplies the query text, a
 * fixed operation id and the adapter that reads the response into FootballTeamsData. It writes the
 * optional siteKey variable and compares instances by that variable.
 */
package football;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.Optional;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional.Present;
import com.apollographql.apollo3.api.Query;

import com.apollographql.apollo3.api.json.JsonWriter;

public final class FootballTeamsQuery implements Query<FootballTeamsData> {
    /**
     * An Optional so that an unset key can be told apart from an explicit null.
     */
    public final Optional siteKey;

    public FootballTeamsQuery(Optional optional) {
        this.siteKey = optional;
    }

    @Override // Query
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Optional optional = this.siteKey;
        // When siteKey is not Present, no variable is written and the query text's default of null
        // is used.
        if (optional instanceof Present) {
            jsonWriter.name("siteKey");
            // A Present value may still hold null, which the nullable adapter writes as JSON null.
            Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, (String) ((Present) optional).getValue());
        }
    }

    @Override // Query
    public final String name() {
        return "FootballTeams";
    }

    @Override // Query
    public final Adapter<FootballTeamsData> adapter() {
        // The second argument is false, so the data adapter is not given a buffered reader.
        return new ObjectAdapter<>(FootballTeamsDataAdapter.INSTANCE, false);
    }

    @Override // Query
    public final String id() {
        // Fixed operation identifier returned to Apollo for this query text; it must change
        // whenever document() changes.
        return "6389229477d30451dd1471bf7935f2df8d430b4b95609511c4b7856229474f3e";
    }

    @Override // Query
    public final String document() {
        return "query FootballTeams($siteKey: String = null ) { footballTeams(siteKey: $siteKey) { leagues { name teams { name acpId gender tagType } acpId gender } } }";
    }

    @Override
    public final CompiledField rootField() {
        // The response is read with the adapter only; no normalized cache uses the field tree.
        return new CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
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
        // Hashing only siteKey matches equals, which compares only that field.
        return this.siteKey.hashCode();
    }

    @Override
    public final String toString() {
        return "FootballTeamsQuery(siteKey=" + this.siteKey + ")";
    }
}
