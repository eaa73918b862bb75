/*
 * Provides the chat input bar of a hang: a text field, a send button with a faded inactive twin,
 * and a toggleable horizontal list of emotes. The hang passed to newInstance decides which default
 * emotes the adapter holds, and emote taps and list show or hide events go out through
 * ChatInputListener. A text watcher switches the bar between active and inactive looks as the user
 * types. Sending builds a ChatToss, links it to any reply target held by the hang context's toss
 * manager, shows it locally and sends it. onKeyboardShown and onKeyboardHidden swap between send
 * and emote controls, and setListener must be called before the emote list is toggled.
 */
package com.welvanex.hangtime.fragment.hang;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.EmoteListAdapter;
import com.welvanex.hangtime.databinding.FragmentChatInputBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;
import com.welvanex.hangtime.util.EmoteUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.viewmodel.EmoteViewModel;

/**
 * This adds the text input field to Hang Views
 */

public class ChatInputFragment extends Fragment
        implements EmoteViewModel.OnEmoteSelected,
        AccountManager.OnCurrentUserChangedListener, View.OnClickListener {
    public static final String TAG = "ChatInputFragment";

    /**
     * Argument key under which newInstance stores the Hang as a Parcelable.
     */
    public static final String EXTRA_HANG = "chat_input.fragment.extra_the_hang";

    /**
     * Both start as the shared getInstance() objects; the toss manager with its reply target, and
     * the current-user listener registry, come from them.
     */
    @Inject
    HangContext mHangContext = HangContext.getInstance();

    @Inject
    AccountManager mAccountManager = AccountManager.getInstance();

    private FragmentChatInputBinding binding;

    /**
     * True while the active send button is shown because the field holds non-blank text; the text
     * watcher acts only when this disagrees with the field, so each look change runs once per
     * edge.
     */
    private boolean mChatInputActivated = false;
    /**
     * Whether the emote list is open; toggleEmoteListVisibility reads it to choose show or hide.
     */
    private boolean mIsSelectingEmotes = false;

    /**
     * Set when an icon animation starts and cleared when the open icon's animation ends; while
     * true, show and hide requests are ignored and the open state does not change.
     */
    private boolean mEmotesLayoutIsAnimating = false;

    private EmoteListAdapter mEmoteAdapter;

    private ChatInputListener mListener;

    /**
     * Null when no hang was passed; then no emote adapter is built and the list gets a null
     * adapter.
     */
    private Hang mHang;


    /**
     * The hang travels in the arguments so it is restored when the fragment is recreated.
     */
    public static ChatInputFragment newInstance(Hang mHang){
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_HANG, mHang);

        ChatInputFragment fragment = new ChatInputFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All three views share this fragment as click listener; onClick tells them apart by view id.
     */
    private void setListeners(){
        binding.chatInputSendButton.setOnClickListener(this);
        binding.chatInputEditText.setOnClickListener(this);
        binding.chatInputEmojiLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            mHang = bundle.getParcelable(EXTRA_HANG);
        }

        //register as user change listener
        mAccountManager.addOnCurrentUserChangedListener(this);

        // The adapter is built here, before any view exists; setupEmotesList builds it again if
        // onDestroyView cleared it.
        if (mHang != null) {
            mEmoteAdapter = new EmoteListAdapter(
                    EmoteUtil.getDefaultEmotes(mHang.isFeatured(), getContext()),
                    getContext(), this
            );
        }
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding is inflated first because the listeners, the emote list and the text watcher set
        // up below all go through it.
        binding = (FragmentChatInputBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_chat_input, container, false);

        setListeners();

        setupEmotesList();

        setupChatInputWatcher();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so binding is dropped and delayed callbacks such as reFocusChatInput
        // check for null. The adapter is dropped too and rebuilt when a new view is created.
        binding = null;
        mEmoteAdapter = null;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the account manager stops calling a destroyed
        // fragment.
        mAccountManager.removeOnCurrentUserChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onEmotePressed(Emote emote) {
        // Forwards only when a listener is set and the emote is not null.
        if (mListener != null && emote != null){
            mListener.onEmotePressed(emote);
        }
    }

    public void setListener(ChatInputListener listener){
        this.mListener = listener;
    }

    @Override
    public void onCurrentUserUpdate(User user) {


    }

    /**
     * A listener that receives text input events entered.
     */
    interface ChatInputListener {
        void onMessageEntered(Toss toss);
        /**
         * onShowEmoteList fires just before the list becomes visible and onHideEmoteList just
         * before it is hidden.
         */
        void onShowEmoteList();
        void onHideEmoteList();
        void onEmotePressed(Emote emote);
    }


    public void reFocusChatInput(){
        // The focus request waits 500 ms; the view may be destroyed by then, hence the null check
        // on binding.
        binding.chatInputEditText.postDelayed(() -> {
            if (binding != null) {
                binding.chatInputEditText.requestFocus();
            }
        }, 500);
    }

    public void setupEditTextForInput(){
        // Runs only when attached, since getActivity() supplies the input method service;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        if (isAdded()) {
            binding.chatInputEditText.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(binding.chatInputEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with other ids are ignored.
        switch (v.getId()){
            case R.id.chat_input_edit_text:
                onChatInputViewClicked();
                break;
            case R.id.chat_input_send_button:
                onSendClick();
                break;
            case R.id.chat_input_emoji_layout:
                toggleEmoteListVisibility();
                break;
        }
    }

    public void onChatInputViewClicked() {

    }

    /**
     * Blank or whitespace-only input sends nothing. Clearing the field below also fires the text
     * watcher, which returns the bar to its inactive look.
     */
    public void onSendClick() {
        if (!doesInputHasText()) {
            return;
        }

        // The raw field text goes through StringUtil.clearText before it becomes the toss text.
        String messageText = StringUtil.clearText(binding.chatInputEditText.getText().toString());

        ChatToss newToss = new ChatToss();
        newToss.initializeForSend();

        newToss.setTossText(messageText);
        // The toss carries a pending delivery status before it is shown in the toss area and sent.
        newToss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);

        // The reply target is read before clearReplyToToss at the end, so the new toss keeps the
        // reference to the toss it answers.
        Toss replyTo = mHangContext.getTossManager().getReplyToToss();
        if (replyTo != null) {
            newToss.setRefTossID(replyTo.getTossID());
        }

        // hide the keyboard
        LayoutUtil.hideKeyboard(getActivity());

        // get ready for the next toss
        binding.chatInputEditText.setText("");

        // show the toss in the toss area
        mHangContext.getTossManager().showInTossArea(newToss);

        // send the toss
        newToss.sendToss();

        // Clearing only after the reference was copied means the next message is not sent as a
        // reply.
        mHangContext.getTossManager().clearReplyToToss();
    }

    public void toggleEmoteListVisibility(){
        // Decides by the flag, not by layout visibility; while an animation runs, show and hide
        // drop the request.
        if (mIsSelectingEmotes) {
            hideEmoteList();
        } else {
            showEmoteList();
        }
    }

    public void onKeyboardShown(){

        // Closes the emote list and hides the emote toggle, then sets the send pair from the text:
        // with text the active send shows and the faded one hides, without text the reverse.
        hideEmoteList();
        binding.chatInputSendButton.setVisibility(View.VISIBLE);
        binding.chatInputEmojiLayout.setVisibility(View.GONE);
        boolean hasText = doesInputHasText();
        binding.chatInputSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        binding.chatInputSendButtonFaded.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    public void onKeyboardHidden(){
        // A 100 ms auto transition animates the swap: both send buttons disappear and the emote
        // toggle returns.
        TransitionManager.beginDelayedTransition(binding.chatBottomLayout, new AutoTransition().setDuration(100));
        binding.chatInputSendButton.setVisibility(View.GONE);
        binding.chatInputEmojiLayout.setVisibility(View.VISIBLE);

        binding.chatInputSendButton.setVisibility(View.GONE);
        binding.chatInputSendButtonFaded.setVisibility(View.GONE);
    }


    private void hideEmoteList(){
        // Ignored while an icon animation runs, leaving mIsSelectingEmotes unchanged.
        if (mEmotesLayoutIsAnimating){
            return;
        }
        // The listener is told before the list hides, so it must have been set through
        // setListener.
        mListener.onHideEmoteList();
        // The list itself hides at once; only the toggle icons animate.
        binding.chatEmotesLayout.setVisibility(View.GONE);
        triggerHideEmoteLayoutAnimation();
        mIsSelectingEmotes = false;
    }

    private void showEmoteList(){
        if (mEmotesLayoutIsAnimating){
            return;
        }
        // Same order as hiding: notify the listener, change visibility, animate the icons, then
        // flip the flag.
        mListener.onShowEmoteList();
        binding.chatEmotesLayout.setVisibility(View.VISIBLE);
        triggerShowEmoteLayoutAnimation();
        mIsSelectingEmotes = true;
    }

    private void triggerShowEmoteLayoutAnimation(){
        mEmotesLayoutIsAnimating = true;

        // The closed icon fades out and the open one fades in, both turning to -180 degrees over
        // 200 ms after a 75 ms delay, so the two icons swap while spinning.
        binding.chatInputEmojiClosed.animate()
                .alpha(0f)
                .rotation(-180)
                .setStartDelay(75)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200);

        // Only this animation's end clears the flag; it has the same delay and duration as the
        // closed icon's animation, so both have finished by then.
        binding.chatInputEmojiOpen.animate()
                .alpha(1f)
                .rotation(-180)
                .setStartDelay(75)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mEmotesLayoutIsAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    private void triggerHideEmoteLayoutAnimation(){
        mEmotesLayoutIsAnimating = true;

        // Reverse of the show animation: both icons turn back to 0 degrees over 150 ms after 75
        // ms, the closed one becoming opaque and the open one transparent.
        binding.chatInputEmojiClosed.animate()
                .alpha(1f)
                .rotation(0)
                .setStartDelay(75)
                .setDuration(150);

        // As when showing, the open icon's animation end is what allows the next toggle.
        binding.chatInputEmojiOpen.animate()
                .alpha(0f)
                .rotation(0)
                .setStartDelay(75)
                .setDuration(150)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mEmotesLayoutIsAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    private void setupEmotesList() {

        // A horizontal layout manager, so the emotes scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.chatEmotesRecyclerView.setLayoutManager(layoutManager);
        // Rebuilds the adapter after onDestroyView cleared it; without a hang it stays null.
        if (mEmoteAdapter == null && mHang != null) {
            mEmoteAdapter = new EmoteListAdapter(
                    EmoteUtil.getDefaultEmotes(mHang.isFeatured(), getContext()),
                    getContext(), this
            );
        }
        binding.chatEmotesRecyclerView.setAdapter(mEmoteAdapter);
    }

    /**
     * Sets a text watcher that will toggle views visibility based on the user's input.
     */
    private void setupChatInputWatcher() {
        // User responding with the return key
        binding.chatInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send action sends the message and consumes the event; other actions
            // return false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onSendClick();
                return true;
            }
            return false;
        });


        // User updated editText
        binding.chatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* not used */
            }

            // Acts only on edges: empty to non-blank activates with a 100 ms transition, non-blank
            // to blank deactivates with a 50 ms one. Example: typing "a" in an empty field
            // activates once, further letters change nothing, and deleting back to "" or leaving
            // only spaces deactivates.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do not re-run if already set.
                if (mChatInputActivated && !doesInputHasText()) {
                    // show emote and send faded, deactivate chatInput
                    TransitionManager.beginDelayedTransition(binding.chatBottomLayout, new AutoTransition().setDuration(50));
                    binding.chatInputSendButton.setVisibility(View.GONE);
                    binding.chatInputSendButtonFaded.setVisibility(View.VISIBLE);
                    binding.chatInputEditText.setBackgroundResource(R.drawable.chat_input_inactive_background);
                    mChatInputActivated = false;
                    // do not re-run if already set.
                } else if (!mChatInputActivated && doesInputHasText()) {
                    // show send and hide emote, activate chatInput
                    TransitionManager.beginDelayedTransition(binding.chatBottomLayout, new AutoTransition().setDuration(100));
                    binding.chatInputSendButton.setVisibility(View.VISIBLE);
                    binding.chatInputSendButtonFaded.setVisibility(View.GONE);
                    binding.chatInputEditText.setBackgroundResource(R.drawable.chat_input_active_background);
                    mChatInputActivated = true;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                /* not used */
            }
        });

    }

    /**
     * Checks if the input text view has text.
     *
     * @return true if the chat input editText
     */
    private boolean doesInputHasText() {
        // Trims before checking, so "   " counts as empty and "  a " as text.
        return !TextUtils.isEmpty(binding.chatInputEditText.getText().toString().trim());
    }
}
