package app.json

// Token codes come from the lexer's peek.
suspend fun DeepRecursiveScope<Unit, a7.j_2>.readElement(reader: K7.b_2): a7.j_2 {
    val lexer = reader.d as b7.r_2
    // Dispatches on the peeked token code. Any other code ends in lexer.n with an unexpected-token
    // error.
    return when (lexer.r()) {
        1.toByte() -> reader.e(true)
        0.toByte() -> reader.e(false)

        6.toByte() -> K7.b_2.a(reader, this)

        8.toByte() -> reader.d()

        else -> lexer.n("Can't begin reading element, unexpected token")
    }
}
