/*
 * Result variant; both constructors take a value or a key with extras and store nothing.
 */
package app.model;

import java.util.Map;

public final class Success implements Result {
    public Success(Object value) {}

    public Success(String key, Map extras) {}
}
