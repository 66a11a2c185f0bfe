package app.json

/**
 * The tokens of one JSON text. Token codes: 0 literal, 1 string, 4 comma, 5 colon, 6/7 begin/end
 * object, 8/9 begin/end array, 10 end of input.
 */
class JsonLexer(private val source: String) {
    private var position = 0

    /** Skips white space and tells the next token's code without consuming it. */
    fun peekNextToken(): Byte {
        while (position < source.length && source[position].isWhitespace()) position++
        if (position == source.length) return 10
        return when (source[position]) {
            '"' -> 1
            ',' -> 4
            ':' -> 5
            '{' -> 6
            '}' -> 7
            '[' -> 8
            ']' -> 9
            else -> 0
        }
    }

    /** Ends the reading with a JsonException that names the position. */
    fun fail(message: String): Nothing = throw JsonException("$message at position $position")

    /** Consumes one structural token of the given code. */
    fun consume(token: Byte) {
        if (peekNextToken() != token) fail("Expected token $token")
        position++
    }

    /** Consumes a string literal and gives its unescaped content. */
    fun string(): String {
        consume(1)
        val out = StringBuilder()
        while (position < source.length) {
            val c = source[position++]
            if (c == '"') return out.toString()
            if (c != '\\') {
                out.append(c)
                continue
            }
            if (position >= source.length) break
            when (val e = source[position++]) {
                'n' -> out.append('\n')
                'r' -> out.append('\r')
                't' -> out.append('\t')
                'b' -> out.append('\b')
                'f' -> out.append('\u000c')
                'u' -> {
                    if (position + 4 > source.length) break
                    out.append(source.substring(position, position + 4).toInt(16).toChar())
                    position += 4
                }
                else -> out.append(e)
            }
        }
        fail("Unexpected end of string")
    }

    /** Consumes an unquoted literal (number, true, false, null) and gives its text. */
    fun literal(): String {
        peekNextToken()
        val start = position
        while (position < source.length && source[position] !in " \t\r\n,:{}[]\"") position++
        if (start == position) fail("Expected a value")
        return source.substring(start, position)
    }
}
