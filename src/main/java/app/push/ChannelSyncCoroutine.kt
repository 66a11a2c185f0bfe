package app.push

import kotlin.jvm.internal.Ref.IntRef
import channelsync.ChannelSyncCollector

/**
 * Represents a channel sync coroutine
 *
 * @property repository The repository
 */
@Suppress("MagicNumber")
internal class ChannelSyncCoroutine(private val repository: ChannelSyncSource) {
  suspend operator fun invoke() {
    // Three separate start times are taken before collection and passed to the collector with the
    // repository and 2.
    val startTimeSubscriptions = IntRef()
    val startTimeArticles = IntRef()
    val startTimeChannels = IntRef()

    repository.channelState.updates.collect(
      ChannelSyncCollector(
        startTimeSubscriptions,
        startTimeArticles,
        startTimeChannels,
        repository,
        2,
      ),
    )
  }
}
