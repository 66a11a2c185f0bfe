/*
 * Suspend callbacks that take a receiver, an argument and a continuation. Kind 0 expects a
 * CoroutineScope and an Offset, kind 1 a CoroutineScope and a Number, and any other kind a
 * PressScope and an Offset. Each invoke casts its inputs and builds a fresh instance of the same
 * kind around the given continuation. It runs that instance's body at once with Unit and returns
 * Unit, so the caller gets a result without suspending.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.geometry.Offset;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

// Suspend callbacks that do nothing; the kind selects the receiver and argument types.
public final class MultiStepLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed at construction; invoke copies it into each fresh instance it builds, so the new
     * instance takes the same invokeSuspend branch.
     */
    public final int kind;

    public MultiStepLambda(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object argument, Object completion) {
        // The casts check the inputs against the kind. For example, kind 1 given an Offset as
        // argument throws ClassCastException when the Offset is cast to Number.
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) receiver;
                Offset offset = (Offset) argument;
                Continuation continuation = (Continuation) completion;
                MultiStepLambda lambda = new MultiStepLambda(3, continuation, 0);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) receiver;
                ((Number) argument).floatValue();
                Continuation continuation = (Continuation) completion;
                MultiStepLambda lambda = new MultiStepLambda(3, continuation, 1);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PressScope pressScope = (PressScope) receiver;
                Offset offset = (Offset) argument;
                Continuation continuation = (Continuation) completion;
                MultiStepLambda lambda = new MultiStepLambda(3, continuation, 2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // Every kind takes the same path: throwOnFailure rethrows a failed result, and otherwise
        // Unit is returned.
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
