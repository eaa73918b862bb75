/*
 * Backs a payment-info screen. On creation it reads a bundled country list into countriesLiveData.
 * It exposes get, set and delete billing-info calls, each as a fresh LiveData that emits a single
 * Result. Cancel and confirm taps are relayed to observers as string actions through
 * actionLiveData.
 */
package com.welvanex.hangtime.payment.ui.paymentinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welvanex.hangtime.api.ThorApiClient
import com.welvanex.hangtime.payment.api.PaymentApi
import com.welvanex.hangtime.payment.models.BillingInfo
import com.welvanex.hangtime.payment.models.Country
import com.welvanex.hangtime.payment.models.OrderInfoResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import timber.log.Timber

class PaymentInfoViewModel(val context: Application) : AndroidViewModel(context) {
    private val mPurchaseAPI: PaymentApi = ThorApiClient.getClient().create(PaymentApi::class.java)

    val countriesLiveData = MutableLiveData<Array<Country>>()
    var actionLiveData = MutableLiveData<String>()

    companion object {
        const val ACTION_CANCEL = "action_cancel"
        const val ACTION_CONFIRM = "action_confirm"
    }

    /**
     * Countries load once per ViewModel instance, so they survive configuration changes without a
     * reload.
     */
    init {
        getCountries()
    }

    /**
     * The liveData builder runs the request once an observer becomes active. runCatching wraps
     * thrown network or parsing errors in Result.failure, so observers branch on the Result
     * instead of catching exceptions.
     */
    fun getBillingInfo(): LiveData<Result<List<BillingInfo>>> = liveData(viewModelScope.coroutineContext) {
        emit(runCatching {
            mPurchaseAPI.getBillingInfo()
        })
    }

    fun setBillingInfo(params: BillingInfo): LiveData<Result<OrderInfoResponse>> = liveData(viewModelScope.coroutineContext) {
        emit(runCatching {
            mPurchaseAPI.setBillingInfo(params)
        })
    }

    fun deleteBillingInfo(): LiveData<Result<ResponseBody>> = liveData(viewModelScope.coroutineContext) {
        emit(runCatching {
            mPurchaseAPI.deleteBillingInfo()
        })
    }

    /**
     * LiveData keeps the last value, so an observer that subscribes later receives the most recent
     * action again.
     */
    fun onCancel() {
        actionLiveData.value = ACTION_CANCEL
    }

    fun onConfirm() {
        actionLiveData.value = ACTION_CONFIRM
    }

    private fun getCountries() {
        // The asset read blocks, so it runs on the IO dispatcher. Because of that, the result is
        // delivered with postValue rather than by assigning value.
        viewModelScope.launch(Dispatchers.IO) {
            var jsonString: String
            try {
                jsonString = context.assets.open("json/countries.json").bufferedReader().use { it.readText() }
            } catch (ioException: IOException) {
                Timber.d("Exception: ${ioException.cause}")
                // An empty string makes Gson yield null, which is still posted
                jsonString = ""
            }

            countriesLiveData.postValue(Gson().fromJson(jsonString, Array<Country>::class.java))
        }
    }

}
