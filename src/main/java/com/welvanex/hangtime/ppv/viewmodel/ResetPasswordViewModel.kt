/*
 * Sends a forgot-password request for an email address and reports Loading, Success or Error
 * through resetPswdLiveData. The request runs in viewModelScope on the IO dispatcher. A thrown
 * exception, a missing response, a non-2xx status and an empty body all produce the same
 * not-recognized error message.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.models.login.ResetPasswordRequest
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ResetPasswordViewModel  @Inject constructor(val resourcesProvider: ResourcesProvider, val apiClient: ApiClient): ViewModel() {

    val resetPswdLiveData = SingleLiveEvent<ViewState>()

    /**
     * Catches any exception from the launched request and turns it into the standard error.
     * Dispatchers.IO keeps the call off the main thread.
     */
    private val coroutineContext = CoroutineExceptionHandler { coroutineContext, exception ->
        resetPswdLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorInfoNotRecognized()))
    } + Dispatchers.IO

    fun resetPassword(email: String) {
        Timber.d("(resetPassword) email: $email")
        // Loading is posted before the coroutine starts, so observers see it before any result
        // arrives.
        resetPswdLiveData.postValue(ViewState.Loading)
        viewModelScope.launch(coroutineContext) {
            val resetPasswordResponse = apiClient.getClient().create(PPVApi::class.java).forgotPassword(ResetPasswordRequest(email))

            Timber.d("(resetPassword) code: ${resetPasswordResponse?.code()}")

            // All three conditions must hold: a response exists, isSuccessful reports a 2xx code,
            // and the body is non-null. For example, a 200 with an empty body still counts as an
            // error.
            if(resetPasswordResponse != null && resetPasswordResponse.isSuccessful && resetPasswordResponse.body() != null) {
                resetPswdLiveData.postValue(ViewState.Success)
            } else {
                resetPswdLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorInfoNotRecognized()))
            }
        }

    }
}
