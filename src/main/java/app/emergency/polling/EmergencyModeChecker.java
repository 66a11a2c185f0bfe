package app.emergency.polling;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import config.FlavorBuildConfig;
import logging.AnalyticsLogger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts emergency status polls and guards against starting more than one at a time through the
 * checking flag.
 */
public final class EmergencyModeChecker {
    public final AnalyticsLogger logger;
    public final CoroutineDispatcher ioDispatcher;
    public final FlavorBuildConfig flavorBuildConfig;
    public final EmergencyStatusApi apiService;
    public final EmergencyModeHandler emergencyModeHandler;
    public final MutableLiveData<Boolean> checking;

    public EmergencyModeChecker(FlavorBuildConfig flavorBuildConfig, EmergencyModeHandler emergencyModeHandler, AnalyticsLogger logger, CoroutineDispatcher ioDispatcher, ApiClient apiClient) {
        Intrinsics.checkNotNullParameter(flavorBuildConfig, "flavorBuildConfig");
        Intrinsics.checkNotNullParameter(emergencyModeHandler, "emergencyModeHandler");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        this.flavorBuildConfig = flavorBuildConfig;
        this.emergencyModeHandler = emergencyModeHandler;
        this.logger = logger;
        this.ioDispatcher = ioDispatcher;
        this.apiService = (EmergencyStatusApi) apiClient.getClient().create(EmergencyStatusApi.class);
        this.checking = new MutableLiveData<>(false);
    }

    /**
     * checking is set TRUE before the poll is started, so the guard above already sees the new
     * value on any later call.
     */
    public final void checkEmergencyMode() {
        if (!Intrinsics.areEqual(this.checking.getValue(), Boolean.TRUE)) {
            this.checking.setValue(Boolean.TRUE);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new EmergencyPollingCoroutine(this).run(continuation));
        }
    }

    /** Set by the web page's login bypass; it ends with the login service's emergency mode (the aid flag). */
    private volatile boolean bypassEnabled;

    /** Whether the login is bypassed (LoginRepository reads it): only while the aid flag is on. */
    public final boolean getBypassEnabled() {
        if (!Boolean.TRUE.equals(this.emergencyModeHandler.getIsEmergencyModeActive().getValue())) {
            this.bypassEnabled = false;
        }
        return this.bypassEnabled;
    }

    /** Lets the web page go on past the login while the login service is in emergency mode. */
    public final void enableBypass() {
        this.bypassEnabled = true;
    }
}
