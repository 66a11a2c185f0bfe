/*
 * Wraps a single uuid string in a data class.
 */
package app.auth.token

data class UuidApiModel(
    val uuid: String
)
