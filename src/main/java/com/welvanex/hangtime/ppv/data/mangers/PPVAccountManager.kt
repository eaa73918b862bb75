/*
 * Keeps the signed-in session as an in-memory token and user, mirrored as JSON strings in one
 * encrypted preferences file. The constructor loads both values, save methods set memory first and
 * then queue the disk write, and removeUser clears both together. isLoggedIn reads only the
 * in-memory fields, so a save counts at once, before the write reaches disk.
 */
package com.welvanex.hangtime.ppv.data.mangers

import android.content.Context
import com.google.gson.Gson
import com.welvanex.hangtime.ppv.data.models.login.PPVToken
import com.welvanex.hangtime.ppv.data.models.login.User
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PPVAccountManager @Inject constructor(
    @ApplicationContext val context: Context,
    val sharedPrefsProvider: SharedPrefsProvider
) {
    companion object {
        const val PPV_APP_SETTINGS = "ppv_app_settings"
        private const val PPV_APP_THOR_TOKEN = "ppv_app_token"
        private const val PPV_APP_USER = "ppv_app_user"
    }

    var token: PPVToken? = null

    var user: User? = null

    /**
     * The token is loaded before the user, and each load catches its own failure, so an unreadable
     * token does not stop the user from loading.
     */
    init {
        getSessionToken()
        getSavedUser()
    }

    private fun getSessionToken(): PPVToken? {
        try {
            val sharedPreferences = sharedPrefsProvider.getEncryptedSharedPreferences(PPV_APP_SETTINGS)
            val gson = Gson()
            // A missing key gives null, and Gson returns null for null input, so token simply
            // stays null with no exception.
            val json = sharedPreferences.getString(PPV_APP_THOR_TOKEN, null)
            token = gson.fromJson(json, PPVToken::class.java)
            Timber.d("(getSessionToken) found: ${token != null}")
        } catch (ex: Exception) {
            Timber.d("(getSessionToken) Exception: ${ex.message}")
        }
        return token
    }

    private fun getSavedUser(): User? {
        try {
            val sharedPreferences = sharedPrefsProvider.getEncryptedSharedPreferences(PPV_APP_SETTINGS)
            val gson = Gson()
            val json = sharedPreferences.getString(PPV_APP_USER, null)
            user = gson.fromJson(json, User::class.java)
            Timber.d("(getSavedUser) $user")
        } catch (ex: Exception) {
            Timber.d("(getSavedUser) Exception: ${ex.message}")
        }
        return user
    }

    fun saveToken(token: PPVToken) {
        Timber.d("(saveToken)")
        this.token = token
        val sharedPreferences = sharedPrefsProvider.getEncryptedSharedPreferences(PPV_APP_SETTINGS)
        val gson = Gson()
        val tokenJson = gson.toJson(token)
        val editor = sharedPreferences.edit()
        editor.putString(PPV_APP_THOR_TOKEN, tokenJson)
        // apply() writes asynchronously, and meanwhile the in-memory token set above is what
        // isLoggedIn sees.
        editor.apply()
    }

    fun saveUser(user: User) {
        Timber.d("(saveUser) $user")
        this.user = user
        val sharedPreferences = sharedPrefsProvider.getEncryptedSharedPreferences(PPV_APP_SETTINGS)
        val gson = Gson()
        val userJson = gson.toJson(user)
        val editor = sharedPreferences.edit()
        editor.putString(PPV_APP_USER, userJson)
        editor.apply()
    }

    val isLoggedIn: Boolean
        get() = (user != null && token != null)

    fun removeUser() {
        Timber.d("(removeUser) $user")
        user = null
        token = null
        val sharedPreferences = sharedPrefsProvider.getEncryptedSharedPreferences(PPV_APP_SETTINGS)
        val editor = sharedPreferences.edit()
        // Writing null for a key removes it, so the next construction finds neither value.
        editor.putString(PPV_APP_THOR_TOKEN, null)
        editor.putString(PPV_APP_USER, null)
        editor.apply()
    }
}
