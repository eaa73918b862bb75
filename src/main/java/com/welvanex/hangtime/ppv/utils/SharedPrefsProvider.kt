package com.welvanex.hangtime.ppv.utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands out the app's private preference files by name. The "encrypted" files are private-mode
 * files too: no encrypted-preferences library is in the build.
 */
@Singleton
class SharedPrefsProvider @Inject constructor(@ApplicationContext private val context: Context) {

    fun getSharedPreferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getEncryptedSharedPreferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
