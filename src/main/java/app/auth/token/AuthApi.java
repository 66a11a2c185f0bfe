package app.auth.token;

import X7.Q_2;

public interface AuthApi {

    /**
     * OAuth code exchange; redirect_uri must match the one used to obtain the code.
     */
    @Z7.e_2
    @Z7.o_2("api/bifrost/v1/token")
    Object exchangeCode(
            @Z7.i("User-Agent") String userAgent,
            @Z7.c_2("code") String code,
            @Z7.c_2("redirect_uri") String redirectUri,
            @Z7.c_2("code_verifier") String codeVerifier,
            r6.d_2<? super Q_2<TokenApiModel>> cont
    );

    /**
     * The token goes in the Authorization header as given.
     */
    @Z7.f("api/aid/users/self?filter=(uuid)")
    Object getSelfUser(
            @Z7.i("Authorization") String authorization,
            @Z7.i("User-Agent") String userAgent,
            r6.d_2<? super Q_2<UuidApiModel>> cont
    );
}
