package app.emergency.polling;

import L6.A_2;
import L6.t_2;

import androidx.lifecycle.D_2;

import java.util.Arrays;

import app.logger.AnalyticsLogger;
import app.navigation.Navigation;

import no.pririno.newsapp.logger.events.LogExtras;

import o6.y_2;

/**
 * Holds the emergency flags that the check, dialog and reset continuations read and write. Every
 * flag starts out false.
 */
public final class EmergencyModeHandler {
    public static final EmergencyModeCompanion Companion = new EmergencyModeCompanion();
    public final AnalyticsLogger logger;
    public final Navigation navigation;
    public final S6.d_2 ioDispatcher;
    public final t_2 scope;
    public final D_2 activeState;
    public final D_2 checkInProgress;
    public final D_2 emergencyMode;

    public EmergencyModeHandler(Navigation navigation, AnalyticsLogger logger, S6.d_2 ioDispatcher, t_2 scope) {
        B6.k_2.e(navigation, "navigation");
        B6.k_2.e(logger, "logger");
        B6.k_2.e(ioDispatcher, "ioDispatcher");
        this.navigation = navigation;
        this.logger = logger;
        this.ioDispatcher = ioDispatcher;
        this.scope = scope;
        this.emergencyMode = new D_2(false);
        this.checkInProgress = new D_2(false);
        // activeState exposes the same live data as checkInProgress
        this.activeState = this.checkInProgress;
    }

    /**
     * Reports each flag under its id, turned to text with String.valueOf. A null value shows as
     * "null".
     */
    public final LogExtras buildLogExtras() {
        LogExtras ofActor;
        String fallbackValue = String.valueOf(this.emergencyMode.d());
        LogExtras.Companion companion = LogExtras.Companion;
        EmergencyId[] values = EmergencyId.$VALUES;
        String aidValue = String.valueOf(this.activeState.d());
        ofActor = ((LogExtras.Companion) null).ofActor(companion, null, y_2.M(new n6.k_2("aid", aidValue), new n6.k_2("mobile-android-fallback", fallbackValue)), 127);
        return ofActor;
    }

    /**
     * The message is always formatted with "ALL", for example
     * SYSTEM_EMERGENCY_MODE_OFF_HEADER_ALL. The flags are cleared in ResetEmergencyContinuation.
     */
    public final void logAndReset(EmergencyTrigger emergencyTrigger) {
        if (!B6.k_2.a(this.activeState.d(), Boolean.FALSE) || !B6.k_2.a(this.emergencyMode.d(), Boolean.FALSE)) {
            String message = String.format(emergencyTrigger.offMessage, Arrays.copyOf(new Object[]{"ALL"}, 1));
            LogExtras extras = buildLogExtras();
            this.logger.log(message, extras);
            A_2.s(A_2.a(this.scope), null, null, new ResetEmergencyContinuation(this, null), 3);
        }
    }

    /**
     * Only null or exactly "false" resets right away. Any other value, even "" or "False", goes to
     * the id check, which resets too when no known id appears.
     */
    public final void handleOverride(String header, EmergencyTrigger emergencyTrigger) {
        if (header == null || header.equals("false")) {
            logAndReset(emergencyTrigger);
        } else {
            A_2.s(A_2.a(this.ioDispatcher), null, null, new EmergencyModeCheckContinuation(header, this, emergencyTrigger, null), 3);
        }
    }
}
