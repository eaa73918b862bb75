package com.welvanex.hangtime.ppv.api;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;
import com.welvanex.hangtime.ppv.data.models.login.PPVToken;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the PPV servers named by the current ServerConfig: the Thor API, the data
 * (wall stats) server and the pre-auth (event JSON) server. Each call builds a client on the
 * config of that moment, so refreshConfigs() takes effect on the next request.
 */
@Singleton
public class ApiClient {
    /** The app version lets the server refuse an outdated app (424). */
    private static final String HTTP_ACCEPT_HEADER = "application/json; version=" + BuildConfig.VERSION_NAME;

    @Inject
    public ServerConfigManager serverConfig;

    @Inject
    public PPVAccountManager accountManager;

    private OkHttpClient mApiHttpClient;

    private OkHttpClient mPlainHttpClient;

    @Inject
    public ApiClient() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Clients
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The Thor API. The Authorization header is read per request: "Token <key>" once logged in,
     * "Guest <guest token>" before.
     */
    public Retrofit getClient() {
        if (mApiHttpClient == null) {
            mApiHttpClient = newHttpClient(true);
        }
        return newRetrofit(serverConfig.getConfig().getFullApiServer(), mApiHttpClient);
    }

    public Retrofit getDataServerClient() {
        return newRetrofit(serverConfig.getConfig().getFullDataServer(), plainHttpClient());
    }

    public Retrofit getPreAuthServerClient() {
        return newRetrofit(serverConfig.getConfig().getFullPreAuthServer(), plainHttpClient());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private OkHttpClient plainHttpClient() {
        if (mPlainHttpClient == null) {
            mPlainHttpClient = newHttpClient(false);
        }
        return mPlainHttpClient;
    }

    private OkHttpClient newHttpClient(final boolean withAuth) {
        return new OkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder requestBuilder = chain.request().newBuilder()
                            .header("Accept", HTTP_ACCEPT_HEADER);
                    if (withAuth) {
                        requestBuilder.header("Authorization", getAuthorization());
                    }
                    return chain.proceed(requestBuilder.build());
                })
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    private String getAuthorization() {
        PPVToken token = accountManager.getToken();
        if (accountManager.isLoggedIn() && token != null) {
            return "Token " + token.getAuthToken();
        }
        return "Guest " + serverConfig.getConfig().getGuestToken();
    }

    private static Retrofit newRetrofit(String baseUrl, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }
}
