/*
 * Defines two GraphQL operations for the Apollo runtime: a topics query and a subscription-update
 * mutation. Each supplies its document text, its name, an id hashed from that text, a writer for
 * its variables and a response adapter. dataAdapter first reads each response into plain maps and
 * lists. Each operation's lambda then walks them with obj, so a missing object becomes a null
 * field rather than an error. Responses can only be read: writing a Data back to JSON throws.
 */
package app.api

import app.api.model.SubscriptionUpdateBody
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.security.MessageDigest

/** The user's topics for an edition, with their subscribed and silent flags (Bearer token). */
class GetTopicsRequestBody(val edition: String, val deviceId: String) : Query<GetTopicsRequestBody.Data> {
    data class Data(val topics: Topics?) : Query.Data
    data class Topics(val data: TopicsData?)
    data class TopicsData(val items: List<Item>?)
    data class Item(val id: String, val name: String, val description: String?, val source: String, val silent: Boolean, val subscribed: Boolean)

    /**
     * The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers instead of
     * interpolating.
     */
    override fun document() =
        "query GetTopics(\$edition: String!, \$deviceId: String!) { topics(edition: \$edition, deviceId: \$deviceId) { data { items { id name description source silent subscribed } } } }"
    override fun name() = "GetTopics"
    /**
     * The id is the hex SHA-256 of the exact document text, so any edit to the query string, even
     * whitespace, changes it.
     */
    override fun id() = operationId(document())
    override fun rootField() = rootField("Query")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("edition").value(edition)
        writer.name("deviceId").value(deviceId)
    }

    /**
     * Each missing level yields null at that level: no "topics" gives Data(null), no "data" gives
     * Topics(null), and no "items" gives TopicsData(null).
     */
    override fun adapter(): Adapter<Data> = dataAdapter { json ->
        val items = json.obj("topics")?.obj("data")?.get("items") as List<*>?
        Data(json.obj("topics")?.let {
            Topics(it.obj("data")?.let {
                TopicsData(items?.map { item ->
                    val m = item as Map<*, *>
                    // id and name must be strings or the cast throws. A missing source becomes an
                    // empty string. silent and subscribed are true only for a JSON true, so an
                    // absent or null value reads as false.
                    Item(m["id"] as String, m["name"] as String, m["description"] as String?, m["source"] as String? ?: "",
                        m["silent"] == true, m["subscribed"] == true)
                })
            })
        })
    }
}

/** Stores the device's subscribed topics for an edition (Bearer token). */
class UpdateSubscriptionsRequestBody(val input: SubscriptionUpdateBody) : Mutation<UpdateSubscriptionsRequestBody.Data> {
    data class Data(val updateSubscriptions: Result?) : Mutation.Data
    data class Result(val success: Boolean)

    override fun document() =
        "mutation UpdateSubscriptions(\$input: SubscriptionUpdateInput!) { updateSubscriptions(input: \$input) { success } }"
    override fun name() = "UpdateSubscriptions"
    override fun id() = operationId(document())
    override fun rootField() = rootField("Mutation")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input").beginObject()
        writer.name("edition").value(input.edition)
        // This input field uses the snake_case key device_id, unlike the query's deviceId
        // variable.
        writer.name("device_id").value(input.device_id)
        writer.name("topics").beginArray()
        // Each topic is written as one object with name, id and silent, in the list's order.
        input.topics.forEach { writer.beginObject().name("name").value(it.name).name("id").value(it.id).name("silent").value(it.silent).endObject() }
        writer.endArray().endObject()
    }

    override fun adapter(): Adapter<Data> = dataAdapter { json ->
        Data(json.obj("updateSubscriptions")?.let { Result(it["success"] == true) })
    }
}

/**
 * A missing or null value gives null, but a present non-object value throws ClassCastException.
 */
private fun Map<*, *>.obj(name: String) = this[name] as Map<*, *>?

/** Reads the response's "data" object as plain JSON values and builds the operation's Data from it. */
private fun <D : Operation.Data> dataAdapter(build: (Map<*, *>) -> D) = object : Adapter<D> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
        build(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) =
        throw UnsupportedOperationException("responses are only read")
}

/**
 * The root field is named "data" and typed with the given root type name, "Query" or "Mutation".
 */
private fun rootField(type: String): CompiledField = CompiledField.Builder("data", ObjectType.Builder(type).build()).build()

/**
 * Each digest byte is formatted as two lowercase hex digits, with negative bytes printed unsigned
 * (byte 0x0a gives "0a", byte -1 gives "ff"), so the id is always 64 characters.
 */
private fun operationId(document: String): String =
    MessageDigest.getInstance("SHA-256").digest(document.toByteArray()).joinToString("") { "%02x".format(it) }
