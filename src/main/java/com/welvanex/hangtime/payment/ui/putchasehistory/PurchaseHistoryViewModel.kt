/*
 * Exposes three order requests to the screen, each returning a new LiveData that makes one payment
 * API call and emits the outcome once as a Result, so observers check success or failure instead
 * of catching exceptions.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.welvanex.hangtime.api.ThorApiClient
import com.welvanex.hangtime.payment.api.PaymentApi

class PurchaseHistoryViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created once per ViewModel from the shared client, so all three requests go through this one
     * PaymentApi instance.
     */
    private val mPurchaseAPI = ThorApiClient.getClient().create(PaymentApi::class.java)

    fun getRecentOrders(
        startTime: String? = null,
        endTime: String? = null,
        limit: Int? = null
    ) = liveData(viewModelScope.coroutineContext) {
        // runCatching turns any thrown exception into a failed Result; the block starts only once
        // the LiveData has an active observer.
        val response = runCatching {
            mPurchaseAPI.getRecentOrders(startTime, endTime, limit)
        }
        emit(response)
    }

    fun getOrder(
        orderId: String? = null,
        subOrderId: Int? = null
    ) = liveData(viewModelScope.coroutineContext) {
        val response = runCatching {
            mPurchaseAPI.getOrder(orderId, subOrderId)
        }
        emit(response)
    }

    fun returnOrder(
        orderId: String? = null,
        subOrderId: Int? = null,
        reason: String? = null
    ) = liveData(viewModelScope.coroutineContext) {
        val response = runCatching {
            mPurchaseAPI.returnOrder(orderId, subOrderId, reason)
        }
        emit(response)
    }
}
