package app.push

import kotlin.jvm.internal.Ref.IntRef as u_2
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
    val startTimeSubscriptions = u_2()
    val startTimeArticles = u_2()
    val startTimeChannels = u_2()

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
