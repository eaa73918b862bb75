/*
 * Signs a user in, fetches a user record and signs out against the PPV API, reporting each step to
 * observers through single-shot view-state streams. login and getUser first post Loading on the
 * calling thread. Each call then launches a coroutine in viewModelScope on the IO dispatcher with
 * one shared exception handler. HTTP status codes are mapped to ViewState.Error messages taken
 * from resourcesProvider. A successful login keeps the response body, stores the token and user in
 * accountManager and records analytics events. getUser also writes the fetched user into
 * accountManager.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvanex.hangtime.ppv.analytics.AnalyticsAgent
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.models.analytics.EventQualifier
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordType
import com.welvanex.hangtime.ppv.data.models.login.LoginRequest
import com.welvanex.hangtime.ppv.data.models.login.LoginResponse
import com.welvanex.hangtime.ppv.data.models.login.LogoutRequest
import com.welvanex.hangtime.ppv.data.models.login.User
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(val resourcesProvider: ResourcesProvider,
                                         val accountManager: PPVAccountManager,
                                         val apiClient: ApiClient,
                                         val analyticsAgent: AnalyticsAgent): ViewModel() {

    /**
     * Holds the last login body. It is assigned only by login, on a 200 response with a non-null
     * body, and it cannot be written from outside the class.
     */
    var loginResponse: LoginResponse? = null
        private set

    /**
     * Only getUser posts to this stream, and only Error values.
     */
    val postLoginLiveData = SingleLiveEvent<ViewState>()
    val loginLiveData = SingleLiveEvent<ViewState>()
    val userLiveData = SingleLiveEvent<ViewState>()

    /**
     * Every launch in this class uses this context. Any exception thrown inside the coroutine,
     * such as a network failure or a failed cast, is caught here and posts errors to both
     * loginLiveData and userLiveData, whichever call failed. postLoginLiveData gets nothing from
     * it. The added Dispatchers.IO runs the API calls off the main thread.
     */
    private val coroutineContext = CoroutineExceptionHandler { coroutineContext, exception ->
        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorInfoNotRecognized()))
        userLiveData.postValue(ViewState.Error("CoroutineExceptionHandler"))
        Timber.d("(coroutineContext) CoroutineExceptionHandler: $exception")
    } + Dispatchers.IO

    fun login(loginRequest: LoginRequest) {
        Timber.d("(login) loginRequest: $loginRequest")
        // The click event is recorded before the request is sent, so it is logged even when the
        // call later fails.
        postEvent(EventRecordType.LOGIN_CLICK)
        loginLiveData.postValue(ViewState.Loading)
        viewModelScope.launch(coroutineContext) {
            // A new PPVApi instance is created from the client on every call. A null response goes
            // to the not-recognized branch at the bottom.
            val loginResponse = apiClient.getClient().create(PPVApi::class.java).login(loginRequest)
            Timber.d("(login) code: ${loginResponse?.code()}")

            if(loginResponse != null) {
                // For example, a 401 falls into the 400/401/404 branch and shows the invalid email
                // or password message, while an unlisted code such as 500 goes to else.
                when (loginResponse.code()){
                    200 -> {
                        if(loginResponse?.body() != null) {
                            val loginResponse = loginResponse?.body() as LoginResponse

                            if (loginResponse != null) {
                                // The label is needed because a local with the same name shadows
                                // the property here.
                                this@LoginViewModel.loginResponse = loginResponse
                                // The token and user are saved before Success is posted, so they
                                // are already stored when observers are notified.
                                accountManager.saveToken(loginResponse!!.getToken())
                                loginResponse.user?.let { accountManager.saveUser(it) }
                                loginLiveData.postValue(ViewState.Success)
                                // The LOGIN analytics event is sent only after the account state
                                // has been saved.
                                postEvent(EventRecordType.LOGIN)
                            }

                        } else {
                            // Error
                            loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorUnknownError()))
                        }
                    }
                    // A 201 is handled as an error here, not as a success.
                    201 -> {
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorCreateAccount()))
                    }
                    406 -> {
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorPwdNotSetup()))
                    }
                    400, 401, 404 -> {
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorInvalidEmailPwd()))
                    }
                    403 -> {
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorNotActiveUser()))
                    }
                    409 -> {
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorTooManyUsers()))
                    }
                    417 -> {
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorInfoNotConfirmedEmail()))
                    }
                    // This branch posts the literal code text rather than a message from
                    // resourcesProvider.
                    424 -> {
                        loginLiveData.postValue(ViewState.Error("424"))
                    }
                    else -> {
                        // Error
                        loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorUnknownError()))
                    }

                }
            } else {
                loginLiveData.postValue(ViewState.Error(resourcesProvider.getLoginErrorInfoNotRecognized()))
            }
        }
    }

    /**
     * Fetches the user for the given id. On a 200 with a body, it posts Success and then stores
     * the user on accountManager. Other outcomes post Error, and most of them also post to
     * postLoginLiveData.
     */
    fun getUser(id: String) {
        Timber.d("(getUser) id: $id")
        userLiveData.postValue(ViewState.Loading)
        viewModelScope.launch(coroutineContext) {
            val userResponse = apiClient.getClient().create(PPVApi::class.java).getUser(id)

            Timber.d("(getUser) code: ${userResponse?.code()}")

            if(userResponse != null) {
                when (userResponse.code()){
                    200 -> {
                        if(userResponse?.body() != null) {
                            // Success is posted before accountManager.user is assigned on the next
                            // lines.
                            userLiveData.postValue(ViewState.Success)
                            val user: User? = userResponse?.body() as User

                            user?.let { accountManager.user = user }


                        } else {
                            // Error
                            loginLiveData.postValue(ViewState.Error(""))
                            postLoginLiveData.postValue(ViewState.Error(""))
                        }
                    }
                    // A 228 is handled the same way as the else branch: an empty error on both
                    // streams.
                    228 -> {
                        userLiveData.postValue(ViewState.Error(""))
                        postLoginLiveData.postValue(ViewState.Error(""))
                    }
                    424 -> {
                        // The literal "424" is sent to both streams, unlike the empty error
                        // messages used elsewhere.
                        userLiveData.postValue(ViewState.Error("424"))
                        postLoginLiveData.postValue(ViewState.Error("424"))
                    }
                    else -> {
                        // Error
                        userLiveData.postValue(ViewState.Error(""))
                        postLoginLiveData.postValue(ViewState.Error(""))
                    }

                }
            } else {
                loginLiveData.postValue(ViewState.Error(""))
                postLoginLiveData.postValue(ViewState.Error(""))
            }
        }
    }

    /**
     * The user is removed locally before the network request is made, so the local state is
     * cleared even if the request fails. The server result is only logged.
     */
    fun logout() {
        Timber.d("(logout)")
        accountManager.removeUser()

        viewModelScope.launch(coroutineContext) {
            // The token is read inside the coroutine, after removeUser has run. If no token is
            // present, an empty string is sent.
            val logoutRequest = LogoutRequest(accountManager.token?.authToken ?: "")
            val logoutResponse = apiClient.getClient().create(PPVApi::class.java).logout(logoutRequest)

            if(logoutResponse != null) {
                Timber.d("(logout) code: ${logoutResponse.code()}")
            }
        }
    }

    /**
     * Hands the event to analyticsAgent along with viewModelScope, the account manager and the
     * client. With the defaults, category and qualifier are left null.
     */
    fun postEvent(eventType: EventRecordType, eventCategory: String? = null, qualifier: EventQualifier? = null) {
        Timber.d("(postEvent)")
        analyticsAgent.postEvent(accountManager,viewModelScope, apiClient, eventType, eventCategory, qualifier)
    }
}
