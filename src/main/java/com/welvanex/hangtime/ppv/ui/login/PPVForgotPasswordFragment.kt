/*
 * Lets a user enter an email address and ask for a password reset. When the view is created it
 * binds the layout, then wires the reset button to the view model, subscribes to the view model's
 * reset state, and enables the button only while the email field has text. A click hides the
 * keyboard and sends the field's text to the view model. The observer shows the progress overlay
 * while loading, and shows a snackbar on success or the error text on failure.
 */
package com.welvanex.hangtime.ppv.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvForgotPasswordFragmentBinding
import com.welvanex.hangtime.ppv.utils.KeyboardUtil
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.hangtime.ppv.viewmodel.ResetPasswordViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PPVForgotPasswordFragment : Hilt_PPVForgotPasswordFragment(R.layout.ppv_forgot_password_fragment) {

    private val viewModel: ResetPasswordViewModel by viewModels()
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside that window and is
     * read through safe calls.
     */
    var binding: PpvForgotPasswordFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before the three setup calls below, since each reads binding and does
        // nothing if it is null.
        binding = PpvForgotPasswordFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Fragment created")
        onResetPassword()
        setupObservers()
        validateInput()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun validateInput() {
        binding?.let {
            // Reset button is only enabled while the email field has text
            it.email.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    it.resetPasswordBtn.isEnabled = !text.isNullOrEmpty()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun onResetPassword() {
        binding?.resetPasswordBtn?.setOnClickListener {
            activity?.let { KeyboardUtil.hideKeyboard(it.window, binding!!.root) }
            // An empty field or null text is sent as an empty string.
            viewModel.resetPassword(binding?.email?.text?.toString().orEmpty())
        }
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, the same point at
        // which binding is cleared.
        viewModel.resetPswdLiveData.observe(viewLifecycleOwner) { state ->
            binding?.let {
                when (state) {
                    is ViewState.Loading -> {
                        it.progressLayout.visibility = View.VISIBLE
                    }
                    is ViewState.Success -> {
                        it.progressLayout.visibility = View.GONE
                        context?.apply {
                            PPVUtil.showSnackbar(
                                it.root,
                                resources.getString(R.string.ppv_reset_password_msg)
                            )
                        }
                    }
                    is ViewState.Error -> {
                        it.progressLayout.visibility = View.GONE
                        // No other branch hides the error text, so it stays visible through later
                        // states.
                        it.errorMsgTxt.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }
}
