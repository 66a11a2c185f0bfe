/*
 * Holds the emergency state as live data flags and routes incoming signals to the coroutines that
 * change them. handleOverride takes a raw id list and either clears everything through logAndReset
 * or starts EmergencyModeCheckContinuation on the IO dispatcher. That check and
 * ResetEmergencyContinuation read and write the fields here directly. buildLogExtras snapshots
 * both flags for each log entry.
 */
package app.emergency.polling;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import java.util.Arrays;

import logging.AnalyticsLogger;
import navigation.Navigation;

import no.pririno.newsapp.logger.events.LogExtras;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class EmergencyModeHandler {
    public static final EmergencyModeCompanion Companion = new EmergencyModeCompanion();
    public final AnalyticsLogger logger;
    public final Navigation navigation;
    public final CoroutineDispatcher ioDispatcher;
    /**
     * Dispatcher for the coroutines that use setValue on the flags (dialog and reset), so it must
     * run on the main thread.
     */
    public final CoroutineDispatcher scope;
    public final MutableLiveData<Boolean> activeState;
    public final MutableLiveData<Boolean> checkInProgress;
    /**
     * Fallback flag, logged under "mobile-android-fallback"; starts FALSE.
     */
    public final MutableLiveData<Boolean> emergencyMode;

    public EmergencyModeHandler(Navigation navigation, AnalyticsLogger logger, CoroutineDispatcher ioDispatcher, CoroutineDispatcher scope) {
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.navigation = navigation;
        this.logger = logger;
        this.ioDispatcher = ioDispatcher;
        this.scope = scope;
        this.emergencyMode = new MutableLiveData<>(false);
        this.checkInProgress = new MutableLiveData<>(false);
        // activeState exposes the same live data as checkInProgress
        this.activeState = this.checkInProgress;
    }

    /** The aid flag: TRUE while the login service is in emergency mode (the web page then bypasses the login). */
    public final LiveData<Boolean> getIsEmergencyModeActive() {
        return this.activeState;
    }

    public final LogExtras buildLogExtras() {
        LogExtras ofActor;
        // String.valueOf turns a null flag into "null", so each key in the extras always gets a
        // string.
        String fallbackValue = String.valueOf(this.emergencyMode.getValue());
        LogExtras.Companion companion = LogExtras.Companion;
        EmergencyId[] values = EmergencyId.values();
        String aidValue = String.valueOf(this.activeState.getValue());
        // The map keys both flags by their id strings, e.g. {aid=true,
        // mobile-android-fallback=false}.
        ofActor = ((LogExtras.Companion) null).ofActor(companion, null, MapsKt.mapOf(new Pair("aid", aidValue), new Pair("mobile-android-fallback", fallbackValue)), 127);
        return ofActor;
    }

    public final void logAndReset(EmergencyTrigger emergencyTrigger) {
        // Acts only if either flag is anything but FALSE, null included, so repeated clears while
        // both are already off log nothing.
        if (!Intrinsics.areEqual(this.activeState.getValue(), Boolean.FALSE) || !Intrinsics.areEqual(this.emergencyMode.getValue(), Boolean.FALSE)) {
            String message = String.format(emergencyTrigger.offMessage, Arrays.copyOf(new Object[]{"ALL"}, 1));
            LogExtras extras = buildLogExtras();
            this.logger.log(message, extras);
            // The reset runs on the scope dispatcher because it uses setValue.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetEmergencyContinuation(this, null));
        }
    }

    public final void handleOverride(String header, EmergencyTrigger emergencyTrigger) {
        // A missing header or the exact string "false" clears both modes. Any other value, even
        // "False" or "", goes to the id check, where input that matches no id also ends in
        // logAndReset.
        if (header == null || header.equals("false")) {
            logAndReset(emergencyTrigger);
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmergencyModeCheckContinuation(header, this, emergencyTrigger, null));
        }
    }
}
