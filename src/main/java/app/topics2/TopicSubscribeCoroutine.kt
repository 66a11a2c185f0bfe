package app.topics2

import app.topics.Topic

/**
 * Changes the subscription of a topic and syncs the topics
 *
 * @property viewModel The view model
 * @property topic The topic
 * @property subscribe Whether to subscribe
 */
internal class TopicSubscribeCoroutine(
  private val viewModel: TopicsViewModel,
  private val topic: Topic,
  private val subscribe: Boolean,
) {
  suspend operator fun invoke() {
    viewModel.uiState.value = viewModel.getState().copy(isLoading = true)

    viewModel.fireBasePushUtil.subscribeTopic(topic, !subscribe)

    // Only the item with the matching id gets the new subscription flag; all other items are kept
    // as they are.
    val updatedTopics = viewModel.getState().topics.map {
      if (it.id == topic.id) {
        it.copy(
          subscribed = subscribe,
        )
      } else {
        it
      }
    }
    viewModel.uiState.value = viewModel.getState().copy(
      topics = updatedTopics,
      notificationChannels = viewModel.loadNotificationChannels(),
    )
    // The sync result is ignored here, so loading is cleared even when syncing fails.
    viewModel.syncTopics()
    viewModel.uiState.value = viewModel.getState().copy(isLoading = false)
  }
}
