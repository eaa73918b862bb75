/*
 * Lists payment states, each carrying the lowercase text form held in its status property.
 */
package com.welvanex.hangtime.payment.models

enum class PaymentStatus(val status: String) {
    REQUIRES_PAYMENT_METHOD("requires_payment_method"),
    PAYMENT_SUCCEEDED("succeeded"),
    PAYMENT_CANCELED("canceled"),
    PAYMENT_REQUIRES_CONFIRMATION("requires_confirmation"),
    PAYMENT_FULFILLED("fulfilled")
}
