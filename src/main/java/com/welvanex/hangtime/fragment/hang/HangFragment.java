/*
 * Runs a hang screen that hosts three child fragments: a jumbotron, a toss (chat message) list and
 * a chat input, inside a data-bound layout whose visibilities and ConstraintLayout ratios change
 * with the video orientation and the requested jumbotron region. onCreate reads the Hang from the
 * arguments and registers with HangsProvider. onCreateView adds the jumbotron child and wires the
 * collapse/extend animation, and onViewCreated loads the chat children. In portrait, onViewCreated
 * also subscribes to VideoViewManager and applies its current orientation. onStart reloads chat
 * and presence only when HangManager reports this hang as current, and teardown undoes the
 * subscriptions and nulls the binding, so posted callbacks check isAdded or binding before
 * touching views. State shared across methods includes isExtended, mIsLandscape and
 * mCurInteractionType.
 */
package com.welvanex.hangtime.fragment.hang;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentHangBinding;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.fragments.TossAreaFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.managers.TossManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;
import com.welvanex.hangtime.presence.HangPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.AvatarHangViewModel;
import com.welvanex.sdk.api.models.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class HangFragment extends Fragment implements TossAreaFragment.ChatMessagesListener, ChatInputFragment.ChatInputListener, AvatarHangViewModel.UserViewModelListener, HangsProvider.HangConsumer, HangManager.OnRemoteChangeListener, HangManager.VideoViewChangeListener {
    public static final String TAG = "HangFragment";

    /**
     * Argument key: newInstance writes the Hang under it and onCreate reads it back, including
     * after the fragment is recreated from its saved arguments.
     */
    public static final String EXTRA_HANG = "extra_the_hang";
    /**
     * Full jumbotron height in pixels, measured on the first collapse/extend click. Zero means not
     * yet measured; after that it is the target when expanding, because a collapsed view measures
     * 0.
     */
    private int jumbotronHeight;

    /**
     * True while the jumbotron is at full height. It flips only in onAnimationEnd, so during an
     * animation it still describes the state the animation started from.
     */
    private boolean isExtended = true;
    /**
     * Milliseconds shared by the fade and the height animation so both finish together.
     */
    private final long ANIMATION_DURATION = 400;

    /**
     * Source-retention IntDef: it only lets lint check arguments and does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INTERACTION_TYPE_CHAT, INTERACTION_TYPE_CONTROL_AREA})
    public @interface InteractionType {
    }

    public static final int INTERACTION_TYPE_CHAT = 1;
    public static final int INTERACTION_TYPE_CONTROL_AREA = 2;

    /**
     * Starts as chat and is changed only by selectInteractionType, after the matching show method
     * has been called.
     */
    private int mCurInteractionType = INTERACTION_TYPE_CHAT;


    private FragmentHangBinding binding;
    private Hang mHang;

    private TossAreaFragment mTossAreaFragment;
    private JumbotronFragment mJumbotronFragment;
    private ChatInputFragment mChatInputFragment;
    private JumbotronFragment.Callbacks mJumbotronListener;

    private HangsProvider mHangsProvider;
    /**
     * Recomputed from the current configuration in onCreateView, loadChat and onVideoViewChanged.
     * While true, chat forwarding and reloads are skipped.
     */
    private boolean mIsLandscape;

    HangManager mHangManager = HangManager.getInstance();

    HangContext mHangContext = HangContext.getInstance();

    public HangFragment() {
    }

    /**
     * Use this instead of the constructor: the Hang travels as a parcelable in the arguments
     * bundle, which the framework keeps across recreation.
     */
    public static HangFragment newInstance(Hang item) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_HANG, item);

        HangFragment fragment = new HangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lifecycle
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called" + this.toString());

        // A missing bundle or a missing parcelable both fall through to the empty Hang below, so
        // later code that reads mHang fields never meets a null mHang.
        final Bundle args = getArguments();
        if (args != null) {
            mHang = args.getParcelable(EXTRA_HANG);
        }

        if (mHang == null) {
            mHang = new Hang(new User(), new ThorChannel());
        }

        // Paired with removeHangConsumer in onDestroy. Between the two, this fragment receives
        // onHangsListUpdated and the other consumer callbacks.
        mHangsProvider = HangsProvider.getProvider();
        mHangsProvider.addHangConsumer(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        AppLog.d(TAG, "(onCreateView) called" + this.toString());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang, container, false);

        // Looks for an existing child by tag first, so after recreation the restored jumbotron is
        // reused instead of being added a second time. Only a newly created instance receives
        // mJumbotronListener, and it receives whatever value the field holds at this moment.
        mJumbotronFragment = (JumbotronFragment) getChildFragmentManager().findFragmentByTag(JumbotronFragment.TAG);
        if (mJumbotronFragment == null) {
            mJumbotronFragment = JumbotronFragment.newInstance();
            mJumbotronFragment.setJumbotronCallbacksListener(mJumbotronListener);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.hang_jumbtron_fragment, mJumbotronFragment, JumbotronFragment.TAG)
                    .commit();
        }


        // The dismiss area is visible only between onKeyboardShown and onKeyboardHidden, so this
        // tap-to-hide is active only while the keyboard is up.
        binding.hangDismissArea.setOnClickListener(view -> LayoutUtil.hideKeyboard(getActivity()));
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // The null checks on binding views allow layout variants that lack the view, such as
        // another orientation's layout.
        if (binding.hangVideoPlaceholder2 != null) {
            binding.hangVideoPlaceholder2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener can fire after onDestroyView has nulled the binding. Removing
                    // it before resizing means the layout pass triggered by the resize does not
                    // run this again.
                    if (binding == null || binding.hangVideoPlaceholder2 == null) return;
                    binding.hangVideoPlaceholder2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = binding.hangVideoPlaceholder2.getLayoutParams();
                    // Shrinks the placeholder by 42dp, converted to pixels, from the height it was
                    // first laid out with. This runs only once per view.
                    layoutParams.height = binding.hangVideoPlaceholder2.getMeasuredHeight() - Math.round(42 * binding.hangVideoPlaceholder2.getResources().getDisplayMetrics().density);
                    AppLog.d(TAG, "placeholder height:" + binding.hangVideoPlaceholder2.getMeasuredHeight() + " " + layoutParams.height);
                    // Example: with a measured height of 600px and a density of 2.625, 42 × 2.625
                    // = 110.25 rounds to 110, so the new height is 490px.
                    binding.hangVideoPlaceholder2.setLayoutParams(layoutParams);
                }

                public int pxToDp(int px) {
                    if (!isAdded() || getContext() == null || getContext().getResources() == null) return 0;
                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                    int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
                    return dp;
                }
            });
        }

        if (binding.collapseExtendContainer != null) {
            binding.collapseExtendContainer.setOnClickListener(view -> {
                if (binding.hangJumbtronFragment != null) {
                    // Measured only while the field is still 0. The first click normally happens
                    // while the view is extended, so it captures the full height that later expand
                    // animations return to.
                    if (jumbotronHeight == 0)
                        jumbotronHeight = binding.hangJumbtronFragment.getMeasuredHeight();

                    Rect rect = new Rect();
                    binding.hangJumbtronFragment.getGlobalVisibleRect(rect);
                    // When extended, the view fades 1→0 while its height shrinks from full to 0.
                    // Otherwise it fades 0→1 while its height grows back. Both run for
                    // ANIMATION_DURATION.
                    if (isExtended) {
                        binding.hangJumbtronFragment.startAnimation(fadeAnimation(1f, 0f, ANIMATION_DURATION));
                        scaleValueAnimation(binding.hangJumbtronFragment, jumbotronHeight, 0, ANIMATION_DURATION);
                    } else {
                        binding.hangJumbtronFragment.startAnimation(fadeAnimation(0f, 1f, ANIMATION_DURATION));
                        scaleValueAnimation(binding.hangJumbtronFragment, 0, jumbotronHeight, ANIMATION_DURATION);
                    }
                }
            });
        }


        return binding.getRoot();
    }

    /**
     * Animates the target's layout height between two integer pixel values and rotates the
     * collapse button in step with it. Visibility and the isExtended flip are handled by the
     * lifecycle listener below.
     */
    private void scaleValueAnimation(final View target, int initValue, final int lastValue, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(initValue, lastValue);
        animator.addUpdateListener(animation -> {
            // Frames can still arrive after onDestroyView, when the binding is gone.
            if (binding == null) return;
            Integer value = (Integer) animation.getAnimatedValue();

            final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            layoutParams.height = value;
            // Collapsing rotates the button from 0° to 180°, and expanding rotates it from 180°
            // back to 0°. Example: at fraction 0.25 the button is at 45° while collapsing and at
            // 135° while expanding.
            if (isExtended) {
                binding.collapseExtendBtn.setRotation(animation.getAnimatedFraction() * 180f);
            } else {
                binding.collapseExtendBtn.setRotation((1f - animation.getAnimatedFraction()) * 180f);
            }
            // Re-setting the params requests a new layout. Changing the height field alone would
            // not resize the view.
            target.setLayoutParams(layoutParams);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When expanding, the view is still GONE from the previous collapse. It becomes
                // VISIBLE 100 ms after the start, once the height has begun to grow from 0. The
                // no-argument Handler posts to the looper of the thread that started the animator.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (!isExtended) target.setVisibility(View.VISIBLE);
                }, 100);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The check must come before the flip: a collapse that has just finished leaves
                // the view GONE, and isExtended then becomes false.
                if (isExtended) target.setVisibility(View.GONE);
                isExtended = !isExtended;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * setFillAfter keeps the end alpha after the animation finishes, so a collapsed jumbotron
     * stays transparent until the reverse fade runs.
     */
    private AlphaAnimation fadeAnimation(float from, float to, long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Chat children are loaded first in both orientations. Orientation listening and the
        // initial interaction type apply only in portrait.
        loadChat();

        if (!mIsLandscape) {
            setupControlArea();

            selectInteractionTypeChat();

            HangManager.VideoViewManager.getInstance().addListener(this);

            // Applies the manager's current orientation once now instead of waiting for the next
            // change callback.
            onVideoViewChanged(HangManager.VideoViewManager.getInstance().isVerticalView());
        }
    }

    @Override
    public void onStart() {

        AppLog.d(TAG, "(onStart) called" + this.toString());

        super.onStart();
        // Chat reload, jumbotron lookup, presence and occupancy run only when HangManager treats
        // this fragment's hang id as the current hang. Otherwise only a log line is written.
        if (mHang != null && mHangManager != null && mHangManager.isCurrentHang(mHang.id)) {
            // if chat is cleared, reload it:
            reloadChat();
            reloadJumbotron();


            // start the presence:
            HangPresence.getInstance().sendCurrentState(mHang);

            updateOccupancyText(mHang.activeCount);

            AppLog.d("hcaflow", "hangfragment.onStart(): starting hangPresence, loadingChat, sendingState, updating occupancy");
        } else {

            AppLog.d("hcaflow", "hangfragment.onStart(): hangid is null. or it isn't the one in hangmanager. so can't load chats, cant start presence. cant update occupancy");
        }

    }

    /**
     * Only re-fetches the existing child from its container, and only in portrait, when the
     * reference or its view is missing. It never adds a fragment.
     */
    private void reloadJumbotron() {
        if (mJumbotronFragment == null || mJumbotronFragment.getView() == null) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                mJumbotronFragment = (JumbotronFragment) getChildFragmentManager().findFragmentById(R.id.hang_jumbtron_fragment);
                AppLog.d("hcaflow", "hangFragment.loadChat(): starting jumbo fragment");
            }

        }
    }

    @Override
    public void onResume() {

        super.onResume();
        AppLog.d(TAG, "(onResume) called" + this.toString());


        // Logs the visible fragments of the parent manager for tracing.
        listallfragments();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppLog.d(TAG, "(onDestroyView) called" + this.toString());

        // Mirrors the portrait-only registration in onViewCreated.
        if (!mIsLandscape) {
            HangManager.VideoViewManager.getInstance().removeListener(this);
        }

        // Media players are reset before the binding is dropped. Setting binding to null makes the
        // animation and layout callbacks above return early.
        JumbotronManager.getInstance().resetMediaPlayersInAllViewHolders();

        binding = null;
    }


    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + this.toString());

        // TossManager is a shared singleton, so the adapter contents and the reply target are
        // cleared here rather than being left for the next hang screen.
        TossManager.getInstance().getTossAdapter().clear();
        TossManager.getInstance().clearReplyToToss();

        mHangsProvider.removeHangConsumer(this);

        super.onDestroy();
    }

    /**
     * End Lifecycle
     */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {

    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    /**
     * Callbacks
     */

    @Override
    public void onMessageEntered(final Toss toss) {
        // In landscape the entered toss is logged but not added to the list.
        AppLog.d(TAG, "(onMessageEntered) Toss:" + toss.getTossText());
        if (!mIsLandscape) {
            mTossAreaFragment.onNewToss(toss, true);
        }
    }

    /**
     * Replaces the whole displayed list, in portrait only. The log line reads newTossList.size()
     * first, so the list must not be null.
     */
    public void replaceTossList(final List<Toss> newTossList) {
        AppLog.d(TAG, "(replaceTossList) Toss count: " + newTossList.size());
        if (!mIsLandscape) {
            mTossAreaFragment.replaceTossList(newTossList);
        }
    }

    @Override
    public void onShowEmoteList() {
    }

    @Override
    public void onHideEmoteList() {
        // Animates the next layout change of the container over 100 ms. The version check exists
        // because the android.transition APIs were introduced in KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(binding.hangFragmentContainer,
                    new AutoTransition().setDuration(100L).setInterpolator(new AccelerateDecelerateInterpolator()));
        }
    }

    @Override
    public void onEmotePressed(Emote emote) {
        // Emotes are handed to HangPresence for this hang rather than being sent directly.
        HangPresence.getInstance().accumulateEmote(mHang, emote);
    }

    @Override
    public void onUserSelected(User user) {
        // The user modal opens only for a non-null user with a non-empty id.
        if (user != null && !TextUtils.isEmpty(user.id)) {
            UserUtil.openUserModal(this, user.id);
        }
    }

    @Override
    public void onHangUpdated(int requestId, Hang updatedHang) {
    }

    @Override
    public void onHangUpdateError(int requestId, Hang updatedHang, int resultCode, String errorMessage) {
    }

    @Override
    public void onHangsListUpdated(int type) {
        // Copies only the name from the provider's latest copy of this hang. If the hang is absent
        // from the list, the local copy is kept unchanged and the event is logged.
        if (mHang == null) return;
        Hang hang = mHangsProvider.getHang(mHang.id);
        if (hang != null) {
            mHang.name = hang.name;
        } else {
            AppLog.d(TAG, "(onHangsListUpdated) current hang not found in latest hangs list. Likely deleted !");
        }
    }

    @Override
    public void onHangsLoadError(int requestId, int resultCode, String errorMessage) {

    }

    public void reFocusChatInput() {
        // Does nothing while detached or before loadChat has created the input child.
        if (isAdded() && mChatInputFragment != null) {
            mChatInputFragment.reFocusChatInput();
        }
    }

    /**
     * Shows the dismiss area and shifts the input container by the given height. The caller
     * chooses the value, and onKeyboardHidden applies its own value the same way.
     */
    public void onKeyboardShown(int height) {
        binding.hangDismissArea.setVisibility(View.VISIBLE);

        if (mChatInputFragment != null) {
            binding.hangChatInput.setTranslationY(height);
            mChatInputFragment.onKeyboardShown();
        }


    }

    public void onKeyboardHidden(int height) {
        binding.hangDismissArea.setVisibility(View.GONE);

        if (mChatInputFragment != null) {
            binding.hangChatInput.setTranslationY(height);
            mChatInputFragment.onKeyboardHidden();
        }
    }

    /**
     * True shows the input container and prepares its text field. False only hides the container.
     * Nothing happens before the input child exists.
     */
    public void showAndSetupChatInput(boolean yes) {
        if (mChatInputFragment != null) {
            if (yes) {
                binding.hangChatInput.setVisibility(View.VISIBLE);
                mChatInputFragment.setupEditTextForInput();
            } else {
                binding.hangChatInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void backgroundTouched() {
    }

    /**
     * Only becoming visible has an effect: it reloads chat. Hiding triggers nothing.
     */
    public void setVisibility(boolean visible) {
        if (visible) {
            reloadChat();
        }
    }

    private void reloadChat() {
        // Skipped when no toss child has been created yet or in landscape.
        if (mTossAreaFragment != null && !mIsLandscape) {
            mTossAreaFragment.reload();
        }
    }

    private void clearChat() {
        if (mTossAreaFragment != null && !mIsLandscape) {
            mTossAreaFragment.clear();
        }
    }

    public void showChat() {
        AppLog.d(TAG, "(showChat) - Chat Visible: " + (binding.hangChatMessages.getVisibility() == View.VISIBLE) +
                ", Control Area Visible: " + " Thread:" + Thread.currentThread());
        // The 1 ms post defers the change to a later pass of the handler's looper. isAdded is
        // checked again because the fragment may have been detached by then.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isAdded()) {
                    mHangContext.getJumbotronManager().showJumbotron();
                    binding.hangChatMessages.setVisibility(View.VISIBLE);
                }
            }
        }, 1);


    }

    public void showControlArea() {

        AppLog.d(TAG, "showControlArea()");

        Handler handler = new Handler();

        // Hides only the chat list, and only after the same deferred isAdded check as showChat.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isAdded()) {

                    binding.hangChatMessages.setVisibility(View.GONE);
                }
            }
        }, 1);


    }


    public void showJumbotron(int jumbotronRegion) {
        AppLog.d(TAG, "Showing jumbotron in region: " + jumbotronRegion);
        // Region codes: -1 hides the jumbotron, 1 shows it in place of the video placeholder, and
        // 2 shows it below the video. Any other value is only logged.
        switch (jumbotronRegion) {
            case -1:
                hideJumbotron();
                break;
            case 1:
                showJumbotron();
                break;
            case 2:
                showJumbotronUnderVideo();
                break;
        }
    }

    private void showJumbotron() {
        // Only acts when the video view is horizontal. UI changes are marshalled to the activity's
        // main thread.
        if (!HangManager.VideoViewManager.getInstance().isVerticalView()) {
            AppLog.d(TAG, "showing jumbotron");
            getActivity().runOnUiThread(() -> {
                binding.hangVideoPlaceholder.setVisibility(View.GONE);
                if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                    binding.hangJumbtronFragment.setVisibility(View.VISIBLE);
                }
                if (binding.hangVideoPlaceholder != null) {
                    binding.hangVideoPlaceholder.setVisibility(View.GONE);
                }

                if (binding.videoShadow != null) {
                    binding.videoShadow.setVisibility(View.GONE);
                }

                // The instanceof test also rejects a null container.
                if (binding.hangFragmentContainer instanceof ConstraintLayout) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    ConstraintLayout constraintLayout = binding.hangFragmentContainer;
                    // Cloning first keeps every existing constraint, so only the dimension ratio
                    // changes when the set is applied. "h,16:9" derives the height from the width:
                    // at a width of 1080px the height is 1080 × 9 / 16 = 607.5px.
                    constraintSet.clone(constraintLayout);

                    if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                        constraintSet.setDimensionRatio(mJumbotronFragment.getView().getId(), "h,16:9");

                    }

                    constraintSet.applyTo(constraintLayout);
                }
            });
        }
    }

    /**
     * True only when the event has more than one video source and at least one source's src
     * contains "mix". Example: two sources, one containing "mix", give true. A single source gives
     * false even if it contains "mix".
     */
    private boolean isPipUIVisible() {

        if (HangManager.getInstance().getEvent() != null) {
            Event newEvent = HangManager.getInstance().getEvent();

            List<Event.VideoSource> pipVideoSources = new ArrayList<>(newEvent.getVideoSources().size());


            if (newEvent.getVideoSources().size() > 1) {
                for (Event.VideoSource src : newEvent.getVideoSources()) {
                    if (src.getSrc().contains("mix")) {
                        pipVideoSources.add(src);
                    }
                }
            }
            return !pipVideoSources.isEmpty();
        }

        return false;
    }

    private void showJumbotronUnderVideo() {
        // Same horizontal-only gate as showJumbotron, but the collapse control and the shadow are
        // made visible, and the jumbotron gets a flatter ratio.
        if (!HangManager.VideoViewManager.getInstance().isVerticalView()) {
            AppLog.d(TAG, "showing jumbotron under video");
            getActivity().runOnUiThread(() -> {
                AppLog.d(TAG, "setting visibility");

                setCollapseExpandContainerVisible(true);

                if (isPipUIVisible()) {
                    binding.hangVideoPlaceholder.setVisibility(View.INVISIBLE);
                } else {
                    binding.hangVideoPlaceholder.setVisibility(View.GONE);
                }
                if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                    binding.hangJumbtronFragment.setVisibility(View.VISIBLE);
                }
                if (binding.hangVideoPlaceholder != null) {
                    binding.hangVideoPlaceholder.setVisibility(View.VISIBLE);
                }

                if (binding.videoShadow != null) {
                    binding.videoShadow.setVisibility(View.VISIBLE);
                }

                if (binding.hangFragmentContainer instanceof ConstraintLayout) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.hangFragmentContainer);

                    if (mJumbotronFragment != null && mJumbotronFragment.getView() != null) {
                        // "h,16:6.5" at a width of 1080px gives a height of 1080 × 6.5 / 16 =
                        // 438.75px.
                        constraintSet.setDimensionRatio(mJumbotronFragment.getView().getId(), "h,16:6.5");

                    }

                    constraintSet.applyTo(binding.hangFragmentContainer);
                }
            });
        }
    }

    /**
     * Toggles the collapse/extend control and the video shadow together. It returns quietly once
     * the view is destroyed.
     */
    public void setCollapseExpandContainerVisible(boolean yes) {

        if (binding == null) return;


        if (binding.collapseExtendContainer != null) {
            binding.collapseExtendContainer.setVisibility(yes ? View.VISIBLE : View.GONE);
        }
        if (binding.videoShadow != null) {
            binding.videoShadow.setVisibility(yes ? View.VISIBLE : View.GONE);
        }
    }

    public void hideJumbotron() {
        AppLog.d(TAG, "removing jumbotron");
        // Hides the jumbotron, resets its media players and brings back the video placeholder. The
        // placeholder's ratio and the chat background then follow the current video orientation.
        getActivity().runOnUiThread(() -> {
            binding.hangJumbtronFragment.setVisibility(View.GONE);
            mHangContext.getJumbotronManager().resetMediaPlayersInAllViewHolders();

            if (binding.hangVideoPlaceholder != null) {
                binding.hangVideoPlaceholder.setVisibility(View.VISIBLE);
            }

            if (!HangManager.VideoViewManager.getInstance().isVerticalView()) {
                if (binding.videoShadow != null) {
                    binding.videoShadow.setVisibility(View.VISIBLE);
                }
                binding.hangChatMessages.setBackground(null);
                if (binding.hangFragmentContainer instanceof ConstraintLayout) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.hangFragmentContainer);

                    if (binding.hangVideoPlaceholder != null) {
                        // Horizontal video: the placeholder is 16:9 and the chat list has no
                        // background.
                        constraintSet.setDimensionRatio(binding.hangVideoPlaceholder.getId(), "h,16:9");
                    }
                    constraintSet.applyTo(binding.hangFragmentContainer);
                }
            } else {
                if (binding.videoShadow != null) {
                    binding.videoShadow.setVisibility(View.GONE);
                }
                binding.hangChatMessages.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.chat_filter_layer));
                if (binding.hangFragmentContainer instanceof ConstraintLayout) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.hangFragmentContainer);
                    if (binding.hangVideoPlaceholder != null) {
                        // Vertical video: the placeholder is square (1:1, so a 1080px width gives
                        // a 1080px height), the chat list gets the filter layer and the shadow is
                        // hidden.
                        constraintSet.setDimensionRatio(binding.hangVideoPlaceholder.getId(), "h,1:1");
                    }
                    constraintSet.applyTo(binding.hangFragmentContainer);
                }
            }
        });
    }

    public void onStopNotOrientationChange() {

    }

    public void onSyncedVideo(boolean sync) {
        // Looks up the plugin by its "youtube" key. It returns early if the current hang, its
        // channel or its playerSync is missing.
        HangPlugin plugin = mHangContext.getHangPluginManager().getPlugin("youtube");

        if (plugin instanceof YoutubeHangPlugin) {
            YoutubeHangPlugin youtubePlugin = (YoutubeHangPlugin) plugin;

            if (mHangManager.currentHang() == null || mHangManager.currentHang().channel == null || mHangManager.currentHang().channel.playerSync == null) {
                return;
            }
            String videoId = mHangManager.currentHang().channel.playerSync.contentId;

            AppLog.d(TAG, "(onSyncedVideo) - Video ID: " + videoId);

            // The synced content id goes to the status callback when one is set. Otherwise it goes
            // to the plugin's control-area fragment, but only if that fragment exists and is
            // attached.
            if (youtubePlugin.getYoutubeStatusCallback() != null) {
                youtubePlugin.getYoutubeStatusCallback().setCurrentVideoId(videoId);
            } else {
                SelectYoutube selectYoutube = (SelectYoutube) youtubePlugin.getControlAreaFragment();
                if (selectYoutube == null) return;
                AppLog.d(TAG, "(onSyncedVideo) - this: " + this + ", selectYT: " + selectYoutube);
                if (selectYoutube.isAdded()) {
                    selectYoutube.setCurrentVideoId(videoId);
                }
            }
        }
    }

    public void updateOccupancyText(int participants) {
    }

    /**
     * Setup Fragments
     */

    private void setupSuperchatContainer() {
    }

    private void loadChat() {
        AppLog.d(TAG, "(loadChat) called" + this.toString());


        // Does nothing unless HangManager reports that the user is hanging. In that case no chat
        // children exist, and later calls that depend on them skip their work.
        if (!mHangManager.isHanging()) {
            return;
        }
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The first call creates the children. Later calls look them up again by the tags used in
        // the transaction below, so these tags must stay the same.
        if (mTossAreaFragment == null) {
            mTossAreaFragment = TossAreaFragment.newInstance(mHang);
            AppLog.d("hcaflow", "hangFragment.loadChat(): starting chatmessagesfragment");
        } else {
            mTossAreaFragment = (TossAreaFragment) getChildFragmentManager().findFragmentByTag(TossAreaFragment.TAG);
            AppLog.d("hcaflow", "hangFragment.loadChat(): reUsing chatmessagesfragment");
        }
        // Listeners are set before the transaction so the children can call back as soon as they
        // are attached.
        mTossAreaFragment.setListener(this);

        if (mChatInputFragment == null) {
            mChatInputFragment = ChatInputFragment.newInstance(mHang);
        } else {
            mChatInputFragment = (ChatInputFragment) getChildFragmentManager().findFragmentByTag(ChatInputFragment.TAG);
        }
        mChatInputFragment.setListener(this);

        if (mJumbotronFragment == null) {
            mJumbotronFragment = (JumbotronFragment) getChildFragmentManager().findFragmentById(R.id.hang_jumbtron_fragment);
            AppLog.d("hcaflow", "hangFragment.loadChat(): starting jumbo fragment");
        }

        // Both containers are replaced in one transaction, so the list and the input are attached
        // together.
        getChildFragmentManager().
                beginTransaction().
                replace(R.id.hang_chat_messages, mTossAreaFragment, TossAreaFragment.TAG).
                replace(R.id.hang_chat_input, mChatInputFragment, ChatInputFragment.TAG).
                commit();
    }

    private void setupControlArea() {
        AppLog.d(TAG, "setupControlAcrea()");

        AppLog.d(TAG, String.format(
                "(setupControlArea) - HangFragment: %1$s", this));
    }

    @Override
    public void onVideoViewChanged(boolean isVertical) {

        // Returns while detached. In landscape it only logs. In portrait, all ratio changes are
        // collected in one ConstraintSet and applied together at the end.
        AppLog.d(TAG, String.format("(onVideoViewChanged) called. New Vertical Video: %1$b", isVertical));
        if (!isAdded()) {
            return;
        }

        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!mIsLandscape && binding.hangFragmentContainer instanceof ConstraintLayout) {
            final ConstraintLayout constraintLayout = binding.hangFragmentContainer;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);

            if (!isVertical) {
                // Horizontal: shows the jumbotron, clears the chat background, sets the
                // placeholder to 16:9 and shows the shadow.
                AppLog.d(TAG, "(onVideoViewChanged) - Horizontal");
                mHangContext.getJumbotronManager().showJumbotron();
                binding.hangChatMessages.setBackground(null);

                if (binding.hangVideoPlaceholder != null) {
                    constraintSet.setDimensionRatio(binding.hangVideoPlaceholder.getId(), "h,16:9");
                }
                binding.videoShadow.setVisibility(View.VISIBLE);
            } else {
                AppLog.d(TAG, "(onVideoViewChanged) - Vertical");
                // Vertical: hides the jumbotron, layers the chat list, sets a square placeholder
                // and hides the shadow on a deferred post.
                mHangContext.getJumbotronManager().hideJumbotron();
                binding.hangChatMessages.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.chat_filter_layer));

                if (binding.hangVideoPlaceholder != null) {
                    constraintSet.setDimensionRatio(binding.hangVideoPlaceholder.getId(), "h,1:1");
                }

                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && binding.videoShadow != null) {
                            binding.videoShadow.setVisibility(View.GONE);
                        }
                    }
                }, 1);

                // A vertical view is kept off the control area: selectInteractionType forces the
                // view horizontal for the control area, and here a vertical view forces the
                // interaction type back to chat.
                if (getInteractionType() != INTERACTION_TYPE_CHAT) {
                    selectInteractionTypeChat();
                }
            }

            constraintSet.applyTo(constraintLayout);
        } else {
            AppLog.e(TAG, "(onVideoViewChanged) - In Landscape mode. Taking no action");
        }
    }

    /**
     * Other Utils
     */

    private void listallfragments() {
        AppLog.d("listfragments-hangfragment", ".................................");
        AppLog.d("listfragments-hangfragment", "listing all fragments");

        List<Fragment> frags = getActiveFragments();
        if (frags.size() > 0) {
            for (Fragment f : frags) {
                try {
                    AppLog.d("listfragments-hangfragment", "tag: " + f.getTag() + "id: " + f.getId() + " tostring: " + f.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppLog.d("listfragments-hangfragment", ".................................");
    }

    /**
     * Returns the visible fragments registered with this fragment's parent manager, including this
     * one. The list is empty when that manager is absent.
     */
    public List<Fragment> getActiveFragments() {
        ArrayList<Fragment> activeFragments = new ArrayList<Fragment>();
        if (getParentFragmentManager() == null) return activeFragments;

        List<Fragment> allFragments = getParentFragmentManager().getFragments();
        for (Fragment fragment : allFragments) {
            if (fragment.isVisible()) {
                activeFragments.add(fragment);
            }
        }
        return activeFragments;
    }

    public int getInteractionType() {
        return mCurInteractionType;
    }

    /**
     * Chat: if an event is loaded and the view orientation differs from the video's, the view is
     * first synced to the video. Control area: the view is forced horizontal. An unknown type
     * changes nothing.
     */
    public void selectInteractionType(int type) {
        switch (type) {
            case INTERACTION_TYPE_CHAT:
                if (mHangManager.getEvent() != null && HangManager.VideoViewManager.getInstance().isVerticalView() != mHangManager.isVerticalVideo()) {
                    AppLog.d(TAG, String.format("Calling setVerticalView. VideoViewManager.isVerticalView: %1$b, HangManager.isVerticalVideo: %2$b", HangManager.VideoViewManager.getInstance().isVerticalView(), mHangManager.isVerticalVideo()));
                    HangManager.VideoViewManager.getInstance().setVerticalView(mHangManager.isVerticalVideo());
                }
                showChat();
                mCurInteractionType = INTERACTION_TYPE_CHAT;
                break;
            case INTERACTION_TYPE_CONTROL_AREA:
                if (HangManager.VideoViewManager.getInstance().isVerticalView()) {
                    AppLog.d(TAG, "youtube model must be in horizontal view. Calling setVerticalView(false)");
                    HangManager.VideoViewManager.getInstance().setVerticalView(false);
                }
                showControlArea();
                mCurInteractionType = INTERACTION_TYPE_CONTROL_AREA;
                break;
        }
    }

    public void selectInteractionTypeChat() {
        selectInteractionType(INTERACTION_TYPE_CHAT);
    }

    @Override
    public void onRemoteHolderChanged(RemoteHolder newRemote) {
        // Only logs the new remote holder.
        AppLog.d(TAG, "(onRemoteHolderChanged) - New remote: " + newRemote);
    }

    /**
     * Must be called before onCreateView creates the jumbotron child, because the listener is
     * handed to the child only at that point. Later calls only update this field.
     */
    public void setJumbotronCallbacksListener(JumbotronFragment.Callbacks jumbotronListener) {
        mJumbotronListener = jumbotronListener;
    }

}
