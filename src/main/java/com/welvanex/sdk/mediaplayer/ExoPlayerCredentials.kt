/*
 * Holds the user token, email and API key as one immutable value.
 */
package com.welvanex.sdk.mediaplayer

data class ExoPlayerCredentials(
    val userToken: String,
    val userEmail: String,
    val apiKey: String
)
