package app.json;

import app.json.JsonConfig;

import kotlin.collections.ArrayDeque;

/**
 * Stands in for kotlinx-serialization-json's internal CharArrayPoolBase: keeps released char
 * buffers for reuse, up to JsonConfig.poolSize chars in all.
 */
public abstract class PoolBase {
    public ArrayDeque<char[]> items;
    private int charsTotal;

    /** A buffer of at least the given size: a kept one, or a new one. */
    public final synchronized char[] take(int size) {
        char[] array = items.removeLastOrNull();
        if (array == null) {
            return new char[size];
        }
        charsTotal -= array.length;
        return array.length >= size ? array : new char[size];
    }

    /** Keeps the buffer unless the pool is full. */
    public final synchronized void release(char[] array) {
        if (charsTotal + array.length < JsonConfig.poolSize) {
            charsTotal += array.length;
            items.addLast(array);
        }
    }
}
