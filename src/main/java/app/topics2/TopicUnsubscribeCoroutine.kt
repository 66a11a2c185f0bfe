package app.topics2

import app.topics.Topic

/**
 * Changes whether a topic is disabled and syncs the topics
 *
 * @property viewModel The view model
 * @property topic The topic
 * @property subscribe The new disabled state of the topic
 */
internal class TopicUnsubscribeCoroutine(
  private val viewModel: TopicsViewModel,
  private val topic: Topic,
  private val subscribe: Boolean,
) {
  suspend operator fun invoke() {
    viewModel.uiState.value = viewModel.getState().copy(isLoading = true)

    // The flag is passed through unchanged here, unlike the subscribe path, which negates it.
    viewModel.fireBasePushUtil.subscribeTopic(topic, subscribe)

    // Only the item with the matching id gets the new disabled flag; channels are reloaded in the
    // same update.
    val updatedTopics = viewModel.getState().topics.map {
      if (it.id == topic.id) {
        it.copy(
          silent = subscribe,
        )
      } else {
        it
      }
    }
    viewModel.uiState.value = viewModel.getState().copy(
      topics = updatedTopics,
      notificationChannels = viewModel.loadNotificationChannels(),
    )
    viewModel.syncTopics()
    // The sync result is ignored, so loading is cleared even when syncing fails.
    viewModel.uiState.value = viewModel.getState().copy(isLoading = false)
  }
}
