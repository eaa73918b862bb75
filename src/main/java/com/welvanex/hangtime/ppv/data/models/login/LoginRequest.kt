/*
 * Gson body for login, sent under the field names email and password.
 */
package com.welvanex.hangtime.ppv.data.models.login

data class LoginRequest(
    var email: String? = null,
    var password: String? = null
)
