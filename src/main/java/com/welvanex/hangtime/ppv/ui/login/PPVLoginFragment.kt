/*
 * Signs the user in, then loads the events list and moves on to the events screen. A login click
 * sends the trimmed credentials to the activity-scoped LoginViewModel. Its Loading, Success and
 * Error states drive a progress overlay and an inline error message. A successful login asks for
 * the user, the events JSON and app info, and the events result either navigates onward or shows a
 * generic network error. The click and text listeners are wired in onViewCreated after the view
 * binding is set, and the binding is cleared when the view is destroyed.
 */
package com.welvanex.hangtime.ppv.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvLoginFragmentBinding
import com.welvanex.hangtime.ppv.data.models.login.LoginRequest
import com.welvanex.hangtime.ppv.ui.dialogs.PPVUpgradeDialog
import com.welvanex.hangtime.ppv.utils.KeyboardUtil
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.navigateSafe
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PPVLoginFragment : Hilt_PPVLoginFragment(R.layout.ppv_login_fragment) {

    /**
     * Holds the view only between onViewCreated and onDestroyView, so every callback reads it
     * through a safe call.
     */
    private var binding: PpvLoginFragmentBinding? = null

    /**
     * Both view models are scoped to the activity, so their LiveData outlives this view, and a new
     * observer receives the latest stored state as soon as it subscribes.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    private val containerViewModel: ContainerViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PpvLoginFragmentBinding.bind(view)
        Timber.d("Fragment created")

        // The binding must already be assigned here, because each setup call reaches the views
        // through a safe call and would attach nothing while it is null.
        onLogin()
        onSignUp()
        onForgotPassword()

        validateInput()

        setupObservers()
    }

    override fun onDestroyView() {
        Timber.d("(onDestroyView)")
        binding = null
        super.onDestroyView()
    }

    private fun setupObservers() {
        Timber.d("(setupObservers)")
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a result
        // arriving later does not touch released views.
        viewModel.loginLiveData.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                if (it is ViewState.Loading) {
                    Timber.d("(setupObservers) Loading")
                    binding.progressLayout.visibility = View.VISIBLE
                } else if (it is ViewState.Success) {
                    Timber.d("(setupObservers) Success")
                    // Success leaves the progress overlay showing; it is hidden only when the
                    // events result below arrives. A user without an id is requested with an empty
                    // string.
                    viewModel.getUser(
                        viewModel.accountManager.user?.id?.toString() ?: ""
                    )
                    containerViewModel.getEventsJSON()
                    containerViewModel.requestAppInfo()
                } else if (it is ViewState.Error) {
                    Timber.d("(setupObservers) Error: ${it.e}")

                    // An error string equal to 424 opens the upgrade dialog instead of the inline
                    // message. In both cases the overlay is hidden.
                    if (it.e == "424") {
                        val upgrade = PPVUpgradeDialog.newInstance(requireActivity())
                        upgrade.show()
                    } else {
                        binding.errorMsgTxt.visibility = View.VISIBLE
                        binding.errorMsgTxt.text = it.e
                    }

                    binding.progressLayout.visibility = View.GONE
                }
            }
        }

        // This result ends the login flow. Success hides the overlay and, when signed in,
        // navigates. Error shows a fixed network message. Any other state is ignored.
        containerViewModel.eventsJsonLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> {
                    Timber.d("(setupLoginObserver) eventsJsonLiveData ViewState.SUCCESS ")
                    binding?.progressLayout?.visibility = View.GONE
                    // Only once signed in: the events screen's own refetch on a return can answer
                    // after a 401 on the same return has logged out, and that answer, still
                    // pending, reaches this screen's observer first.
                    if (viewModel.accountManager.isLoggedIn) {
                        findNavController().navigateSafe(PPVLoginFragmentDirections.actionLoginToPpvEventsInfoFragment())
                    }
                }

                is ViewState.Error -> {
                    Timber.d("(setupLoginObserver) eventsJsonLiveData ViewState.ERROR ")
                    binding?.let {
                        it.errorMsgTxt.visibility = View.VISIBLE
                        it.errorMsgTxt.text =
                            getString(R.string.ppv_default_error_generic_network_action)
                        it.progressLayout.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    private fun validateInput() {
        Timber.d("(validateInput)")
        binding?.let { binding ->
            binding.email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each watcher checks its own new text plus the other field, so the button is
                // enabled only while neither field is empty. For example, a typed email with a
                // blank password keeps it disabled.
                override fun afterTextChanged(s: Editable?) {
                    binding.loginBtn.isEnabled =
                        !s.isNullOrEmpty() && !binding.password.text.isNullOrEmpty()
                }
            })

            binding.password.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.loginBtn.isEnabled =
                        !s.isNullOrEmpty() && !binding.email.text.isNullOrEmpty()
                }
            })
        }
    }

    private fun onLogin() {
        Timber.d("(onLogin)")
        binding?.loginBtn?.setOnClickListener {
            activity?.let { KeyboardUtil.hideKeyboard(it.window, binding?.root!!) }
            // Both values are trimmed only here, while the enable check counts spaces as text, so
            // a field holding only spaces is sent as an empty string.
            val username = binding?.email?.text?.toString()?.trim()
            val password = binding?.password?.text?.toString()?.trim()
            viewModel.login(
                LoginRequest(
                    username,
                    password
                )
            )
        }
    }

    private fun onSignUp() {
        Timber.d("(onSignUp)")
        binding?.let {
            it.signUpBnt.setOnClickListener {
                val bundle = Bundle()
                // Opens the in-app web view fragment and passes the page address under the "url"
                // key.
                bundle.putString("url", "https://www.signup-site.example/")
                findNavController().navigate(R.id.ppv_web_view_fragment, bundle)
            }
        }
    }

    private fun onForgotPassword() {
        Timber.d("(onForgotPassword)")
        binding?.let {
            it.forgotPasswordBtn.setOnClickListener {
                findNavController().navigateSafe(PPVLoginFragmentDirections.actionLoginToPpvForgotPasswordFragment())
            }
        }
    }
}
