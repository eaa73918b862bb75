/*
 * Immutable user id and token pair with data-class value equality.
 */
package com.welvanex.sdk.api.models

data class HangtimeInfo(
    val hangtimeUserId: String,
    val hangtimeUserToken: String)
