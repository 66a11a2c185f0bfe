package app.emergency.polling;

import L6.x_2;

import java.util.ArrayList;
import java.util.Arrays;

import n6.A_2;

import no.pririno.newsapp.logger.events.LogExtras;

/**
 * Applies a comma-separated id list, from a header or a poll, to the two emergency flags.
 */
public final class EmergencyModeCheckContinuation extends t6.i implements A6.e_2 {
    public final String types;
    public final EmergencyModeHandler handler;
    public final EmergencyTrigger mode;

    public EmergencyModeCheckContinuation(String types, EmergencyModeHandler emergencyModeHandler, EmergencyTrigger emergencyTrigger, r6.d_2 continuation) {
        super(2, continuation);
        this.types = types;
        this.handler = emergencyModeHandler;
        this.mode = emergencyTrigger;
    }

    @Override
    public final r6.d_2 q(Object value, r6.d_2 continuation) {
        return new EmergencyModeCheckContinuation(this.types, this.handler, this.mode, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        EmergencyModeCheckContinuation created = (EmergencyModeCheckContinuation) q((x_2) scope, (r6.d_2) continuation);
        A_2 unit = A_2.a;
        created.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        n6.a_2.e(result);
        String[] delimiters = {","};
        // Parts are kept only when they exactly equal an id in EmergencyModeIds. For "aid,foo",
        // only "aid" remains.
        Iterable parts = (Iterable) J6.f.M0(this.types, delimiters);
        ArrayList activeIds = new ArrayList();
        for (Object part : parts) {
            if (EmergencyModeIds.ids.contains((String) part)) {
                activeIds.add(part);
            }
        }
        boolean isEmpty = activeIds.isEmpty();
        A_2 unit = A_2.a;
        // A list with no known id, including an empty one, resets every flag through logAndReset.
        if (isEmpty) {
            this.handler.logAndReset(this.mode);
            return unit;
        }
        EmergencyId[] values = EmergencyId.$VALUES;
        // The "aid" and "mobile-android-fallback" literals take effect only if they are also in
        // EmergencyModeIds, because filtering happens first.
        if (activeIds.contains("aid")) {
            if (!B6.k_2.a(this.handler.activeState.d(), Boolean.TRUE)) {
                // With POLL, this logs SYSTEM_EMERGENCY_MODE_ON_POLL_AID.
                String message = String.format(this.mode.onMessage, Arrays.copyOf(new Object[]{"AID"}, 1));
                LogExtras extras = this.handler.buildLogExtras();
                this.handler.logger.log(message, extras);
                // checkInProgress is also activeState, so this updates both.
                this.handler.checkInProgress.h(Boolean.TRUE);
            }
        } else if (!B6.k_2.a(this.handler.activeState.d(), Boolean.FALSE)) {
            String message = String.format(this.mode.offMessage, Arrays.copyOf(new Object[]{"AID"}, 1));
            LogExtras extras = this.handler.buildLogExtras();
            this.handler.logger.log(message, extras);
            this.handler.checkInProgress.h(Boolean.FALSE);
        }
        if (activeIds.contains("mobile-android-fallback")) {
            if (!B6.k_2.a(this.handler.emergencyMode.d(), Boolean.TRUE)) {
                String message = String.format(this.mode.onMessage, Arrays.copyOf(new Object[]{"ANDROID"}, 1));
                LogExtras extras = this.handler.buildLogExtras();
                this.handler.logger.log(message, extras);
                // The dialog is left to EmergencyDialogContinuation, which is passed the handler's
                // scope rather than ioDispatcher, and that continuation also sets emergencyMode.
                L6.A_2.s(L6.A_2.a(this.handler.scope), null, null, new EmergencyDialogContinuation(this.handler, null), 3);
            }
        } else if (!B6.k_2.a(this.handler.emergencyMode.d(), Boolean.FALSE)) {
            String message = String.format(this.mode.offMessage, Arrays.copyOf(new Object[]{"ANDROID"}, 1));
            LogExtras extras = this.handler.buildLogExtras();
            this.handler.logger.log(message, extras);
            // The off path writes emergencyMode here directly, without going through a
            // continuation.
            this.handler.emergencyMode.h(Boolean.FALSE);
        }
        return unit;
    }
}
