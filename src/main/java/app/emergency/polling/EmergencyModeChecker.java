package app.emergency.polling;

import L6.A_2;

import androidx.lifecycle.D_2;

import app.api.ApiClient;
import app.config.FlavorBuildConfig;
import app.logger.AnalyticsLogger;

/**
 * Starts emergency status polls and guards against starting more than one at a time through the
 * checking flag.
 */
public final class EmergencyModeChecker {
    public final AnalyticsLogger logger;
    public final S6.d_2 ioDispatcher;
    public final FlavorBuildConfig flavorBuildConfig;
    public final EmergencyStatusApi apiService;
    public final EmergencyModeHandler emergencyModeHandler;
    public final D_2 checking;

    public EmergencyModeChecker(FlavorBuildConfig flavorBuildConfig, EmergencyModeHandler emergencyModeHandler, AnalyticsLogger logger, S6.d_2 ioDispatcher, ApiClient apiClient) {
        B6.k_2.e(flavorBuildConfig, "flavorBuildConfig");
        B6.k_2.e(emergencyModeHandler, "emergencyModeHandler");
        B6.k_2.e(logger, "logger");
        B6.k_2.e(ioDispatcher, "ioDispatcher");
        B6.k_2.e(apiClient, "apiClient");
        this.flavorBuildConfig = flavorBuildConfig;
        this.emergencyModeHandler = emergencyModeHandler;
        this.logger = logger;
        this.ioDispatcher = ioDispatcher;
        this.apiService = (EmergencyStatusApi) apiClient.getClient().p(EmergencyStatusApi.class);
        this.checking = new D_2(false);
    }

    /**
     * checking is set TRUE before the poll is started, so the guard above already sees the new
     * value on any later call.
     */
    public final void checkEmergencyMode() {
        if (!B6.k_2.a(this.checking.d(), Boolean.TRUE)) {
            this.checking.h(Boolean.TRUE);
            A_2.s(A_2.a(this.ioDispatcher), null, null, new EmergencyPollingCoroutine(this, null), 3);
        }
    }
}
