/*
 * Holds a ticketing configuration that Gson decodes from JSON, and lets Android pass it between
 * components as a Parcelable. Gson fills the constructor properties from the snake_case keys in
 * the annotations. Most properties are maps from a string key to a nullable string; the rest are
 * plain strings and one string list. writeToParcel emits every property in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order to call the constructor. The two
 * sides share only this byte layout, so adding, removing or reordering a property means changing
 * both together, or later reads will consume bytes meant for another field.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * Every property is a nullable var, so a JSON document that lacks a key leaves that property null,
 * and callers must null-check each one. As a data class it compares the maps and the list by
 * content, so a parcel round trip yields an instance equal to the one written.
 */
data class Ticketing(

    @SerializedName("external_urls") var externalUrls: Map<String, String?>?,
    @SerializedName("id") var id: String?,
    @SerializedName("logo") var logo: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("qr") var qr: List<String?>?,
    @SerializedName("ticket_name") var ticketName: Map<String, String?>?,
    @SerializedName("ticket_validate_email_hint") var ticketValidateEmailHint: Map<String, String?>?,
    @SerializedName("ticket_validate_email_label") var ticketValidateEmailLabel: Map<String, String?>?,
    @SerializedName("ticket_validate_email_placeholder") var ticketValidateEmailPlaceholder: Map<String, String?>?,
    @SerializedName("ticket_validate_sub_title") var ticketValidateSubTitle: Map<String, String?>?,
    @SerializedName("ticket_validate_success_msg") var ticketValidateSuccessMsg: Map<String, String?>?,
    @SerializedName("ticket_validate_title") var ticketValidateTitle: Map<String, String?>?,
    @SerializedName("ticket_validate_token_hint") var ticketValidateTokenHint: Map<String, String?>?,
    @SerializedName("ticket_validate_token_label") var ticketValidateTokenLabel: Map<String, String?>?,
    @SerializedName("ticket_validate_token_placeholder") var ticketValidateTokenPlaceholder: Map<String, String?>?,
    @SerializedName("token_name") var tokenName: Map<String, String?>?,
    @SerializedName("validate_type") var validateType: String?,

    ) : Parcelable {
    /**
     * Holds only the creator that Android looks up by name when unparcelling.
     */
    companion object {

        /**
         * JvmField exposes CREATOR as a static field on Ticketing itself, which is where the
         * Android framework looks for it. Without it, the value would sit behind a getter on the
         * companion and unparcelling would fail.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Ticketing> = object:  Parcelable.Creator<Ticketing>{
            // Each map is stored as a presence flag, then its size and its key/value pairs.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Ticketing {
                // Maps are rebuilt as LinkedHashMap, so their iteration order matches the order
                // the writer walked the source map. Keys are typed String? because readString can
                // return null, and the later casts are unchecked under generic erasure, so they do
                // not inspect keys. Example: the values 1, 2, "a", "x", "b", null become a
                // two-entry map of a to x and b to null, while a lone 0 becomes null.
                val externalUrls: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    externalUrls = null
                } else {
                    // Only a nonzero flag reaches this branch. The size read here is the loop
                    // count and is also passed as the map's initial capacity, which is only a
                    // sizing hint.
                    val size = parcel.readInt()
                    externalUrls = LinkedHashMap(size)
                    for (i in 0 until size) {
                        // The key is read before the value, matching the writer's key-then-value
                        // order. A repeated key would overwrite the earlier value, but the writer
                        // walks a map and so never emits one.
                        externalUrls[parcel.readString()] = parcel.readString()
                    }
                }
                // The three plain strings come next, in the order writeToParcel wrote them.
                // readString returns null wherever writeString was given null.
                val id = parcel.readString()
                val logo = parcel.readString()
                val name = parcel.readString()
                // createStringArrayList returns null when writeStringList was given null.
                // Otherwise it returns a new list with the entries in written order, null entries
                // kept.
                val qr: List<String?>? = parcel.createStringArrayList()
                // The remaining eleven maps use the same flag, size and pairs layout, in
                // declaration order.
                val ticketName: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketName = null
                } else {
                    val size = parcel.readInt()
                    ticketName = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketName[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateEmailHint: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateEmailHint = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateEmailHint = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateEmailHint[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateEmailLabel: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateEmailLabel = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateEmailLabel = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateEmailLabel[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateEmailPlaceholder: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateEmailPlaceholder = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateEmailPlaceholder = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateEmailPlaceholder[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateSubTitle: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateSubTitle = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateSubTitle = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateSubTitle[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateSuccessMsg: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateSuccessMsg = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateSuccessMsg = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateSuccessMsg[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateTitle: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateTitle = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateTitle = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateTitle[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateTokenHint: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateTokenHint = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateTokenHint = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateTokenHint[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateTokenLabel: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateTokenLabel = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateTokenLabel = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateTokenLabel[parcel.readString()] = parcel.readString()
                    }
                }
                val ticketValidateTokenPlaceholder: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    ticketValidateTokenPlaceholder = null
                } else {
                    val size = parcel.readInt()
                    ticketValidateTokenPlaceholder = LinkedHashMap(size)
                    for (i in 0 until size) {
                        ticketValidateTokenPlaceholder[parcel.readString()] = parcel.readString()
                    }
                }
                val tokenName: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    tokenName = null
                } else {
                    val size = parcel.readInt()
                    tokenName = LinkedHashMap(size)
                    for (i in 0 until size) {
                        tokenName[parcel.readString()] = parcel.readString()
                    }
                }
                // validateType is the last value written, so reading it here finishes this
                // object's share of the parcel.
                val validateType = parcel.readString()
                // Arguments are passed by position, so they must line up with the constructor's
                // parameter order. Because the read order equals declaration order, both can be
                // checked against the property list.
                return Ticketing(
                    externalUrls as Map<String, String?>?, id, logo, name, qr,
                    ticketName as Map<String, String?>?,
                    ticketValidateEmailHint as Map<String, String?>?,
                    ticketValidateEmailLabel as Map<String, String?>?,
                    ticketValidateEmailPlaceholder as Map<String, String?>?,
                    ticketValidateSubTitle as Map<String, String?>?,
                    ticketValidateSuccessMsg as Map<String, String?>?,
                    ticketValidateTitle as Map<String, String?>?,
                    ticketValidateTokenHint as Map<String, String?>?,
                    ticketValidateTokenLabel as Map<String, String?>?,
                    ticketValidateTokenPlaceholder as Map<String, String?>?,
                    tokenName as Map<String, String?>?,
                    validateType
                )
            }

            // Android calls this to allocate a typed array when unparcelling arrays of Ticketing;
            // every slot starts null until it is filled.
            override fun newArray(size: Int): Array<Ticketing?>? {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not consulted, and every property is written the same way. The order of writes here
     * is the contract that createFromParcel reads against.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null map writes only 0, while an empty map writes 1 and then a size of 0. The reader
        // therefore returns null for the first and an empty map for the second rather than folding
        // them together.
        if (externalUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! operators are needed because Kotlin allows no smart cast on a mutable var
            // after a null check. They rely on nothing reassigning the property between the check
            // and these lines.
            parcel.writeInt(externalUrls!!.size)
            // Entries are written in the map's own iteration order, which the reader keeps by
            // refilling a LinkedHashMap. Example: a map of a to x and b to null writes 1, 2, "a",
            // "x", "b", null, since writeString accepts a null value.
            externalUrls!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // These strings and the qr list sit between the first map and the second, the position the
        // reader expects them.
        parcel.writeString(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        // writeStringList records a length of -1 for a null list, so createStringArrayList can
        // return null.
        parcel.writeStringList(qr)
        // Each following block repeats the flag, size and pairs layout of externalUrls for one
        // map, in declaration order.
        if (ticketName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketName!!.size)
            ticketName!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateEmailHint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateEmailHint!!.size)
            ticketValidateEmailHint!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateEmailLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateEmailLabel!!.size)
            ticketValidateEmailLabel!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateEmailPlaceholder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateEmailPlaceholder!!.size)
            ticketValidateEmailPlaceholder!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateSubTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateSubTitle!!.size)
            ticketValidateSubTitle!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateSuccessMsg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateSuccessMsg!!.size)
            ticketValidateSuccessMsg!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateTitle!!.size)
            ticketValidateTitle!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateTokenHint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateTokenHint!!.size)
            ticketValidateTokenHint!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateTokenLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateTokenLabel!!.size)
            ticketValidateTokenLabel!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (ticketValidateTokenPlaceholder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketValidateTokenPlaceholder!!.size)
            ticketValidateTokenPlaceholder!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (tokenName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokenName!!.size)
            tokenName!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // Written last, matching the final read in createFromParcel.
        parcel.writeString(validateType)
    }
}
