/*
 * Queries football teams through Apollo, optionally for one entity id, and flattens the teams of
 * every league into one list. Missing data returns an empty list, and any exception is logged and
 * also gives an empty list.
 */
package app.teams.data

import android.util.Log
import app.util.toTeamUiModel
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import java.io.Serializable
import football.FootballTeamsQuery
import football.League

class TeamsRepository(val apiClient: ApolloClient) {

    suspend fun fetchTeams(entityId: String?): List<TeamItem> {
        return try {
            // A null entityId becomes Absent, so the variable is left out of the query rather than
            // sent as null.
            val response = apiClient.query(
                FootballTeamsQuery(
                    if (entityId == null) Optional.Absent else Optional.Present(entityId)
                )
            ).execute()

            val sub = (response.data ?: return emptyList()).footballTeams.leagues as List<League>
            sub.flatMap { it.toTeamUiModel() }
        } catch (e: Exception) {
            Log.e("getTeamsError", "The application encountered an error fetching the teams: ${e.message}")
            emptyList()
        }
    }
}
