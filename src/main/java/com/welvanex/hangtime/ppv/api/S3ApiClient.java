/*
 * Keeps one Retrofit instance with a Gson converter and reuses it while callers pass the same base
 * URL. A different URL rebuilds the client and replaces the cached one, so alternating between two
 * hosts builds a new client on every call.
 */
package com.welvanex.hangtime.ppv.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// com.welvanex.hangtime.ppv.api.S3ApiClient
public class S3ApiClient {

    private static Retrofit sS3Client = null;

    private static String sBaseUrl;

    public static Retrofit getClient(String baseUrl) {

        if (sS3Client == null || sBaseUrl == null || !sBaseUrl.equals(baseUrl)) {
            sBaseUrl = baseUrl;
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
            okHttpClientBuilder.build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build());
            sS3Client = builder.build();
        }
        return sS3Client;
    }
}
