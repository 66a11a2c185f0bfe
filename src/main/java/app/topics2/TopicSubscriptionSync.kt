/*
 * Rebuilds the feed state for the user's subscribed topics and publishes it in three steps: a
 * reset to a default state, a base state with topics and combined articles, and a final state with
 * articles fetched per topic. Token verification decides whether subscriptions are fetched at all.
 * With no uuid or token, only validity and the end of loading are published. Each step copies the
 * current LiveData value, so the writes must run on the main thread, which the scope entry point
 * ensures.
 */
package app.topics2

import app.topics.ArticleRepository
import app.topics.TopicApiModel
import app.topics.TopicsRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TopicSubscriptionSync(
    private val viewModel: TopicsViewModel2,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java launches: `new TopicSubscriptionSync(viewModel, null)` as the coroutine's block. */
    constructor(viewModel: TopicsViewModel2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)

    /** Runs the sync on the main thread, where its state may be written; the fetches suspend off it. */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) { invoke() }

    suspend operator fun invoke() {
        val topicsService: ArticleRepository = viewModel.topicsService
        val mutableState = viewModel.mutableState
        val state = viewModel.state
        // Captured before the reset so that topic labels survive it.
        val previousState = state.value

        // After this line state.value is the default state, so each later copy starts from
        // defaults rather than from the earlier feed.
        mutableState.value = FeedUiState()

        val verifyTokenModel = viewModel.verifyToken()
        val uuid = verifyTokenModel.uuid
        val token = verifyTokenModel.token
        val topicsClient: TopicsRepository = viewModel.topicsClient

        val subscribedTopics: List<TopicApiModel>? =
            if (uuid != null && token != null) {
                topicsClient.fetchTopics("mittje", uuid, token)
            } else {
                null
            }

        // With no subscriptions, only token validity is published, loading ends, and no
        // articles are fetched.
        if (subscribedTopics == null) {
            mutableState.value =
                state.value?.copy(
                    valid = verifyTokenModel.valid,
                    loading = false,
                    error = null,
                )
            return
        }

        val allTopics = topicsService.fetchTopics()
        // Keeps only catalogue topics whose id appears among the subscriptions; a subscribed id
        // missing from the catalogue is dropped.
        val topics =
            allTopics.filter { topic ->
                subscribedTopics.any { sub -> sub.id == topic.id }
            }

        // One call covers all subscribed ids, and its result fills both articles and
        // relatedArticles.
        val initialArticles = topicsService.fetchActiveArticles(topics.map { it.id })

        val baseState =
            state.value?.copy(
                valid = verifyTokenModel.valid,
                loading = false,
                topics =
                    topics.map { topic ->
                        // Keep the label the topic had before the reload
                        val label =
                            previousState
                                ?.topics
                                ?.firstOrNull { it.id == topic.id }
                                ?.label

                        topic.toTopicItem(
                            label = label,
                        )
                    },
                articles = initialArticles.map { article -> article.toArticleItem() },
                relatedArticles = initialArticles.map { article -> article.toArticleItem() },
            )

        mutableState.value = baseState

        // Makes one fetch per topic, in order, after the base state is shown; two subscribed
        // topics mean two more calls after the combined one.
        val articlesPerTopic =
            buildMap {
                topics.forEach { topic ->
                    put(topic, topicsService.fetchActiveArticles(listOf(topic.id)))
                }
            }

        // Copies the base state again and replaces its topics with versions that carry their own
        // articles, keeping the labels the base state took over.
        mutableState.value =
            state.value?.copy(
                topics =
                    articlesPerTopic.map { (topic, articles) ->
                        topic.toTopicItem(
                            label = baseState?.topics?.firstOrNull { it.id == topic.id }?.label,
                            articles = articles,
                        )
                    },
                articlesByTopic =
                    articlesPerTopic.map { (topic, articles) ->
                        topic.id to articles.map { article -> article.toArticleItem() }
                    }.toMap(),
            )
    }
}
