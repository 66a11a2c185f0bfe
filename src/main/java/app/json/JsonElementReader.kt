package app.json

import kotlinx.serialization.json.JsonElement

// Token codes come from the lexer's peek.
suspend fun DeepRecursiveScope<Unit, JsonElement>.readElement(reader: K7.JsonParser): JsonElement {
    val lexer = reader.d as b7.r_2
    // Dispatches on the peeked token code. Any other code ends in lexer.n with an unexpected-token
    // error.
    return when (lexer.r()) {
        1.toByte() -> reader.e(true)
        0.toByte() -> reader.e(false)

        6.toByte() -> with(reader) { parseSuspending() }

        8.toByte() -> reader.d()

        else -> lexer.n("Can't begin reading element, unexpected token")
    }
}
