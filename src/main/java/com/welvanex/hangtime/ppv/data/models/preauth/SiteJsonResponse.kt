/*
 * Holds the site configuration that Gson fills from the JSON keys in each @SerializedName and lets
 * it travel through an Android Parcel. writeToParcel and the Parcel constructor form one wire
 * format: each field is written and read at the same position, and every later field depends on
 * that order. Nested Colors, Features and Language values write and read themselves inside the
 * same parcel. CREATOR is the entry point Android uses to rebuild an instance from a parcel.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable, so a JSON key that is absent and a parcel entry written as null both
 * come back as null.
 */
data class SiteJsonResponse(
    @SerializedName("analytics_token") val analyticsToken: String?,
    @SerializedName("auth_systems") val authSystems: List<String>?,
    @SerializedName("bd_value") val bdValue: String?,
    @SerializedName("buy_button_text") val buyButtonText: Map<String, String>?,
    @SerializedName("ccpa_link") val ccpaLink: String?,
    @SerializedName("colors") val colors: Colors?,
    @SerializedName("create_account_email") val createAccountEmail: String?,
    @SerializedName("events_route") val eventsRoute: String?,
    @SerializedName("favicon") val favicon: String?,
    @SerializedName("features") val features: Features?,
    @SerializedName("footer_block") val footerBlock: Map<String, String>?,
    @SerializedName("helpscout_beacon") val helpscoutBeacon: String?,
    @SerializedName("languages") val languages: List<Language>?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("paid_services_link") val paidServicesLink: String?,
    @SerializedName("privacy_base_link") val privacyBaseLink: String?,
    @SerializedName("property_name") val propertyName: String?,
    @SerializedName("site_type") val siteType: String?,
    @SerializedName("support_email") val supportEmail: String?,
    @SerializedName("terms_base_link") val termsBaseLink: String?,
    @SerializedName("theo_version") val theoVersion: String?,
    @SerializedName("thor_api_url") val thorApiUrl: String?,
    @SerializedName("thor_app") val thorApp: String?,
    @SerializedName("thor_app_platform") val thorAppPlatform: String?,
    @SerializedName("thor_app_version") val thorAppVersion: String?,
    @SerializedName("version") val version: Int?,
    @SerializedName("wall_stats_interval") val wallStatsInterval: Int?,
    @SerializedName("wall_stats_url") val wallStatsUrl: String?
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; maps and lists also carry their size.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        analyticsToken = parcel.readString(),
        authSystems = parcel.createStringArrayList(),
        bdValue = parcel.readString(),
        buyButtonText = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // A LinkedHashMap keeps the entries in the order the writer iterated them. For
            // example, {"en":"Buy","es":"Comprar"} arrives as 1, 2, "en", "Buy", "es", "Comprar"
            // and is rebuilt with the same order.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                // Each entry uses two strings, key first and then value, to match the writer's
                // loop.
                map.put(parcel.readString(), parcel.readString())
            }
            map as Map<String, String>
        },
        ccpaLink = parcel.readString(),
        colors = if (parcel.readInt() == 0) null else parcelableCreator<Colors>().createFromParcel(parcel),
        createAccountEmail = parcel.readString(),
        eventsRoute = parcel.readString(),
        favicon = parcel.readString(),
        features = if (parcel.readInt() == 0) null else Features.CREATOR.createFromParcel(parcel),
        footerBlock = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // footerBlock uses the same flag, size and key-value layout as buyButtonText.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map.put(parcel.readString(), parcel.readString())
            }
            map as Map<String, String>
        },
        helpscoutBeacon = parcel.readString(),
        languages = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Elements carry no presence flag of their own; each one is read straight through
            // Language.CREATOR, matching the writer, which writes each element without a flag.
            val list = ArrayList<Language>(size)
            for (i in 0 until size) {
                list.add(Language.CREATOR.createFromParcel(parcel))
            }
            list
        },
        logo = parcel.readString(),
        paidServicesLink = parcel.readString(),
        privacyBaseLink = parcel.readString(),
        propertyName = parcel.readString(),
        siteType = parcel.readString(),
        supportEmail = parcel.readString(),
        termsBaseLink = parcel.readString(),
        theoVersion = parcel.readString(),
        thorApiUrl = parcel.readString(),
        thorApp = parcel.readString(),
        thorAppPlatform = parcel.readString(),
        thorAppVersion = parcel.readString(),
        version = if (parcel.readInt() == 0) null else parcel.readInt(),
        wallStatsInterval = if (parcel.readInt() == 0) null else parcel.readInt(),
        wallStatsUrl = parcel.readString()
    ) {
    }

    // The write order here must match the read order in the constructor exactly. Adding, removing
    // or reordering a field in only one of the two shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString and readString handle null themselves, so plain string fields need no
        // separate presence flag.
        parcel.writeString(analyticsToken)
        // writeStringList writes a negative length for null, which createStringArrayList turns
        // back into null.
        parcel.writeStringList(authSystems)
        parcel.writeString(bdValue)
        if (buyButtonText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the entries so the reader can allocate the map and know how
            // many pairs to read.
            parcel.writeInt(buyButtonText.size)
            for ((key, value) in buyButtonText) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(ccpaLink)
        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Colors is written inline after its flag. The reader finds the creator through
            // parcelableCreator, while features uses Features.CREATOR directly; both read the same
            // inline layout.
            colors.writeToParcel(parcel, flags)
        }
        parcel.writeString(createAccountEmail)
        parcel.writeString(eventsRoute)
        parcel.writeString(favicon)
        if (features == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            features.writeToParcel(parcel, flags)
        }
        if (footerBlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(footerBlock.size)
            for ((key, value) in footerBlock) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(helpscoutBeacon)
        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(languages.size)
            for (language in languages) {
                language.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(logo)
        parcel.writeString(paidServicesLink)
        parcel.writeString(privacyBaseLink)
        parcel.writeString(propertyName)
        parcel.writeString(siteType)
        parcel.writeString(supportEmail)
        parcel.writeString(termsBaseLink)
        parcel.writeString(theoVersion)
        parcel.writeString(thorApiUrl)
        parcel.writeString(thorApp)
        parcel.writeString(thorAppPlatform)
        parcel.writeString(thorAppVersion)
        // writeInt cannot carry null, so a flag comes first. A version of 3 is written as 1, 3,
        // and null is written as a single 0 with no value after it.
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        // wallStatsInterval follows the same flag-then-value rule as version.
        if (wallStatsInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wallStatsInterval)
        }
        // wallStatsUrl is the last field, and it is also the last one the constructor reads.
        parcel.writeString(wallStatsUrl)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteJsonResponse> = object : Parcelable.Creator<SiteJsonResponse> {
            override fun createFromParcel(parcel: Parcel): SiteJsonResponse {
                return SiteJsonResponse(parcel)
            }

            // The returned array holds only nulls until the framework fills each slot.
            override fun newArray(size: Int): Array<SiteJsonResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
