@file:JvmName("TopicsSettingsComposables")

package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.json.DelegatingFunction
import app.teams.data.TeamGroup
import app.teams.data.TeamItem
import app.topics.Topic
import app.topics2.Sport
import app.topics2.SportClickAction
import app.topics2.TopicFieldSelector
import app.topics2.TopicLabelText
import app.topics2.TopicSettingsActions
import app.topics2.TopicsSettingsScreen
import app.topics2.TopicsUiState
import no.pririno.newsapp.android.R

/**
 * The topic settings screen: a scaffold around TopicsSettingsScreen, which shows the sport selector
 * and the list of the selected sport. It keeps the selected sport.
 */
@Composable
fun TopicsSettingsContent(
    onTopicToggle: TopicSettingsActions,
    onNotificationToggle: TopicSettingsActions,
    onTeamToggle: DelegatingFunction,
    state: TopicsUiState,
) {
    val sport = remember { mutableStateOf(Sport.TOPICS) }
    Scaffold { padding ->
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        TopicsSettingsScreen(state, sport, onTopicToggle, onNotificationToggle, onTeamToggle)
            .invoke(padding, currentComposer, 0)
    }
}

private val sportLabels = mapOf(
    Sport.TOPICS to R.string.sport_topics,
    Sport.FOOTBALL to R.string.sport_football,
    Sport.HANDBALL to R.string.sport_handball,
    Sport.ICEHOCKEY to R.string.sport_icehockey,
)

/** One chip per sport; a tap selects it. */
@Composable
fun SportSelector(selected: Sport, onSelect: (Sport) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (sport in Sport.entries) {
            val chosen = sport == selected
            @Suppress("UNCHECKED_CAST")
            Text(
                stringResource(sportLabels.getValue(sport)),
                Modifier.selectable(chosen, onClick = SportClickAction(onSelect, sport, 0) as () -> Unit)
                    .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                    .background(if (chosen) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}

/** The heading above a sport's teams. */
@Composable
fun SportHeader() {
    Text(stringResource(R.string.sport_teams_header), Modifier.padding(horizontal = 12.dp, vertical = 8.dp), fontSize = 16.sp)
}

/** A team with its follow switch; a tap toggles it. */
@Composable
fun TeamRow(team: TeamItem, onClick: (TeamItem) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            TopicLabelText(team.isSubscribed, MaterialTheme.colorScheme.onSurface.value.toLong(), Color.Gray.value.toLong(), team.title)
                .invoke(currentComposer, 0)
        }
        Switch(checked = team.isSubscribed, onCheckedChange = { onClick(team) }, modifier = Modifier.semantics { contentDescription = team.title })
    }
}

/** The football teams: the followed ones, the site's own by league, then every league. */
@Composable
fun FootballTeams(siteTeams: List<TeamGroup>, followed: List<TeamItem>, leagues: List<TeamGroup>, onToggle: (TeamItem) -> Unit, loading: Boolean) {
    if (loading && leagues.isEmpty()) return
    if (followed.isNotEmpty()) {
        Text(stringResource(R.string.football_followed_teams), Modifier.padding(8.dp), fontSize = 14.sp)
        for (team in followed) Text(TopicFieldSelector.labelSelector.invoke(team) as String, Modifier.padding(start = 14.dp))
    }
    for ((index, group) in (siteTeams + leagues).withIndex()) {
        val header = if (index < siteTeams.size) stringResource(R.string.football_site_teams) + ": " + group.name else group.name
        Text(header, Modifier.padding(8.dp), fontSize = 14.sp)
        for (team in group.items) {
            key(TopicFieldSelector.idSelector.invoke(team)) { TeamRow(team, onToggle) }
        }
    }
}

// Java forms of the Compose calls the compiled screens make (Dp and Color are inline classes, and
// Updater.set is named set-impl, so Java can't call them directly).

/** `Updater(composer).set(value, setter)`: writes a node property when it is new or changed. */
fun <N, T> setNodeProperty(composer: Composer, value: T, setter: (N, T) -> Unit) {
    Updater<N>(composer).set(value, setter)
}

/** `Modifier.padding(horizontal.dp, vertical.dp)`. */
fun paddingDp(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

/** `Modifier.padding(start, top, end, bottom)` in dp. */
fun paddingDp(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** `Modifier.height(height.dp)`. */
fun heightDp(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** `Modifier.background(color, shape)`; [color] is the packed Color value. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/** `Modifier.clickable(enabled, onClickLabel, onClick)`; bits of [defaults] select the default enabled (1) and label (2). */
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaults: Int): Modifier =
    modifier.clickable(
        enabled = if (defaults and 1 != 0) true else enabled,
        onClickLabel = if (defaults and 2 != 0) null else onClickLabel,
        onClick = onClick,
    )

/** `Text(text, modifier, color, fontSize.sp)`; color 0 is the theme's (Color.Unspecified). */
@Composable
fun LabelText(text: String, modifier: Modifier, color: Long, fontSizeSp: Float) {
    Text(text, modifier, if (color == 0L) Color.Unspecified else Color(color.toULong()), if (fontSizeSp > 0) fontSizeSp.sp else androidx.compose.ui.unit.TextUnit.Unspecified)
}
