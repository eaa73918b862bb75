/*
 * Holds one hang as the server describes it and passes it between Android components. Gson fills
 * the annotated fields through fromJson, which then calls initializeMembers to turn the four chat
 * color strings into color ints; code that builds a Hang with Gson some other way has to make that
 * call itself. For Parcel transfer, writeToParcel and the private Parcel constructor must handle
 * exactly the same fields in exactly the same order. Identity depends only on id: a public hang
 * uses the channel id, a private one uses "owner:channel", and getChannelIdFromHangId reverses
 * either form.
 */
package com.welvanex.hangtime.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.manager.ChannelsManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.util.ParcelUtil;
import com.welvanex.sdk.api.models.PlayerSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hang implements Serializable, Parcelable {

    public static final String TAG = "Hang";

    public static final String PERMISSION_PUBLIC = "Public";

    public static final Parcelable.Creator<Hang> CREATOR = new Parcelable.Creator<Hang>() {

        @Override
        public Hang createFromParcel(Parcel in) {
            return new Hang(in);
        }

        @Override
        public Hang[] newArray(int size) {
            return new Hang[size];
        }
    };

    /**
     * No SerializedName, so Gson reads it from a JSON key named "id"; equals and hashCode use this
     * field alone.
     */
    public String id;

    /**
     * Separate from the isPublic() method, which reads permissions rather than this flag; the two
     * constructors set this field directly.
     */
    @SerializedName("is_public")
    public boolean isPublic;

    @SerializedName("name")
    public String name;

    @SerializedName("pubnub_for_hang")
    public String pubnub_for_hang;

    @SerializedName("category")
    public String category;

    @SerializedName("permissions")
    public String permissions;

    @SerializedName("display_hang_name")
    public boolean displayHangName;

    @SerializedName("display_hang_host")
    public boolean displayHangHost;

    @SerializedName("number_of_members")
    public int memberCount;

    @SerializedName("number_active")
    public int activeCount;

    @SerializedName("image")
    public String hangImageUrl;

    @SerializedName("description")
    public String description;

    public User owner;

    /**
     * Starts as an empty list because the Parcel constructor's readList adds entries to the
     * existing list instead of assigning a new one.
     */
    public List<User> occupants = new ArrayList<>();

    public ThorChannel channel;

    @SerializedName("polling_interval")
    public String polling_interval;

    @SerializedName("is_featured")
    public boolean isFeatured;

    @SerializedName("current_video")
    public ScheduledVideo current_video;

    @SerializedName("chat_name_color")
    public String chatNameColorStr;
    /**
     * Has no SerializedName partner for the int; initializeMembers derives it from
     * chatNameColorStr, and 0 means the string was null or could not be parsed. The other three
     * color int fields work the same way.
     */
    public int chatNameColor;

    @SerializedName("verified_chat_name_color")
    public String verifiedChatNameColorStr;
    public int verifiedChatNameColor;

    @SerializedName("chat_msg_color")
    public String chatMsgColorStr;
    public int chatMsgColor;

    @SerializedName("verified_chat_msg_color")
    public String verifiedChatMsgColorStr;
    public int verifiedChatMsgColor;

    @SerializedName("chat_font_size")
    public float chatFontSize;
    
    @SerializedName("hang_background")
    public String hang_background;
    
    @SerializedName("style_id")
    public String styleId;

    @SerializedName("program_name")
    public String nowPlayingProgramName;

    @SerializedName("tv_remote_holder")
    public RemoteHolder remoteHolder;

    @SerializedName("current_server_time")
    public String currentServerTime;

    @SerializedName("implicit_hang")
    public boolean isImplicitHang;

    @SerializedName("player_type")
    public String playerType;

    @SerializedName("playlist_id")
    public String playlistId;

    @SerializedName("session_id")
    public String sessionId;

    /**
     * Gives Gson a no-argument constructor, so field initializers such as the occupants list run
     * on deserialized instances.
     */
    private Hang() {}

    /**
     * Public hang for a channel: the id is the bare channel id and the owner is a placeholder User
     * with no fields set.
     */
    public Hang(ThorChannel channel) {
        this.id = channel.id;
        this.owner = new User();
        this.channel = channel;
        this.isPublic = true;
    }

    /**
     * Example: owner id "u7" and channel id "c3" give the id "u7:c3".
     */
    public Hang(User owner, ThorChannel channel) {
        //the hang id is built from the owner and channel ids
        this.id = getPrivateHangId(owner.id, channel.id);
        this.owner = owner;
        this.channel = channel;
        this.isPublic = false;
    }

    /**
     * Reads fields in writeToParcel's order. The first read that throws is logged and stops
     * reading, so every later field keeps its default of null, 0 or false, and occupants keeps
     * whatever was already added.
     */
    private Hang(Parcel in) {
        try {
            id = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            owner = in.readParcelable(User.class.getClassLoader());
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            channel = in.readParcelable(ThorChannel.class.getClassLoader());
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            isPublic = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            // readList adds entries to the list created by the field initializer.
            in.readList(occupants, User.class.getClassLoader());
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            name = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            pubnub_for_hang = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            category = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            permissions = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            displayHangName = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            displayHangHost = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            memberCount = in.readInt();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }
        try {
            activeCount = in.readInt();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            hangImageUrl = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            description = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            polling_interval = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            isFeatured = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            current_video = in.readParcelable(ScheduledVideo.class.getClassLoader());
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            chatNameColorStr = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            // The parsed color ints go through the Parcel as well, so a hang read back does not
            // need initializeMembers.
            chatNameColor = in.readInt();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            verifiedChatNameColorStr = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            verifiedChatNameColor = in.readInt();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            chatMsgColorStr = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            chatMsgColor = in.readInt();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            verifiedChatMsgColorStr = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            verifiedChatMsgColor = in.readInt();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            chatFontSize = in.readFloat();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            hang_background = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            styleId = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            nowPlayingProgramName = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            remoteHolder = in.readParcelable(RemoteHolder.class.getClassLoader());
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            currentServerTime = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            isImplicitHang = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            playerType = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            playlistId = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }

        try {
            sessionId = in.readString();
        } catch (Exception e) {
            AppLog.e(TAG, "Hang Parcel failed", e);
            return;
        }
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor expects; adding a field means
        // adding it at the same position in both places.
        dest.writeString(id);
        dest.writeParcelable(owner, flags);
        dest.writeParcelable(channel, flags);
        ParcelUtil.writeBoolean(dest, isPublic);
        dest.writeList(occupants);
        dest.writeString(name);
        dest.writeString(pubnub_for_hang);
        dest.writeString(category);
        dest.writeString(permissions);
        ParcelUtil.writeBoolean(dest, displayHangName);
        ParcelUtil.writeBoolean(dest, displayHangHost);
        dest.writeInt(memberCount);
        dest.writeInt(activeCount);
        dest.writeString(hangImageUrl);
        dest.writeString(description);
        dest.writeString(polling_interval);
        ParcelUtil.writeBoolean(dest, isFeatured);
        dest.writeParcelable(current_video, flags);
        dest.writeString(chatNameColorStr);
        dest.writeInt(chatNameColor);
        dest.writeString(verifiedChatNameColorStr);
        dest.writeInt(verifiedChatNameColor);
        dest.writeString(chatMsgColorStr);
        dest.writeInt(chatMsgColor);
        dest.writeString(verifiedChatMsgColorStr);
        dest.writeInt(verifiedChatMsgColor);
        dest.writeFloat(chatFontSize);
        dest.writeString(hang_background);
        dest.writeString(styleId);
        dest.writeString(nowPlayingProgramName);
        dest.writeParcelable(remoteHolder, flags);
        dest.writeString(currentServerTime);
        ParcelUtil.writeBoolean(dest, isImplicitHang);
        dest.writeString(playerType);
        dest.writeString(playlistId);
        dest.writeString(sessionId);
    }

    /**
     * Plain concatenation with ":"; with a null argument the string "null" ends up in the id.
     */
    public static String getPrivateHangId(String ownerId, String channelId) {
        return ownerId + ":" + channelId;
    }

    //a private hang id holds the channel id after the owner id; a public hang id is the channel id
    public static String getChannelIdFromHangId(String hangId) {
        // Null or empty gives null. Otherwise the split is at the first colon, so "u7:c3" gives
        // "c3", "c3" stays "c3", and "u7:a:b" gives "a:b".
        if(TextUtils.isEmpty(hangId)) {
            return null;
        } else if(hangId.contains(":")) {
            return hangId.substring(hangId.indexOf(':') + 1);
        } else {
            return hangId;
        }
    }

    /**
     * Gson sets the fields, then initializeMembers fills in the color ints, which the JSON
     * provides only as strings.
     */
    public static Hang fromJson(JsonElement json) {
        Hang hang = new Gson().fromJson(json, Hang.class);
        hang.initializeMembers();
        return hang;
    }

    /**
     * True only if there is a channel with a playerSync whose serverStartTime and contentId are
     * both non-empty; toString relies on this before it reads playerSync.
     */
    public boolean hasVideo() {
        if(channel == null || channel.playerSync == null) {
            return false;
        }
        PlayerSync playerSync = channel.playerSync;
        boolean isPlayable = playerSync != null &&
                !TextUtils.isEmpty(playerSync.serverStartTime) &&
                !TextUtils.isEmpty(playerSync.contentId);
        return isPlayable;

    }

    /**
     * Compares through User.equals, and a null on either side gives false.
     */
    public boolean isOwner(User user) {
        return user != null && owner != null && owner.equals(user);
    }

    /**
     * Case-sensitive match of permissions with "Public"; a null value or any other value, such as
     * "public", gives false.
     */
    public boolean isPublic() {
        return permissions != null && permissions.equals(PERMISSION_PUBLIC);
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    /**
     * Each color is parsed in its own try block, so one bad string sets only its own int to 0.
     * Color.parseColor takes values such as "#FF0000" (which gives 0xFFFF0000) and throws on text
     * it does not recognize.
     */
    public void initializeMembers() {
        AppLog.d(TAG, "(initializeMembers) called");

        try {
            chatMsgColor = chatMsgColorStr != null ? Color.parseColor(chatMsgColorStr) : 0 ;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color chatMsgColorStr: " + chatMsgColorStr, e);
            chatMsgColor = 0;
        }

        try {
            verifiedChatMsgColor = verifiedChatMsgColorStr != null ? Color.parseColor(verifiedChatMsgColorStr) : 0 ;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color verifiedChatMsgColorStr: " + verifiedChatMsgColorStr, e);
            verifiedChatMsgColor = 0;
        }

        try {
            chatNameColor = chatNameColorStr != null ? Color.parseColor(chatNameColorStr) : 0 ;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color chatNameColorStr: " + chatNameColorStr, e);
            chatNameColor = 0;
        }

        try {
            verifiedChatNameColor = verifiedChatNameColorStr != null ? Color.parseColor(verifiedChatNameColorStr) : 0 ;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color verifiedChatNameColorStr: " + verifiedChatNameColorStr, e);
            verifiedChatNameColor = 0;
        }
    }

    /**
     * Null or empty gives "". Names shorter than 25 characters come back unchanged; longer ones
     * become their first 25 characters plus "...", so a 30-character name gives 28 characters.
     */
    public String getShortHangName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        try {
            // A name of exactly 25 characters also takes the cut branch, which leaves all 25
            // characters and adds "...".
            if (name.length() < 25) {
                return name;
            } else {
                return name.substring(0, 25) + "...";
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean equals(Object o) {
        // A hang with a null id equals nothing, itself included.
        return o != null && o instanceof Hang && id != null && id.equals(((Hang) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: hangs with equal non-null ids hash the same, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // hasVideo has already checked that channel and playerSync are non-null before the else
        // branch reads them.
        if (!hasVideo()) {
            return "Hang: {" +
                id +
                ", video: " + "NO PLAYABLE VIDEO!" +
                "}";
        } else {
            PlayerSync playerSync = channel.playerSync;
            return "Hang: {" +
                    id +
                    ", ch: " + channel.title +
                    ", vid: " + playerSync.contentTitle +
                    ", start:" + playerSync.serverStartTime +
                    "}";
        }
    }
}
