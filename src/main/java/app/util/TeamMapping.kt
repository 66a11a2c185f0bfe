package app.util

import app.teams.data.TeamItem
import app.topics2.Sport
import football.League
import football.Team

/** The league's teams as followable football teams (not followed yet), under the league's name. */
fun League.toTeamUiModel(): List<TeamItem> =
    (teams as List<Team>).map { TeamItem(it.acpId, it.name, Sport.FOOTBALL, league = name) }
