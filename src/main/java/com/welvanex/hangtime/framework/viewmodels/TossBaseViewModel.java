/*
 * Adapts one chat toss for data binding. setToss records whether the current user sent it and
 * whether its sender carries the verified moniker; setReplyToToss does the same for the toss being
 * answered. Each then calls notifyChange so every bound getter re-reads. The getters build the
 * displayed text as spannables, coloring names and messages and placing moniker images, using the
 * current hang's settings while hanging and app defaults otherwise. Click listeners route reply,
 * like and author taps through the hang context, the toss and the view holder, and in landscape a
 * timer marks a fresh toss expired shortly after it is bound.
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
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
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

public class TossBaseViewModel extends BaseObservable {
    private static final String TAG = TossBaseViewModel.class.getSimpleName();
    protected Toss toss;
    protected Toss replyToToss;
    protected boolean isTossFromSelf;
    protected boolean isLandscape;
    /**
     * isVerified describes the sender of toss and isOrigVerified the sender of replyToToss; they
     * choose between the verified and plain name and message colors.
     */
    protected boolean isVerified = false;
    protected boolean isOrigVerified = false;
    protected TossViewHolder viewHolder;
    protected Context context;
    private static final String MONIKER_VERIFIED = "verified";
    private final int MONIKER_HEIGHT_DP;
    private final int MONIKER_HEIGHT_PX;

    public TossBaseViewModel(Context ctx, TossViewHolder viewHolder, boolean isLandscape) {
        context = ctx;
        this.viewHolder = viewHolder;
        this.isLandscape = isLandscape;
        // The cast applies to the font size before the 4 is added, so a default of 14.6 gives 14 +
        // 4 = 18.
        MONIKER_HEIGHT_DP = (int) AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context) + 4;
        float density = context.getResources().getDisplayMetrics().density;
        if (HangContext.getInstance().getContext() != null &&
                (HangContext.getInstance().getContext() instanceof AppCompatActivity)) {
            density = LayoutUtil.getPxDensity((AppCompatActivity)HangContext.getInstance().getContext());
        }
        MONIKER_HEIGHT_PX = Math.round(MONIKER_HEIGHT_DP * density);
    }

    public void setToss(Toss toss) {
        this.toss = toss;
        User currentUser = AccountManager.getInstance().getCurrentUser();
        // With no signed-in user the toss is never treated as the user's own.
        isTossFromSelf = currentUser != null && currentUser.getId().equals(this.toss.getSender().id);
        // The timer check calls isExpired, which reads toss and isTossFromSelf, so it must run
        // after both are assigned above.
        setupHideTimerIfNeeded();
        // Reset before scanning so a reused view model does not carry the previous toss's verified
        // flag; a null sender or moniker list leaves it false.
        isVerified = false;
        // Cycle through moniker list and see if verified or not
        if (this.toss.getSender() != null && this.toss.getSender().mMoniker != null) {
            for (String mon : this.toss.getSender().mMoniker) {
                if (mon.equals(MONIKER_VERIFIED)) {
                    isVerified = true;
                }
            }
        }
        notifyChange();
    }

    public void setReplyToToss(Toss toss) {
        replyToToss = toss;
        // Cleared first, so passing null removes the verified coloring of the replied-to name.
        isOrigVerified = false;
        // Cycle through moniker list and see if verified or not
        if (replyToToss != null && replyToToss.getSender() != null && replyToToss.getSender().mMoniker != null) {
            for (String mon : replyToToss.getSender().mMoniker) {
                if (mon.equals(MONIKER_VERIFIED)) {
                    isOrigVerified = true;
                }
            }
        }
        notifyChange();
    }

    /**
     * The argument is not used; bindings refresh by re-reading the toss already held in the field.
     */
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, "tossChanged()");
        this.notifyChange();
    }

    public Toss getToss() {
        return this.toss;
    }

    @Bindable
    public String getAuthorAvatarUrl() {
        // For the user's own toss the small avatar comes from the signed-in account rather than
        // from the toss sender.
        if (! isTossFromSelf) {
            return toss.getSender().getAvatarUrl(0);
        }

        return AccountManager.getInstance().getCurrentUser().avatarSmall;
    }

    @Bindable
    public String getOrigAuthorAvatarUrl() {
        if (replyToToss != null) {
            return replyToToss.getSender().getAvatarUrl(0);
        }
        // Returns an empty string, not null, when there is no reply, which getOrigAvatarBackground
        // relies on.
        return "";
    }

    public Drawable getAvatarBackground() {
        Drawable avatarImage = null;

        // A placeholder is produced only when the URL is null and the sender has a non-empty id;
        // an empty URL gets no placeholder. The tint is derived from the id, so one sender always
        // gets the same tint.
        if (this.getAuthorAvatarUrl() == null && this.toss != null && this.toss.getSender() != null
                && !TextUtils.isEmpty(this.toss.getSender().id)) {
            avatarImage = context.getResources().getDrawable(R.drawable.ic_avatar_icon);
            avatarImage.setColorFilter(UserUtil.getTintColor(this.toss.getSender().id), PorterDuff.Mode.DARKEN);
        }
        return avatarImage;
    }

    public Drawable getOrigAvatarBackground() {
        Drawable avatarImage = null;

        // Because the URL getter returns an empty string without a reply, this test passes only
        // when a reply exists and its sender's URL is null.
        if (this.getOrigAuthorAvatarUrl() == null && replyToToss != null && replyToToss.getSender() != null
                && !TextUtils.isEmpty(replyToToss.getSender().id)) {
            avatarImage = context.getResources().getDrawable(R.drawable.ic_avatar_icon);
            avatarImage.setColorFilter(UserUtil.getTintColor(replyToToss.getSender().id), PorterDuff.Mode.DARKEN);
        }
        return avatarImage;
    }

    @Bindable
    public boolean isLandscape() {
        return this.isLandscape;
    }

    @Bindable
    public boolean isExpired() {
        // A toss with no send time counts as expired for other users' tosses but not for the
        // user's own.
        if (toss.getSendTime() == null) {
            return !isTossFromSelf;
        }
        return toss.isExpired();
    }

    public boolean isMyToss() {
        return isTossFromSelf;
    }

    @Bindable
    public SpannableStringBuilder getMessage() {
        // Layout is username, one spacer per moniker, one space, then the text. For "amy" with two
        // monikers the text is "amy" + two spacers at indices 3 and 4, the separating space at 5,
        // then the message from 6.
        int monikerSize = 0;
        if (toss.getSender().mMoniker != null) {
            monikerSize = toss.getSender().mMoniker.size();
        }
        // One spacer per moniker.  Make sure that the moniker images fall on the spaces
        StringBuilder builder = new StringBuilder();
        builder.append(toss.getSender().username);
        // The spacer source holds ten spaces, so more than ten monikers makes substring throw
        // StringIndexOutOfBoundsException.
        builder.append("          ".substring(0, monikerSize));
        builder.append(" ");
        if (toss.getTossSpannable() == null) {
            builder.append(toss.getTossText());
        }
        String sb = builder.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
        if (toss.getTossSpannable() != null) {
            // The toss's own spannable is appended after the plain prefix, keeping its existing
            // spans.
            spannableStringBuilder.insert(sb.length(), toss.getTossSpannable());
        }
        // Username characters 0 to length are bold and take the sender's name color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getUserColor()), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.d(TAG, "moniker size = " + monikerSize);
        // A moniker with no drawable leaves its position as a plain space.
        for (int i = 0; i < monikerSize; i++) {
            String monikerString = toss.getSender().mMoniker.get(i);
            Drawable monikerImage = MonikerProvider.getMonikerProvider().getMoniker(monikerString);
            if (monikerImage != null) {
                // Scale the moniker image so that it has the desired height
                monikerImage.setBounds(0, 0, Math.round((float) MONIKER_HEIGHT_PX / monikerImage.getIntrinsicHeight() * monikerImage.getIntrinsicWidth()), MONIKER_HEIGHT_PX);
                // Image i covers index length + i; in the "amy" example with two monikers the
                // images land on indices 3 and 4.
                spannableStringBuilder.setSpan(new ImageSpan(monikerImage, ImageSpan.ALIGN_BOTTOM), toss.getSender().username.length() + i,
                        toss.getSender().username.length() + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (toss.getTossSpannable() == null) {
            // The range starts one character before the text, so the separating space is included;
            // it ends at the end of the plain string.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getMessageColor()), sb.length()-toss.getTossText().length()-1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), sb.length()-toss.getTossText().length()-1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With a spannable the message color runs from the end of the username, over spacers
            // and space, up to the end.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getMessageColor()), toss.getSender().username.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), toss.getSender().username.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Layout is username, space, one spacer per moniker, space, "@", replied sender name, space,
     * text. With username length U and M monikers, spacers sit at U+1 to U+M, "@" at U+M+2 and the
     * replied name from U+M+3.
     */
    @Bindable
    public SpannableStringBuilder getReplyMessage() {
        int monikerSize = 0;
        if (toss.getSender().mMoniker != null) {
            monikerSize = toss.getSender().mMoniker.size();
        }
        // Without a reply the name is empty, so its color spans have zero length.
        String replyToSenderName = "";
        if (replyToToss != null) {
            replyToSenderName = replyToToss.getSender().username;
        }
        // One spacer per moniker.  Make sure that the moniker images fall on the spaces
        StringBuilder builder = new StringBuilder();
        builder.append(toss.getSender().username);
        builder.append(" ");
        // Spacers follow the space here, so image i at U+i+1 sits exactly on spacer i.
        builder.append("          ".substring(0, monikerSize));
        builder.append(" @");
        builder.append(replyToSenderName);
        builder.append(" ");
        if (toss.getTossSpannable() == null) {
            builder.append(toss.getTossText());
        }
        String sb = builder.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
        if (toss.getTossSpannable() != null) {
            spannableStringBuilder.insert(spannableStringBuilder.length(), toss.getTossSpannable());
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getUserColor()), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.d(TAG, "moniker size = " + monikerSize);
        for (int i = 0; i < monikerSize; i++) {
            String monikerString = toss.getSender().mMoniker.get(i);
            Drawable monikerImage = MonikerProvider.getMonikerProvider().getMoniker(monikerString);
            if (monikerImage != null) {
                // Scale the moniker image so that it has the desired height
                monikerImage.setBounds(0, 0, Math.round((float) MONIKER_HEIGHT_PX / monikerImage.getIntrinsicHeight() * monikerImage.getIntrinsicWidth()), MONIKER_HEIGHT_PX);
                spannableStringBuilder.setSpan(new ImageSpan(monikerImage, ImageSpan.ALIGN_BOTTOM), toss.getSender().username.length() + i + 1,
                        toss.getSender().username.length() + i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Only the "@" character takes the separator color and bold.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getSeparatorColor()), toss.getSender().username.length() + monikerSize + 2,
                toss.getSender().username.length() + monikerSize + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), toss.getSender().username.length() + monikerSize + 2,
                toss.getSender().username.length() + monikerSize + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The replied sender's name is colored by isOrigVerified, independent of the current
        // sender.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getOrigUserColor()), toss.getSender().username.length() + monikerSize + 3,
                toss.getSender().username.length() + monikerSize + 3 + replyToSenderName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), toss.getSender().username.length() + monikerSize + 3,
                toss.getSender().username.length() + monikerSize + 3 + replyToSenderName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (toss.getTossSpannable() == null) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getMessageColor()), sb.length()-toss.getTossText().length()-1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), sb.length()-toss.getTossText().length()-1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Starts at the end of the plain prefix, where the toss's spannable was inserted.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getMessageColor()), sb.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), sb.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    @Bindable
    public float getChatFontSize() {
        Hang hang = null;
        // Hang settings are consulted only while hanging; otherwise the app defaults apply.
        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }
        // Sizes of 5.0 or less are treated as unset and fall back to the app default.
        if (hang != null && hang.chatFontSize > 5.0f) {
            return hang.chatFontSize;
        } else {
            return AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context);
        }
    }


    @BindingAdapter(value = {"bind:textsize"} )
    public static void setTextSize(TextView text, final float size) {
        // Sets the size in dp units, so the bound value is density scaled but not scaled by the
        // user's font preference.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    // Delivery status: 0 = delivered, 1 = pending, 2 = delivering, 3 = error
    public boolean isDeliveryPending() {
        return toss.getDeliveryStatus() == Toss.STATUS_PENDING_DELIVERY;
    }

    public boolean isDelivering() {
        return toss.getDeliveryStatus() == Toss.STATUS_DELIVERING;
    }

    public boolean isDeliveryError() {
        // The only delivery check that tolerates a null toss; the others require setToss to have
        // run.
        if (toss == null) {
            return false;
        }
        return toss.getDeliveryStatus() == Toss.STATUS_DELIVERY_ERROR;
    }

    public boolean isDelivered() {
        return toss.getDeliveryStatus() == Toss.STATUS_DELIVERED;
    }

    @Bindable
    public String getStatus() {
        // Maps each delivery code to one letter; any unrecognized code yields "U".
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

    public int getMessageColor() {
        Hang hang = null;
        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        // A hang color of zero counts as unset. Unverified messages always use the textColor
        // resource and never consult the hang.
        if (isVerified) {
            if (hang != null && hang.verifiedChatMsgColor != 0) {
                return hang.verifiedChatMsgColor;
            } else {
                return AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatMsgColor(context);
            }
        } else {
            return context.getResources().getColor(R.color.textColor);
        }
    }
    public int getUserColor() {
        Hang hang = null;
        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        // Verified senders use the verified name color, others the plain name color, each from the
        // hang when set to a nonzero value, else from app defaults.
        if (isVerified) {
            if (hang != null && hang.verifiedChatNameColor != 0) {
                return hang.verifiedChatNameColor;
            } else {
                return AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
            }
        } else {
            if (hang != null && hang.chatNameColor != 0) {
                return hang.chatNameColor;
            } else {
                return AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
            }
        }
    }

    public int getOrigUserColor() {
        Hang hang = null;
        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        // Same choice as getUserColor but keyed on the replied-to sender's verification.
        if (isOrigVerified) {
            if (hang != null && hang.verifiedChatNameColor != 0) {
                return hang.verifiedChatNameColor;
            } else {
                return AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
            }
        } else {
            if (hang != null && hang.chatNameColor != 0) {
                return hang.chatNameColor;
            } else {
                return AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
            }
        }
    }

    /**
     * The "@" separator always uses the plain name color, whatever either sender's verification.
     */
    public int getSeparatorColor() {
        Hang hang = null;
        if (HangManager.getInstance().isHanging()) {
            hang = HangManager.getInstance().currentHang();
        }

        if (hang != null && hang.chatNameColor != 0) {
            return hang.chatNameColor;
        } else {
            return AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }
    }

    @Bindable
    public int getBorderColor() {
        return context.getResources().getColor(R.color.colorAccent3);
    }

    @Bindable
    public String getLikeCount() {
        return String.valueOf(toss.getLikes());
    }

    @Bindable
    public boolean isLikedByOther() {
        // True when the toss has likes but none of them is the user's own.
        return !toss.isLikedByMe() && toss.getLikes() > 0;
    }

    @Bindable
    public boolean isLikedByMe() {
        return toss.isLikedByMe();
    }

    @Bindable
    public boolean isLiked() {
        return toss.getLikes() > 0;
    }

    @Bindable
    public boolean isLikingAllowed() {
        return  isPluginsInstalled() && toss.isLikeAllowed();
    }

    public View.OnClickListener onClickChat() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an enabled plugin or when replies are not allowed, the tap does nothing.
                if (isPluginsInstalled() && toss.isReplyAllowed()) {
                    HangContext.getInstance().getTossManager().startReplyToToss(toss);
                }
            }
        };
    }

    public View.OnClickListener onClickAuthor() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOnUserSelected();
            }
        };
    }

    public View.OnClickListener onClickLike() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking requires an enabled plugin and permission, is refused on the user's own
                // toss, and further taps after liking do nothing.
                if (isPluginsInstalled() && toss.isLikeAllowed() && !isMyToss() && !toss.isLikedByMe()) {
                    toss.liked();
                }
            }
        };
    }

    private void callOnUserSelected() {
        // Author taps are ignored when no view holder was supplied.
        if (viewHolder != null) {
            viewHolder.onUserSelected(toss.getSender());
        }
    }

    private void setupHideTimerIfNeeded() {
        // Only landscape starts the timer, and a toss already expired when bound starts none.
        if (isLandscape && ! isExpired()) {
            // Start the hide timer
            final Toss timedToss = toss;
            Observable.timer(5200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    AppLog.d(TAG, "Expiring toss... " + timedToss.getTossID());
                    timedToss.setExpired(true);
                    notifyChange();
                }
            })
            .subscribe();
        }
    }

    private boolean isPluginsInstalled() {
        // Needs a plugin manager with at least one enabled plugin; this gates both liking and
        // replying.
        return HangContext.getInstance().getHangPluginManager() != null
                && HangContext.getInstance().getHangPluginManager().getEnabledPlugins() != null
                && !HangContext.getInstance().getHangPluginManager().getEnabledPlugins().isEmpty();
    }
}
