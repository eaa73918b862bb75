/*
 * Shows a pay-per-view event's landing screen: poster, title, date and time, a countdown to entry,
 * an optional teaser video, and one button whose label decides whether a click validates a ticket
 * or joins the hang. The cached slug response in the activity-scoped EventLandingViewModel feeds
 * setupView, which runs again after every successful slug reload (pull to refresh, or returning
 * after onStop). Ticket, join and event results arrive through LiveData observers that relabel or
 * enable the button, show timed banners, or navigate away. Consecutive 5xx join failures start a
 * growing countdown that blocks entering and refreshing until it ends.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvEventLandingFragmentBinding
import com.welvanex.hangtime.ppv.data.models.analytics.EventQualifier
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordType
import com.welvanex.hangtime.ppv.data.models.preauth.EventSlugResponse
import com.welvanex.hangtime.ppv.ui.dialogs.PPVGenericDialog
import com.welvanex.hangtime.ppv.ui.dialogs.PPVUpgradeDialog
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVVideoTeaserFragment
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.hideWithDelay
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.loadImageS
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.navigateSafe
import com.welvanex.hangtime.ppv.utils.PPVUtil.getVideoFragmentState
import com.welvanex.hangtime.ppv.utils.PPVUtil.showSnackbar
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil
import com.welvanex.hangtime.ppv.utils.legacy.TimeUtil
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel
import com.welvanex.hangtime.ppv.viewmodel.JoinHangStatus
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import com.welvanex.sdk.mediaplayer.models.PlayerType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import timber.log.Timber

/**
 * The layout is inflated through the constructor argument; onViewCreated only binds to it, and
 * every later view access goes through the nullable binding.
 */
@AndroidEntryPoint
class PPVEventLandingFragment : Hilt_PPVEventLandingFragment(R.layout.ppv_event_landing_fragment) {

    /**
     * True while the next ticket error is treated as the first one after a load. It is set back to
     * true before each slug reload (onStart after a stop, pull to refresh) and to false after any
     * error, so only later errors open the no-ticket dialog.
     */
    private var is1stTicketValidation = true

    /**
     * Countdown to the first show's enter time; replaced in startCountdown and cancelled in
     * onDestroyView.
     */
    private var timer: CountDownTimer? = null
    /**
     * Backoff countdown for 5xx join failures; at most one runs at a time, because
     * showErrorMessageWithTimer cancels the previous one before starting another.
     */
    private var joinHangError5xxCountDownTimer: CountDownTimer? = null
    /**
     * All three view models are activity-scoped, so their state outlives this fragment's view and
     * is shared with other screens of the same activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val eventViewModel: EventLandingViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView; timer ticks, observers and posted
     * runnables that can fire later all read it through a null check.
     */
    private var binding: PpvEventLandingFragmentBinding? = null

    /**
     * Restored from eventViewModel in onViewCreated, so a fragment whose view was rebuilt still
     * reloads in onStart after a stop.
     */
    private var onStopCalled = false
    /**
     * Set only when ticket validation succeeds; a click on the Enter Event label joins the hang
     * only while this is true.
     */
    private var isTicketValidated = false
    /**
     * Set by setupView when the first show's end time has passed; it keeps the ticket-error and
     * 202 handlers from replacing the ended label.
     */
    private var isShowEnded = false

    /**
     * The visibility the scroll listener last acted on, so play and pause run only when visibility
     * changes, not on every scroll event.
     */
    private var isVideoVisible = false
    /**
     * Count of consecutive 5xx join results; it lengthens the 5xx countdown and goes back to zero
     * on any other join status.
     */
    private var joinHangError5xxCounter = 0

    /**
     * Main-looper handler used to hide the error banner after a delay.
     */
    private val errorHandler = Handler(Looper.getMainLooper())
    /**
     * The pending hide runnable, kept so that a newer error can cancel it before it closes the
     * newer message early.
     */
    private var errorRunnable: Runnable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PpvEventLandingFragmentBinding.bind(view)

        Timber.d("Fragment created")

        // The state object lives in the activity-scoped view model, so this flag survives the view
        // being destroyed and created again.
        eventViewModel.eventLandingFragmentState?.let {
            onStopCalled = it.onStopCalled
        }

        // Observers are registered first because they use viewLifecycleOwner, which exists only
        // from here on; setupView then draws from whatever slug response is already cached, or
        // does nothing if none is.
        setupObservers()
        setupView()

        // POST -> PAGE_HIT (Landing Page)
        eventViewModel.eventSlugResponse?.let {
            // Only the first show is reported; a null or empty show list posts no page hit.
            it.shows?.let { shows ->
                if (shows.isNotEmpty()) {
                    shows[0]?.let { show ->
                        loginViewModel.postEvent(
                            EventRecordType.PAGE_HIT,
                            show.paidEventName, EventQualifier.LANDING_PAGE
                        )
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        Timber.d("(onStart)")

        // getEventSlugJson if onStop was called and now fragment is visible again
        if (onStopCalled) {
            // Cleared first so that a later onStart without a stop in between does not reload
            // again; the eventSlugLiveData observer hides the spinner when the reload finishes.
            onStopCalled = false
            Timber.d("(onStart) onStopCalled")
            binding!!.progressLayout.visibility = View.VISIBLE
            // The reload counts as a fresh start, so the next ticket error is handled quietly
            // again instead of opening the dialog.
            is1stTicketValidation = true
            eventViewModel.getEventSlugJson()
        }
    }

    override fun onStop() {
        // Mirrored into the view model because the fragment's own field does not survive the
        // fragment being recreated.
        onStopCalled = true
        eventViewModel.eventLandingFragmentState =
            PPVEventLandingFragmentState(onStopCalled = onStopCalled)
        eventViewModel.savedState()

        Timber.d("(onStop)")
        super.onStop()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        binding = null
        // Both timers are stopped so their ticks do not keep running after the view is gone; the
        // errorHandler runnable is left pending and guards itself by lifecycle state.
        timer?.cancel()
        joinHangError5xxCountDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("(onDestroy)")
        // Resets the shared state so the next instance of this screen does not treat its first
        // onStart as a return from a stop.
        eventViewModel.eventLandingFragmentState = PPVEventLandingFragmentState(onStopCalled = false)
        super.onDestroy()
    }

    /**
     * The label, container and teaser player appear only when the landing has a non-empty base
     * video URL; otherwise they keep the visibility set in the layout.
     */
    private fun setupPreviewVideos(binding: PpvEventLandingFragmentBinding) {
        Timber.d("(setupPreviewVideos)")

        // VIDEO TEASER
        eventViewModel.eventSlugResponse?.landing?.video?.baseVideo?.let { trailerUrl ->
            if (trailerUrl.isNotEmpty()) {

                binding.freeVideosLbl.visibility = View.VISIBLE
                binding.videoPlayerContainer.visibility = View.VISIBLE

                initTeaserPlayer()
            }
        }
    }

    private fun setupView() {
        Timber.d("(setupView)")

        // The eventSlugLiveData success branch calls this again after every reload, which
        // registers the listeners again and replaces the teaser fragment.
        val data: EventSlugResponse? = eventViewModel.eventSlugResponse
        if (data != null) {
            binding?.let { binding ->
                onEnterEventListener(binding)
                setupPreviewVideos(binding)
                setupSwipeRefreshLayout(binding)

                // A missing header image passes an empty URL to loadImageS.
                val previewPosterUrl = data.landing?.headerImageMobile ?: ""
                binding.eventPoster.loadImageS(previewPosterUrl)

                if (!data.shows.isNullOrEmpty()) {
                    // Only the first show is drawn, and the title is taken from its "en" entry;
                    // when that entry is missing, the title keeps its layout visibility.
                    data.shows?.get(0)?.let { show ->

                        show.eventName?.get("en")?.let { title ->
                            binding.eventTitle.text = title
                            binding.eventTitle.visibility = View.VISIBLE
                        }

                        // Show the countdown only while doors are closed and the event has not ended
                        if (!show.isDoorOpen()) {
                            // The condition checks eventEndTime while the countdown targets
                            // eventEnterTime. Example: doors closed and end time tomorrow shows
                            // the countdown; an end time that is null or already past hides the
                            // time-remaining label instead.
                            if (show.eventEndTime != null && show.eventEndTime!!.after(Date())) {
                                startCountdown(show.eventEnterTime)
                                binding.countdownContainer.visibility = View.VISIBLE
                            } else {
                                binding.timeRemainingLbl.visibility = View.GONE
                            }
                        } else {
                            binding.timeRemainingLbl.visibility = View.GONE
                        }

                        // A past end time marks the show as ended and disables the button under
                        // the ended label; later observers leave that label in place.
                        show.eventEndTime?.let { end ->
                            val nowMillis = Date()
                            if (end.before(nowMillis)) {
                                isShowEnded = true
                                binding.enterEventBtn.text =
                                    getString(R.string.ppv_event_landing_event_ended_lbl)
                                binding.enterEventBtn.isEnabled = false
                            }
                        }

                        // A missing start time falls back to the current time for both the date
                        // label and the time label.
                        binding.eventDate.text =
                            TimeUtil.getDateAsDayOfWeekMonthDay(show.eventStartTime ?: Date())
                        binding.eventDate.visibility = View.VISIBLE

                        binding.eventTime.text =
                            TimeUtil.getTimeAsHour12hEST(show.eventStartTime ?: Date())
                        binding.eventTime.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setupSwipeRefreshLayout(binding: PpvEventLandingFragmentBinding) {
        Timber.d("(setupSwipeRefreshLayout)")

        // Set roller background color
        context?.let {
            // Colour and trigger distance are applied only while a context is attached; the
            // refresh listener below is set in every case.
            binding.swipeRefreshContainer.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    it,
                    R.color.ppv_gold
                )
            )

            // Set the swipe distance needed to trigger a refresh
            binding.swipeRefreshContainer.setDistanceToTriggerSync(
                LayoutUtil.dpToPixel(
                    it,
                    Constants.SWIPE_REFRESH_DISTANCE
                )
            )
        }

        // A pull reloads the slug response; the eventSlugLiveData observer stops the refresh
        // spinner on both success and error.
        binding.swipeRefreshContainer.setOnRefreshListener {
            Timber.d("(SwipeRefreshLayout) called")
            is1stTicketValidation = true
            eventViewModel.getEventSlugJson()
        }
    }

    private fun setupObservers() {
        Timber.d("(setupObservers)")

        // Ticket results drive the Enter Event button: success relabels it for entry and enables
        // it only when doors are open, while an error relabels it for validation.
        eventViewModel.ticketLiveData.observe(viewLifecycleOwner) {
            Timber.d("(setupObservers.ticketLiveData) $it")

            when (it) {
                is ViewState.Loading -> {
                    binding?.progressLayout?.visibility = View.VISIBLE
                }
                is ViewState.Success -> {

                    // Sync HomeViewModel with EventLandingViewModel
                    homeViewModel.validatedTicket = eventViewModel.validatedTicket

                    binding?.let { binding ->
                        binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                        Timber.d("(setupObservers) ViewState.Success")

                        val data: EventSlugResponse? = eventViewModel.eventSlugResponse
                        if (!data?.shows.isNullOrEmpty()) {
                            // With doors closed the button keeps its current enabled state; the
                            // event countdown's onFinish enables it later.
                            val isDoorOpen = data?.shows?.get(0)?.isDoorOpen() == true
                            if (isDoorOpen) {
                                binding.enterEventBtn.isEnabled = true
                            }

                            isTicketValidated = true

                            // Show successfully ticket validation feedback
                            showSnackbar(binding.root, getString(R.string.ppv_ticketing_confirmed_msg))
                            // An ended show keeps its ended label even when the ticket is valid.
                            if (!isShowEnded) {
                                binding.enterEventBtn.text =
                                    getString(R.string.ppv_button_lbl_enter_event)
                            }
                        }
                    }
                }
                is ViewState.Error -> {

                    // Three outcomes: the first error after a load resets the button quietly; an
                    // ended show keeps the disabled ended label; any later error also opens the
                    // no-ticket dialog and leaves the spinner visible until OK is pressed.
                    binding?.let { binding ->
                        if (!isShowEnded && is1stTicketValidation) {
                            binding.enterEventBtn.text = getString(R.string.ppv_ticketing_validate_lbl)
                            binding.enterEventBtn.isEnabled = true
                            binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)

                        } else if (isShowEnded) {
                            binding.enterEventBtn.text =
                                getString(R.string.ppv_event_landing_event_ended_lbl)
                            binding.enterEventBtn.isEnabled = false
                            binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)

                        } else {
                            binding.enterEventBtn.text = getString(R.string.ppv_ticketing_validate_lbl)
                            binding.enterEventBtn.isEnabled = true

                            PPVGenericDialog.newInstance(
                                context = requireContext(),
                                positiveAction = {
                                    // Hide progress bar with small delay
                                    binding.progressLayout.hideWithDelay(50L, viewLifecycleOwner)
                                },
                                positiveBtnStr = getString(R.string.welvanex_sdk_ok),
                                title = getString(R.string.ppv_info),
                                msg = getString(R.string.ppv_ticketing_no_ticket_found_lbl))
                                .show()
                        }

                        Timber.d("(setupObservers) ViewState.Error, is1stTicketValidation: $is1stTicketValidation")
                        // Cleared after every error, so the next error opens the dialog unless a
                        // reload sets the flag back to true first.
                        is1stTicketValidation = false

                        // An error carrying this exact string also shows the generic network
                        // banner, on top of the handling chosen above.
                        if (it.e == "CoroutineExceptionHandler") {
                            // Show message
                            showErrorMessage(getString(R.string.ppv_default_error_generic_network_action))
                        }
                    }
                }
            }
        }

        // Success here means the hang was joined, so the screen moves to home; an error only shows
        // the network banner.
        homeViewModel.eventLiveData.observe(viewLifecycleOwner) {
            Timber.d("(setupObservers.eventLiveData) $it")

            binding?.let { binding ->
                when (it) {
                    is ViewState.Loading -> {
                        binding.progressLayout.visibility = View.VISIBLE
                    }
                    is ViewState.Success -> {
                        findNavController().navigateSafe(PPVEventLandingFragmentDirections.actionEventLandingToHomeFragment())
                        binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                    }
                    is ViewState.Error -> {
                        showErrorMessage(getString(R.string.ppv_default_error_generic_network_action))
                        binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                    }
                }
            }
        }

        // A reload that succeeds redraws the whole screen through setupView; one that fails leaves
        // this screen.
        eventViewModel.eventSlugLiveData.observe(viewLifecycleOwner) {
            Timber.d("(setupObservers.eventSlugLiveData) $it")

            binding?.let { binding ->
                when (it) {
                    is ViewState.Loading -> {
                        // UI is already displaying spinner-loading
                    }
                    is ViewState.Success -> {
                        binding.progressLayout.visibility = View.GONE
                        binding.swipeRefreshContainer.isRefreshing = false
                        Timber.d("(setupObservers.eventSlugLiveData) eventJsonResponseUpdated")
                        eventViewModel.eventSlugResponse
                        setupView()
                    }
                    is ViewState.Error -> {
                        binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                        binding.swipeRefreshContainer.isRefreshing = false

                        // go back
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // Maps each join status to a message or action; 200 shows nothing here because the
        // eventLiveData observer handles navigation.
        homeViewModel.joinStatusLiveData.observe(viewLifecycleOwner) {

            when (it) {
                is JoinHangStatus.JOIN_HANG_STATUS_200 -> {
                    // Logic is handled in eventLiveData observer (navigate to home screen)
                }
                is JoinHangStatus.JOIN_HANG_STATUS_202 -> {
                    // 202 returns the button to validation unless the show has ended; the
                    // no-ticket banner is shown in both cases.
                    if (!isShowEnded) {
                        binding?.enterEventBtn?.text = getString(R.string.ppv_ticketing_validate_lbl)
                        binding?.enterEventBtn?.isEnabled = true
                    }
                    showErrorMessage(getString(R.string.ppv_ticketing_no_ticket_lbl))
                }
                is JoinHangStatus.JOIN_HANG_STATUS_206 -> {
                    showErrorMessage(getString(R.string.ppv_error_geo_error_msg))
                }
                is JoinHangStatus.JOIN_HANG_STATUS_403 -> {
                    showErrorMessage(getString(R.string.ppv_error_event_not_started_error_msg))
                }
                is JoinHangStatus.JOIN_HANG_STATUS_401 -> {

                    PPVGenericDialog.newInstance(
                        requireContext(),
                        positiveBtnStr = getString(R.string.welvanex_sdk_ok),
                        title = getString(R.string.ppv_info),
                        msg = getString(R.string.ppv_error_unauthorised)
                    ).show()

                    // After the dialog is shown, the user is logged out and sent to login through
                    // the activity's nav host controller instead of this fragment's own
                    // controller.
                    loginViewModel.logout()

                    val hostFragment =
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    hostFragment.navigateSafe(PPVEventLandingFragmentDirections.actionEventLandingToLoginFragment())
                }
                is JoinHangStatus.JOIN_HANG_STATUS_424 -> {
                    PPVUpgradeDialog.newInstance(requireActivity()).show()
                }
                is JoinHangStatus.JOIN_HANG_STATUS_4xx -> {
                    showErrorMessage(getString(R.string.ppv_error_join_hang_4xx) + " Error: ${it.code}")
                }
                is JoinHangStatus.JOIN_HANG_STATUS_5xx -> {
                    // The counter is raised before the timer method reads it, so the first 5xx in
                    // a run already gets 1000 ms plus one timer step.
                    joinHangError5xxCounter++
                    showErrorMessageWithTimer(getString(R.string.ppv_error_join_hang_5xx))
                }
                else -> {
                    showErrorMessage(getString(R.string.ppv_default_error_generic_network_action))
                }
            }

            // Any other status ends the run of 5xx results, so the next 5xx starts again from a
            // count of one.
            if (it != JoinHangStatus.JOIN_HANG_STATUS_5xx) {
                joinHangError5xxCounter = 0
            }
        }

    }

    /**
     * Shows the banner for JOIN_HANG_ERROR_VISIBILITY_DELAY ms; if the fragment is not resumed
     * when the delay ends, the hide is skipped and the banner stays up.
     */
    private fun showErrorMessage(msg: String) {
        binding?.let { binding ->

            binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)

            binding.errorXxxContainer.visibility = View.VISIBLE
            binding.errorMsg.text = msg

            errorRunnable?.let {
                // Clean last created Runnable to prevent accidental ending in logic
                errorHandler.removeCallbacks(it)
            }

            // The runnable captures this binding, and the lifecycle check keeps it from changing
            // views while the fragment is not resumed.
            val newRunnable = Runnable {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    binding.errorXxxContainer.visibility = View.GONE
                }
            }

            errorHandler.postDelayed(newRunnable, Constants.JOIN_HANG_ERROR_VISIBILITY_DELAY)

            // Save newly created Runnable to remove in future (if an error occurs again)
            errorRunnable = newRunnable
        }
    }

    /**
     * Shows the 5xx banner with a seconds countdown and blocks entering and refreshing; onFinish
     * re-enables both and hides the 5xx block.
     */
    private fun showErrorMessageWithTimer(msg: String) {
        binding?.let { binding ->
            binding.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)

            binding.errorMsg.text = msg
            binding.errorXxxContainer.visibility = View.VISIBLE
            binding.error5xxContainer.visibility = View.VISIBLE

            // Entering and refreshing stay blocked until the countdown ends. They are re-enabled
            // in onFinish, whether or not the fragment is resumed at that moment.
            binding.enterEventBtn.isEnabled = false
            binding.swipeRefreshContainer.isEnabled = false

            Timber.d("showErrorMessageWithTimer: joinHangError5xxCounter: $joinHangError5xxCounter")

            // The duration grows linearly with consecutive 5xx results and is capped at
            // JOIN_HANG_5XX_MAX_TIMER. Example: a counter of 2 gives 1000 + 2 ×
            // JOIN_HANG_5XX_TIMER ms, or the cap if that sum is larger.
            val timerTimeMillis: Long = (1000L + (Constants.JOIN_HANG_5XX_TIMER * joinHangError5xxCounter))
                .let {
                    if (it > Constants.JOIN_HANG_5XX_MAX_TIMER) Constants.JOIN_HANG_5XX_MAX_TIMER else it
                }

            // Cancels any running backoff so that two timers never both re-enable the controls.
            joinHangError5xxCountDownTimer?.cancel()

            // Drops a pending hide so an earlier banner's timer cannot close this banner while the
            // countdown runs.
            errorRunnable?.let {
                errorHandler.removeCallbacks(it)
            }

            // Start new 5xx CountDownTimer
            joinHangError5xxCountDownTimer =
                object : CountDownTimer(timerTimeMillis, 1000) {
                    // Integer division truncates the remaining time, so 4999 ms shows as "00 :
                    // 04"; values below 10 get a leading zero.
                    override fun onTick(time: Long) {
                        this@PPVEventLandingFragment.binding?.let { binding ->
                            val timeSec = (time / 1000).toInt()
                            val msg = if (timeSec < 10) {
                                "00 : 0${timeSec}"
                            } else {
                                "00 : $timeSec"
                            }
                            binding.errorTimer.text = msg
                        }
                    }

                    override fun onFinish() {
                        Timber.d("startCountdown onFinish")
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            // timeRemains is the banner's display time minus the countdown length.
                            // Example: with a 6000 ms display and a 3000 ms countdown, the hide is
                            // posted 3000 ms later; a countdown at least as long as the display
                            // hides the banner at once.
                            this@PPVEventLandingFragment.binding?.let { binding ->
                                val timeRemains = Constants.JOIN_HANG_ERROR_VISIBILITY_DELAY - timerTimeMillis

                                // Keep the error message for the rest of its 6 s display time
                                if (timeRemains > 0) {
                                    val newRunnable = Runnable {
                                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                            binding.errorXxxContainer.visibility = View.GONE
                                        }
                                    }

                                    errorHandler.postDelayed(newRunnable, timeRemains)

                                    // Save created newRunnable to remove it later if needed
                                    errorRunnable = newRunnable

                                } else {
                                    binding.errorXxxContainer.visibility = View.GONE
                                }

                                binding.error5xxContainer.visibility = View.GONE

                                binding.enterEventBtn.isEnabled = true
                                binding.swipeRefreshContainer.isEnabled = true
                            }
                        } else {
                            // When not resumed, the error text container stays visible; only the
                            // 5xx block is hidden and the controls are enabled again.
                            this@PPVEventLandingFragment.binding?.let { binding ->
                                binding.error5xxContainer.visibility = View.GONE

                                binding.enterEventBtn.isEnabled = true
                                binding.swipeRefreshContainer.isEnabled = true
                            }
                        }
                    }
                }.start()
        }
    }

    /**
     * The button's label acts as its state: the click compares the current text with string
     * resources to choose joining, validating or, for the ended label, nothing.
     */
    private fun onEnterEventListener(binding: PpvEventLandingFragmentBinding) {

        binding.enterEventBtn.setOnClickListener {
            Timber.d("onEnterEventListener")

            if (binding.enterEventBtn.text == getString(R.string.ppv_button_lbl_enter_event)) {
                eventViewModel.eventSlugResponse?.let {
                    // Joining needs a first show with open doors and a validated ticket; otherwise
                    // the click does nothing.
                    if (!it.shows.isNullOrEmpty() && it.shows?.get(0)?.isDoorOpen() == true) {
                        if (isTicketValidated) {
                            // HomeViewModel receives the same slug response before joinHang runs;
                            // a missing hangId is sent as an empty string.
                            homeViewModel.eventSlugResponse = eventViewModel.eventSlugResponse
                            homeViewModel.joinHang(
                                hangId = it.shows!![0].hangId ?: "",
                                frState = getVideoFragmentState(activity)
                            )
                            Timber.d("(onEnterEventListener) joinHang: ${it.shows!![0].hangId}")
                        }
                    }
                }
            } else if (binding.enterEventBtn.text == getString(R.string.ppv_ticketing_validate_lbl)) {
                eventViewModel.eventSlugResponse?.let {
                    // Validation needs at least one ticketing entry; the first entry's
                    // validateType is sent as the vendor, and any missing value is sent as an
                    // empty string.
                    if (!it.shows.isNullOrEmpty() && !it.shows?.get(0)?.ticketing.isNullOrEmpty()) {
                        eventViewModel.validateTicket(
                            paidEvent = it.shows?.get(0)?.paidEventName ?: "",
                            vendor = it.shows?.get(0)?.ticketing?.get(0)?.validateType ?: ""
                        )
                        Timber.d("(onEnterEventListener) validateTicket: ${it.shows!![0].paidEventName}")
                    }
                }
            } else if (binding.enterEventBtn.text == getString(R.string.ppv_event_landing_event_ended_lbl)) {

            }
        }
    }

    /**
     * Counts down to the given time with one-second ticks; a null date starts nothing and leaves
     * any earlier timer running.
     */
    private fun startCountdown(eventStartTime: Date?) {
        Timber.d("startCountdown $eventStartTime")

        eventStartTime?.let { date ->

            val millisInFuture = date.time - Date().time

            // A time already in the past gives a duration of zero or less, and CountDownTimer then
            // calls onFinish straight away, showing zeros and enabling the button.
            timer?.cancel()
            timer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding?.let { binding ->
                        var rem = millisUntilFinished
                        // Splits the remainder into days, hours, minutes and seconds. Example,
                        // assuming the constants are unit lengths in ms: 90,061,000 ms gives 1
                        // day, 1 hour, 1 minute and 1 second, shown as 1, 01, 01, 01, because days
                        // are not padded.
                        val days = (rem / Constants.DAY).toInt()
                        rem -= days * Constants.DAY

                        val hours = (rem / Constants.HOUR).toInt()
                        rem -= hours * Constants.HOUR

                        val minutes = (rem / Constants.MINUTE).toInt()
                        rem -= minutes * Constants.MINUTE

                        val seconds = (rem / Constants.SECOND).toInt()

                        binding.remainingDays.text = days.toString()
                        binding.remainingHours.text =
                            if (hours < 10) "0$hours" else hours.toString()
                        binding.remainingMinutes.text =
                            if (minutes < 10) "0$minutes" else minutes.toString()
                        binding.remainingSec.text =
                            if (seconds < 10) "0$seconds" else seconds.toString()
                    }
                }

                // Reaching the enter time enables the button whatever its label, so the click
                // handler still decides what a press does.
                override fun onFinish() {
                    Timber.d("startCountdown onFinish")

                    binding?.let { binding ->
                        binding.remainingDays.text = "00"
                        binding.remainingHours.text = "00"
                        binding.remainingMinutes.text = "00"
                        binding.remainingSec.text = "00"
                        binding.enterEventBtn.isEnabled = true
                    }
                }
            }.start()
        }
    }

    /**
     * Replaces any earlier teaser fragment in the container, then attaches the scroll listener in
     * a posted message that runs after the current one.
     */
    private fun initTeaserPlayer() {
        binding?.let { binding ->
            childFragmentManager.beginTransaction()
                .replace(R.id.video_player_container, PPVVideoTeaserFragment.newInstance())
                .commit()

            // set scroll listener after view has been defined
            binding.root.post {
                setScrollListener()
            }
        }
    }

    /**
     * The listener plays the teaser when its container comes fully into view and stops it when it
     * leaves.
     */
    private fun setScrollListener() {
        binding?.let { binding ->
            binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                try {

                    // onScrollListener function gives IllegalStateException random
                    // when fragment has switched layouts
                    val videoPlayerFragment =
                        binding.videoPlayerContainer.getFragment<PPVVideoTeaserFragment>()

                    // isVideoVisible is compared with the new result so the player is told to
                    // start or stop only on a change.
                    val viewVisible = binding.scrollView.isViewVisible(binding.videoPlayerContainer)
                    if (viewVisible && !isVideoVisible) {
                        isVideoVisible = true
                        Timber.d("(setScrollListener) play")
                        // Live content is played and stopped; any other type is resumed and
                        // paused.
                        if (videoPlayerFragment.binding?.playerViewContainer?.playerType == PlayerType.LIVE) {
                            videoPlayerFragment.play()
                        } else {
                            videoPlayerFragment.resume()
                        }
                    } else if (!viewVisible && isVideoVisible) {
                        isVideoVisible = false
                        Timber.d("(setScrollListener) stop")
                        if (videoPlayerFragment.binding?.playerViewContainer?.playerType == PlayerType.LIVE) {
                            videoPlayerFragment.stop()
                        } else {
                            videoPlayerFragment.pause()
                        }
                    }
                } catch (e: IllegalStateException) {
                    Timber.e("(setScrollListener) ${e.message}")
                }
            }
        }
    }

    /**
     * True only when the view lies strictly inside the scroll view's visible rect, so a partly
     * visible view counts as hidden. Its top is the sum of the y values of the view and its
     * ancestors up to the ScrollView, so the view must sit inside this scroll view. Example: rect
     * 100–900 with top 200 and height 300 gives bottom 500, which is visible; a top of 50 is not.
     */
    private fun ScrollView.isViewVisible(view: View): Boolean {
        val scrollBounds = Rect()
        this.getDrawingRect(scrollBounds)

        var top = 0f
        var child = view
        while (child !is ScrollView) {
            top += child.y
            child = child.parent as View
        }
        val bottom = top + view.height
        var isVisibleOnScreen = false
        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            isVisibleOnScreen = true
        }
        return isVisibleOnScreen
    }
}
