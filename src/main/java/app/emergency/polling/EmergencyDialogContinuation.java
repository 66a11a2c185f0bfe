package app.emergency.polling;

import L6.x_2;

import app.di.EmergencyDialogCallback;
import app.di.NavigationController;

import n6.A_2;

/**
 * Turns emergencyMode on, logs SYSTEM_EMERGENCY_MODE_DIALOG_SHOW and shows emergency_mode_dialog.
 */
public final class EmergencyDialogContinuation extends t6.i implements A6.e_2 {
    public final EmergencyModeHandler handler;

    public EmergencyDialogContinuation(EmergencyModeHandler handler, r6.d_2 continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override
    public final r6.d_2 q(Object value, r6.d_2 continuation) {
        return new EmergencyDialogContinuation(this.handler, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        EmergencyDialogContinuation created = (EmergencyDialogContinuation) q((x_2) scope, (r6.d_2) continuation);
        A_2 unit = A_2.a;
        created.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        n6.a_2.e(result);
        Boolean on = Boolean.TRUE;
        // If this check returns early, the rest of the method is skipped: no log and no dialog.
        if (B6.k_2.a(this.handler.emergencyMode.d(), on)) {
            return A_2.a;
        }
        // emergencyMode is set before logging and showing the dialog, so a later run's check above
        // already sees it on.
        this.handler.emergencyMode.i(on);
        NavigationController navigationController = (NavigationController) this.handler.navigation;
        navigationController.logger.log("SYSTEM_EMERGENCY_MODE_DIALOG_SHOW", null);
        // dialog string resources
        navigationController.showDialog(
                "emergency_mode_dialog", 2131951711, 2131951708,
                2131951710, 2131951709, true,
                new EmergencyDialogCallback(navigationController, 1), new EmergencyDialogCallback(navigationController, 2));
        return A_2.a;
    }
}
