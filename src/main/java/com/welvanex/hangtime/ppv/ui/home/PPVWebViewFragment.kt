/*
 * Shows the page at the URL passed as a navigation argument in a WebView, with JavaScript and DOM
 * storage on. Back steps through the WebView's history and navigates up only when there is no
 * earlier page; the close button navigates up at once. The binding exists only between
 * onViewCreated and onDestroyView, so every view access goes through safe calls.
 */
package com.welvanex.hangtime.ppv.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvWebViewFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PPVWebViewFragment : Hilt_PPVWebViewFragment(R.layout.ppv_web_view_fragment) {

    private val args: PPVWebViewFragmentArgs by navArgs()

    private var binding: PpvWebViewFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            @SuppressLint("NewApi")
            override fun handleOnBackPressed() {
                // With no view the binding is null, the expression falls back to false, and back
                // just navigates up.
                when (binding?.webView?.canGoBack() ?: false) {
                    true -> {
                        binding?.webView?.goBack()
                    }
                    false -> {
                        findNavController().navigateUp()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PpvWebViewFragmentBinding.bind(view)
        Timber.d("(onViewCreated)")

        initWebView()

        binding?.closeBtn?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding?.webView?.apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps followed links loading inside this WebView instead of
            // handing them to another app.
            webViewClient = WebViewClient()
            settings.domStorageEnabled = true
            loadUrl(args.url)
        }
    }

    override fun onDestroyView() {
        Timber.d("(onDestroyView)")
        // Cleared before super so no reference to the destroyed view hierarchy outlives it.
        binding = null
        super.onDestroyView()
    }
}
