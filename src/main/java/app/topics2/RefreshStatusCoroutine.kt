package app.topics2

/**
 * Syncs the topics and restores the given state if syncing fails
 *
 * @property viewModel The view model
 * @property state The state
 */
internal class RefreshStatusCoroutine(private val viewModel: TopicsViewModel, private val state: TopicsUiState) {
  suspend operator fun invoke() {
    if (
      !viewModel.syncTopics()
    ) {
      // A failed sync restores the saved state; loading is cleared in both cases.
      viewModel.uiState.value = state.copy()
    }
    viewModel.uiState.value = viewModel.getState().copy(isLoading = false)
  }
}
