/*
 * Runs the live chat screen for a hang: it binds the chat layout, fills the injected chatAdapter
 * from the hang's toss list, and appends new messages from three sources: the user's own sends,
 * artist chats from CheersViewModel, and messages on the hang's PubNub channel. The channel is
 * subscribed in onStart and unsubscribed in onDestroyView. Cast-state callbacks are registered
 * between onStart and onStop and move the chat container's top margin. Keyboard visibility is
 * tracked with window insets on API 30 and up, and below that with a KeyboardUtil layout listener
 * attached in onResume and removed in onPause; it toggles a dismiss overlay and the input's end
 * margin. Most scroll and focus work is posted with a delay and checks for the RESUMED state and a
 * non-null binding before touching views.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvChatFragmentBinding
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler
import com.welvanex.hangtime.ppv.cast.ChromeCastListener
import com.welvanex.hangtime.ppv.cast.ChromeCastState
import com.welvanex.hangtime.ppv.data.models.cheers.Toss
import com.welvanex.hangtime.ppv.data.models.cheers.User
import com.welvanex.hangtime.ppv.ui.home.chat.pubnub.PPVPubNubPresence
import com.welvanex.hangtime.ppv.ui.home.chat.pubnub.PubNubListener
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.KeyboardUtil
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel
import com.welvanex.hangtime.ppv.viewmodel.ChatViewModel
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel
import com.pubnub.api.models.consumer.PNStatus
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Hilt injects the lateinit fields during super.onAttach, so castHandler, chatAdapter and
 * hangPresence can only be used from onAttach onward. The class implements the cast listener so
 * onStart can register this instance with castHandler.
 */
@AndroidEntryPoint
class PPVChatFragment: Hilt_PPVChatFragment(R.layout.ppv_chat_fragment), ChromeCastListener {

    companion object {
        fun newInstance() = PPVChatFragment()
        /**
         * ARTIST_CHAT is a local tossType that marks a message to be shown as artist chat.
         * DEFAULT_CHAT is the ordinary type, and it is also the only type accepted from the PubNub
         * channel.
         */
        const val ARTIST_CHAT = "artist_chat"
        const val DEFAULT_CHAT = "chat"
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so delayed callbacks must treat it as
     * nullable.
     */
    internal var binding: PpvChatFragmentBinding? = null
    @Inject lateinit var castHandler: ChromeCastHandler
    @Inject lateinit var chatAdapter: PPVChatAdapter
    @Inject lateinit var hangPresence: PPVPubNubPresence

    /**
     * Holds the input layout's end margin from before it was first overridden, and 0 means it has
     * not been captured yet. The restore branch in keyboardListener runs only when this is above
     * 0, so a layout whose real end margin is 0 is never restored by that branch.
     */
    private var originalChatMarginEnd: Int = 0
    private var pubNubListener: PubNubListener? = null
    /**
     * Non-null while a hide-send-button task is held. createChatButtonTask schedules only when
     * this is null, and cancelChatButtonTask cancels it and clears it.
     */
    private var hideChatBtnTimer: TimerTask? = null
    /**
     * Used on the API 30+ path so the margin change is applied once per keyboard appearance, not
     * on every insets dispatch while the keyboard stays up.
     */
    private var isKeyboardShown = false
    /**
     * Pre-API-30 callback object. KeyboardUtil turns it into the global layout listener below,
     * which must be kept so onPause can remove exactly that listener.
     */
    private var keyboardVisibilityListener: KeyboardUtil.KeyboardVisibilityListener? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Scoped to this fragment. The four view models below are activity-scoped, so their state,
     * such as hang and eventSlugResponse, is read from the activity's shared instances.
     */
    internal val viewModel: ChatViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val eventViewModel: EventLandingViewModel by activityViewModels()
    private val cheersViewModel: CheersViewModel by activityViewModels()
    private val containerViewModel: ContainerViewModel by activityViewModels()

    /**
     * tossID of the last artist chat added. It stops the same LiveData value from being added
     * again when it is redelivered, for example to a recreated view.
     */
    private var artistChatTossId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("(onCreate) ${hashCode()}")
    }

    /**
     * binding must be assigned before requestFocus and setupChatSendBtn, because both read it. The
     * recycler is not set up here: setupChatRecycler runs from the monikers and join-status
     * observers once they deliver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PpvChatFragmentBinding.bind(view)
        Timber.d( "(onViewCreated) ${hashCode()}")

        requestFocus()
        setupChatSendBtn()

        // Monikers are requested only while the adapter has no verified badge URL. If the URL is
        // already set, the recycler setup depends on the observers delivering values.
        if (chatAdapter.verifiedUserImageUrl.isEmpty()) {
            viewModel.getMonikers()
        }

        // A null cast state is treated as DISCONNECTED, so the 40dp margin applies unless
        // castHandler reports casting.
        val chromeCastState = homeViewModel.castState ?: ChromeCastState.DISCONNECTED
        adjustTopMargin(chromeCastState)

        setupObservers()

        chatAdapter.containerViewModel = containerViewModel
        eventViewModel.eventSlugResponse?.let { slugResponse ->
            if (slugResponse.shows?.isNotEmpty() == true) {
                val show = slugResponse.shows!![0]
                // Only an explicit false counts. If features or fanreact is null, the comparison
                // fails and the end margin is left unchanged. The original margin is saved before
                // it is overwritten, so keyboardListener can restore it later.
                if (show.features?.fanreact == false) {
                    binding?.chatInputLayout?.apply {
                        val chatInputLayoutParams = this.layoutParams as? ConstraintLayout.LayoutParams

                        chatInputLayoutParams?.let { chatLayoutParams ->
                            if (originalChatMarginEnd == 0) {
                                originalChatMarginEnd = chatLayoutParams.marginEnd
                            }

                            chatLayoutParams.marginEnd = LayoutUtil.dpToPixel(view.context, Constants.MARGIN)
                            this.layoutParams = chatLayoutParams
                        }
                    }
                }
            }
        }

        // Keyboard listening
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30+ reads keyboard state from window insets on the root view. Older versions use
            // the listener built in onAttach.
            binding?.root?.let {
                keyboardListener(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Timber.d("(onAttach) ${hashCode()}")

        // The pre-30 callback object is created once here. It is attached to the activity in
        // onResume and detached in onPause.
        if (Build.VERSION.SDK_INT < 30) {
            createKeyboardVisibilityListener()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d( "(onResume) ${hashCode()}")
        // After a 500ms delay the list scrolls to the newest message. The state is checked again
        // because the fragment may have left RESUMED during the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val messageCount = chatAdapter.itemCount
                if (messageCount > 0) {
                    binding?.chatRecyclerView?.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }
            }
        }, 500)

        if (Build.VERSION.SDK_INT < 30) {
            keyboardVisibilityListener?.let {
                // The returned layout listener is stored so onPause removes the same instance.
                keyboardLayoutListener = KeyboardUtil.setKeyboardListener(requireActivity(), it)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        Timber.d( "(onPause) ${hashCode()}")

        if (Build.VERSION.SDK_INT < 30) {
            KeyboardUtil.removeKeyboardListener(requireActivity(), keyboardLayoutListener)
        }
    }

    /**
     * A new listener is created and subscribed to homeViewModel.hang on each start. The same
     * instance is what onDestroyView later unsubscribes.
     */
    override fun onStart() {
        super.onStart()

        pubNubListener = getPubNubListener()
        hangPresence.subscribeChannel(homeViewModel.hang, pubNubListener!!)
        castHandler.addChromeCastListener(this)
        Timber.d( "(onStart) ${hashCode()}")
    }

    override fun onStop() {
        super.onStop()
        Timber.d( "(onStop) ${hashCode()}")
        // Removed here, so cast changes only move the margin while the fragment is started.
        castHandler.removeChromeCastListener(this)
    }

    override fun onDestroyView() {
        // The scroll listener is removed before binding is cleared, because its onScrolled
        // dereferences binding with !!.
        scrollListener?.let { binding?.chatRecyclerView?.removeOnScrollListener(it) }

        // Unsubscribes with the same listener instance that was passed to subscribeChannel.
        pubNubListener?.let { hangPresence.unsubscribeChannel(homeViewModel.hang, it) }
        // Nullify the listener to ensure it's not retained after unsubscription
        pubNubListener = null

        // Cleared before super.onDestroyView. Pending runnables and the debounce in the PubNub
        // listener then find a null binding and do nothing.
        binding = null
        super.onDestroyView()
        Timber.d("(onDestroyView) ${hashCode()}")
    }

    /**
     * Runs when the configuration changes while this view stays in place. Focus is requested again
     * in both orientations.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requestFocus()
        Timber.d( "(onConfigurationChanged) ${hashCode()}")

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding?.apply {
                    chatRecyclerView.adapter?.let {
                        if (it.itemCount > 0) {
                            // Posted so the scroll runs after the layout pass for the new
                            // orientation.
                            chatRecyclerView.post {
                                chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
                            }
                        }
                    }
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape below API 30 builds a new callback and removes the old layout listener
                // before attaching the new one, so only one listener stays on the activity.
                if (Build.VERSION.SDK_INT < 30) {
                    keyboardVisibilityListener = null
                    createKeyboardVisibilityListener()
                    KeyboardUtil.removeKeyboardListener(requireActivity(), keyboardLayoutListener)
                    keyboardVisibilityListener?.let {
                        keyboardLayoutListener = KeyboardUtil.setKeyboardListener(requireActivity(), it)
                    }
                }
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop delivering at onDestroyView and are added
     * again with the next view.
     */
    private fun setupObservers() {
        Timber.d( "(setupObservers) ${hashCode()}")

        viewModel.monikersLiveData.observe(viewLifecycleOwner) {
            it?.run {
                // Scans every moniker. If several are named "verified", the last one's imageUrl
                // wins. A null list skips the scan, but the recycler is still set up.
                for (i in it) {
                    if (i?.name == "verified") {
                        chatAdapter.verifiedUserImageUrl = i?.imageUrl.orEmpty()
                    }
                }
            }

            Timber.d( "(setupObservers.monikersLiveData) ${hashCode()}")
            setupChatRecycler()
        }

        homeViewModel.joinStatusLiveData.observe(viewLifecycleOwner) {
            Timber.d( "(setupObservers.joinStatusLiveData) ${hashCode()}")
            setupChatRecycler()
        }

        // Adds an artist chat unless its tossID equals the last one shown or appears in
        // viewModel.sentTossList.
        cheersViewModel.artistChatsLiveData.observe(viewLifecycleOwner) {
            val b = binding ?: return@observe

            it?.run {
                if (artistChatTossId != it.tossID) {
                    if (!viewModel.sentTossList.contains(it.tossID)) {
                        // A null tossID is stored as "n/a". A later toss with a null ID then
                        // compares "n/a" against null, so it is not filtered out as a repeat.
                        artistChatTossId = it.tossID ?: "n/a"

                        Timber.d( "(artistChat): \n$it")
                        // Set tossType to "artist_chat" to differentiate from other's "chat" msg
                        if (it.tossType == DEFAULT_CHAT) {
                            it.tossType = ARTIST_CHAT
                        }
                        chatAdapter.addChatMessage(it)

                        // Read after addChatMessage but before the next layout, so it still
                        // describes the old screen. Example: 10 items with index 9 visible, plus
                        // one new item: 11 - 9 = 2, so the list scrolls. If the user has scrolled
                        // up to index 5: 11 - 5 = 6, so it stays where it is.
                        val lastVisible = (b.chatRecyclerView.layoutManager as? LinearLayoutManager)
                            ?.findLastVisibleItemPosition() ?: 0

                        b.chatRecyclerView.adapter?.let { adapter ->
                            val messageCount = adapter.itemCount
                            Timber.d( "(artistChatsLiveData) : lastVisible $lastVisible, messageCount $messageCount")

                            if (messageCount - lastVisible == 2) {
                                b.chatRecyclerView.post {
                                    b.chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupChatSendBtn() {
        Timber.d("(setupChatSendBtn) ${hashCode()}")
        binding?.apply {
            // Both drawables are loaded once per setup. The afterTextChanged check compares the
            // button's drawable by reference against the instance set in the empty-text branch.
            val chatSendIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ppv_ic_send_icon)
            val chatSendIconUnselected = ContextCompat.getDrawable(requireContext(), R.drawable.ppv_ic_send_icon_unselected)

            chatInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {

                        Timber.d("(setupChatSendBtn) doAfterTextChanged s: $s")
                        context?.let {
                            // Non-empty text shows the button with the selected icon when it is
                            // hidden or unselected, and it cancels any pending hide. Empty text,
                            // such as deleting the last character or the clear in sendChatMsg,
                            // switches to the unselected icon and starts the hide timer.
                            if ((s?.isNotEmpty() == true && binding?.chatSendBtn?.visibility == View.GONE)
                                || (s?.isNotEmpty() == true && chatSendBtn.drawable == chatSendIconUnselected)) {
                                binding?.chatSendBtn?.visibility = View.VISIBLE
                                chatSendBtn.setImageDrawable(chatSendIcon)
                                cancelChatButtonTask()
                            } else if (s?.isEmpty() == true) {
                                chatSendBtn.setImageDrawable(chatSendIconUnselected)
                                createChatButtonTask()
                            }
                        }
                    }
                }
            )
            chatSendBtn.setOnClickListener {
                sendChatMsg()
            }

            // The IME send action is consumed. Other actions return false, so the EditText's
            // default handling continues.
            chatInput.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        sendChatMsg()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            // Assigning the array replaces any filters set on the input earlier.
            chatInput.filters = arrayOf(
                object: InputFilter {
                    override fun filter(
                        source: CharSequence,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int
                    ): CharSequence? {
                        // Counts whitespace in each inserted chunk only, not in the existing text:
                        // leading or trailing whitespace removed by trim plus the interior spaces.
                        // A chunk with more than one is dropped by returning an empty string.
                        // Example: typing " " gives 1 and is kept, a committed "hello " gives 1
                        // and is kept, and pasting "a b c" gives 5 - 3 = 2 and is rejected.
                        val actualLength = source.trim().toString().replace(" ", "").length
                        val spaceCount = source.length - actualLength

                        return if (spaceCount > 1) "" else source
                    }
                }
            )

            // Jumps to the last message. The button's visibility is managed by scrollListener.
            scrollBackBtn.setOnClickListener {
                chatRecyclerView.adapter?.let {
                    if (it.itemCount > 0) {
                        chatRecyclerView.smoothScrollToPosition(it.itemCount - 1)
                    }
                }
            }

            dismissArea.setOnClickListener {
                activity?.let {
                    // Click listeners only fire while the view exists, so binding is non-null
                    // here.
                    KeyboardUtil.hideKeyboard(it.window, binding!!.root)
                }
            }
        }
    }

    /**
     * Sends the text through the view model, then adds a local copy with postMsg, then clears the
     * input. postMsg reads the text again, so setText("") must come after it. The keyboard is
     * hidden after 200ms even when the text was empty.
     */
    private fun sendChatMsg() {
        binding?.run {
            Timber.d( "(sendChatMsg) ${chatInput.text}, ${hashCode()}")

            if (chatInput.text.toString().isNotEmpty()) {
                val tossMessage = chatInput.text.toString()
                val hang = homeViewModel.hang
                // Null when the event response or its show list is missing or empty.
                val eventName = eventViewModel.eventSlugResponse?.shows?.firstOrNull()?.paidEventName
                val hangId = homeViewModel.hang?.id

                viewModel.sendToss(tossMessage, hang, eventName, hangId)
                postMsg(chatInput.text.toString())

                chatInput.setText("")

                if (chatAdapter.itemCount > 0) {
                    chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }
            }
            root.postDelayed({
                activity?.let {
                    KeyboardUtil.hideKeyboard(it.window, root)
                }
            }, 200)
        }
    }

    /**
     * Does nothing when there is no signed-in user. The local Toss carries no tossID, only type,
     * sender and text.
     */
    private fun postMsg(msg: String) {
        viewModel.accountManager.user?.let {

            Timber.d( "(postMsg) $it")

            var tossType = DEFAULT_CHAT

            // The toss becomes artist chat if any of the user's monikers equals the first show's
            // paidEventName followed by "_artist". With no show, the compared string is
            // "null_artist".
            for (moniker in it.chatMonikers) {
                if (moniker == "${eventViewModel.eventSlugResponse?.shows?.firstOrNull()?.paidEventName}_artist") {
                    tossType = ARTIST_CHAT
                }
            }

            val userInfo = User(
                username = it.username,
                profileImage75By75 = it.profileImage75By75,
                chatMonikers = it.chatMonikers
            )
            chatAdapter.addChatMessage(Toss(
                tossType = tossType,
                sender = userInfo,
                tossText = msg
            ))

            val lastVisible = (binding?.chatRecyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
            binding?.chatRecyclerView?.adapter?.let { adapter ->
                val messageCount = adapter.itemCount

                Timber.d( "(getPubNubListener.onMessage) : lastVisible $lastVisible, messageCount $messageCount")

                // Same two-position rule as the artist-chat path, but here the scroll runs
                // immediately instead of being posted.
                if (messageCount - lastVisible == 2) {
                    binding?.chatRecyclerView?.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Each listener instance keeps its own debounce state, so a new listener created in onStart
     * starts without any pending scroll.
     */
    private fun getPubNubListener(): PubNubListener {

        return object : PubNubListener {

            init {
                Timber.d("(getPubNubListener) init ${this@PPVChatFragment.hashCode()}")
            }

            /**
             * Newly accepted messages are debounced by 300ms before the scroll check. msgCount is
             * the adapter size right after the last accepted message, and shouldScrollToEnd is
             * decided by the first message of a burst.
             */
            private val msgDelay = 300L
            private var msgCount = 0
            private var msgHandler = Handler(Looper.getMainLooper())
            private var msgRunnable: Runnable? = null
            private var shouldScrollToEnd: Boolean = true

            override fun onStatus(status: PNStatus?) {
                Timber.d( "(getPubNubListener.onStatus) : status $status, ${this@PPVChatFragment.hashCode()}")
            }

            override fun onMessage(fromUuid: String?, message: JsonElement?, timetoken: Long?) {
                Timber.d( "(getPubNubListener.onMessage) : message $message, ${this@PPVChatFragment.hashCode()}")

                binding?.run {
                    try {
                        // Only JSON objects with a "toss" field are parsed. For a non-object
                        // payload, asJsonObject throws, and the catch below logs it.
                        message?.asJsonObject?.get("toss")?.let {
                            val tossString = it.toString()
                            val gson = Gson()

                            gson.fromJson(tossString, Toss::class.java)?.let { toss ->

                                Timber.d( "(getPubNubListener.onMessage) : tossID ${toss.tossID}")

                                // Only the plain chat type, ignoring case, is shown from the
                                // channel. Everything else falls through to the SKIPPED log.
                                if (DEFAULT_CHAT.equals(toss.tossType, ignoreCase = true)) {
                                    // Check if the message came from the user, if so make sure it wasn't
                                    // already sent.
                                    val isOwnMessage = toss.sender?.username?.equals(viewModel.accountManager.user?.username, ignoreCase = true) ?: false
                                    if (!isOwnMessage || !viewModel.sentTossList.contains(toss.tossID)) {
                                        chatAdapter.addChatMessage(toss)
                                        msgCount = chatAdapter.itemCount
                                        val lastVisible = (binding?.chatRecyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

                                        // While a scroll runnable is pending, each new message
                                        // replaces it with a fresh one 300ms out and keeps the
                                        // earlier shouldScrollToEnd. Example: messages at 0, 100
                                        // and 200ms lead to a single check at 500ms, using the
                                        // decision made at 0ms.
                                        msgRunnable?.let { runnable ->
                                            if (msgHandler.hasCallbacks(runnable)) {
                                                msgHandler.removeCallbacks(msgRunnable!!)
                                                Timber.d( "(getPubNubListener.onMessage) : removeRunnable task")
                                                msgRunnable = getMsgRunnable()
                                                msgHandler.postDelayed(msgRunnable!!, msgDelay)
                                                return
                                            }
                                        }

                                        shouldScrollToEnd = msgCount - lastVisible == 2
                                        Timber.d( "(getPubNubListener.onMessage) : shouldScrollToEnd $shouldScrollToEnd")
                                        msgRunnable = getMsgRunnable()
                                        msgHandler.postDelayed(msgRunnable!!, msgDelay)
                                        return
                                    }
                                }
                                Timber.d( "(getPubNubListener.onMessage) : tossID ${toss.tossID} ...SKIPPED...")
                            }
                        }
                    } catch (e: Exception) {
                        Timber.d( "(getPubNubListener.onMessage) : Exception $e")
                        // Message is not of expected type
                    }
                }
            }


            private fun getMsgRunnable(): Runnable {
                return Runnable {
                    // Scrolls only when resumed, when the first message of the burst arrived at
                    // the bottom, and when no item was added since the last channel message. An
                    // artist chat or local post in between changes itemCount and cancels the
                    // scroll.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        binding?.run {
                            binding?.chatRecyclerView?.adapter?.let { adapter ->
                                Timber.d( "(getPubNubListener.onMessage) : messageCount ${adapter.itemCount}, local msgCount $msgCount")
                                Timber.d( "(getPubNubListener.onMessage) : shouldScrollToEnd $shouldScrollToEnd")

                                if (shouldScrollToEnd && msgCount == chatRecyclerView.adapter?.itemCount) {
                                    chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
                                    Timber.d( "(getPubNubListener.onMessage) : smoothScrollToPosition")
                                }
                            }
                        }
                    }
                }
            }

            override fun onPresence(
                uuid: String?,
                event: String?,
                state: JsonElement?,
                occupancy: Int?
            ) {
                Timber.d( "(getPubNubListener.onPresence) : state $state, ${this@PPVChatFragment.hashCode()}")
            }
        }
    }

    /**
     * Created with the fragment and attached in setupChatRecycler. The scroll-back button shows
     * only when the last visible index is more than two positions below the end. Example: with 20
     * items, index 17 gives 19 < 20, so the button is visible, and index 18 hides it.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = object: RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            binding!!.apply {
                val lastVisible = (chatRecyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                Timber.d( "lastVisible: $lastVisible")

                chatRecyclerView.adapter?.let { adapter ->
                    val messageCount = adapter.itemCount
                    scrollBackBtn.visibility = if (lastVisible+2 < messageCount) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Runs from both observers, so it can run several times per view. Each run replaces the
     * adapter's list with a fresh copy of the hang's toss list, so later adapter additions do not
     * change the hang. A missing hang or list hands the adapter null. stackFromEnd keeps short
     * lists anchored to the bottom.
     */
    private fun setupChatRecycler() {
        Timber.d("(setupChatRecycler) ${hashCode()}")
        binding?.run {
            chatRecyclerView?.apply {

                val tossCurrentList = homeViewModel.hang?.tossList?.toMutableList()
                chatAdapter.chatMessages = tossCurrentList
                adapter = chatAdapter
                layoutManager = LinearLayoutManager(this.context).apply {
                    stackFromEnd = true
                    reverseLayout = false
                }
                setHasFixedSize(true)
                scrollListener?.let {
                    addOnScrollListener(it)
                }
                // After 1s the list scrolls to the end, but only when there are at least two
                // items.
                this.postDelayed({
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        chatAdapter.itemCount.let {
                            if (it > 1) {
                                chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
                            }
                        }
                    }
                }, 1000)
            }
        }
    }

    /**
     * Schedules a one-shot hide on its own Timer thread. run() cancels that timer to end the
     * thread, then posts the visibility change to the main looper because TimerTask runs off the
     * UI thread. The stored wrapper task is never scheduled. Its cancel stops both the timer and
     * the real task. After the hide fires, the field stays set, so no new hide is scheduled until
     * cancelChatButtonTask clears it, which the text watcher does when text returns with the
     * button GONE.
     */
    private fun createChatButtonTask() {
        if (hideChatBtnTimer == null) {

            Timber.d( "(createHangStatusTask), CREATED, ${hashCode()}")

            val timer = Timer("hideChatBtnTimer")

            val task = object : TimerTask() {

                override fun run() {
                    timer.cancel()
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        Handler(Looper.getMainLooper()).post {
                            binding?.chatSendBtn?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
            timer.schedule(task, Constants.HIDE_SEND_BTN_DELAY)
            hideChatBtnTimer = object : TimerTask() {
                override fun run() {}
                override fun cancel(): Boolean {
                    timer.cancel()
                    return task.cancel()
                }
            }
        }
    }

    /**
     * When nothing is pending, the field is still set to null, which lets the next empty-text
     * event schedule again.
     */
    private fun cancelChatButtonTask() {
        Timber.d( "(cancelHangStatusTask), CANCELED, ${hashCode()}")
        hideChatBtnTimer?.cancel()
        hideChatBtnTimer = null
    }

    /**
     * Focus is requested after Constants.VIEW_FOCUS_DELAY, and only if the fragment is still
     * resumed by then.
     */
    private fun requestFocus() {
        binding?.chatInput?.postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding?.chatInput?.requestFocus()
            }
        }, Constants.VIEW_FOCUS_DELAY)
    }

    /**
     * Acts only when the first show has fanreact set to true; the fanreact-false margin set in
     * onViewCreated is left alone. On the first visible-IME dispatch it saves the end margin,
     * applies Constants.MARGIN and shows dismissArea. Once the IME is gone and the margin differs
     * from the saved one, it restores the margin, refocuses the input and hides dismissArea. The
     * insets are returned unconsumed, so child views still receive them.
     */
    private fun keyboardListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            Timber.d("(keyboardListener) imeVisible: $imeVisible, imeHeight: $imeHeight, ${hashCode()}")

            eventViewModel.eventSlugResponse?.let { slugResponse ->
                if (slugResponse.shows?.isNotEmpty() == true) {
                    val show = slugResponse.shows!![0]
                    if (show.features?.fanreact == true) {
                        if (imeVisible && !isKeyboardShown) {
                            binding?.chatInputLayout?.apply {
                                val chatInputLayoutParams = this.layoutParams as? ConstraintLayout.LayoutParams

                                chatInputLayoutParams?.let { chatLayoutParams ->
                                    Timber.d("(keyboardListener) set chatInputLayoutMargin to 8, ${hashCode()}")
                                    if (originalChatMarginEnd == 0) {
                                        originalChatMarginEnd = chatLayoutParams.marginEnd
                                    }
                                    chatLayoutParams.marginEnd = LayoutUtil.dpToPixel(view.context, Constants.MARGIN)
                                    this.layoutParams = chatLayoutParams

                                    // Set only when the params are ConstraintLayout params.
                                    // Otherwise each visible-IME dispatch re-enters this branch
                                    // and shows dismissArea again.
                                    isKeyboardShown = true
                                }
                            }
                            binding?.dismissArea?.visibility = View.VISIBLE
                        } else if (originalChatMarginEnd > 0) {
                            if (!imeVisible) {
                                binding?.chatInputLayout?.apply {
                                    val chatInputLayoutParams = this.layoutParams as? ConstraintLayout.LayoutParams

                                    chatInputLayoutParams?.let { chatLayoutParams ->
                                        if (chatLayoutParams.marginEnd != originalChatMarginEnd) {
                                            chatLayoutParams.marginEnd = originalChatMarginEnd
                                            this.layoutParams = chatLayoutParams

                                            requestFocus()

                                            Timber.d("(keyboardListener) set chatInputLayoutMargin to ORIGINAL, ${hashCode()}")
                                            isKeyboardShown = false
                                            binding?.dismissArea?.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            windowInsets
        }
    }

    /**
     * The pre-API-30 path shows dismissArea with a 65%-black container background while the
     * keyboard is up, and restores transparency when it hides. The visibility checks make repeated
     * callbacks with the same state do nothing. Hiding also schedules a 400ms scroll to the newest
     * message.
     */
    private fun createKeyboardVisibilityListener() {
        Timber.d("(keyboardListener) set chatContainerMargin to 0, ${hashCode()}")
        keyboardVisibilityListener = object : KeyboardUtil.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChange(keyboardVisible: Boolean, keyboardHeight: Int) {
                binding?.let { binding ->
                    val dismissView = binding.dismissArea
                    val chatContainer = binding.chatContainer

                    if (keyboardVisible) {
                        // Show the overlay
                        if (dismissView.visibility != View.VISIBLE) {
                            dismissView.visibility = View.VISIBLE
                            chatContainer.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.black_65_percent))
                        }

                    } else {
                        if (dismissView.visibility == View.VISIBLE) {
                            // Hide the overlay
                            dismissView.visibility = View.GONE
                            chatContainer.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.transparent))
                            binding.chatRecyclerView.adapter?.let {
                                if (it.itemCount > 0) {
                                    binding.chatRecyclerView.postDelayed({
                                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                            binding.chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
                                        }
                                    }, 400)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCastStateChanged(state: ChromeCastState) {
        Timber.d("(onCastStateChanged): state: $state")
        adjustTopMargin(state)
    }

    /**
     * CONNECTED and CASTING set a 112dp top margin. DISCONNECTED sets 40dp only when castHandler
     * is not casting. Other states change nothing. The params are changed in place without
     * reassigning them, so requestLayout is needed for the margin to apply. The early return skips
     * it only when binding or the margin params are missing.
     */
    private fun adjustTopMargin(state: ChromeCastState) {
        when(state) {
            ChromeCastState.CONNECTED,
            ChromeCastState.CASTING -> {
                (binding?.chatContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = LayoutUtil.dpToPixel(context, 112)
                } ?: return
            }
            ChromeCastState.DISCONNECTED -> {
                if (!castHandler.isCasting()) {
                    (binding?.chatContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = LayoutUtil.dpToPixel(context, 40)
                    } ?: return
                }
            }
            else -> {
                // no-op
            }
        }
        binding?.chatContainer?.requestLayout()
    }
}
