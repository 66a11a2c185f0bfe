package app.json;

import B6.Intrinsics;

import V6.FormatException;

public final class JsonException extends FormatException {
    public JsonException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * The int only selects this overload. It is not stored, and the message is not null-checked
     * here.
     */
    public JsonException(String message, int marker) {
        super(message);
    }
}
