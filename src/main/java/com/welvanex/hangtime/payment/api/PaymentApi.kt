/*
 * Declares the Retrofit endpoints of the payment service: catalog lookup, posting a cart for order
 * info, order lookup and return, and billing-info read, write and delete. Every method is a
 * suspend call. Retrofit leaves query parameters that are null out of the request, so callers pass
 * only the filters they need.
 */
package com.welvanex.hangtime.payment.api

import com.welvanex.hangtime.payment.models.BillingInfo
import com.welvanex.hangtime.payment.models.CartInfo
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.payment.models.FulfilledOrderInfo
import com.welvanex.hangtime.payment.models.OrderInfoResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {
    @GET("thor/pg/catalog/")
    suspend fun getCatalog(
        @Query("paid_event_name") paidEventName: String? = null,
        @Query("category") category: String? = null,
        @Query("start_time") startTime: Long? = null,
        @Query("end_time") endTime: Long? = null,
        @Query("sale_currency") saleCurrency: String? = null
    ): List<CatalogItem>

    @POST("thor/pg/order/")
    suspend fun getOrderInfo(@Body params: CartInfo): OrderInfoResponse

    @DELETE("thor/pg/order/")
    suspend fun returnOrder(
        @Query("order_id") orderId: String? = null,
        @Query("sub_order_id") subOrderId: Int? = null,
        @Query("reason") reason: String? = null
    ): ResponseBody

    @GET("thor/pg/order/")
    suspend fun getOrder(
        @Query("order_id") orderId: String? = null,
        @Query("sub_order_id") subOrderId: Int? = null,
        @Query("limit") limit: Int? = 20
    ): List<FulfilledOrderInfo>

    /**
     * Hits the same GET path as getOrder and differs only in its filters. getOrder sends limit=20
     * unless given another value, while this method sends no limit by default.
     */
    @GET("thor/pg/order/")
    suspend fun getRecentOrders(
        @Query("start_time") startTime: String? = null,
        @Query ("end_time") endTime: String? = null,
        @Query("limit") limit: Int? = null
    ): List<FulfilledOrderInfo>

    /**
     * The parameter is non-null with a default, so name=Stripe is always sent unless the caller
     * overrides it.
     */
    @GET("thor/pg/billing_info/")
    suspend fun getBillingInfo(@Query("name") vendorName: String = "Stripe"): List<BillingInfo>

    @POST("thor/pg/billing_info/")
    suspend fun setBillingInfo(@Body params: BillingInfo): OrderInfoResponse

    @DELETE("thor/pg/billing_info/")
    suspend fun deleteBillingInfo(): ResponseBody
}
