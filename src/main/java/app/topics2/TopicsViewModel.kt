/*
 * Holds the topics screen state in one Compose mutable state and sends the user's subscriptions to
 * the server. The coroutine classes in this package write uiState through getState().copy(...) and
 * then call syncTopics, which reads every topic list from the current state, so those writes must
 * come first for the server to see them. The companion helpers build new lists and leave their
 * inputs unchanged.
 */
package app.topics2

import android.app.NotificationChannel
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import config.FlavorBuildConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.AnalyticsLogger
import app.auth.token.LoginRepository
import app.fcm.FcmTopicsManager
import app.fcm.NotificationUtil
import utils.StorageUtils
import storage.dataStore
import app.teams.data.TeamGroup
import app.teams.data.TeamItem
import app.teams.data.TeamsRepository
import app.topics.ArticleRepository
import app.topics.Topic
import app.topics.TopicApiModel
import app.topics.TopicsRepository

@Suppress("unused")
class TopicsViewModel(
  val topicsService: ArticleRepository,
  private val flavorBuildConfig: FlavorBuildConfig,
  val teamsClient: TeamsRepository,
  val storageUtils: StorageUtils,
  val topicsClient: TopicsRepository,
  val loginRepository: LoginRepository,
  val fireBasePushUtil: FcmTopicsManager,
  private val notificationUtil: NotificationUtil,
  val logger: AnalyticsLogger,
  @JvmField val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
  /**
   * Built positionally from a true flag and eleven empty lists, so reordering TopicsUiState's
   * parameters changes what each argument sets.
   */
  @JvmField
  val uiState = mutableStateOf(
    TopicsUiState(
      true,
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
    ),
  )

  fun getState(): TopicsUiState {
    return uiState.value
  }

  /**
   * Returns null on API 26+ when notifications are off, an empty list below API 26, where channels
   * do not exist, and otherwise a copy of the system's channels.
   */
  fun loadNotificationChannels(): List<NotificationChannel>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationUtil.notificationManager.areNotificationsEnabled()) {
        notificationUtil.notificationManager.notificationChannels.toList()
      } else {
        null
      }
    } else {
      emptyList()
    }
  }

  /**
   * Gathers the state's topics plus every channel, team and subscription item converted with
   * toTopic, sends only subscribed ones, and returns the repository result, or false without
   * calling it if user id or device token is missing.
   */
  suspend fun syncTopics(): Boolean {
    val disabledTopics = ArrayList<TopicApiModel>()

    val topics = getState().topics.toMutableList()

    getState().channels.flatMap { it.items }.forEach { topics += it.toTopic() }
    getState().teams.flatMap { it.items }.forEach { topics += it.toTopic() }
    getState().subscriptions.flatMap { it.items }.forEach { topics += it.toTopic() }

    topics.forEach {
      if (it.isSubscribed) {
        disabledTopics += TopicApiModel(
          it.id,
          it.title,
          it.description,
          it.source,
          it.isDisabled,
          it.isSubscribed,
        )
      }
    }

    // Takes only the first emission, the currently stored user id.
    val userId = storageUtils.context.dataStore.data.map { it[storageUtils.userIdKey] }.first()
    val deviceToken = loginRepository.currentToken()
    return if (deviceToken != null && userId != null) {
      // Flavor id of this build
      topicsClient.updateSubscriptions("mittje", userId, disabledTopics, deviceToken)
    } else {
      false
    }
  }

  companion object {
  @JvmStatic
  fun updateTopicSelection(topicId: String, groups: List<TeamGroup>): List<TeamGroup> {
    // Flips both flags of the first item matching topicId and returns a copy with that group
    // replaced; with no match, the given groups list itself is returned.
    for (gr in groups) {
      val indexOf = groups.indexOf(gr)

      val topic: TeamItem? = gr.items.find { it.id == topicId }
      if (topic != null) {
        val index = groups[indexOf].items.indexOf(topic)

        val updatedList: MutableList<TeamGroup> = groups.toMutableList()
        val updatedTopics = gr.items.toMutableList()
        updatedTopics[index] = topic.copy(
          isSubscribed = !topic.isSubscribed,
          isDisabled = !topic.isDisabled,
        )
        updatedList[indexOf] = updatedList[indexOf].copy(items = updatedTopics)
        return updatedList
      }
    }
    return groups
  }


    @JvmStatic fun TeamItem.toTopic(): Topic {
      return Topic(id, title, type.name, "", isSubscribed, isDisabled)
    }

    /**
     * Removes the item whose id matches, otherwise appends a copy of topic; toggling id 3 on ids
     * [1,3] gives [1], and again gives [1,3].
     */
    @JvmStatic fun toggleItem(list: List<TeamItem>, topic: TeamItem): MutableList<TeamItem> {
      val updatedList = list.toMutableList()

      list.forEach { item ->
        if (item.id == topic.id) {
          updatedList.remove(item)

          return updatedList
        }
      }

      updatedList.add(topic.copy(isSubscribed = topic.isSubscribed, isDisabled = topic.isDisabled))

      return updatedList
    }
  }
}
