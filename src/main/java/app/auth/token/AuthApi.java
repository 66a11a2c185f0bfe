/*
 * Declares the Retrofit calls for exchanging a PKCE authorization code for a token and for looking
 * up the signed-in user's uuid. Each call takes a Kotlin Continuation, so from Java it acts as a
 * suspend function and returns either the Response or the coroutine-suspended marker.
 */
package app.auth.token;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded
    @POST("api/bifrost/v1/token")
    Object exchangeCode(
            @Header("User-Agent") String userAgent,
            @Field("code") String code,
            @Field("redirect_uri") String redirectUri,
            @Field("code_verifier") String codeVerifier,
            Continuation<? super Response<TokenApiModel>> cont
    );

    @GET("api/aid/users/self?filter=(uuid)")
    Object getSelfUser(
            @Header("Authorization") String authorization,
            @Header("User-Agent") String userAgent,
            Continuation<? super Response<UuidApiModel>> cont
    );
}
