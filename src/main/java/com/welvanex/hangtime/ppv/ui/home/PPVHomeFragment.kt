/*
 * Runs the pay-per-view home screen. It binds the video player and chat child fragments, the
 * cheers counter, the super chat banner and the fan react button to three activity-scoped view
 * models, and shows or hides each area from the first show's feature flags. Lifecycle callbacks
 * drive hang membership: onStop cancels polling and either hands playback to ChromeCastService
 * while casting or leaves the hang. onStart stops that service, rejoins when a stop happened,
 * restarts polling and restores the cheer count. Each successful event state replaces the child
 * fragments and rebuilds listeners and observers; keyboard handling uses window insets from
 * Android R and a layout listener below it.
 */
package com.welvanex.hangtime.ppv.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvHomeFragmentBinding
import com.welvanex.hangtime.plugins.ugc.fragments.UGCLiveReactControlAreaFragment
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler
import com.welvanex.hangtime.ppv.cast.ChromeCastService
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager
import com.welvanex.hangtime.ppv.data.models.cheers.SuperChats
import com.welvanex.hangtime.ppv.ui.dialogs.PPVGenericDialog
import com.welvanex.hangtime.ppv.ui.home.chat.PPVChatFragment
import com.welvanex.hangtime.ppv.ui.home.cheers.CheerViewListener
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.KeyboardUtil
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import com.welvanex.sdk.mediaplayer.interfaces.SeekBarListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * The fragment is itself the cheer view's listener, the fan react dialog's dismiss listener and
 * the media player's seek listener, so cheer taps and seek start and end events arrive as the
 * overrides below.
 */
@AndroidEntryPoint
class PPVHomeFragment : Hilt_PPVHomeFragment(R.layout.ppv_home_fragment), CheerViewListener, DismissListener,
    SeekBarListener {

  /**
   * Scoped to the activity, so the hang, ticket and event data outlive this fragment's view and
   * are shared with the activity's other fragments.
   */
  private val viewModel: HomeViewModel by activityViewModels()
  private val cheersViewModel: CheersViewModel by activityViewModels()
  /**
   * Source of eventSlugResponse, whose first show supplies the hang id and the feature flags read
   * throughout this class.
   */
  private val eventViewModel: EventLandingViewModel by activityViewModels()

  /**
   * Set as the media player's listener in initView, which also gives it a reference back to this
   * fragment.
   */
  @Inject lateinit var syncPlayerDelegate: PPVHomeFragmentSyncPlayerDelegate

  @Inject lateinit var castHandler: ChromeCastHandler

  @Inject lateinit var hangManager: PPVHangManager

  /**
   * Set in onViewCreated and cleared in onDestroyView, so callbacks and posted runnables read it
   * through safe calls.
   */
  private var binding: PpvHomeFragmentBinding? = null

  /**
   * True while the inset listener (Android R and later) has raised the chat container for the
   * keyboard, so later inset passes do not apply the margin again.
   */
  private var isKeyboardShown = false

  /**
   * Bottom margin in pixels given to the chat container while the keyboard is up; taken from the
   * first inset pass of a keyboard session and reset to 0 when it hides.
   */
  private var chatTransitionY = 0

  /**
   * Set in onStop and read in onStart to decide whether to rejoin the hang; onViewCreated restores
   * it from homeFragmentState when the view is recreated.
   */
  private var onStopCalled = false

  /**
   * Last super chat shown, kept so that one the user closed stays hidden when the same tossId is
   * delivered again.
   */
  private var superChats: SuperChats? = null

  /**
   * Layout listener registered below Android R in onResume, kept so onPause can remove the same
   * instance.
   */
  private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  private var keyboardVisibilityListener: KeyboardUtil.KeyboardVisibilityListener? = null

  /**
   * Global cheer total saved in onStop and written back in onStart, so the counter does not replay
   * from zero.
   */
  private var cheerCount = 0L

  override fun onResume() {
    super.onResume()

    // Below Android R the keyboard is tracked through a layout listener instead of window insets;
    // the listener is created in onAttach, registered here and removed in onPause.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      keyboardVisibilityListener?.also {
        keyboardLayoutListener = KeyboardUtil.setKeyboardListener(requireActivity(), it)
      }
    }

    // Registers again for seek events, because onDestroyView and resetView clear the seek
    // listener.
    hangManager.baseMediaPlayer?.setSeekListener(this)
    Timber.d("(onResume)")
  }

  override fun onPause() {
    super.onPause()
    Timber.d("(onPause)")
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      KeyboardUtil.removeKeyboardListener(requireActivity(), keyboardLayoutListener)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    Timber.d("(onAttach)")
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      createKeyboardVisibilityListener()
    }
  }

  override fun onStop() {
    super.onStop()

    // Records a stopped state in the view model; onViewCreated copies its onStopCalled into the
    // field, so a view recreated after this stop still rejoins in onStart.
    viewModel.homeFragmentState = PPVHomeFragmentState(true)

    // Persist cheer count, hide, then shown so cheer count doesn't replay from 0
    cheerCount = binding?.cheersGlobalCount?.text?.toString()?.replace(",", "")?.toLong() ?: 0L

    // Both polling tasks stop while the fragment is stopped; onStart creates them again.
    cheersViewModel.cancelWallStatusTask()
    viewModel.cancelHangStatusTask()
    // While casting, the service is started with the ticket event id, hang, DRM, event, slug and
    // poll interval instead of leaving the hang; otherwise the hang is left and onStart rejoins
    // it.
    if (castHandler.isCasting()) {
      activity?.also {
        Timber.d("(onStop) startService::ChromeCastService")
        val intent = Intent(it, ChromeCastService::class.java)
        intent.putExtra("extra_cast_ticket_event_id", viewModel.validatedTicket?.paidEventId)
        intent.putExtra("extra_cast_hang", viewModel.hang)
        intent.putExtra("extra_cast_drm", viewModel.realDrm)
        intent.putExtra("extra_cast_event_to_play", viewModel.eventToPlay)
        intent.putExtra("extra_cast_slug", eventViewModel.eventSlugResponse)
        intent.putExtra("extra_cast_hang_poll_time", viewModel.hangStatusPollingInterval)
        it.startService(intent)
      }
    } else {
      viewModel.leaveHang()
    }
    onStopCalled = true

    viewModel.savedState()

    Timber.d("(onStop)")
  }

  override fun onStart() {
    super.onStart()

    // Observers are attached on every start rather than in onViewCreated; setupObservers removes
    // this owner's earlier observers first, so repeated starts do not stack them.
    setupObservers()

    // Rejoin the hang after the fragment was stopped
    if (onStopCalled) {
      // Cleared before rejoining, so a later start without a stop in between does not rejoin
      // again.
      onStopCalled = false
      eventViewModel.eventSlugResponse?.shows?.apply {
        if (isNotEmpty()) {
          // Rejoins the first show's hang, passing an empty id when hangId is null, together with
          // the current video fragment state.
          viewModel.joinHang(
              this[0].hangId ?: "",
              isRejoin = true,
              frState = PPVUtil.getVideoFragmentState(activity),
          )
        }
      }
    }

    // Coming back while casting stops the service that onStop started.
    if (castHandler.isCasting()) {
      activity?.also {
        Timber.d("(onStart) stopService::ChromeCastService")
        it.stopService(Intent(it, ChromeCastService::class.java))
      }
    }
    viewModel.createHangStatusTask()
    // Either argument is null when the slug response or the hang's channel is absent.
    cheersViewModel.createWallStatusTask(
        eventViewModel.eventSlugResponse?.wallStatsInterval?.toLong(),
        viewModel.hang?.channel?.id,
    )
    // Restore the persisted cheer count
    binding?.also {
      // The saved total is written without thousands separators; onCheerClicked and the count
      // observer remove commas before parsing, so both forms read the same.
      it.cheersGlobalCount.text = cheerCount.toString()
    }

    Timber.d("(onStart)")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = PpvHomeFragmentBinding.bind(view)

    // A state recorded in onStop survives the view being recreated; onDestroy replaces it.
    viewModel.homeFragmentState?.also {
      onStopCalled = it.onStopCalled
    }
    Timber.d("(onViewCreated)")

    initView()
    setupSwipeRefreshLayout()
  }

  override fun onDestroyView() {
    Timber.d("(onDestroyView)")

    // Persist cheers count
    eventViewModel.eventSlugResponse?.localCheers = binding?.cheersView?.binding?.cheersLocalCount?.text?.toString()

    hangManager.baseMediaPlayer?.apply {
      setListener(null)
      setSeekListener(null)
    }

    binding?.cheersView?.cheerViewListener = null
    binding = null
    keyboardLayoutListener = null
    keyboardVisibilityListener = null

    super.onDestroyView()
  }

  override fun onDestroy() {
    Timber.d("(onDestroy)")
    // Replaces the stopped state recorded in onStop, so a state from this instance is not read as
    // a pending rejoin.
    viewModel.homeFragmentState = PPVHomeFragmentState(false)
    super.onDestroy()
  }

  /**
   * Portrait restores the visibility that initView derives from the first show's features;
   * landscape stretches the player to fill the screen and hides the title, cheers view, chat
   * background and fan react container.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    Timber.d("(onConfigurationChanged)")

    when (newConfig.orientation) {
      Configuration.ORIENTATION_PORTRAIT -> {
        binding?.apply {
          val params = videoPlayerContainer.layoutParams
          (params as? ConstraintLayout.LayoutParams)?.apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
          }
          eventTitle.visibility = View.VISIBLE
          eventViewModel.eventSlugResponse?.apply {
            // With no shows the portrait setup stops here, and the return leaves the whole method,
            // so the portrait log line is skipped too.
            val shows = this.shows ?: return@apply
            if (shows.isEmpty()) {
              return
            }

            // A missing features object or a null cheers flag counts as enabled; only an explicit
            // false hides the three cheer views.
            val visibility = if (shows[0].features?.cheers == false) View.GONE else View.VISIBLE
            cheersView.visibility = visibility
            cheersGlobalCount.visibility = visibility
            cheersHeaderImg.visibility = visibility

            // Chat Background - show if chat feature is disabled
            if (shows[0].features?.chat == false) {
              chatContainer.visibility = View.GONE
              chatBackgroundContainer.visibility = View.VISIBLE
            } else {
              chatContainer.visibility = View.VISIBLE
              chatBackgroundContainer.visibility = View.GONE
            }

            if (shows[0].features?.fanreact == false) {
              fanReactContainer.visibility = View.GONE
              fanReactBnt.visibility = View.GONE
            } else {
              // The reactions container holds the fan react ticker.
              fanReactContainer.visibility = View.VISIBLE
              fanReactBnt.visibility = View.VISIBLE
              setupFanReactClickListener()
            }
          }
        }
        Timber.d("(ORIENTATION_PORTRAIT)")
      }
      Configuration.ORIENTATION_LANDSCAPE -> {
        binding?.apply {
          val params = videoPlayerContainer.layoutParams
          (params as? ConstraintLayout.LayoutParams)?.apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
          }
          cheersView.visibility = View.GONE
          eventTitle.visibility = View.GONE
          chatBackgroundContainer.visibility = View.GONE
          fanReactContainer.visibility = View.GONE
        }
        Timber.d("(ORIENTATION_LANDSCAPE)")
      }
    }
  }

  /**
   * Sends the cheer to the view model and bumps the displayed total locally without waiting for
   * the next global count.
   */
  override fun onCheerClicked() {
    cheersViewModel.onCheerClicked(viewModel.hang)
    binding?.also {
      // Example: "1,234" becomes 1234, plus one is 1235, shown as "1,235" because Locale.US
      // grouping is used whatever the device locale.
      val currentCheers = it.cheersGlobalCount.text.toString().replace(",", "").toInt() + 1
      it.cheersGlobalCount.text = String.format(Locale.US, "%,d", currentCheers)
    }
  }

  override fun onDismiss() {
    Timber.d("(onDismiss)")
  }

  override fun onSeekStart(positionMs: Long) {
    Timber.d("(onSeekStart)")
    // Swipe refresh is disabled during a seek, so a drag on the seek bar is not taken as a pull to
    // refresh.
    binding?.swipeRefreshContainer?.isEnabled = false
  }

  override fun onSeekCompleted(positionMs: Long, canceled: Boolean) {
    Timber.d("(onSeekCompleted)")
    // Re-enabled whether or not the seek was canceled.
    binding?.swipeRefreshContainer?.isEnabled = true
  }

  /**
   * Runs from onViewCreated and again after each successful event state, so each step here
   * replaces a listener or recomputes a visibility rather than adding one.
   */
  private fun initView() {
    binding?.apply {
      cheersView.cheerViewListener = this@PPVHomeFragment
      cheersView.setupView(eventViewModel.eventSlugResponse)

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From Android R on, keyboard visibility comes from IME window insets on the root view;
        // older versions use the listener built in onAttach.
        keyboardListener(root)
      }

      syncPlayerDelegate.homeFragment = this@PPVHomeFragment
      hangManager.baseMediaPlayer?.apply {
        setListener(syncPlayerDelegate)
      }
      eventViewModel.eventSlugResponse?.apply {
        shows?.also { shows ->
          if (shows.isEmpty()) {
            // An empty shows list returns from initView itself, so the title and the dismiss and
            // super chat close listeners below are not set.
            return
          }
          val features = shows[0].features
          val visibility = if (features?.cheers == false) View.GONE else View.VISIBLE

          cheersView.visibility = visibility
          cheersGlobalCount.visibility = visibility
          cheersHeaderImg.visibility = visibility
          // Chat Background - optional
          if (shows[0].features?.chat == false) {
            chatContainer.visibility = View.GONE
            // The background is shown only when chat is disabled and a background URL is present;
            // the non-null assertions below rely on this check.
            if (!shows[0].features?.cheerContent?.background.isNullOrEmpty()) {
              chatBackgroundContainer.visibility = View.VISIBLE
              with(PPVExtensionFunUtil) {
                chatBackground.loadImage(shows[0].features!!.cheerContent!!.background!!)
              }
            }
          } else {
            chatContainer.visibility = View.VISIBLE
            chatBackgroundContainer.visibility = View.GONE
          }
          // Optional reactions button
          if (shows[0].features?.fanreact == false) {
            fanReactContainer.visibility = View.GONE
            fanReactBnt.visibility = View.GONE
          } else {
            fanReactContainer.visibility = View.VISIBLE
            fanReactBnt.visibility = View.VISIBLE
            setupFanReactClickListener()
          }
          // Add a bottom margin to the cheers view when neither chat nor reactions are shown
          if (chatContainer.visibility == View.GONE && fanReactBnt.visibility == View.GONE) {
            val layoutParams = cheersView.layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.also {
              it.bottomMargin = LayoutUtil.dpToPixel(cheersView.context, 12)
              cheersView.layoutParams = it
            }
          }
          // Setup cheers icon
          shows[0].cheer?.also { cheer ->
            with(PPVExtensionFunUtil) {
              // An empty URL is passed when buttonIcon is null, with the bundled cheer drawable
              // passed alongside it.
              cheersHeaderImg.loadImage(
                  cheer.buttonIcon ?: "",
                  ContextCompat.getDrawable(root.context, R.drawable.ppv_ic_cheer),
              )
            }
          }
        }
        // Only the "en" entry of the title map is used; without it the title text is left
        // unchanged.
        landing?.also { landing ->
          landing.title?.also { title ->
            val event = kotlin.run { title["en"] } ?: return@also
            eventTitleLbl.text = event
          }
        }
      }

      // The dismiss area is shown while the keyboard is up; tapping it hides the keyboard.
      dismissArea.setOnClickListener {
        activity?.also { activity -> KeyboardUtil.hideKeyboard(activity.window, binding!!.root) }
      }
      // Marks the current super chat as closed, so the superChatsLiveData observer keeps it hidden
      // if the same tossId arrives again.
      superChatClose.setOnClickListener {
        superChatLayout.isGone = true
        superChats?.closedPreviously = true
      }
    }
  }

  /**
   * Each call replaces the click listener; every tap shows a new fan react dialog in the parent
   * fragment manager with this fragment as its dismiss listener.
   */
  private fun setupFanReactClickListener() {
    Timber.d("(setupFanReactClickListener)")
    binding?.also { binding ->
      binding.fanReactBnt?.setOnClickListener {
        val fanReactFragment = UGCLiveReactControlAreaFragment.newInstance().apply {
          dismissListener = this@PPVHomeFragment
        }
        fanReactFragment.show(parentFragmentManager, "fanreact")
      }
    }
  }

  /**
   * Removes this owner's observers before adding new ones, because the method runs on every
   * onStart and again after each successful event state.
   */
  private fun setupObservers() {
    viewModel.eventLiveData.removeObservers(viewLifecycleOwner)
    cheersViewModel.globalCheersCountLiveData.removeObservers(viewLifecycleOwner)
    cheersViewModel.superChatsLiveData.removeObservers(viewLifecycleOwner)
    binding?.apply {
      viewModel.eventLiveData.observe(viewLifecycleOwner, Observer { viewState ->
        Timber.d("(joinHangObserver): $viewState")
        // Loading is ignored; Success rebuilds the screen, and Error stops the refresh and
        // progress indicators and may show a dialog.
        when (viewState) {
          is ViewState.Loading -> {
          }
          is ViewState.Success -> {
            progressLayout.visibility = View.GONE
            swipeRefreshContainer.isRefreshing = false
            // resetView removes all three observers, including the one running now, and clears the
            // player listeners, so setupObservers and initView must run again below to restore
            // them.
            resetView()
            // Each success swaps in new player and chat fragment instances in place of the
            // previous ones.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.video_player_container, PPVWelvanexMediaPlayerFragment.newInstance())
                .commit()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.chat_container, PPVChatFragment.newInstance())
                .commit()
            initView()
            setupObservers()
            hangManager.baseMediaPlayer.also {
              Timber.d("(----------): ${it?.getFragment() == null}")
            }
            // In landscape the visible cheers view is hidden, then in a posted runnable the player
            // container gets elevation 20 and the cheers view is shown again.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                cheersView.visibility == View.VISIBLE
            ) {
              cheersView.visibility = View.GONE
              root.post {
                videoPlayerContainer.elevation = 20F
                cheersView.visibility = View.VISIBLE
              }
            }

            // Posted so it runs after the fragment transactions above, which commit
            // asynchronously; resetView cleared the seek listener, so it is set again here.
            root.post {
              hangManager.baseMediaPlayer?.setSeekListener(this@PPVHomeFragment)
            }
          }
          is ViewState.Error -> {
            swipeRefreshContainer.isRefreshing = false
            progressLayout.visibility = View.GONE

            // Errors tagged "CoroutineExceptionHandler" only stop the indicators; any other error
            // shows a dialog whose OK button navigates up.
            if (viewState.e != "CoroutineExceptionHandler") {
              PPVGenericDialog.newInstance(
                  requireContext(),
                  positiveAction = { findNavController().navigateUp() },
                  positiveBtnStr = getString(R.string.welvanex_sdk_ok),
                  title = getString(R.string.ppv_error),
                  msg = getString(R.string.ppv_default_error_generic_network_action),
              )
                  .show()
            }
          }
        }
      })

      cheersViewModel.globalCheersCountLiveData.observe(viewLifecycleOwner, Observer { count ->
        val tv = cheersGlobalCount

        // The displayed text is the animation's start value; for example "9,500" animating to
        // 12,000 takes 1750 ms, because 12,000 is above 10,000.
        val startValue = tv.text.toString().trim().replace(",", "").toLong()
        with(PPVExtensionFunUtil) {
          tv.floatCountAnimation(startValue, count, count.getCountAnimationTime())
        }
      })

      cheersViewModel.superChatsLiveData.observe(viewLifecycleOwner, Observer { superChat ->
        if (superChat == null) {
          superChatLayout.isGone = true
          return@Observer
        }
        // Keep the same super chat hidden unless it is shown and was not closed before
        if (superChat.tossId == superChats?.tossId && superChats?.tossId == superChat.tossId &&
                superChats?.closedPreviously != false
        ) {
          // Reached when the incoming tossId matches the stored one and closedPreviously is true
          // or unknown.
          superChatLayout.isGone = true
          Timber.d("(superChat) ${superChat.tossText}, \n$superChats")
          return@Observer
        }
        superChatMsg.apply {
          // FROM_HTML_MODE_COMPACT needs API 24; earlier versions use the deprecated overload.
          // LinkMovementMethod makes links in the message tappable.
          text =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    superChat.tossText,
                    Html.FROM_HTML_MODE_COMPACT,
                )
              } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(superChat.tossText)
              }
          movementMethod = LinkMovementMethod.getInstance()
        }
        // Stored only after the closed check above, so a chat with a new tossId replaces the
        // stored one.
        superChats = superChat

        superChatSender.text = superChat.sender?.username ?: ""
        superChat.sender?.also { user ->
          val smallAvatar = user.avatarSmall ?: return@also

          val fallbackImage =
              ContextCompat.getDrawable(superChatLayout.context, R.drawable.ppv_ic_notification)

          with(PPVExtensionFunUtil) {
            // Avatar URLs that contain "svg" in any case go to the SVG loader; both loaders get
            // the notification drawable as the fallback argument.
            if (smallAvatar.contains("svg", ignoreCase = true)) {
              superChatImg.loadSVGImage(smallAvatar, fallbackImage)
            } else {
              superChatImg.loadImage(smallAvatar, fallbackImage)
            }
          }
        }

        superChatLayout.isVisible = true
      })
    }
  }

  private fun setupSwipeRefreshLayout() {
    Timber.d("(setupSwipeRefreshLayout)")
    binding?.apply {
      context?.also { context ->
        swipeRefreshContainer.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(context, R.color.ppv_gold),
        )
        swipeRefreshContainer.setDistanceToTriggerSync(LayoutUtil.dpToPixel(context, Constants.SWIPE_REFRESH_DISTANCE))
      }
      // A refresh leaves the hang and, once leaving succeeds, joins the first show's hang again;
      // with an empty shows list the listener returns without leaving.
      swipeRefreshContainer.setOnRefreshListener {
        Timber.d("(onSwipeRefreshLayout)")

        eventViewModel.eventSlugResponse?.shows?.also { shows ->
          if (shows.isEmpty()) {
            return@setOnRefreshListener
          }
          // Added before leaveHang is called; after handling a state it removes this owner's
          // observers from leaveHangLiveData, so observers from earlier refreshes do not
          // accumulate.
          viewModel.leaveHangLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
              is ViewState.Loading -> {}
              is ViewState.Success -> {
                // Joins with an empty id when hangId is null, passing the current video fragment
                // state.
                viewModel.joinHang(
                    shows[0].hangId ?: "",
                    frState = PPVUtil.getVideoFragmentState(activity),
                )
              }
              is ViewState.Error -> {
                swipeRefreshContainer.isRefreshing = false
              }
            }
            viewModel.leaveHangLiveData.removeObservers(viewLifecycleOwner)
          })
          viewModel.leaveHang()
        }
      }
    }
  }

  // Detach observers and listeners before the views are rebuilt
  private fun resetView() {
    Timber.d("(resetView)")
    // Removing these observers inside the eventLiveData callback is safe because setupObservers
    // adds them again right after initView.
    viewModel.eventLiveData.removeObservers(viewLifecycleOwner)
    cheersViewModel.globalCheersCountLiveData.removeObservers(viewLifecycleOwner)
    cheersViewModel.superChatsLiveData.removeObservers(viewLifecycleOwner)
    hangManager.baseMediaPlayer?.apply {
      setSeekListener(null)
      setListener(null)
    }

    binding?.cheersView?.cheerViewListener = null
  }

  private fun showErrorMessage(msg: String) {
    binding?.apply { PPVUtil.showSnackbar(root, msg) }
  }

  /**
   * Raises the chat container above the keyboard. On the first visible pass, its bottom margin
   * becomes the IME height minus the fan react container's height and the bottom system bar inset,
   * for example 900 − 150 − 48 = 702 px, and the dismiss area is shown. When the keyboard hides,
   * the margin goes back to 0.
   */
  private fun keyboardListener(view: View) {
    var params: ConstraintLayout.LayoutParams? = null
    val systemBarInsets = WindowInsetsCompat.Type.systemBars()
    val imeInsets = WindowInsetsCompat.Type.ime()

    ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
      val isKeyboardVisible = windowInsets.isVisible(imeInsets)

      val systemBarInsets = windowInsets.getInsets(systemBarInsets)
      val imeInsets = windowInsets.getInsets(imeInsets)

      val imeHeight = imeInsets.bottom
      Timber.d("(keyboardListener) imeVisible: $isKeyboardVisible, imeHeight: $imeHeight")

      // isKeyboardShown keeps repeated inset passes from reapplying the margin while the keyboard
      // stays open.
      if (isKeyboardVisible && !isKeyboardShown) {
        // Move chat controls to keep it above keyboard
        binding?.chatContainer?.also { chatContainer ->
          val chatContainerMargin =
              imeHeight -
                  binding!!.fanReactContainer.measuredHeight -
                  systemBarInsets.bottom // Remove the measured height of the fan react container in order
          // to prevent unintentional overlay
          if (chatTransitionY == 0) {
            // Only the first value of a keyboard session is kept, so later inset passes in that
            // session do not change the margin.
            chatTransitionY = chatContainerMargin
          }
          params = chatContainer.layoutParams as? ConstraintLayout.LayoutParams
          params?.also {
            it.bottomMargin = chatTransitionY
            chatContainer.layoutParams = it
            isKeyboardShown = true
            binding!!.dismissArea.visibility = View.VISIBLE
            Timber.d("(keyboardListener) set chatContainerMargin to $chatTransitionY")
          }
        }
      } else if (chatTransitionY > 0 && !isKeyboardVisible) {
        // Reset chat controls margin once the keyboard is hidden
        binding?.chatContainer?.also { chatContainer ->
          params = chatContainer.layoutParams as? ConstraintLayout.LayoutParams
          // The layout is only updated when a margin is set; chatTransitionY is cleared in either
          // case, so the next keyboard session measures again.
          params?.also {
            if (it.bottomMargin != 0) {
              it.bottomMargin = 0
              chatContainer.layoutParams = it
              binding!!.dismissArea.visibility = View.GONE
              isKeyboardShown = false
              Timber.d("(keyboardListener) set chatContainerMargin to 0")
            }
          }
          chatTransitionY = 0
        }
      }
      // Returned unchanged, so the insets still reach the child views.
      windowInsets
    }
  }

  /**
   * Below Android R, slides the fan react container down 200 px and hides it when the keyboard
   * opens, and slides it back and shows it when the keyboard closes. isStarted ignores visibility
   * reports while an animation runs, and hiddenForKeyboard lets a container hidden by this
   * listener return.
   */
  private fun createKeyboardVisibilityListener() {
    Timber.d("(keyboardListener) set chatContainerMargin to 0")
    this.keyboardVisibilityListener =
        object : KeyboardUtil.KeyboardVisibilityListener {
          private var isStarted: Boolean = false
          private var wasOpened: Boolean = false
          private var hiddenForKeyboard: Boolean = false
          override fun onKeyboardVisibilityChange(visible: Boolean, size: Int) {
            binding?.fanReactContainer?.also { fanReactContainer ->
              val keyboardHiding = !isStarted && !visible && wasOpened
              val keyboardShowing = !isStarted && visible

              if (keyboardHiding) {
                binding!!.dismissArea.visibility = View.GONE
                isStarted = true
                if (fanReactContainer.isVisible || hiddenForKeyboard) {
                  fanReactContainer
                      .animate()
                      .translationY(0f)
                      .setDuration(300)
                      .setListener(
                          object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                              super.onAnimationStart(animation)
                              hiddenForKeyboard = false
                              fanReactContainer.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                              isStarted = false
                            }
                          },
                      )
                } else {
                  // No animation to wait for, so the guard is released at once.
                  isStarted = false
                }
              } else if (keyboardShowing) {
                binding!!.dismissArea.visibility = View.VISIBLE
                isStarted = true
                wasOpened = true
                if (fanReactContainer.isVisible) {
                  fanReactContainer
                      .animate()
                      .translationY(200f)
                      .setDuration(300)
                      .setListener(
                          object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                              isStarted = false
                              hiddenForKeyboard = true
                              fanReactContainer.visibility = View.GONE
                            }
                          },
                      )
                } else {
                  isStarted = false
                }
              }
            }
          }
        }
  }

  /**
   * Maps the target count to an animation length: above 1,000,000 takes 7000 ms, above 100,000
   * takes 3500 ms, above 10,000 takes 1750 ms, and anything else, 10,000 itself included, takes
   * 1166 ms.
   */
  private fun Long.getCountAnimationTime(): Long {
    return when {
      this > 1_000_000 -> 7000
      this > 100_000 -> 3500
      this > 10_000 -> 1750
      else -> 1166
    }
  }
}
