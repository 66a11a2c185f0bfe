/*
 * Watches API responses for the emergency header. The request proceeds unchanged, and any header
 * value is handed to the emergency handler with the header trigger before the response is
 * returned.
 */
package wrappers;

import app.emergency.polling.EmergencyModeHandler;
import app.emergency.polling.EmergencyTrigger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** OkHttp interceptor of the API client: hands the emergency header of every response to the handler. */
public final class EmergencyModeWrapper implements Interceptor {
    public static final String HEADER = "X-Emergency-Mode";
    private final EmergencyModeHandler handler;

    public EmergencyModeWrapper(EmergencyModeHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String value = response.header(HEADER);
        // Responses without the header leave the handler untouched.
        if (value != null) {
            handler.handleOverride(value, EmergencyTrigger.HEADER);
        }
        return response;
    }
}
