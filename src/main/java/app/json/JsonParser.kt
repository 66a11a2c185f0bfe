package app.json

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
 * Reads a JSON element from the [lexer]; objects are read through the deep-recursive scope.
 */
class JsonParser(@JvmField val lexer: JsonLexer) {

    /** Reads the next element (app.json.readElement dispatches on its first token). */
    fun read(): JsonElement = DeepRecursiveFunction<Unit, JsonElement> { readElement(this@JsonParser) }.invoke(Unit)

    /** A string, or an unquoted literal (a number, true, false or null). */
    @OptIn(ExperimentalSerializationApi::class)
    fun readValue(isString: Boolean): JsonPrimitive {
        if (isString) return JsonPrimitive(lexer.string())
        val literal = lexer.literal()
        return if (literal == "null") JsonNull else JsonUnquotedLiteral(literal)
    }

    fun readArray(): JsonElement {
        lexer.consume(8)
        val items = ArrayList<JsonElement>()
        while (lexer.peekNextToken() != 9.toByte()) {
            items.add(read())
            if (lexer.peekNextToken() != 9.toByte()) lexer.consume(4)
        }
        lexer.consume(9)
        return JsonArray(items)
    }

    /** Reads an object: each member's value is read by a recursive call of the scope. */
    suspend fun DeepRecursiveScope<Unit, JsonElement>.parseSuspending(): JsonElement {
        lexer.consume(6)
        val entries = LinkedHashMap<String, JsonElement>()
        while (lexer.peekNextToken() != 7.toByte()) {
            val key = lexer.string()
            lexer.consume(5)
            entries[key] = callRecursive(Unit)
            if (lexer.peekNextToken() != 7.toByte()) lexer.consume(4)
        }
        lexer.consume(7)
        return JsonObject(entries)
    }

    companion object {
        /** parseSuspending of [reader] in [scope], called the compiled way (explicit continuation), as app.json.SuspendingCallback calls it. */
        @JvmStatic
        fun parseSuspending(reader: JsonParser, scope: DeepRecursiveScope<Unit, JsonElement>?, completion: Continuation<JsonElement>): Any? {
            val block: suspend DeepRecursiveScope<Unit, JsonElement>.() -> JsonElement = { with(reader) { parseSuspending() } }
            return block.startCoroutineUninterceptedOrReturn(scope!!, completion)
        }
    }
}
