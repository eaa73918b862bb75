/*
 * Builds one shared Retrofit instance for the Gracenote endpoints. An OkHttp interceptor appends
 * the api key to every request and swaps the "{lineupId}" path segment for the real lineup id, and
 * Gson parses dates with a fixed pattern. The base URL is the public host unless BuildConfig names
 * a local server.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GracenoteApiClient {
    private static final String BASE_URL = "https://data.tmsapi.com";
    public static final String TOP_LEVEL = "/v1.1";

    private static final String QUERY_NAME_API_KEY = "api_key";
    private static final String QUERY_NAME_LINEUP_ID = "lineupId";

    private static Retrofit sGracenoteClient = null;

    /**
     * Builds the client only on the first call and returns the cached one afterwards, so the
     * appKey and lineupId captured by the interceptor are those of the first call and later
     * arguments are ignored.
     */
    public static Retrofit getClient(final String appKey, final String lineupId) {

        if (sGracenoteClient == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();

            httpClient.addInterceptor(new Interceptor() {
                @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request original = chain.request();
                    HttpUrl originalHttpUrl = original.url();

                    HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();
                    urlBuilder.addQueryParameter(QUERY_NAME_API_KEY, appKey);

                    // Replace the "{lineupId}" path placeholder with the actual lineup id
                    String lineupIdReplace = String.format("{%s}", QUERY_NAME_LINEUP_ID);
                    // pathSegments returns decoded segments, so any segment equal to "{lineupId}"
                    // ignoring case is replaced in place; /v1.1/lineups/{lineupId}/grid becomes
                    // /v1.1/lineups/ABC123/grid for lineup id ABC123.
                    List<String> pathSegments = originalHttpUrl.pathSegments();
                    for (int i = 0; i < pathSegments.size(); i++) {
                        if (lineupIdReplace.equalsIgnoreCase(pathSegments.get(i))) {
                            urlBuilder.setPathSegment(i, lineupId);
                        }
                    }

                    Request.Builder requestBuilder =
                        original.newBuilder().url(urlBuilder.build());

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            }).readTimeout(20, TimeUnit.SECONDS);

            // Pattern for airing start and end times: the date, a literal T, the time to the
            // second, then a numeric zone offset read by Z.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
            // When BuildConfig.API_SERVER is "notSet" the public HTTPS host is used; otherwise
            // requests go over plain HTTP to the configured server and port, with the 20-second
            // read timeout in both cases.
            sGracenoteClient = new Retrofit.Builder().baseUrl("notSet".equals(BuildConfig.API_SERVER) ? BASE_URL : "http://" + BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();
        }

        return sGracenoteClient;
    }
}
