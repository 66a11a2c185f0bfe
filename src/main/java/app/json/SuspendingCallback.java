/*
 * Carries the state of JsonParser.parseSuspending across suspension points as its continuation.
 * Fields hold the locals that must survive a suspension. invokeSuspend stores the resumed value
 * and re-enters the parser with this object.
 */
package app.json;

import kotlin.Result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

public final class SuspendingCallback extends ContinuationImpl {
    public LinkedHashMap entries;
    public Object input;
    public String key;
    public int label;
    public Result pending;
    public final JsonParser owner;
    public JsonParser source;

    public SuspendingCallback(JsonParser jsonParser, Continuation completion) {
        super(completion);
        this.owner = jsonParser;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit follows the Kotlin coroutine convention that tells the suspending
        // function it is being resumed with this continuation rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return JsonParser.parseSuspending(this.owner, null, this);
    }
}
