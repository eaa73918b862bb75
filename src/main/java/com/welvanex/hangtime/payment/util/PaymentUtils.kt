/*
 * Groups stateless helpers for payment screens: hiding a progress view after a short delay,
 * showing an error text, opening an info dialog, switching a container's bottom padding and
 * choosing a currency code for a country. Each call acts only on the views, fragment manager or
 * locale it is given and keeps nothing between calls.
 */
package com.welvanex.hangtime.payment.util

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment
import com.welvanex.hangtime.util.LayoutUtil

import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

object PaymentUtils {

    /**
     * Milliseconds hideProgress waits before it hides the view.
     */
    private const val PROGRESS_DELAY_TIME: Long = 100
    /**
     * Hide Android progress_bar view
     * */
    fun hideProgress(v: View) {
        // Each call makes its own scope on the main dispatcher, so the hide is tied to no
        // lifecycle and runs on the main thread 100 ms later.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            delay(PROGRESS_DELAY_TIME)
            v.visibility = View.GONE
        }
    }
    /**
     * Show error message in the given TextView
     * */
    fun showErrorMsg(v: TextView, msg: String) {
        v.visibility = View.VISIBLE
        v.text = msg
    }

    fun showInfoDialog(
        title: String,
        msg: String,
        btnText: String,
        extraInfo: Bundle? = Bundle(),
        setTargetFragment: Boolean = false,
        requestCode: Int = 0,
        fragmentManager: FragmentManager,
        tag: String,
        fragment: Fragment,
        btnCancelText: String? = null
    ) {
        val infoDialog = ColoredBorderBaseDialogFragment.newInstance(
            title,
            msg,
            btnText,
            btnCancelText,
            extraInfo
        )
        // The target fragment is set only when setTargetFragment is true, and in that case
        // requestCode goes with it; otherwise fragment and requestCode go unused.
        if (setTargetFragment) {
            infoDialog.setTargetFragment(fragment, requestCode)
        }
        infoDialog.show(fragmentManager, tag)
    }

    /**
     * Status 0 removes all padding and status 1 sets only the bottom padding to margin converted
     * from dp; any other status leaves the padding as it is and only requests a layout pass.
     */
    fun adjustContainer(v: View, margin: Int, status: Int) {
        when (status) {
            0 -> {
                Timber.d("adjustContainer -- MAXIMIZE")
                v.setPadding(0, 0, 0, 0)
            }
            1 -> {
                Timber.d("adjustContainer -- MINIMIZE")
                v.setPadding(0, 0, 0, LayoutUtil.dpToPixel(v.context, margin))
            }
        }
        v.requestLayout()
    }

    /**
     * A null or empty code falls back to the currency of the default locale. Otherwise the code is
     * used as both language and country, so "us" gives a locale with country "US" and the result
     * "USD"; Currency.getInstance throws IllegalArgumentException when the country is not a
     * supported ISO 3166 code.
     */
    fun getLocaleCurrency(countryCode: String?): String {
        return if (countryCode.isNullOrEmpty()) {
            val defaultLocale = Locale.getDefault()
            Currency.getInstance(defaultLocale).currencyCode
        } else {
            val locale = Locale(countryCode, countryCode)
            Currency.getInstance(locale).currencyCode
        }
    }
}
