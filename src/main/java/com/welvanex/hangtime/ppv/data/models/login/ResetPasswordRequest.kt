/*
 * Password reset request body; Gson sends the address under email.
 */
package com.welvanex.hangtime.ppv.data.models.login

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("email")
    var email: String? = null
)
