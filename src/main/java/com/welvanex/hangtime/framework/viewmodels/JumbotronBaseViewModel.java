/*
 * Data-binding model for one jumbotron toss, with an optional toss that it replies to. It derives
 * the author line with moniker images, avatar URLs and fallback avatars, colors, font size, a
 * delivery status letter, like state and button visibility from these tosses. setToss must come
 * before most getters, which read toss without a null check. setToss recomputes self-authorship
 * and the verified flag, may start the landscape expiry timer, and calls notifyChange so bound
 * views re-read every getter. Colors and font size use the current hang's values while hanging and
 * app defaults otherwise. Every button action and visibility check needs at least one enabled
 * plugin.
 */
package com.welvanex.hangtime.framework.viewmodels;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.HangAudioOrchestrator;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.MonikerProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.UserUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * This class is used internally by the SDK to render chat,
 * jumbotron, and other features. Integrators should not need to
 * use or extend this class.
 */
public class JumbotronBaseViewModel extends BaseObservable {
    private static final String TAG = "JumbotronBaseViewModel";

    /**
     * Start/end margins in dp, converted to pixels in getStartEndMargin depending on whether like
     * or reply is allowed.
     */
    private static final int MARGIN_WITHOUT_BUTTONS = 4;
    private static final int MARGIN_WITH_BUTTONS = 34;

    /**
     * A sender whose moniker list holds this exact string counts as verified, which switches the
     * name and message colors.
     */
    private static final String MONIKER_VERIFIED = "verified";

    protected Context context;
    protected JumbotronViewHolder viewHolder;
    protected boolean isLandscape;
    protected Toss toss;
    protected Toss replyToToss;
    protected boolean isVerified = false;
    protected boolean isOrigVerified = false;
    protected boolean isTossFromSelf;
    /**
     * Set true by both mute paths and false by the unmute click, each followed by notifyChange.
     */
    private boolean isLiveReactMuted = false;

    /**
     * Moniker image height in dp, taken from the default chat font size.
     */
    private int MONIKER_HEIGHT_DP;
    /**
     * Moniker image height in pixels, used to scale each moniker drawable in getAuthorDesc.
     */
    private int MONIKER_HEIGHT_PX;

    public JumbotronBaseViewModel(final Context context,
                                  final JumbotronViewHolder viewHolder,
                                  final boolean isLandscape) {
        this.context = context;
        this.viewHolder = viewHolder;
        this.isLandscape = isLandscape;

        // The cast truncates the font size before subtracting 2, so a default size of 16.5 gives
        // 16 - 2 = 14 dp.
        MONIKER_HEIGHT_DP = (int)AppInfoProvider.getsAppInfoProvider()
                .getDefaultChatFontSize(context) - 2;
        // Density stays 0 unless the shared context is an AppCompatActivity, which makes the
        // moniker height 0 px.
        float density = 0;

        if (HangContext.getInstance().getContext() != null &&
                HangContext.getInstance().getContext() instanceof AppCompatActivity)
            density = LayoutUtil.getPxDensity((AppCompatActivity)
                    HangContext.getInstance().getContext());
        // With 14 dp and a density of 2.0 this gives 28 px.
        MONIKER_HEIGHT_PX = Math.round(MONIKER_HEIGHT_DP * density);
    }

    public void setToss(Toss toss) {
        this.toss = toss;

        User currentUser = AccountManager.getInstance().getCurrentUser();
        // A toss counts as self-authored only when someone is logged in and their id equals the
        // sender id. This must be set before the timer check below, because isExpired reads it for
        // tosses that have no send time.
        isTossFromSelf = (currentUser != null && currentUser.getId().equals(this.toss.getSender().id));

        // Auto-hide landscape toss after a delay
        setupHideTimerIfNeeded();

        // Check monikers for the verified badge
        isVerified = false;

        if (this.toss.getSender() != null &&
                this.toss.getSender().mMoniker != null) {
            // The |= keeps the flag true once any moniker matches, so order and duplicates in the
            // list do not matter.
            for(String moniker : this.toss.getSender().mMoniker)
                isVerified |= moniker.equals(MONIKER_VERIFIED);
        }

        notifyChange();
    }

    /**
     * Passing null clears the reply: isOrigVerified stays false and getOrigAuthorAvatarUrl returns
     * an empty string.
     */
    public void setReplyToToss(Toss replyToToss) {
        this.replyToToss = replyToToss;
        isOrigVerified = false;

        if (replyToToss != null &&
                replyToToss.getSender() != null &&
                this.replyToToss.getSender().mMoniker != null) {
            for (String moniker : this.replyToToss.getSender().mMoniker)
                isOrigVerified |= moniker.equals(MONIKER_VERIFIED);
        }

        notifyChange();
    }

    public Toss getToss() {
        return toss;
    }

    @Bindable
    public String getAuthorAvatarUrl() {
        // For one's own toss, the current account's small avatar is used instead of the sender's
        // URL.
        if (isTossFromSelf && AccountManager.getInstance().getCurrentUser() != null)
            return AccountManager.getInstance().getCurrentUser().avatarSmall;

        return toss.getSender().getAvatarUrl(0);
    }

    @Bindable
    public String getOrigAuthorAvatarUrl() {
        if (replyToToss != null) {
            return replyToToss.getSender().getAvatarUrl(0);
        }

        return "";
    }

    /**
     * Gives a fallback only when the author avatar URL is null and the sender has a non-empty id.
     * It is the generic avatar icon, darkened with a tint derived from the sender id, so each
     * sender id gets its own color. Otherwise it returns null.
     */
    public Drawable getAvatarBackground() {
        // If this is null it means we should be showing the default
        if (getAuthorAvatarUrl() == null &&
                toss != null &&
                toss.getSender() != null &&
                !TextUtils.isEmpty(toss.getSender().id)) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_avatar_icon);

            drawable.setColorFilter(UserUtil.getTintColor(toss.getSender().id),
                    PorterDuff.Mode.DARKEN);
            return drawable;
        }

        return null;
    }

    /**
     * getOrigAuthorAvatarUrl returns "" rather than null when there is no reply, so this fallback
     * appears only for an existing reply whose sender has no avatar URL.
     */
    public Drawable getOrigAvatarBackground() {
        // If this is null it means we should be showing the default
        if (getOrigAuthorAvatarUrl() == null &&
                replyToToss != null &&
                replyToToss.getSender() != null &&
                !TextUtils.isEmpty(replyToToss.getSender().id)) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_avatar_icon);

            drawable.setColorFilter(UserUtil.getTintColor(replyToToss.getSender().id),
                    PorterDuff.Mode.DARKEN);
            return drawable;
        }

        return null;
    }

    @Bindable
    public int getBorderColor() {
        return context.getResources().getColor(R.color.colorAccent3);
    }

    @Bindable
    public boolean isLandscape() {
        return isLandscape;
    }

    @Bindable
    public boolean isExpired() {
        // A toss with no send time is expired unless the current user sent it, so a local toss
        // that is not yet sent still shows.
        if (toss.getSendTime() == null) {
            // A toss without a send time counts as expired unless it
            // was sent by the current user.
            return !isTossFromSelf;
        } else {
            return toss.isExpired();
        }
    }

    public boolean isMyToss() {
        return isTossFromSelf;
    }

    @Bindable
    public SpannableStringBuilder getAuthorDesc() {

        // The text is the username followed by one space per moniker, and each space is later
        // covered by that moniker's image. The padding comes from a ten-space literal, so
        // substring needs monikerSize to be at most 10. For example, "ana" with 2 monikers gives
        // "ana  ": the name spans 0-3 and the images span 3-4 and 4-5.
        int monikerSize = toss.getSender().mMoniker != null ?
                toss.getSender().mMoniker.size() : 0;

        // One trailing space per moniker, replaced by its image below
        String description = String.format("%s" +
                "          ".substring(0,monikerSize), toss.getSender().username);

        Log.d(TAG, String.format("Span string: %1$s", description));
        SpannableStringBuilder string = new SpannableStringBuilder(description);

        int start = 0;
        int end = toss.getSender().username.length();

        Log.d(TAG, String.format("Set user name span start: %1$d, end: %2$d", start, end));
        string.setSpan(new ForegroundColorSpan(getUserColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD),  start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.d(TAG, "moniker size = " + monikerSize);

        // The end index moves only when a drawable is found, so a moniker with no drawable gives
        // its slot to the next one, and any spaces left over stay blank.
        for ( int i = 0; i < monikerSize; i++ ) {
            Drawable mMoniker = MonikerProvider.getMonikerProvider().getMoniker(toss.getSender().mMoniker.get(i));
            float widthScale;

            if ( mMoniker != null ) {
                // Scales width by the same factor as height to keep the aspect ratio. A 48x96
                // drawable at 28 px gets a factor of 0.583 and bounds of 56x28.
                widthScale = ((float)MONIKER_HEIGHT_PX) / mMoniker.getIntrinsicHeight();

                mMoniker.setBounds(0, 0, Math.round(widthScale * mMoniker.getIntrinsicWidth()),
                                    MONIKER_HEIGHT_PX);
                start = end;
                end += 1;

                Log.d(TAG, String.format("Set moniker %3$d span start: %1$d, end: %2$d",
                        start, end, i));
                string.setSpan(new ImageSpan(mMoniker, ImageSpan.ALIGN_BOTTOM),
                               start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return string;
    }


    @Bindable
    public String getTossText() {
        // Null-safe, unlike most getters here, and returns an empty string when no toss is set.
        return toss != null ? toss.getTossText() : "";
    }

    @Bindable
    public float getLabelFontSize() {
        // A hang font size is used only if it is above 5; otherwise the app default applies.
        // Labels are 4 smaller, so 18 becomes 14.
        Hang hang = null;

        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        float fontSize = (hang != null && hang.chatFontSize > 5.0f)
                ? hang.chatFontSize
                : AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context);

        return (fontSize - 4.0f);
    }

    public static void setTextSize(TextView view, float fontSize) {
        // The size is read as dp, so it scales with screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    public boolean isDeliveryPending() {
        return (toss.getDeliveryStatus() == Toss.STATUS_PENDING_DELIVERY);
    }

    public boolean isDelivering() {
        return (toss.getDeliveryStatus() == Toss.STATUS_DELIVERING);
    }

    public boolean isDeliveryError() {
        return (toss.getDeliveryStatus() == Toss.STATUS_DELIVERY_ERROR);
    }

    public boolean isDelivered() {
        return (toss.getDeliveryStatus() == Toss.STATUS_DELIVERED);
    }

    @Bindable
    public String getStatus() {
        switch (toss.getDeliveryStatus()) {
            case Toss.STATUS_DELIVERED:
                return "D";
            case Toss.STATUS_PENDING_DELIVERY:
                return "P";
            case Toss.STATUS_DELIVERING:
                return "I";
            case Toss.STATUS_DELIVERY_ERROR:
                return "E";
            default:
                return "U";
        }
    }

    /**
     * A hang color of 0 counts as unset and falls back to the app default; verified senders use
     * the separate verified palette.
     */
    public int getMessageColor() {
        Hang hang = null;

        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        if (isVerified) {
            return (hang != null && hang.verifiedChatMsgColor != 0)
                    ? hang.verifiedChatMsgColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatMsgColor(context);
        } else {
            return (hang != null && hang.chatMsgColor != 0)
                    ? hang.chatMsgColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultChatMsgColor(context);
        }
    }

    public int getUserColor() {
        Hang hang = null;

        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        if (isVerified) {
            return (hang != null && hang.verifiedChatNameColor != 0)
                    ? hang.verifiedChatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
        } else {
            return (hang != null && hang.chatNameColor != 0)
                    ? hang.chatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }
    }

    public int getOrigUserColor() {
        Hang hang = null;

        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        if (isOrigVerified) {
            return (hang != null && hang.verifiedChatNameColor != 0)
                    ? hang.verifiedChatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
        } else {
            return (hang != null && hang.chatNameColor != 0)
                    ? hang.chatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }
    }

    /**
     * Always uses the name color, whether or not the sender is verified.
     */
    public int getSeparatorColor() {
        Hang hang = null;

        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        return (hang != null && hang.chatNameColor != 0)
                ? hang.chatNameColor
                : AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
    }

    @Bindable
    public String getLikeCount() {
        return String.valueOf(toss.getLikes());
    }

    @Bindable
    public boolean isLikedByOther() {
        // True when the toss has likes but none from the current user.
        return (!toss.isLikedByMe() && toss.getLikes() > 0);
    }

    @Bindable
    public boolean isLikedByMe() {
        return (toss.isLikedByMe());
    }

    @Bindable
    public boolean isLiked() {
        return (toss.getLikes() > 0);
    }

    @Bindable
    public boolean isLikeClickable() {
        // One's own toss can never be liked, and a toss can be liked only once.
        return (!isMyToss() && !toss.isLikedByMe());
    }

    @Bindable
    public int getLikeCountBackgroundColor() {
        return (isLikedByMe())
               ? ContextCompat.getColor(context, R.color.jumbotron_like_red_background)
               : ContextCompat.getColor(context, R.color.jumbotron_like_background);
    }

    @Bindable
    public boolean isLikingAllowed() {
        // Needs an enabled plugin and the toss's own permission to be liked.
        return (isPluginsInstalled() && toss.isLikeAllowed());
    }

    public boolean isReplyingAllowed() {
        return (isPluginsInstalled() && toss.isReplyAllowed());
    }

    /**
     * The sound buttons show only for "ugc-photo-video" tosses, and their opposite mute checks
     * mean at most one of the two is visible at a time.
     */
    public boolean isSoundOffVisible() {
        return (isPluginsInstalled() &&
                toss.getTossType().equals("ugc-photo-video") &&
                !HangAudioOrchestrator.getInstance().isDropZoneMuted());
    }

    public boolean isSoundOnVisible() {
        return (isPluginsInstalled() &&
                toss.getTossType().equals("ugc-photo-video") &&
                HangAudioOrchestrator.getInstance().isDropZoneMuted());
    }

    public void onReplyClicked(View view) {
        if (isPluginsInstalled() && toss.isReplyAllowed()) {
            HangContext.getInstance().getTossManager().startReplyToToss(toss);
        }
    }

    public void onSoundOffClicked(View view) {
        if (isPluginsInstalled()) {
            HangManager.getInstance().getHangAudioOrchestrator().orchestrateAudio(
                    HangAudioOrchestrator.AudioOrchestratorEvent.MUTE_DROPZONE);
            isLiveReactMuted = true;
            notifyChange();
        }
    }

    // Mutes the drop zone audio without a click
    public void setSoundOff() {
        // Does the same as onSoundOffClicked but needs no view, so it can be called from code.
        if (isPluginsInstalled()) {
            HangManager.getInstance().getHangAudioOrchestrator().orchestrateAudio(
                    HangAudioOrchestrator.AudioOrchestratorEvent.MUTE_DROPZONE);
            isLiveReactMuted = true;
            notifyChange();
        }
    }

    public void onSoundOnClicked(View view) {
        if (isPluginsInstalled()) {
            HangManager.getInstance().getHangAudioOrchestrator().orchestrateAudio(
                    HangAudioOrchestrator.AudioOrchestratorEvent.UNMUTE_DROPZONE);
            isLiveReactMuted = false;
            notifyChange();
        }
    }

    @Bindable
    public int getStartEndMargin() {
        // Example: with neither like nor reply allowed, the margin is 4 dp; if either is allowed
        // it is 34 dp, both converted to pixels.
        return (!isLikingAllowed() && !isReplyingAllowed())
                ? LayoutUtil.dpToPixel(context, MARGIN_WITHOUT_BUTTONS)
                : LayoutUtil.dpToPixel(context, MARGIN_WITH_BUTTONS);
    }

    /*
     * UI Click Detectors
     */
    public View.OnClickListener onClickAuthor() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOnUserSelected();
            }
        };
    }

    public void onLikeClicked(View view) {
        // Only calls liked() on the toss; it does not set the liked-by-me flag here.
        if (isPluginsInstalled() && toss.isLikeAllowed() && isLikeClickable()) {
            toss.liked();
        }
    }

    /*
     * Private
     */
    private void callOnUserSelected() {
        // Does nothing without a view holder; otherwise the sender goes to onUserSelected, which
        // makes its own null checks.
        if ( viewHolder != null )
            viewHolder.onUserSelected(toss.getSender());
    }

    private void setupHideTimerIfNeeded() {
        if (this.isLandscape && !isExpired()) {
            // The toss is captured in a local so that, after 5200 ms, it expires the toss that
            // started the timer even if setToss has replaced the field since then.
            final Toss tossToExpire = toss;
            Observable.timer(5200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            AppLog.d(TAG, "Expiring toss... " + tossToExpire.getTossID());
                            // The expiry is applied on the main thread, and notifyChange then
                            // makes bound views re-read isExpired.
                            tossToExpire.setExpired(true);
                            notifyChange();
                        }
                    })
                    .subscribe();
        }
    }

    private boolean isPluginsInstalled() {
        // True when at least one plugin is enabled; this gates every action and button visibility
        // above.
        return HangContext.getInstance().getHangPluginManager().getEnabledPlugins().size() > 0;
    }
}
