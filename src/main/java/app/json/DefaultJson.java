/*
 * Holds a shared pool instance whose item store starts as an empty deque.
 */
package app.json;

import kotlin.collections.ArrayDeque;

public final class DefaultJson extends PoolBase {
    public static final DefaultJson INSTANCE;

    static {
        DefaultJson defaultJson = new DefaultJson();
        defaultJson.items = new ArrayDeque();
        INSTANCE = defaultJson;
    }
}
