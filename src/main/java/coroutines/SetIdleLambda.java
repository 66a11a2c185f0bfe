/*
 * Suspend block over a CoroutineScope that sets released on its PressScope and then unlocks the
 * scope's mutex. invoke creates a copy tied to the caller's continuation through create, runs it
 * straight away, and returns Unit. A failed result is rethrown before any state changes.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetIdleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PressScope owner;

    public SetIdleLambda(PressScope pressScope, Continuation continuation) {
        super(2, continuation);
        this.owner = pressScope;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetIdleLambda lambda = (SetIdleLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetIdleLambda(this.owner, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PressScope pressScope = this.owner;
        // Set before the unlock below, so whoever takes the mutex next observes released as true.
        pressScope.released = true;
        // Unlocking with a null owner requires the mutex to be locked; a kotlinx Mutex in the
        // unlocked state throws IllegalStateException here.
        pressScope.mutex.unlock(null);
        return Unit.INSTANCE;
    }
}
