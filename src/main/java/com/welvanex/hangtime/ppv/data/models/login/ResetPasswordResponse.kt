/*
 * Password reset reply; Gson reads the server's message into detail.
 */
package com.welvanex.hangtime.ppv.data.models.login

import com.google.gson.annotations.SerializedName

data class ResetPasswordResponse(
    @SerializedName("detail")
    var detail: String? = null
)
