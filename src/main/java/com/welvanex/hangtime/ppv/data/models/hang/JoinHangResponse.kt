/*
 * Holds the server's reply to joining a hang, filled from JSON through Gson's SerializedName keys,
 * and is Parcelable so Android components can pass it to one another. writeToParcel writes every
 * property in constructor order. CREATOR.createFromParcel reads the values back in that same order
 * and passes them by position into the primary constructor. Strings are written directly, nullable
 * primitives and nested objects get an int presence flag, and the Date goes through Java
 * serialization. Any change to a property's order or type must be made in both methods, or every
 * later read lands on the wrong bytes.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welvanex.hangtime.ppv.data.models.cheers.Toss
import com.welvanex.hangtime.ppv.data.models.login.User
import java.util.Date

/**
 * Every property defaults to null, so keys missing from the JSON stay null. Only currentServerTime
 * is a var, so it can be reassigned after parsing.
 */
data class JoinHangResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("is_featured") val isFeatured: Boolean? = null,
    @SerializedName("permissions") val permissions: String? = null,
    @SerializedName("display_hang_name") val displayHangName: Boolean? = null,
    @SerializedName("display_hang_host") val displayHangHost: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("is_public") val isPublic: Boolean? = null,
    @SerializedName("chat_name_color") val chatNameColor: String? = null,
    @SerializedName("verified_chat_name_color") val verifiedChatNameColor: String? = null,
    @SerializedName("verified_chat_msg_color") val verifiedChatMsgColor: String? = null,
    @SerializedName("chat_msg_color") val chatMsgColor: String? = null,
    @SerializedName("chat_font_size") val chatFontSize: Int? = null,
    @SerializedName("hang_background") val hangBackground: String? = null,
    @SerializedName("style_id") val styleId: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("player_type") val playerType: String? = null,
    @SerializedName("playlist_id") val playlistId: String? = null,
    @SerializedName("content_id") val contentId: String? = null,
    @SerializedName("implicit_hang") val implicitHang: Boolean? = null,
    @SerializedName("pubnub_for_hang") val pubnubForHang: String? = null,
    @SerializedName("number_active") val numberActive: Int? = null,
    @SerializedName("tv_remote_holder") val tvRemoteHolder: RemoteHolder? = null,
    @SerializedName("polling_interval") val pollingInterval: Long? = null,
    @SerializedName("toss_list") val tossList: List<Toss>? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("pub_sub_key") val pubSubKey: String? = null,
    @SerializedName("current_server_name") val currentServerName: String? = null,
    @SerializedName("channel") val channel: Channel? = null,
    @SerializedName("owner") val owner: User? = null,
    @SerializedName("current_server_time") var currentServerTime: Date? = null

) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so string properties need no
        // presence flag.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(category)
        // A nullable Boolean takes one or two ints: null writes [0], true writes [1, 1] and false
        // writes [1, 0]. The reader checks the flag and then treats any nonzero second int as
        // true.
        if (isFeatured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFeatured) 1 else 0)
        }
        parcel.writeString(permissions)
        if (displayHangName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displayHangName) 1 else 0)
        }
        if (displayHangHost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displayHangHost) 1 else 0)
        }
        parcel.writeString(image)
        parcel.writeString(description)
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Without the flag, a null rank could not be told apart from 0. With it, rank = 5 is
            // written as [1, 5] and null as [0].
            parcel.writeInt(rank)
        }
        parcel.writeString(type)
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublic) 1 else 0)
        }
        parcel.writeString(chatNameColor)
        parcel.writeString(verifiedChatNameColor)
        parcel.writeString(verifiedChatMsgColor)
        parcel.writeString(chatMsgColor)
        if (chatFontSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chatFontSize)
        }
        parcel.writeString(hangBackground)
        parcel.writeString(styleId)
        parcel.writeString(location)
        parcel.writeString(playerType)
        parcel.writeString(playlistId)
        parcel.writeString(contentId)
        if (implicitHang == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (implicitHang) 1 else 0)
        }
        parcel.writeString(pubnubForHang)
        if (numberActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberActive)
        }
        if (tvRemoteHolder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // RemoteHolder is written inline without its class name, so the reader must rebuild it
            // with RemoteHolder.CREATOR. The flag tells the reader whether those bytes follow.
            tvRemoteHolder.writeToParcel(parcel, flags)
        }
        if (pollingInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value is written as a long so that createFromParcel's readLong consumes the same
            // width.
            parcel.writeLong(pollingInterval)
        }
        if (tossList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as flag, count, then each Toss inline. Two tosses give [1, 2,
            // toss1…, toss2…]. An empty list gives [1, 0] and reads back as an empty list, not
            // null.
            parcel.writeInt(tossList.size)
            for (toss in tossList) {
                toss.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sessionId)
        parcel.writeString(pubSubKey)
        parcel.writeString(currentServerName)
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Channel and owner follow the same flag-then-inline pattern, read back through
            // Channel.CREATOR and User.CREATOR.
            channel.writeToParcel(parcel, flags)
        }
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            owner.writeToParcel(parcel, flags)
        }
        // writeSerializable handles null itself, so the Date needs no flag. The reader casts the
        // result back to Date?.
        parcel.writeSerializable(currentServerTime)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinHangResponse> =
            object : Parcelable.Creator<JoinHangResponse> {
                override fun createFromParcel(parcel: Parcel): JoinHangResponse {
                    // The arguments are positional, and Kotlin evaluates them left to right, so
                    // each read consumes the next value in the order writeToParcel wrote it. Each
                    // conditional first reads a flag and reads the value only when the flag is
                    // nonzero.
                    return JoinHangResponse(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else RemoteHolder.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else {
                            // The count is read only after a nonzero flag, matching the [1, size,
                            // …] layout written above. It is also used to presize the list.
                            val size = parcel.readInt()
                            val list = ArrayList<Toss>(size)
                            repeat(size) {
                                // Each Toss is read in sequence. Toss.CREATOR must consume exactly
                                // what Toss.writeToParcel wrote, or every field after the list is
                                // misread.
                                list.add(Toss.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as Date?
                    )
                }

                // Lets Parcel create typed arrays of this class. The slots start null and are
                // filled by the caller.
                override fun newArray(size: Int): Array<JoinHangResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
