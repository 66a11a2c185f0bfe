/*
 * Suspend block over a CoroutineScope that sets canceled on its PressScope and then unlocks the
 * scope's mutex. invoke creates a copy bound to the caller's continuation, runs its body in place,
 * and returns Unit. throwOnFailure runs before the write, so a failure leaves canceled and the
 * mutex as they were.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetSuspendedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PressScope owner;

    public SetSuspendedLambda(PressScope pressScope, Continuation continuation) {
        super(2, continuation);
        this.owner = pressScope;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetSuspendedLambda lambda = (SetSuspendedLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetSuspendedLambda(this.owner, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PressScope pressScope = this.owner;
        // Written before unlocking, so a coroutine that acquires the mutex next sees canceled as
        // true.
        pressScope.canceled = true;
        // Unlocking with a null owner needs the mutex to be held; a kotlinx Mutex in the unlocked
        // state throws IllegalStateException instead.
        pressScope.mutex.unlock(null);
        return Unit.INSTANCE;
    }
}
