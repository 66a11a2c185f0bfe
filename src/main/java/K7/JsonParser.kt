package K7

import app.json.readElement
import b7.r_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

/**
 * Stands in for kotlinx-serialization-json's internal JsonTreeReader (= K7.b_2): reads a JSON
 * element from the lexer [d]; objects are read through the deep-recursive scope.
 */
class JsonParser(@JvmField val d: r_2) {

    /** Reads the next element (app.json.readElement dispatches on its first token). */
    fun read(): JsonElement = DeepRecursiveFunction<Unit, JsonElement> { readElement(this@JsonParser) }.invoke(Unit)

    /** readValue: a string, or an unquoted literal (a number, true, false or null). */
    @OptIn(ExperimentalSerializationApi::class)
    fun e(isString: Boolean): JsonPrimitive {
        if (isString) return JsonPrimitive(d.string())
        val literal = d.literal()
        return if (literal == "null") JsonNull else JsonUnquotedLiteral(literal)
    }

    /** readArray. */
    fun d(): JsonElement {
        d.consume(8)
        val items = ArrayList<JsonElement>()
        while (d.r() != 9.toByte()) {
            items.add(read())
            if (d.r() != 9.toByte()) d.consume(4)
        }
        d.consume(9)
        return JsonArray(items)
    }

    /** readObject: each member's value is read by a recursive call of the scope. */
    suspend fun DeepRecursiveScope<Unit, JsonElement>.parseSuspending(): JsonElement {
        d.consume(6)
        val entries = LinkedHashMap<String, JsonElement>()
        while (d.r() != 7.toByte()) {
            val key = d.string()
            d.consume(5)
            entries[key] = callRecursive(Unit)
            if (d.r() != 7.toByte()) d.consume(4)
        }
        d.consume(7)
        return JsonObject(entries)
    }

    companion object {
        /** readObject of [reader] in [scope], called the compiled way (explicit continuation), as app.json.SuspendingCallback calls it. */
        @JvmStatic
        fun parseSuspending(reader: JsonParser, scope: DeepRecursiveScope<Unit, JsonElement>?, completion: Continuation<JsonElement>): Any? {
            val block: suspend DeepRecursiveScope<Unit, JsonElement>.() -> JsonElement = { with(reader) { parseSuspending() } }
            return block.startCoroutineUninterceptedOrReturn(scope!!, completion)
        }
    }
}
