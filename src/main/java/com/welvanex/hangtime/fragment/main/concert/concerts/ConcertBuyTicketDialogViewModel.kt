/*
 * Fetches ticket catalog entries and saved billing details for the ticket-buying dialog. It wraps
 * each PaymentApi response or thrown error in a Result and delivers it through LiveData.
 */
package com.welvanex.hangtime.fragment.main.concert.concerts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.welvanex.hangtime.api.ThorApiClient
import com.welvanex.hangtime.payment.api.PaymentApi
import com.welvanex.hangtime.payment.models.BillingInfo
import com.welvanex.hangtime.payment.models.CatalogItem

class ConcertBuyTicketDialogViewModel(context: Application) : AndroidViewModel(context) {
    var actionLiveData = MutableLiveData<String>()
    private val mPurchaseAPI = ThorApiClient.getClient().create(PaymentApi::class.java)

    /**
     * Each call returns a new LiveData that runs the request once it is observed. The request asks
     * for this event's items in the fixed "ticket" category and leaves the time and currency
     * filters unset.
     */
    fun getTicket(event: String): LiveData<Result<List<CatalogItem>>> = liveData(viewModelScope.coroutineContext) {
        emit(kotlin.runCatching {
            mPurchaseAPI.getCatalog(
                paidEventName = event,
                category = "ticket",
            )
        })
    }

    /**
     * Relies on PaymentApi's default vendor name, so only that vendor's billing records are
     * requested.
     */
    fun getBillingInfo(): LiveData<Result<List<BillingInfo>>> = liveData(viewModelScope.coroutineContext) {
        emit(kotlin.runCatching {
            mPurchaseAPI.getBillingInfo()
        })
    }
}
