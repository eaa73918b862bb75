/*
 * Caches one Retrofit instance configured with the Simple XML converter and rebuilds it only when
 * the requested base URL differs from the cached one. For example, getClient(a) twice returns the
 * same object. A later getClient(b) replaces it, and getClient(a) after that builds a fresh
 * instance again.
 */
package com.welvanex.hangtime.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class BasicApiClient {

    private static Retrofit client;
    private static String sBaseUrl;

    public static Retrofit getClient(String baseUrl) {

            if(client == null || sBaseUrl == null || !sBaseUrl.equals(baseUrl)) {

                    sBaseUrl = baseUrl;

                    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
                    httpClient.build();

                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl(sBaseUrl)
                            .addConverterFactory(SimpleXmlConverterFactory.create())
                            .client(httpClient.build());

                    client = builder.build();
            }
            return client;
        }
}
