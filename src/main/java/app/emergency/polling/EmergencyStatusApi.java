/*
 * Retrofit endpoint that fetches the emergency status as a raw response body and sends a
 * caller-chosen User-Agent header. The Continuation parameter makes it a suspend call.
 */
package app.emergency.polling;

import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface EmergencyStatusApi {

    @GET("apt/status/emergency")
    Object fetchEmergencyStatus(@Header("User-Agent") String userAgent, Continuation<? super Response<ResponseBody>> continuation);

}
