/*
 * Builds Retrofit instances for the app's servers. The main API server gets an auth header, the
 * data server gets no added headers, the pre-auth server gets only the Accept header, and there is
 * an RxJava variant of the main client. getClient() and getRxClient() call getAuthToken and
 * getBaseUrl on every invocation to read the current login state and server config. Each builder
 * makes a fresh OkHttpClient with a 20-second read timeout and a fresh Retrofit, so nothing is
 * cached. Each client keeps the token and URL from the moment it was built.
 */
package com.welvanex.hangtime.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.util.AppUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ThorApiClient {
    public static final String TOP_LEVEL = "thor/";
    /**
     * Both constants are computed once, when the class is first initialized. So the app name,
     * os_version and device_type in the Accept header are whatever AppUtil and AccountManager
     * returned then, and later changes do not reach requests.
     */
    static final String APP_TYPE = AppUtil.getAppNameToSend();
    /**
     * The header reads like "application/json; app=<app>; version=2.1.5; platform=Android;
     * os_version=<os>; device_type=<device>;" with the bracketed parts filled from AppUtil and
     * AccountManager.
     */
    static final String HTTP_ACCEPT_HEADER =
            "application/json; app=" + APP_TYPE +
                    "; version=2.1.5" +
                    "; platform=Android; os_version=" + AccountManager.getInstance().getOs_version() +
                    "; device_type=" + AccountManager.getInstance().getDevice_type() + ";";

    /*
    gets the standard client that talks to the configured api server with the current auth token
    */
    public static Retrofit getClient() {
        String token = getAuthToken();
        String url = getBaseUrl();

        return getClient(token, url);
    }

    /*
    same as getClient() but with a caller supplied token and base url
    */
    public static Retrofit getClient(final String token, String url) {

        // The interceptor captures token as it is at build time, so a Retrofit made before login
        // keeps sending the guest value until a new one is built.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // Only a null token skips both headers, so getClient(null, url) sends
                        // requests unchanged. The no-argument overload never passes null, because
                        // getAuthToken always returns a concatenated string. header() replaces any
                        // existing Accept, while addHeader() appends Authorization.
                        if (token != null) {
                            requestBuilder.header("Accept", HTTP_ACCEPT_HEADER)
                                    .addHeader("Authorization", token);
                        }
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS);
        // Only this client sets a date format, so Date fields must parse from a timestamp with
        // seconds and a numeric offset such as +0000; the other builders use Gson's defaults.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(httpClient.build())
                        .build();

        return retrofit;

    }

    /*
    get a retrofit client that talks to the configured data server
    */
    @SuppressWarnings("unused")
    public static Retrofit getDataClient() {
        // No interceptor is added, so data-server requests carry neither Accept nor Authorization.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .readTimeout(20, TimeUnit.SECONDS);

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ServerConfigManager.getInstance().getConfig().getFullDataServer())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();

        return retrofit;

    }

    /*
    get a retrofit client that talks to the pre auth server
     */
    @SuppressWarnings("unused")
    public static Retrofit getPreAuthClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // Only Accept is set here, so pre-auth requests carry no Authorization
                        // header.
                        requestBuilder.header("Accept", HTTP_ACCEPT_HEADER);
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS);
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ServerConfigManager.getInstance().getConfig().getFullPreAuthServer())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
        return retrofit;

    }

    /*
    gets a retrofit client that uses RxJava rather than returning Call objects
     */
    public static Retrofit getRxClient() {
        String token = getAuthToken();
        String url = getBaseUrl();

        // This uses the same interceptor as getClient, and since getAuthToken never returns null,
        // both headers are always added.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        if (token != null) {
                            requestBuilder.header("Accept", HTTP_ACCEPT_HEADER)
                                    .addHeader("Authorization", token);
                        }
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS);
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(httpClient.build())
                        .build();
        return retrofit;
    }

    private ThorApiClient() {
    }

    /**
     * A logged-in user gets "Token " plus the session's auth token; otherwise the value is "Guest
     * " plus the configured guest token. The result is never null, since concatenating a null part
     * yields the text "null".
     */
    public static String getAuthToken() {
        String token;
        if (AccountManager.getInstance().isLoggedIn()) {
            token = "Token " + AccountManager.getInstance().getSession().getAuthToken();
        } else {
            token = "Guest " + ServerConfigManager.getInstance().getConfig().getGuestToken();
        }
        return token;
    }

    /**
     * The same configured API server backs both getClient() and getRxClient().
     */
    public static String getBaseUrl() {
        return ServerConfigManager.getInstance().getConfig().getFullApiServer();
    }
}
