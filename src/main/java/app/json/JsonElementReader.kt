package app.json

import kotlinx.serialization.json.JsonElement

// Token codes come from the lexer's peek.
suspend fun DeepRecursiveScope<Unit, JsonElement>.readElement(reader: JsonParser): JsonElement {
    val lexer = reader.lexer
    // Dispatches on the peeked token code. Any other code ends in lexer.fail with an unexpected-token
    // error.
    return when (lexer.peekNextToken()) {
        1.toByte() -> reader.readValue(true)
        0.toByte() -> reader.readValue(false)

        6.toByte() -> with(reader) { parseSuspending() }

        8.toByte() -> reader.readArray()

        else -> lexer.fail("Can't begin reading element, unexpected token")
    }
}
