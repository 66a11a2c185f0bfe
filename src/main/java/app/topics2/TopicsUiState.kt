package app.topics2

import android.app.NotificationChannel
import app.teams.data.TeamGroup
import app.teams.data.TeamItem
import app.topics.Topic

/**
 * The state of the topic settings screen. Per sport: the followed teams (`*Items`), all teams by
 * league (`*Topics`) and the site's own teams by league (`*Favorites`). notificationChannels is null
 * when the app's notifications are off.
 */
data class TopicsUiState(
    @JvmField val isLoading: Boolean,
    @JvmField val topics: List<Topic>,
    @JvmField val footballItems: List<TeamItem>,
    @JvmField val footballTopics: List<TeamGroup>,
    @JvmField val footballFavorites: List<TeamGroup>,
    @JvmField val handballItems: List<TeamItem>,
    @JvmField val handballTopics: List<TeamGroup>,
    @JvmField val handballFavorites: List<TeamGroup>,
    @JvmField val icehockeyItems: List<TeamItem>,
    @JvmField val icehockeyTopics: List<TeamGroup>,
    @JvmField val icehockeyFavorites: List<TeamGroup>,
    @JvmField val notificationChannels: List<NotificationChannel>?,
) {
    // The names the screen reads.
    @JvmField val sportItems: List<TeamGroup> = footballFavorites
    @JvmField val sportItemsFollowed: List<TeamItem> = footballItems
    @JvmField val sportItemsGrouped: List<TeamGroup> = footballTopics
    @JvmField val status: Boolean = isLoading
    @JvmField val handballTeams: List<TeamItem> = handballTopics.flatMap { it.items }
    @JvmField val iceHockeyTeams: List<TeamItem> = icehockeyTopics.flatMap { it.items }

    // The all-teams groups of the three sports, as syncTopics reads them.
    val channels: List<TeamGroup> get() = footballTopics
    val teams: List<TeamGroup> get() = handballTopics
    val subscriptions: List<TeamGroup> get() = icehockeyTopics
}
