/*
 * Switches both of the handler's emergency flags off, as a coroutine body that logAndReset
 * launches on the handler's scope dispatcher. It writes checkInProgress first, which also clears
 * activeState because the two are one object, and then emergencyMode.
 */
package app.emergency.polling;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResetEmergencyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmergencyModeHandler handler;

    public ResetEmergencyContinuation(EmergencyModeHandler handler, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetEmergencyContinuation(this.handler, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetEmergencyContinuation created = (ResetEmergencyContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableLiveData<Boolean> progress = this.handler.checkInProgress;
        Boolean off = Boolean.FALSE;
        // setValue applies at once, unlike postValue, and throws off the main thread, so this must
        // run on a main-thread dispatcher. Observers see the aid flag go off before the fallback
        // flag.
        progress.setValue(off);
        this.handler.emergencyMode.setValue(off);
        return Unit.INSTANCE;
    }
}
