package app.emergency.polling;

import L6.x_2;

import androidx.lifecycle.C_2;

import n6.A_2;

/**
 * Clears both emergency flags. Because activeState is the same object as checkInProgress, this
 * clears it too.
 */
public final class ResetEmergencyContinuation extends t6.i implements A6.e_2 {
    public final EmergencyModeHandler handler;

    public ResetEmergencyContinuation(EmergencyModeHandler handler, r6.d_2 continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override
    public final r6.d_2 q(Object value, r6.d_2 continuation) {
        // Makes a new instance for each run. Only the handler carries over.
        return new ResetEmergencyContinuation(this.handler, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        ResetEmergencyContinuation created = (ResetEmergencyContinuation) q((x_2) scope, (r6.d_2) continuation);
        A_2 unit = A_2.a;
        created.s(unit);
        return unit;
    }

    /**
     * emergencyMode is turned off after checkInProgress. No dialog or log happens here.
     */
    @Override
    public final Object s(Object result) {
        n6.a_2.e(result);
        C_2 progress = this.handler.checkInProgress;
        Boolean off = Boolean.FALSE;
        progress.i(off);
        this.handler.emergencyMode.i(off);
        return A_2.a;
    }
}
