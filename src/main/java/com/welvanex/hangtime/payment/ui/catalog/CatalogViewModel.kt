package com.welvanex.hangtime.payment.ui.catalog

import android.app.Application
import android.content.Context
import android.location.Address

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.welvanex.hangtime.api.ThorApiClient
import com.welvanex.hangtime.payment.api.PaymentApi
import com.welvanex.hangtime.payment.models.BillingInfo
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.payment.util.PaymentGeoLocationUtil

import kotlinx.coroutines.Dispatchers

class CatalogViewModel(val context: Application) : AndroidViewModel(context) {

    companion object {
        const val ACTION_TO_CART = "action_to_cart"
    }

    var actionLiveData: MutableLiveData<String> = MutableLiveData()

    private val mPurchaseAPI: PaymentApi = ThorApiClient.getClient().create(PaymentApi::class.java)

    /**
     * Each call returns a new LiveData and so sends a fresh request; a null category is passed
     * through unchanged. The block starts on a later turn of the main thread, not at once: a pager
     * page asks for its category while the pager lays it out, and an answer already in would
     * otherwise rebind the pager inside that layout.
     */
    fun getCatalog(category: String? = null, saleCurrency: String = "USD"): LiveData<Result<List<CatalogItem>>> {
        return liveData(viewModelScope.coroutineContext + Dispatchers.Main) {
            // Errors are wrapped in Result rather than thrown, so observers must check isFailure;
            // one value is emitted either way.
            runCatching {
                mPurchaseAPI.getCatalog(category = category, saleCurrency = saleCurrency)
            }.onSuccess { catalogItems ->
                emit(Result.success(catalogItems))
            }.onFailure { error ->
                emit(Result.failure(error))
            }
        }
    }

    fun getLocation(context: Context, liveData: MutableLiveData<Address>) {
        PaymentGeoLocationUtil.getLocation(context, liveData)
    }

    fun getBillingInfo(): LiveData<Result<List<BillingInfo>>> {
        return liveData(viewModelScope.coroutineContext) {
            runCatching {
                mPurchaseAPI.getBillingInfo()
            }.onSuccess { billingList ->
                emit(Result.success(billingList))
            }.onFailure { error ->
                emit(Result.failure(error))
            }
        }
    }

    /**
     * This uses setValue, so call it on the main thread; setting ACTION_TO_CART again still
     * notifies observers.
     */
    fun onCart() {
        actionLiveData.value = ACTION_TO_CART
    }

}
