package com.welvanex.sdk.api.models

/**
 * Session model holding an optional user name and the auth token.
 */
data class Session(val username: String?, val authToken: String) {

    /**
     * An API key alone is stored as the auth token, leaving the user name null.
     */
    constructor(apiKey: String) : this(null, apiKey)
}
