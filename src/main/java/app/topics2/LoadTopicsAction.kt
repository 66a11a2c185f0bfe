/*
 * Loads the topic catalogue, two team lists and the user's subscriptions, then marks each topic or
 * team as subscribed and silent from those subscriptions. The result goes into the view model's UI
 * state, and then syncTopics is called. A stored user id and a current token are both required;
 * without either it returns before any fetch and leaves the UI state untouched. Topics and teams
 * are changed in place, so the published lists are the objects the subscription loop changed.
 */
package app.topics2

import app.teams.data.TeamItem
import app.teams.data.byLeague
import app.topics.Topic
import kotlinx.coroutines.flow.first
import no.pririno.newsapp.logger.events.LogExtras

class LoadTopicsAction(
    internal val viewModel: TopicsViewModel,
) {
    suspend operator fun invoke() {
        val userId = viewModel.storageUtils.userIdFlow().first() ?: return
        val token = viewModel.loginRepository.currentToken() ?: return
        val topics =
            viewModel.topicsService.fetchTopics().map {
                Topic(
                    id = it.id,
                    name = it.name,
                    description = it.description,
                    source = it.source,
                    subscribed = it.subscribed,
                    silent = it.silent,
                )
            }
        val teams = viewModel.teamsClient.fetchTeams("mittje")
        val allTeams = viewModel.teamsClient.fetchTeams(null)
        // Collects teams from the full list only when their subscription is not silent; it is
        // published as footballItems.
        val myTeams = mutableListOf<TeamItem>()

        val subscriptions = viewModel.topicsClient.fetchTopics("mittje", userId, token)
        // A null subscription list skips the loop, so every topic and team keeps the flags it was
        // fetched with.
        subscriptions?.forEach { subscription ->
            if (!subscription.subscribed) {
                val extras: LogExtras =
                    LogExtras.Companion.ofActor(LogExtras.Companion, null, mapOf("topic" to subscription.id), 127)
                viewModel.logger.log("ERROR_SUBSCRIBED_TOPIC_WITHOUT_SUBSCRIBE", extras)
            }
            topics.find { topic -> topic.id == subscription.id }?.apply {
                subscribed = true
                silent = subscription.silent
                // A subscription that matches a topic stops here, so a team with the same id is
                // not updated.
                return@forEach
            }
            teams.find { it.id == subscription.id }?.apply {
                silent = subscription.silent
                // A team counts as subscribed only when not silent; silent true gives subscribed
                // false.
                subscribed = !silent
            }
            allTeams.find { it.id == subscription.id }?.apply {
                silent = subscription.silent
                subscribed = !silent
                if (!silent) {
                    myTeams.add(this)
                }
            }
        }

        viewModel.uiState.value =
            viewModel.getState().copy(
                isLoading = false,
                topics = topics,
                footballItems = myTeams,
                footballFavorites = teams.byLeague(),
                footballTopics = allTeams.byLeague(),
                notificationChannels = viewModel.loadNotificationChannels(),
            )

        // Runs after the state is published, so the sync starts from the lists loaded above.
        viewModel.syncTopics()
    }
}
