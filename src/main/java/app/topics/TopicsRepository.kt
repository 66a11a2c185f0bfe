/*
 * Reads topics and sends subscription updates over GraphQL through the given ApolloClient. Each
 * call carries the access token as a Bearer Authorization header. fetchTopics returns null on
 * failure, which callers can tell apart from an empty result. updateSubscriptions reports its
 * outcome as a Boolean.
 */
package app.topics

import android.util.Log
import app.api.GetTopicsRequestBody
import app.api.UpdateSubscriptionsRequestBody
import com.apollographql.apollo3.exception.ApolloHttpException
import app.api.model.SubscriptionTopicBody
import app.api.model.SubscriptionUpdateBody
import app.mapping.toTopicList
import com.apollographql.apollo3.ApolloClient
import app.settings.Settings

class TopicsRepository(val client: ApolloClient, settings: Settings) {
    suspend fun fetchTopics(
        edition: String,
        device_id: String,
        access_token: String
    ): List<TopicApiModel>? {
        return try {
            val request = GetTopicsRequestBody(edition, device_id)
            val call = client.query(request)
            call.addHttpHeader("Authorization", "Bearer $access_token")
            val getTopicsResponse = call.execute()
            // GraphQL errors come back inside the response rather than as exceptions, so they are
            // checked here and reported as null.
            if (!getTopicsResponse.errors.isNullOrEmpty()) {
                Log.e("GetTopicsError", "errors = ${getTopicsResponse.errors}")
                return null
            }
            val items = getTopicsResponse.data?.topics?.data?.items
            // If the items list is missing at any level of the nested data, the result is an empty
            // list rather than null.
            if (items != null) toTopicList(items) else emptyList()
        } catch (e: Exception) {
            Log.e("GetTopicsError", "error getting topics is $e")
            null
        }
    }
    suspend fun updateSubscriptions(
        edition: String,
        device_id: String,
        modelTopics: List<TopicApiModel>,
        access_token: String
    ): Boolean {
        // Only name, id and silent are sent for each topic; the subscribed flag is left out.
        val subscriptionList = modelTopics.map {
            SubscriptionTopicBody(it.name, it.id, it.silent)
        }
        val requestBody = SubscriptionUpdateBody(edition, device_id, subscriptionList)
        return try {
            val call = client.mutation(UpdateSubscriptionsRequestBody(requestBody))
            call.addHttpHeader("Authorization", "Bearer $access_token")
            // The response is not read, so true means only that execute returned without throwing.
            call.execute()
            true
        } catch (httpError: ApolloHttpException) {
            Log.e(
                "SubscriptionUpdateError",
                "HTTP request failed with status code ${httpError.statusCode}"
            )
            false
        } catch (e: Exception) {
            Log.e("SubscriptionUpdateError", "An error occurred: ${e.message}")
            false
        }
    }
}
