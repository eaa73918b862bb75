/*
 * Startup screen that decides where the user goes next. On view creation and on every
 * pull-to-refresh it requests site JSON and checks the stored account: a logged-in user is
 * re-fetched through LoginViewModel, otherwise the stored user is cleared and navigation goes to
 * login. A successful user fetch triggers the events JSON and app info requests, and a successful
 * events result navigates to the events info screen. Both view models are activity-scoped, so
 * their state is shared with other fragments of the same activity.
 */
package com.welvanex.hangtime.ppv.ui.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvStartupFragmentBinding
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.ui.dialogs.PPVUpgradeDialog
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PPVStartupFragment : Hilt_PPVStartupFragment(
    R.layout.ppv_startup_fragment
) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; observers reach it through binding?. so a
     * late emission after the view is gone changes nothing.
     */
    var binding: PpvStartupFragmentBinding? = null

    private val viewModel: LoginViewModel by activityViewModels()

    private val containerViewModel: ContainerViewModel by activityViewModels()

    @Inject
    lateinit var accountManager: PPVAccountManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PpvStartupFragmentBinding.bind(view)

        containerViewModel.getSiteJSON()

        // Observers are attached before checkIsUserLogin starts the user request, so its result is
        // handled by this view's observer.
        setupLoginObserver()

        checkIsUserLogin()

        setupSwipeRefreshLayout()

        Timber.d("(onViewCreated)")

    }

    override fun onDestroyView() {
        Timber.d("(onDestroyView)")
        // Cleared before super so no code path keeps a reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    private fun setupLoginObserver() {
        Timber.d("(setupLoginObserver)")

        // Tied to viewLifecycleOwner, so the observer is removed with the view and re-added on
        // each onViewCreated rather than piling up.
        viewModel.userLiveData.observe(viewLifecycleOwner) { state ->
            binding?.let { binding ->
                when (state) {
                    is ViewState.Success -> {
                        Timber.d("(setupLoginObserver) userLiveData ViewState.SUCCESS ")

                        containerViewModel.getEventsJSON()
                        containerViewModel.requestAppInfo()
                    }

                    is ViewState.Error -> {
                        Timber.d("(setupLoginObserver) userLiveData ViewState.ERROR ")

                        // The error text picks the branch. "Error" shows the message and stops the
                        // spinner, while "424" hides progress and shows the upgrade dialog. Any
                        // other value, for example "401", clears the stored user and sends the
                        // user to login.
                        when (state.e) {
                            "Error" -> {
                                binding.errorMessage.visibility = View.VISIBLE
                                binding.swipeRefreshContainer.isRefreshing = false
                            }
                            // The server asks for an app upgrade
                            "424" -> {
                                binding.progress.visibility = View.GONE

                                PPVUpgradeDialog.newInstance(requireActivity()).show()
                            }
                            else -> {
                                accountManager.removeUser()
                                with(PPVExtensionFunUtil) {
                                    findNavController().navigateSafe(
                                        PPVStartupFragmentDirections.actionStartupToLoginFragment()
                                    )
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }

        // Only a Success here leaves this screen, since an Error keeps the user on it with the
        // message shown until a pull-to-refresh retries.
        containerViewModel.eventsJsonLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> {
                    Timber.d("(setupLoginObserver) eventsJsonLiveData ViewState.SUCCESS ")

                    with(PPVExtensionFunUtil) {
                        findNavController().navigateSafe(PPVStartupFragmentDirections.actionStartupToEventsInfoFragment())
                    }
                    binding?.swipeRefreshContainer?.isRefreshing = false
                }

                is ViewState.Error -> {
                    Timber.d("(setupLoginObserver) eventsJsonLiveData ViewState.ERROR ")

                    binding?.let { binding ->
                        binding.errorMessage.visibility = View.VISIBLE
                        binding.swipeRefreshContainer.isRefreshing = false
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Setup swipe refresh layout
     */
    private fun setupSwipeRefreshLayout() {
        Timber.d("(setupSwipeRefreshLayout)")

        binding?.apply {
            // A refresh repeats the startup sequence, both the site JSON request and the login
            // check, so a failed step can be retried from this screen.
            swipeRefreshContainer.setOnRefreshListener {
                Timber.d("(SwipeRefreshLayout) called")
                containerViewModel.getSiteJSON()
                checkIsUserLogin()
            }
        }
    }

    private fun checkIsUserLogin() {
        if (accountManager.isLoggedIn) {
            Timber.d("(checkIsUserLogin) USER is LOGIN_IN ")

            val user = accountManager.user
            // If the stored user or its id is null, an empty string is passed to getUser.
            val userId = user?.id?.toString() ?: ""
            viewModel.getUser(userId)
        } else {
            Timber.d("(checkIsUserLogin) REDIRECTING TO LOGIN SCREEN")

            // Clearing the stored user before going to login matches the fallback error branch
            // above, so login always starts without a saved user.
            accountManager.removeUser()
            with(PPVExtensionFunUtil) {
                findNavController().navigateSafe(PPVStartupFragmentDirections.actionStartupToLoginFragment())
            }
        }
    }
}
