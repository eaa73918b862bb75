/*
 * Builds Retrofit instances for the stats service. The no-argument getClient picks a base URL from
 * build configuration and an auth header from getAuthToken. The two-argument form then adds an
 * OkHttp interceptor that stamps Accept and Authorization headers onto every request. Nothing is
 * cached, so each call creates a new OkHttp client and Retrofit object. The token is captured when
 * the client is built, so a client made before a login or logout keeps sending the old header.
 */
package com.welvanex.hangtime.analytics;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HTStatsApiClient {

    static final String HTSTATS_URL = "http://stats.example/";
    static final String HTTP_ACCEPT_HEADER = "application/json; version=2.1.5; platform=Android";
    static final String TOP_LEVEL = "";

    public static Retrofit getClient() {
        return getClient(getAuthToken(), "notSet".equals(BuildConfig.API_SERVER) ? HTSTATS_URL : "http://" + BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT + "/");
    }

    public static Retrofit getClient(String token, String Domain) {

        OkHttpClient.Builder httpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {

                        //OkHttp Docs:  Interceptors can be used to transform the request.
                        Request.Builder builder = chain.request().newBuilder();

                        // Accept and Authorization are set only for a non-null token. getAuthToken never returns
                        // null, because string concatenation always yields a string.
                        if (token != null) {
                            builder.header("Accept", HTTP_ACCEPT_HEADER);
                            // header() replaces any value already set under the same name rather
                            // than adding a second header line.
                            builder.header("Authorization", token);
                        }

                        Request request = builder.build();

                        return chain.proceed(request);

                    }
                }).readTimeout(20, TimeUnit.SECONDS);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build());

        return builder.build();

    }

    private HTStatsApiClient(){}

    /**
     * Returns "Token " plus the session token when the user is logged in and a session exists, and
     * otherwise "Guest " plus the guest token from the server config. The session is fetched once
     * for the null check and again for the read.
     */
    public static String getAuthToken(){
        String header;

        if(AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getSession() != null) {
            header = "Token " + AccountManager.getInstance().getSession().getAuthToken();
        } else {
            header = "Guest " + ServerConfigManager.getInstance().getConfig().getGuestToken();
        }

        return header;
    }
}
