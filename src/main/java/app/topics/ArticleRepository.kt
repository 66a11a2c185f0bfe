/*
 * Fetches articles and topics for a fixed edition through a TopicsApiService created by the given
 * ApiClient's service factory. Both calls catch HTTP, network and other exceptions, log them and
 * return an empty list. Callers therefore cannot tell a failed request from one that found
 * nothing.
 */
package app.topics

import android.util.Log
import app.api.ApiClient
import config.FlavorBuildConfig
import retrofit2.HttpException
import java.io.IOException

class ArticleRepository(val flavourBuildConfig: FlavorBuildConfig, apiClient: ApiClient ) {

    val articlesService: TopicsApiService = apiClient.serviceFactory().create(
        TopicsApiService::class.java)

    suspend fun fetchActiveArticles(topicIds: List<String>): List<ArticleApiModel> {
        return try {
            val edition = "mittje"
            // Topic ids are sent as one comma-separated value, e.g. ["a", "b"] becomes "a,b".
            val topicsParam = topicIds.joinToString(",")
            val articles = articlesService.getArticles(
                edition = edition,
                topicsParam = topicsParam
            )
            // Only active articles
            articles.filter { it.is_active }
        } catch (e: HttpException) {
            Log.e("API Error", "HTTP ${e.statusCode}: ${e.reason}")
            emptyList()
        } catch (e: IOException) {
            Log.e("API Error", "Network error: ${e.message}")
            emptyList()
        } catch (e: Exception) {
            Log.e("API Error", "Unexpected error: ${e.message}")
            emptyList()
        }
    }
    suspend fun fetchTopics(): List<TopicApiModel> {
        return try {
            val edition = "mittje"
            val topics = articlesService.getTopics(
                edition = edition,
            )
            topics
        } catch (e: HttpException) {
            Log.e("API Error", "HTTP ${e.statusCode}: ${e.reason}")
            emptyList()
        } catch (e: IOException) {
            Log.e("API Error", "Network error: ${e.message}")
            emptyList()
        } catch (e: Exception) {
            Log.e("API Error", "Unexpected error: ${e.message}")
            emptyList()
        }
    }
}
