/*
 * Sets the fallback emergency flag to on and shows the emergency dialog, as a coroutine body that
 * the mode check launches on the handler's scope dispatcher. It reads and writes the handler's
 * emergencyMode live data. It casts the handler's navigation to MainNavigator, then uses it to log
 * the event and open the dialog with two callbacks.
 */
package app.emergency.polling;

import kotlinx.coroutines.CoroutineScope;

import app.di.EmergencyDialogCallback;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.di.MainNavigator;

import kotlin.Unit;

public final class EmergencyDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmergencyModeHandler handler;

    public EmergencyDialogContinuation(EmergencyModeHandler handler, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the same handler; the incoming value is ignored because
        // the body takes no parameters.
        return new EmergencyDialogContinuation(this.handler, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmergencyDialogContinuation created = (EmergencyDialogContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Boolean on = Boolean.TRUE;
        // A null or FALSE flag goes on; TRUE returns at once, so an active fallback never opens a
        // second dialog.
        if (Intrinsics.areEqual(this.handler.emergencyMode.getValue(), on)) {
            return Unit.INSTANCE;
        }
        // The flag is set before the dialog opens, so a second launch that runs after this point
        // stops at the guard above. setValue must run on the main thread, so this body needs a
        // main-thread dispatcher.
        this.handler.emergencyMode.setValue(on);
        MainNavigator navigationController = (MainNavigator) this.handler.navigation;
        navigationController.logger.log("SYSTEM_EMERGENCY_MODE_DIALOG_SHOW", null);
        // dialog string resources
        navigationController.showDialog(
                "emergency_mode_dialog", 2131951711, 2131951708,
                2131951710, 2131951709, true,
                new EmergencyDialogCallback(navigationController, 1), new EmergencyDialogCallback(navigationController, 2));
        return Unit.INSTANCE;
    }
}
