/*
 * Fills a support contact screen: three lines of the form label, space, value each get the value
 * part underlined and coloured, and the website line also navigates to the web view screen when
 * tapped. Below them it shows the user's name and email from the injected account manager, a fixed
 * app version and code, the OS API level and the device maker and model. initView does all of this
 * once per view creation, after the binding is set in onViewCreated, and does nothing if the
 * binding or context is missing.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvSupportFragmentBinding
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class PPVSupportFragment : Hilt_PPVSupportFragment(R.layout.ppv_support_fragment) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; initView reads it only through a null
     * check.
     */
    var binding: PpvSupportFragmentBinding? = null

    /**
     * Injected by Hilt when the fragment attaches, so it is available by the time initView runs.
     */
    @Inject
    lateinit var accountManager: PPVAccountManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvSupportFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")

        // Must follow the bind above, since initView returns without doing anything while binding
        // is null.
        initView()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun initView() {
        // Runs only when both the binding and a context exist; the lambda's binding shadows the
        // property and is non-null inside.
        binding?.let { binding ->
            context?.let { ctx ->

                val supportEmailLbl = resources.getText(R.string.ppv_support_support_email_lbl)
                val supportEmailValue = resources.getText(R.string.ppv_support_support_email)
                // Label and value are joined with one space, so the value starts at label length
                // plus one and ends at the string's end; with a 6-character label and a
                // 5-character value the string is 12 long and the span covers 7 to 12.
                val supportEmailSpannable = SpannableString("$supportEmailLbl $supportEmailValue")
                supportEmailSpannable.setSpan(
                    UnderlineSpan(),
                    supportEmailLbl.length + 1,
                    supportEmailLbl.length + supportEmailValue.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Colours the same range as the underline so the value reads as a link.
                supportEmailSpannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.DodgerBlue)),
                    supportEmailLbl.length + 1,
                    supportEmailLbl.length + supportEmailValue.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.supportEmail.text = supportEmailSpannable


                val techSupportLbl =
                    resources.getText(R.string.ppv_support_techincal_support_email_lbl)
                val techSupportValue = resources.getText(R.string.ppv_support_techincal_support_email)
                val techSupportSpannable = SpannableString("$techSupportLbl $techSupportValue")
                techSupportSpannable.setSpan(
                    UnderlineSpan(),
                    techSupportLbl.length + 1,
                    techSupportLbl.length + techSupportValue.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                techSupportSpannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.DodgerBlue)),
                    techSupportLbl.length + 1,
                    techSupportLbl.length + techSupportValue.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.techSupport.text = techSupportSpannable

                val supportLinkLbl =
                    resources.getText(R.string.ppv_support_website_lbl)
                val supportLinkValue = resources.getText(R.string.ppv_support_website_url)
                val supportLinkSpannable = SpannableString("$supportLinkLbl $supportLinkValue")
                supportLinkSpannable.setSpan(
                    UnderlineSpan(),
                    supportLinkLbl.length + 1,
                    supportLinkLbl.length + supportLinkValue.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Tapping the value opens the web view destination with the website text passed as
                // its url argument.
                supportLinkSpannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val bundle = bundleOf("url" to supportLinkValue.toString())
                        findNavController().navigate(R.id.ppv_web_view_fragment, bundle)
                    }
                }, supportLinkLbl.length + 1, supportLinkLbl.length + supportLinkValue.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                supportLinkSpannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.DodgerBlue)),
                    supportLinkLbl.length + 1,
                    supportLinkLbl.length + supportLinkValue.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.supportLink.text = supportLinkSpannable
                // Without LinkMovementMethod the TextView does not dispatch taps to the
                // ClickableSpan.
                binding.supportLink.movementMethod = LinkMovementMethod.getInstance()

                // If no user is held, null is passed as the format argument.
                binding.userName.text = resources.getString(
                    R.string.ppv_support_username,
                    accountManager.user?.username
                )
                binding.userEmail.text = resources.getString(
                    R.string.ppv_support_user_email,
                    accountManager.user?.email
                )
                // TODO Dynamically get app version and VersionCode
                binding.appVersion.text =
                    resources.getString(
                        R.string.ppv_support_software_version,
                        "2.1.5",
                        "34"
                    )
                binding.osVersion.text =
                    resources.getString(R.string.ppv_support_os_version, Build.VERSION.SDK_INT)
                // The manufacturer's first letter is uppercased, so a maker of acme with model X1
                // shows as Acme X1.
                binding.device.text =
                    resources.getString(
                        R.string.ppv_support_device_type,
                        "${Build.MANUFACTURER.capitalize(Locale.ROOT)} ${Build.MODEL}"
                    )

            }
        }
    }
}
