package app.topics

import android.util.Log
import app.api.GetTopicsRequestBody
import app.api.UpdateSubscriptionsRequestBody
import app.api.error.HttpErrorException
import app.api.model.SubscriptionTopicBody
import app.api.model.SubscriptionUpdateBody
import app.databinding.ActivityMainBinding
import app.mapping.toTopicList
import app.session.SessionScope
import app.settings.Settings

class TopicsRepository(val client: SessionScope, settings: Settings) {
    /**
     * Returns null on any failure, including a response that reports errors, but an empty list
     * when the response simply has no items.
     */
    suspend fun fetchTopics(
        edition: String,
        device_id: String,
        access_token: String
    ): List<TopicApiModel>? {
        return try {
            val request = GetTopicsRequestBody(edition, device_id)
            val call = ActivityMainBinding(client, request)
            call.addAuthorization("Bearer $access_token")
            val getTopicsResponse = call.execute()
            // Reported errors make the call fail even when topics came back as well.
            if (!getTopicsResponse.errors.isNullOrEmpty()) {
                Log.e("GetTopicsError", "errors = ${getTopicsResponse.errors}")
                return null
            }
            val items = getTopicsResponse.topics?.data?.items
            if (items != null) toTopicList(items) else emptyList()
        } catch (e: Exception) {
            Log.e("GetTopicsError", "error getting topics is $e")
            null
        }
    }
    /**
     * True means only that execute returned without throwing; the response itself is never
     * inspected.
     */
    suspend fun updateSubscriptions(
        edition: String,
        device_id: String,
        modelTopics: List<TopicApiModel>,
        access_token: String
    ): Boolean {
        // Only name, id and silent go into the request; subscribed and the other fields are
        // dropped.
        val subscriptionList = modelTopics.map {
            SubscriptionTopicBody(it.name, it.id, it.silent)
        }
        val requestBody = SubscriptionUpdateBody(edition, device_id, subscriptionList)
        return try {
            val call = ActivityMainBinding(client, UpdateSubscriptionsRequestBody(requestBody))
            call.addAuthorization("Bearer $access_token")
            call.execute()
            true
        } catch (httpError: HttpErrorException) {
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
