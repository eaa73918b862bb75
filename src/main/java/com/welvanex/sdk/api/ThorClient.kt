/*
 * Builds Retrofit services over one shared OkHttp client that logs bodies and adds an auth header
 * to each request. Every create method sets a base URL on the shared builder and rebuilds the
 * cached Retrofit only when that URL differs. The header interceptor reads SessionManager and the
 * last ServerConfig at request time. Later logins and config changes therefore affect services
 * that were already created.
 */
package com.welvanex.sdk.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welvanex.hangtime.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Wrapper class for [Retrofit] Services.
 */
object ThorClient {
    private var serverConfig: ServerConfig? = null

    private var retrofit: Retrofit? = null

    // Credentials sent in headers are kept out of the logs.
    private val logging = HttpLoggingInterceptor().setLevel(
        HttpLoggingInterceptor.Level.BODY).apply {
        redactHeader("Authorization")
        redactHeader("token")
    }

    private val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

    /**
     * This builder is built once into the Retrofit builder below, so changing or reassigning it
     * afterwards does not reach any service.
     */
    var httpClient: OkHttpClient.Builder = OkHttpClient().newBuilder()
            .addInterceptor(logging)
            .addInterceptor({ chain ->

                var authToken: String = ""
                // A logged-in session's token takes priority, and otherwise the config's API key
                // is used. If the token is blank, no header is sent.
                if (SessionManager.isLoggedIn()) {
                    authToken = SessionManager.session?.authToken ?: ""
                } else {
                    authToken = serverConfig?.apiKey ?: ""
                }

                val isV3 = serverConfig?.apiServerUrl?.contains("sdkv3") ?: false

                val requestBuilder = chain.request().newBuilder()
                if (authToken.isNotBlank()) {
                    // For example, when not logged in with apiKey "abc" and an apiServerUrl
                    // containing "sdkv3", the header is "token: Token abc". Otherwise it is
                    // "Authorization: Token abc".
                    val header = if (isV3) "token" else "Authorization"
                    val value = "Token ${authToken}"
                    requestBuilder.header(header, value)
                }

                chain.proceed(requestBuilder.build())
            })

    private val builder = Retrofit.Builder()
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))

    private val PROD_THOR_SERVER = if (BuildConfig.API_SERVER == "notSet") "https://thor-api.platform.example/"
            else "http://${BuildConfig.API_SERVER}:${BuildConfig.API_PORT}/"

    @JvmStatic
    fun <S> createProdService(serviceClass: Class<S>): S {
        builder.baseUrl(PROD_THOR_SERVER)

        // Alternating between two base URLs rebuilds Retrofit on every call. Services returned
        // earlier keep the instance they were created from.
        if (retrofit == null || retrofit!!.baseUrl().toString() != PROD_THOR_SERVER) {
            retrofit = builder.build()
        }

        return retrofit!!.create(serviceClass)
    }

    @JvmStatic
    fun <S> createProdService(baseUrl: String, serviceClass: Class<S>): S {
        builder.baseUrl(baseUrl)

        if (retrofit == null || retrofit!!.baseUrl().toString() != baseUrl) {
            retrofit = builder.build()
        }

        return retrofit!!.create(serviceClass)
    }

    @JvmStatic
    fun <S> createService(urlEndpoint: String, serviceClass: Class<S>): S {
        val fixedUrl = if (urlEndpoint.endsWith("/")) urlEndpoint else "$urlEndpoint/"

        builder.baseUrl(fixedUrl)

        if (retrofit == null || retrofit!!.baseUrl().toString() != fixedUrl) {
            retrofit = builder.build()
        }

        return retrofit!!.create(serviceClass)
    }

    @JvmStatic
    fun <S> createService(config: ServerConfig,  serviceClass: Class<S>): S {
        // Only this overload sets serverConfig, which the interceptor uses for the fallback key
        // and the "sdkv3" check.
        serverConfig = config

        val fixedUrl = if (config.apiServerUrl.endsWith("/"))
            config.apiServerUrl else "${config.apiServerUrl}/"

        builder.baseUrl(fixedUrl)

        if (retrofit == null || retrofit!!.baseUrl().toString() != fixedUrl) {
            retrofit = builder.build()
        }

        return retrofit!!.create(serviceClass)
    }

    const val RESPONSE_OK = 200

    const val RESPONSE_OK_FAILED = 203

    const val RESPONSE_DUPLICATE_NAME = 409

    const val RESPONSE_ERROR_HANG_DOES_NOT_EXIST = 404

    const val RESPONSE_ERROR_NOT_IN_HANG = 403

    const val RESPONSE_ERROR_USER_MODERATED = 405

    const val RESPONSE_INDECENT_NAME = 406

    /**
     * This shares 406 with RESPONSE_INDECENT_NAME, just as the two 403 constants share a value, so
     * a status code alone cannot separate either pair.
     */
    const val RESPONSE_ERROR_NOT_ACCEPTED = 406

    const val RESPONSE_ERROR_BAD_PARAMS = 400

    const val RESPONSE_NOT_ALLOWED = 403

    const val RESPONSE_NOT_AUTHORIZED = 401

    const val RESPONSE_NOT_ENOUGH_POINTS = 412
}
