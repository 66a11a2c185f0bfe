/*
 * Signals JSON serialization errors as a SerializationException carrying only a message.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationException;

public final class JsonException extends SerializationException {
    public JsonException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * The int argument is not used, and unlike the other constructor this one skips the null check
     * on the message.
     */
    public JsonException(String message, int marker) {
        super(message);
    }
}
