/*
 * Holds the cart screen's state: it fetches order info from the payment API and publishes cancel
 * and confirm button actions as string events for an observer to act on.
 */
package com.welvanex.hangtime.payment.ui.cart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.welvanex.hangtime.api.ThorApiClient
import com.welvanex.hangtime.payment.api.PaymentApi
import com.welvanex.hangtime.payment.models.CartInfo
import com.welvanex.hangtime.payment.models.OrderInfoResponse
import timber.log.Timber

class CartViewModel(context: Application) : AndroidViewModel(context) {

    companion object {
        const val ACTION_CANCEL = "action_cancel"
        const val ACTION_CONFIRM = "action_confirm"
    }

    private val mPurchaseAPI: PaymentApi = ThorApiClient.getClient().create(
        PaymentApi::class.java
    )
    /**
     * Each call builds a new LiveData that runs the request once in the view model's coroutine
     * context and emits a single Result, so a thrown exception, such as a network error, arrives
     * as a failure instead of crashing.
     */
    fun getOrderInfo(params: CartInfo): LiveData<Result<OrderInfoResponse>> = liveData(viewModelScope.coroutineContext) {
        val result = runCatching {
            Timber.d("getOrderInfo() - ${Thread.currentThread().name}")
            mPurchaseAPI.getOrderInfo(params)
        }
        emit(result)
    }

    var actionLiveData: MutableLiveData<String> = MutableLiveData()

    fun onCancel() {
        actionLiveData.value = ACTION_CANCEL
    }

    fun onConfirm() {
        actionLiveData.value = ACTION_CONFIRM
    }
}
