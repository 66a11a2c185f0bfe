/*
 * Checks the generated FootballTeamsQuery: its operation name, its document text, how the optional
 * siteKey variable is written, and how its response adapter reads and writes nested leagues and
 * teams. A round trip through toJson and fromJson must give back equal data.
 */
package football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader;

import okio.Buffer;

import org.junit.Test;

/** L14: FootballTeamsQuery's document, variables and response adapter. */
public class FootballTeamsQueryTest {
    /**
     * Serializes the query's variables inside a JSON object and strips all whitespace, so the
     * result compares exactly whatever layout the writer uses.
     */
    private static String variables(FootballTeamsQuery query) throws Exception {
        Buffer buffer = new Buffer();
        BufferedSinkJsonWriter writer = new BufferedSinkJsonWriter(buffer, null);
        writer.beginObject();
        query.serializeVariables(writer, CustomScalarAdapters.Empty);
        writer.endObject();
        writer.flush();
        // Whitespace inside string values would be removed too; the values tested here contain
        // none.
        return buffer.readUtf8().replaceAll("\\s", "");
    }

    @Test
    public void documentVariablesAndResponse() throws Exception {
        FootballTeamsQuery query = new FootballTeamsQuery(new Optional.Present<>("mittje"));
        assertEquals("FootballTeams", query.name());
        assertTrue(query.document().startsWith("query FootballTeams($siteKey: String = null )"));
        assertEquals("{\"siteKey\":\"mittje\"}", variables(query));
        // An absent optional writes no key at all, leaving an empty object.
        assertEquals("{}", variables(new FootballTeamsQuery(Optional.Absent.INSTANCE)));

        String json = "{\"footballTeams\":{\"leagues\":[{\"name\":\"Eliteserien\",\"teams\":[{\"name\":\"Fjordby IL\","
                + "\"acpId\":\"t-101\",\"gender\":\"male\",\"tagType\":\"team\"}],\"acpId\":\"l-100\",\"gender\":\"other\"}]}}";
        FootballTeamsData data = query.adapter().fromJson(new BufferedSourceJsonReader(new Buffer().writeUtf8(json)), CustomScalarAdapters.Empty);
        League league = (League) data.footballTeams.leagues.get(0);
        assertEquals(new Team("Fjordby IL", "t-101", Gender.male, "team"), league.teams.get(0));
        // "other" is not a Gender value, so the league gets UNKNOWN__, while the team's "male"
        // maps to Gender.male.
        assertEquals(Gender.UNKNOWN__, league.gender);
        assertEquals("l-100", league.acpId);

        Buffer out = new Buffer();
        BufferedSinkJsonWriter writer = new BufferedSinkJsonWriter(out, null);
        // Writes the parsed data back to JSON; reading that again must give data equal to the
        // first read.
        query.adapter().toJson(writer, CustomScalarAdapters.Empty, data);
        writer.flush();
        assertEquals(data, query.adapter().fromJson(new BufferedSourceJsonReader(out), CustomScalarAdapters.Empty));
    }
}
