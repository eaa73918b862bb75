/*
 * Base model for a toss posted in a hang, combining Gson-mapped fields, local transient state,
 * Parcel support and three network actions: send, like and report. Each action checks the delivery
 * status and the mSendingToss guard, sets STATUS_DELIVERING, notifies the listener through
 * tossChanged, enqueues a Retrofit call, and on the reply sets STATUS_DELIVERED or routes to a
 * hook that sets STATUS_DELIVERY_ERROR. A toss to be sent is prepared by initializeForSend, which
 * assigns a new UUID, the sender, the hang and the session. A caller must also set
 * STATUS_PENDING_DELIVERY, because sendToss does nothing in any other status. The liked flag is
 * kept in a TossInfo in the toss manager's local cache, and updateFromCache reads it back.
 */
package com.welvanex.hangtime.framework.toss;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TossApi;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.ParcelUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * Base class for a toss.
 * <p>
 * Inherits from ViewModel.
 */
public abstract class Toss extends ViewModel implements Comparable, Parcelable {
    /**
     * Log tag shared by every AppLog call in this class.
     */
    private static final String TAG = Toss.class.getSimpleName();

    /**
     * Maximum age in milliseconds, measured from mSendTime, used by isExpired. A toss sent at
     * 10,000 ms counts as expired once the clock passes 15,000 ms.
     */
    private static final long EXPIRATION_TIME = 5000; // 5 seconds

    /**
     * Never null or empty after the String constructor, which replaces an empty type with
     * "generic".
     */
    @SerializedName("toss_type")
    protected String mTossType;

    /**
     * Identity of the toss: equals and hashCode use only this field, and initializeForSend fills
     * it with a random UUID.
     */
    @SerializedName("toss_id")
    protected String mTossID;

    /**
     * Read and written under "hang_id_str", while ClearToss uses "hang_id" for the same kind of
     * value.
     */
    @SerializedName("hang_id_str")
    protected String mHangID;

    // Cache here for send requests.
    protected transient String mSessionID;

    /**
     * Set to the current time when sendToss starts. compareTo, isExpired and writeToParcel all
     * read it.
     */
    @SerializedName("send_time")
    protected Date mSendTime;

    /**
     * isValid requires a non-null sender, and getAuthorAvatarUrl and flagAsInappropriate
     * dereference it.
     */
    @SerializedName("sender")
    @HangPlugin.ExcludeSerialize
    protected User mSender;

    @SerializedName("toss_text")
    protected String mTossText;

    /**
     * A non-empty value makes getViewTypeForTossArea return the reply view type.
     */
    @SerializedName("reference_toss_id")
    protected String mRefTossID;

    /**
     * liked() raises this count by one before the server has answered.
     */
    @SerializedName("like_count")
    protected int mLikes;

    @SerializedName("toss_data")
    protected TossData mTossData;

    /**
     * Package-private. isForJumbotron compares its name with "jumbotron".
     */
    @SerializedName("display_area")
    @HangPlugin.ExcludeSerialize
    DisplayArea mDisplayArea;

    /** Whether or not to disable liking this toss. */
    @SerializedName("disable_like")
    protected Boolean mDisableLike = false;

    /** Whether or not to disable replying to this toss. */
    @SerializedName("disable_reply")
    protected Boolean mDisableReply = false;

    /** If this toss has expired. */
    protected transient boolean expired;

    /** If this toss has been liked. */
    protected transient boolean mIsLikedByMe;

    /** Callback to send errors and tossChanged events to listener. */
    protected transient TossCallbacks mTossCallbacks;

    /**
     * Optional styled version of the toss text.
     */
    protected transient SpannableString mTossSpannable;

    protected transient int mPosition;

    /**
     * One of the STATUS_* values. It gates sendToss, liked and flagAsInappropriate.
     */
    protected transient int mDeliveryStatus;

    /**
     * Shared guard that allows one request in flight per toss, whether send, like or report. Each
     * action sets it before the call, and every response and failure path clears it.
     */
    private transient boolean mSendingToss = false;

    public static final int STATUS_DELIVERED = 0;
    public static final int STATUS_PENDING_DELIVERY = 1;
    public static final int STATUS_DELIVERING = 2;
    public static final int STATUS_DELIVERY_ERROR = 3;

    @IntDef({STATUS_DELIVERED, STATUS_PENDING_DELIVERY,
            STATUS_DELIVERING, STATUS_DELIVERY_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeliveryStatus {

    }

    /**
     * Error code passed to onSendError when the request failed without an HTTP response.
     */
    public static final int SEND_ERROR_INTERNAL = -1;

    /** View Types for use in list adapters */
    public static final int VIEW_TYPE_TOSS_TEMPLATE_NEW = -1;
    public static final int VIEW_TYPE_TOSS_TEMPLATE_REPLY = -2;
    /**
     * The two values getViewTypeForTossArea returns: DEFAULT_NEW for an original toss and
     * DEFAULT_REPLY for a reply.
     */
    public static final int VIEW_TYPE_TOSS_DEFAULT_NEW = -3;
    public static final int VIEW_TYPE_TOSS_DEFAULT_REPLY = -4;

    /**
     * The jumbotron types are grouped from -11 to -15. getViewTypeForJumbotron returns the three
     * DEFAULT ones.
     */
    public static final int VIEW_TYPE_JUMBOTRON_TEMPLATE_NEW = -11;
    public static final int VIEW_TYPE_JUMBOTRON_TEMPLATE_REPLY = -12;
    public static final int VIEW_TYPE_JUMBOTRON_DEFAULT_NEW = -13;
    public static final int VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG = -14;
    public static final int VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW = -15;

    public static final int VIEW_TYPE_DEFAULT_NEW = -21;
    public static final int VIEW_TYPE_DEFAULT_REPLY = -22;

    /** JSON name for this object in {@link com.google.gson.Gson} format. */
    public static final String TOSS_DATA_JSON_NAME = "toss_data";

    /**
     * <p>
     * Base Toss constructor with a toss type. An empty type falls back to "generic".
     * */
    public Toss(String tossType) {
        // Ensure tossType is valid
        mTossType = TextUtils.isEmpty(tossType) ? "generic" : tossType;
        // Starting in STATUS_DELIVERED means sendToss will not send until a caller sets
        // STATUS_PENDING_DELIVERY.
        mDeliveryStatus = STATUS_DELIVERED;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A subclass must call this
     * first and then read its own fields in the order it wrote them.
     */
    public Toss(Parcel in) {
        mTossType = in.readString();
        mTossID = in.readString();
        mHangID = in.readString();
        // Send time travels as epoch milliseconds and comes back as a new Date.
        mSendTime = new Date(in.readLong());
        mSender = in.readParcelable(User.class.getClassLoader());
        mTossText = in.readString();
        mRefTossID = in.readString();
        mLikes = in.readInt();
        mTossData = in.readParcelable(TossData.class.getClassLoader());
        mDisplayArea = in.readParcelable(DisplayArea.class.getClassLoader());
        // Boolean flags go through ParcelUtil on both sides, so the read and write helpers must
        // stay paired.
        mDisableLike = ParcelUtil.readBoolean(in);
        mDisableReply = ParcelUtil.readBoolean(in);
        mDeliveryStatus = in.readInt();
        expired = ParcelUtil.readBoolean(in);
        mPosition = in.readInt();
        mIsLikedByMe = ParcelUtil.readBoolean(in);
        // Counterpart of TextUtils.writeToParcel in writeToParcel. The result is cast to
        // SpannableString.
        mTossSpannable = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        mSessionID = in.readString();
        mSendingToss = ParcelUtil.readBoolean(in);
    }

    /**
     * <p>
     * Base writeToParcel, must be called from subclasses.
     * <p>
     *
     * @param out {@link Parcel}
     * @param flags Describes the object.
     */
    @CallSuper
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor,
        // or every later field is read shifted.
        out.writeString(mTossType);
        out.writeString(mTossID);
        out.writeString(mHangID);
        out.writeLong(mSendTime.getTime());
        out.writeParcelable(mSender, flags);
        out.writeString(mTossText);
        out.writeString(mRefTossID);
        out.writeInt(mLikes);
        out.writeParcelable(mTossData, flags);
        out.writeParcelable(mDisplayArea, flags);
        ParcelUtil.writeBoolean(out, mDisableLike);
        ParcelUtil.writeBoolean(out, mDisableReply);
        out.writeInt(mDeliveryStatus);
        ParcelUtil.writeBoolean(out, expired);
        out.writeInt(mPosition);
        ParcelUtil.writeBoolean(out, mIsLikedByMe);
        // Uses TextUtils rather than writeString so the span styling survives the parcel round
        // trip.
        TextUtils.writeToParcel(mTossSpannable, out, flags);
        out.writeString(mSessionID);
        ParcelUtil.writeBoolean(out, mSendingToss);
    }

    public String getTossType() {
        return mTossType;
    }

    public String getTossID() {
        return mTossID;
    }

    public void setTossID(String in) {
        mTossID = in;
    }

    public String getHangId() {
        return mHangID;
    }

    public void setHangId(String in) {
        mHangID = in;
    }

    public Date getSendTime() {
        return mSendTime;
    }

    public void setSendTime(Date in) {
        mSendTime = in;
    }

    public User getSender() {
        return mSender;
    }

    public void setSender(User sender) {
        mSender = sender;
    }

    public String getTossText() {
        return mTossText;
    }

    public void setTossText(String tossText) {
        mTossText = tossText;
    }

    public String getRefTossID() {
        return mRefTossID;
    }

    public void setRefTossID(String refTossID) {
        mRefTossID = refTossID;
    }

    public int getLikes() {
        return mLikes;
    }

    public void setLikes(int likes) {
        this.mLikes = likes;
    }

    /**
     * The expired flag wins first. Otherwise the toss's age is compared strictly against 5000 ms:
     * sent 6000 ms ago gives true, while exactly 5000 ms ago gives false.
     */
    public boolean isExpired() {
        if (this.expired) {
            return true;
        }

        return (System.currentTimeMillis() - mSendTime.getTime()) > EXPIRATION_TIME;
    }

    public DisplayArea getDisplayArea() {
        return mDisplayArea;
    }

    public void setDisplayArea(DisplayArea displayArea) {
        mDisplayArea = displayArea;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @DeliveryStatus
    public int getDeliveryStatus() {
        return mDeliveryStatus;
    }

    public void setDeliveryStatus(@DeliveryStatus int status) {
        mDeliveryStatus = status;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setTossCallbacks(TossCallbacks tossCallbacks) {
        mTossCallbacks = tossCallbacks;
    }

    public TossData getTossData() {
        return mTossData;
    }

    public void setTossData(TossData tossData) {
        mTossData = tossData;
    }

    public boolean isLikedByMe() {
        return mIsLikedByMe;
    }

    public void setLikedByMe(boolean likedByMe) {
        mIsLikedByMe = likedByMe;
    }

    public SpannableString getTossSpannable() {
        return mTossSpannable;
    }

    public void setTossSpannable(SpannableString tossSpannable) {
        mTossSpannable = tossSpannable;
    }

    /**
     * Despite the name, this setter stores the flag, and isReplyAllowed returns its negation.
     */
    public void isReplyDisabled(boolean disableReply) {
        mDisableReply = disableReply;
    }

    /**
     * Despite the name, this setter stores the flag, and isLikeAllowed returns its negation.
     */
    public void isLikeDisabled(boolean disableLike) {
        mDisableLike = disableLike;
    }

    /**
     * Unboxes the Boolean field, which starts false, so replies are allowed by default.
     */
    public boolean isReplyAllowed() {
        return !mDisableReply;
    }

    public boolean isLikeAllowed() {
        return !mDisableLike;
    }

    @Override
    public int compareTo(Object o) {
        // Orders by send time. The result is 0 for equal times, when o is not a Toss, or when
        // either send time is null.
        if (o instanceof Toss && (mSendTime != null) &&
                (((Toss) o).getSendTime() != null)) {
            // Long.compare avoids the overflow that subtracting two epoch values and casting to
            // int could cause.
            return Long.compare(mSendTime.getTime(), ((Toss) o).getSendTime().getTime());
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares exact runtime classes, so two different Toss subclasses with the same ID are
        // never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Toss toss = (Toss) o;

        String otherTossID = toss.getTossID();
        // Two tosses of the same class that both have a null ID count as equal. hashCode matches
        // this by returning 0 for a null ID.
        return mTossID != null ? mTossID.equals(otherTossID) : otherTossID == null;
    }

    @Override
    public int hashCode() {
        return mTossID != null ? mTossID.hashCode() : 0;
    }

    /**
     * <p>
     * Known fields:<br>
     * <pre>
     *     "hang_id": String
     *     "toss_id": String
     * </pre>
     */
    public static class ClearToss {
        @SerializedName("hang_id")
        private String mHangID;

        @SerializedName("toss_id")
        private String mTossID;

        public ClearToss(String hangID, String tossID) {
            mHangID = hangID;
            mTossID = tossID;
        }

        public String getHangID() {
            return mHangID;
        }

        public void setHangID(String hangID) {
            mHangID = hangID;
        }

        public String getTossID() {
            return mTossID;
        }

        public void setTossID(String tossID) {
            mTossID = tossID;
        }

        @Override
        public String toString() {
            // Produces, for example, ClearToss{mHangID='h1', mTossID='t1'}.
            return "ClearToss{" +
                    "mHangID='" + mHangID + '\'' +
                    ", mTossID='" + mTossID + '\'' +
                    '}';
        }
    }

    public String getAuthorAvatarUrl() {
        // Throws NullPointerException if no sender is set.
        return getSender().getAvatarUrl(0);
    }

    public int getBorderColor() {
        // Reads the accent colour through the global HangContext. requireNonNull throws if that
        // context is not set yet.
        Context context = HangContext.getInstance().getContext();
        Objects.requireNonNull(context);
        return context.getResources().getColor(R.color.colorAccent3);
    }

    /**
     * <p>
     * Sends this {@link Toss} to the HangTime servers.
     * </p>
     */
    public void sendToss() {
        // Sends only from STATUS_PENDING_DELIVERY with no request in flight. In any other state
        // the call returns silently.
        if (getDeliveryStatus() == STATUS_PENDING_DELIVERY && !mSendingToss) {
            // The guard is set before tossChanged runs, so a listener that calls sendToss again
            // from that notification is ignored.
            mSendingToss = true;

            setDeliveryStatus(STATUS_DELIVERING);

            // Stamping the time here restarts the 5-second window that isExpired measures.
            setSendTime(new Date((System.currentTimeMillis())));

            // Notify any listeners.
            tossChanged();

            // Uses the session ID cached by initializeForSend, which may be null when no hang was
            // current. The request body wraps this toss.
            ThorApiClient.getClient().create(TossApi.class)
                    .sendToss(mHangID, mSessionID, new TossApi.SendTossBody(this))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                               Response<ResponseBody> response) {
                            AppLog.d(TAG, "(sendToss) - Response code: " + response.code());

                            if (response.isSuccessful()) {
                                setDeliveryStatus(STATUS_DELIVERED);

                            } else if (response.code() == 405) {
                                // An HTTP 405 is handled as a moderated user and reported through
                                // onModeratedUserToss instead of onSendError.
                                onModeratedUserToss();

                            } else {
                                // For any other HTTP error, the error body text becomes the
                                // message. If no body is present or reading it fails, the message
                                // stays empty.
                                int errCode = response.code();
                                String errMsg = "";
                                try {
                                    if (response.errorBody() != null) {
                                        errMsg = response.errorBody().string();
                                    }
                                } catch (IOException e) {
                                    // do nothing
                                }

                                onSendError(errCode, errMsg);
                            }
                            // The guard is cleared after the status hooks have run and before the
                            // final notification, so a listener reacting to tossChanged may start
                            // a new request.
                            mSendingToss = false;

                            tossChanged();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                            AppLog.e(TAG, "(sendToss) - Exception sending toss", error);

                            mSendingToss = false;

                            // No HTTP code exists here, so SEND_ERROR_INTERNAL and an empty
                            // message are reported.
                            onSendError(SEND_ERROR_INTERNAL, "");

                            tossChanged();
                        }
                    });
        }
    }

    @Override
    public String toString() {
        // Gson leaves out the transient fields and uses the @SerializedName keys, so the output
        // shows only the wire fields.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void liked() {
        // Unlike sendToss, a like is allowed in any status except STATUS_PENDING_DELIVERY,
        // provided no other request is in flight.
        if (getDeliveryStatus() != STATUS_PENDING_DELIVERY && !mSendingToss) {
            mSendingToss = true;

            setDeliveryStatus(STATUS_DELIVERING);

            // The count rises locally first, so the tossChanged call just below already shows the
            // new total.
            setLikes(getLikes() + 1);

            // Replaces the toss's hang ID with the currently active hang before the request uses
            // mHangID.
            setHangId(HangManager.getInstance().currentHangId());

            // Notify any listeners.
            tossChanged();

            // Falls back to session "0" when no hang is current. flagAsInappropriate uses the same
            // fallback.
            String sessionID = "0";
            if (HangManager.getInstance().currentHang() != null) {
                sessionID = HangManager.getInstance().currentHang().sessionId;
            }

            // Reacts to this toss by mTossID. The reaction value is fixed at 1.
            ThorApiClient.getClient().create(TossApi.class)
                    .sendReaction(mHangID, sessionID,
                            new TossApi.SendReactionBody(mTossID, 1))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                               Response<ResponseBody> response) {
                            AppLog.d(TAG, "(liked) - Response code: " + response.code());

                            if (response.isSuccessful()) {
                                setDeliveryStatus(STATUS_DELIVERED);
                                // Cache like status.
                                mIsLikedByMe = true;

                                // The like is also stored in the toss manager's cache, so
                                // updateFromCache can restore mIsLikedByMe on a fresh copy of this
                                // toss.
                                cacheLikedByMe();

                            } else if (response.code() == 405) {
                                onModeratedUserToss();
                            } else {
                                int errCode = response.code();
                                String errMsg = "";
                                try {
                                    if (response.errorBody() != null) {
                                        errMsg = response.errorBody().string();
                                    }
                                } catch (IOException e) {
                                    // do nothing
                                }

                                onSendError(errCode, errMsg);
                            }
                            mSendingToss = false;

                            tossChanged();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                            AppLog.e(TAG, "(liked) - Exception sending toss", error);

                            mSendingToss = false;

                            onSendError(SEND_ERROR_INTERNAL, "");

                            tossChanged();
                        }
                    });
        }
    }

    public void cacheLikedByMe() {
        // Loads the cache entry for this toss ID, or creates one if none exists, then marks it
        // liked and stores it back. setLikedByMe also stamps the entry's update time.
        TossInfo tossInfo =
                HangContext.getInstance().getTossManager().getTossInfoFromLocalCache(mTossID);

        if (tossInfo == null) {
            tossInfo = new TossInfo(mTossID);
        }

        tossInfo.setLikedByMe(true);

        HangContext.getInstance().getTossManager().cacheTossInfo(tossInfo);
    }

    public void updateFromCache() {
        TossInfo tossInfo =
                HangContext.getInstance().getTossManager().getTossInfoFromLocalCache(mTossID);

        AppLog.d(TAG, "(updateFromCache) - tossID: %1$s, found: %2$s", mTossID, tossInfo);

        // With no cache entry, the current mIsLikedByMe value is kept rather than reset to false.
        if (tossInfo != null) {
            mIsLikedByMe = tossInfo.isLikedByMe();
        }
    }

    public void flagAsInappropriate() {
        // Same gate as liked(): any status except STATUS_PENDING_DELIVERY, with no request in
        // flight.
        if (getDeliveryStatus() != STATUS_PENDING_DELIVERY && !mSendingToss) {
            mSendingToss = true;

            setDeliveryStatus(STATUS_DELIVERING);

            tossChanged();

            // Reports the sender's user ID, so mSender must be non-null here.
            String userID = mSender.id;

            String sessionId = "0";
            if (HangManager.getInstance().currentHang() != null) {
                sessionId = HangManager.getInstance().currentHang().sessionId;
            }

            AppLog.d(TAG, "(flagAsInappropriate) - Sending for hangId: %1$s, Toss: %2$s",
                    mHangID, mTossID);

            // The report carries a fixed reason string taken from resources through the global
            // context, together with the toss, hang and session IDs.
            UserApi.ReportDetails details =
                    new UserApi.ReportDetails(
                            HangContext.getInstance().getContext().getString(R.string.report_reason),
                            mTossID,
                            mHangID,
                            sessionId);

            ThorApiClient.getClient().create(UserApi.class)
                    .report(userID, details)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                               Response<ResponseBody> response) {
                            AppLog.d(TAG, String.format(
                                    "(flagAsInappropriate) - Response code: %1$d", response.code()));

                            // Unlike send and like, there is no 405 branch: every non-successful
                            // code goes to onSendError.
                            if (response.isSuccessful()) {
                                setDeliveryStatus(STATUS_DELIVERED);

                                // When a listener is set, this hook replaces the STATUS_DELIVERED
                                // set just above with STATUS_DELIVERY_ERROR.
                                onReportedAsInappropriate();
                            } else {
                                int errCode = response.code();
                                String errMsg = "";
                                try {
                                    if (response.errorBody() != null) {
                                        errMsg = response.errorBody().string();
                                    }
                                } catch (IOException e) {
                                    // do nothing
                                }

                                onSendError(errCode, errMsg);
                            }
                            mSendingToss = false;

                            tossChanged();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                            AppLog.e(TAG, "(flagAsInappropriate) - Exception sending toss", error);

                            // Here the error hook runs before the guard is cleared, the reverse of
                            // the order in onResponse.
                            onSendError(SEND_ERROR_INTERNAL, "");

                            mSendingToss = false;

                            tossChanged();
                        }
                    });

        }
    }

    /**
     * Notifies the listener that this {@link Toss} has changed.
     */
    public void tossChanged() {
        // Without a listener, the change is not reported anywhere.
        if (mTossCallbacks != null) {
            AppLog.d(TAG, "Calling tossChanged()");
            mTossCallbacks.tossChanged(this);
        }
    }

    /**
     * Callback if the server rejects a request because the user is moderated (HTTP 405).
     */
    private void onModeratedUserToss() {
        // Both the status change and the callback happen only when a listener is set. Without one,
        // the status set earlier, such as STATUS_DELIVERING, is left as it was.
        if (mTossCallbacks != null) {
            AppLog.d(TAG, "onModeratedUserToss tossChanged()");

            setDeliveryStatus(STATUS_DELIVERY_ERROR);

            mTossCallbacks.onModeratedUserToss(this);
        }
    }

    /**
     * Callback after {@link #flagAsInappropriate()} succeeds.
     */
    private void onReportedAsInappropriate() {
        if (mTossCallbacks != null) {
            AppLog.d(TAG, "Calling onReportedAsInappropriate()");

            // Sets STATUS_DELIVERY_ERROR even though the report succeeded.
            setDeliveryStatus(STATUS_DELIVERY_ERROR);

            mTossCallbacks.onReportedAsInappropriate(this);
        }
    }

    /**
     * Callback if a send, like or report request fails.
     *
     * @param errCode Error code to be sent as callback.
     * @param msg     Error message.
     */
    private void onSendError(int errCode, String msg) {
        if (mTossCallbacks != null) {
            AppLog.d(TAG, String.format("Calling onSendError(). errCode: %1$d, Msg: %2$s",
                    errCode, msg));

            // Sets the status before the callback, so the listener sees STATUS_DELIVERY_ERROR when
            // it reads the toss.
            setDeliveryStatus(STATUS_DELIVERY_ERROR);

            mTossCallbacks.onSendError(this, errCode, msg);
        }
    }

    /**
     * Listener set through setTossCallbacks. Its methods are called from the Retrofit callbacks
     * and from tossChanged at the start of each action.
     */
    public interface TossCallbacks {
        void tossChanged(Toss toss);
        void onModeratedUserToss(Toss toss);
        void onReportedAsInappropriate(Toss toss);
        void onSendError(Toss toss, int errCode, String msg);
    }

    public boolean isForJumbotron() {
        // Safe when the display area or its name is null. The match ignores case, so "Jumbotron"
        // also counts.
        return (mDisplayArea != null &&
                (mDisplayArea.getName() != null &&
                        mDisplayArea.getName().equalsIgnoreCase("jumbotron")));
    }

    public void initializeForSend() {
        // Each call creates a new UUID. Calling this twice changes the toss's identity for equals
        // and hashCode.
        mTossID = UUID.randomUUID().toString();
        mSender = AccountManager.getInstance().getCurrentUser();
        mHangID = HangManager.getInstance().currentHangId();

        // With no current hang, the session ID is null, and sendToss passes that null to the API.
        if (HangManager.getInstance().currentHang() != null) {
            mSessionID = HangManager.getInstance().currentHang().sessionId;
        } else {
            mSessionID = null;
        }
    }

    /**
     * <p>
     * Checks to see if this {@link Toss} is valid:
     * <ul>
     *     <li>Valid Toss Id</li>
     *     <li>Valid Hang Id</li>
     *     <li>Valid {@link User} sender</li>
     * </ul>
     * </p>
     * @return True if this {@link Toss} is valid, False if it should not be sent
     */
    public boolean isValid() {
        // Checks only toss ID, hang ID and sender. The session ID is not required.
        if (TextUtils.isEmpty(mTossID)) {
            return false;
        }

        if (TextUtils.isEmpty(mHangID)) {
            return false;
        }

        if (mSender == null) {
            return false;
        }

        return true;
    }

    public int getViewTypeForTossArea() {
        // A null or empty reference ID means a new toss (-3). Any other value, for example "abc",
        // means a reply (-4).
        if (TextUtils.isEmpty(mRefTossID)) {
            return Toss.VIEW_TYPE_TOSS_DEFAULT_NEW;

        } else {
            return Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY;
        }
    }

    public int getViewTypeForJumbotron(boolean isReply, boolean isOriginal) {
        // When isReply is false, the result is -13 whatever isOriginal is. A reply gives -14 when
        // isOriginal is true and -15 when it is false.
        if (!isReply) {
            return Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW;
        }

        if (isOriginal) {
            return Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG;
        }

        return Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW;
    }
}
