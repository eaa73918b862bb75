/*
 * Logout request body that Gson sends with the session key under session_key.
 */
package com.welvanex.hangtime.ppv.data.models.login

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("session_key") val sessionKey: String? = null,
)
