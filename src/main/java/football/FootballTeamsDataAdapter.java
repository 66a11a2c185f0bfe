/*
 * Reads and writes the football teams response by hand with Apollo's streaming JsonReader and
 * JsonWriter. fromJson walks the data object's fields and, for footballTeams, collects leagues
 * through readLeague, which collects teams through readTeam. Each reader loops over names until
 * hasNext is false and pairs every begin call with its end call, so the cursor leaves each object
 * or array fully consumed. toJson writes the same nesting back in a fixed field order, and
 * INSTANCE is the one shared, stateless adapter.
 */
package football;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The response adapter of FootballTeamsQuery (the fields inside the data object; ObjectAdapter opens it): {"footballTeams":{"leagues":[{"name","teams":[{"name",
 * "acpId","gender","tagType"}],"acpId","gender"}]}}. Unknown fields are skipped.
 */
public final class FootballTeamsDataAdapter implements Adapter<FootballTeamsData> {
    public static final FootballTeamsDataAdapter INSTANCE = new FootballTeamsDataAdapter();

    @Override
    public FootballTeamsData fromJson(JsonReader reader, CustomScalarAdapters adapters) throws IOException {
        // Stays null when the response has no footballTeams field, so FootballTeamsData then
        // carries null.
        FootballTeams footballTeams = null;
        while (reader.hasNext()) {
            if (reader.nextName().equals("footballTeams")) {
                // Each footballTeams object gets a fresh list, so a missing leagues field gives an
                // empty list, not null.
                List<League> leagues = new ArrayList<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    if (reader.nextName().equals("leagues")) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            leagues.add(readLeague(reader, adapters));
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                footballTeams = new FootballTeams(leagues);
            } else {
                reader.skipValue();
            }
        }
        return new FootballTeamsData(footballTeams);
    }

    private static League readLeague(JsonReader reader, CustomScalarAdapters adapters) throws IOException {
        // Fields absent from the JSON stay null. acpId goes through NullableStringAdapter so that
        // a JSON null reads as null.
        String name = null, acpId = null;
        Gender gender = null;
        List<Team> teams = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name": name = reader.nextString(); break;
                case "acpId": acpId = Adapters.NullableStringAdapter.fromJson(reader, adapters); break;
                case "gender": gender = Gender.safeValueOf(reader.nextString()); break;
                case "teams":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        teams.add(readTeam(reader, adapters));
                    }
                    reader.endArray();
                    break;
                // Other keys are skipped whole, nested values included, so the loop stays aligned
                // on the next name.
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return new League(name, teams, acpId, gender);
    }

    private static Team readTeam(JsonReader reader, CustomScalarAdapters adapters) throws IOException {
        String name = null, acpId = null, tagType = null;
        Gender gender = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name": name = reader.nextString(); break;
                case "acpId": acpId = Adapters.NullableStringAdapter.fromJson(reader, adapters); break;
                case "gender": gender = Gender.safeValueOf(reader.nextString()); break;
                case "tagType": tagType = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return new Team(name, acpId, gender, tagType);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapters, FootballTeamsData value) throws IOException {
        // value.footballTeams must be non-null, since its leagues are read directly. Every
        // league's and team's gender must be non-null too, because its label is written.
        writer.name("footballTeams").beginObject().name("leagues").beginArray();
        // Items are cast from Object, so leagues must hold League instances and teams must hold
        // Team instances.
        for (Object item : value.footballTeams.leagues) {
            League league = (League) item;
            writer.beginObject().name("name").value(league.name).name("teams").beginArray();
            for (Object teamItem : league.teams) {
                Team team = (Team) teamItem;
                writer.beginObject().name("name").value(team.name).name("acpId");
                Adapters.NullableStringAdapter.toJson(writer, adapters, team.acpId);
                writer.name("gender").value(team.gender.label).name("tagType").value(team.tagType).endObject();
            }
            // League fields are written after the teams array closes; readLeague matches fields by
            // name, so it accepts this order.
            writer.endArray().name("acpId");
            Adapters.NullableStringAdapter.toJson(writer, adapters, league.acpId);
            writer.name("gender").value(league.gender.label).endObject();
        }
        writer.endArray().endObject();
    }
}
