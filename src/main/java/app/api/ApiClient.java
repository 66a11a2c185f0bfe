/*
 * Builds the single Retrofit instance that the app's API interfaces are created from, and routes
 * every request through the emergency-mode wrapper, installed as an OkHttp interceptor, before it
 * is sent.
 */
package app.api;

import config.FlavorBuildConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wrappers.EmergencyModeWrapper;

/** The app's REST client: one Retrofit on the base address, its OkHttp client feeding the emergency header. */
public final class ApiClient {
    private final Retrofit client;

    public ApiClient(EmergencyModeWrapper emergencyModeWrapper, FlavorBuildConfig flavorBuildConfig) {
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(emergencyModeWrapper).build();
        this.client = new Retrofit.Builder()
                .baseUrl(flavorBuildConfig.baseUrl + "/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getClient() {
        return client;
    }

    /**
     * Returns the same instance as getClient, so callers of either share one client and one
     * interceptor chain.
     */
    public Retrofit serviceFactory() {
        return client;
    }
}
