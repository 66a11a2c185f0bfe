/*
 * Reads the pool size once at class load from a system property. It falls back to 2097152 whenever
 * the lookup fails or yields no integer.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Result.Failure;
import kotlin.ResultKt;

public abstract class JsonConfig {
    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // An unset property returns null, which makes this check throw; the catch below turns
            // that into a failure result.
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(...)");
            // Text that is not an integer, such as "abc", gives null here and also ends in the
            // default.
            result = StringsKt.toIntOrNull(property);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A failed or unparsable lookup falls back to the default size
        Integer integer = (Integer) (result instanceof Failure ? null : result);
        poolSize = integer != null ? integer.intValue() : 2097152;
    }
}
