/*
 * Holds a set of named color settings, each read by Gson from a snake_case JSON key given in its
 * SerializedName and exposed under a camelCase Kotlin property. Every property is a nullable
 * String, so a key absent from the JSON leaves that property null instead of failing the parse.
 * The value's format is not checked here, so callers must handle null and unparseable strings
 * themselves. Parcelize makes the whole object Parcelable, so it can be passed in a Bundle or
 * Intent as one unit.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the constructor properties in their declared order. A Kotlin property
 * can be renamed without changing its JSON mapping, because the SerializedName string alone sets
 * the key. Editing that string changes which JSON key fills the property.
 */
@Parcelize
data class Colors(
    @SerializedName("artist_chat_bg")
    val artistChatBg: String?,
    @SerializedName("buy_ticket_button")
    val buyTicketButton: String?,
    @SerializedName("buy_ticket_button_text")
    val buyTicketButtonText: String?,
    @SerializedName("chat_my_username")
    val chatMyUsername: String?,
    @SerializedName("chat_username")
    val chatUsername: String?,
    @SerializedName("chat_verified_username")
    val chatVerifiedUsername: String?,
    @SerializedName("countdown_text")
    val countdownText: String?,
    @SerializedName("enter_button_active")
    val enterButtonActive: String?,
    @SerializedName("enter_button_inactive")
    val enterButtonInactive: String?,
    @SerializedName("footer_bg")
    val footerBg: String?,
    @SerializedName("form_primary")
    val formPrimary: String?,
    @SerializedName("form_primary_lighter")
    val formPrimaryLighter: String?,
    @SerializedName("lightstick_color")
    val lightStickColor: String?,
    @SerializedName("lightstick_highlight")
    val lightStickHighlight: String?,
    @SerializedName("lightstick_text_color")
    val lightStickTextColor: String?,
    @SerializedName("main_bg")
    val mainBg: String?,
    @SerializedName("nav_bg")
    val navBg: String?,
    @SerializedName("player_accent_color")
    val playerAccentColor: String?,
    @SerializedName("primary_highlight")
    val primaryHighlight: String?,
    @SerializedName("primary_highlight_lighter")
    val primaryHighlightLighter: String?,
    @SerializedName("sticker_store_buttons")
    val stickerStoreButtons: String?,
    @SerializedName("sticker_store_highlight")
    val stickerStoreHighlight: String?,
    @SerializedName("tab_icon_color")
    val tabIconColor: String?,
    @SerializedName("ticketing_base_text")
    val ticketingBaseText: String?,
    @SerializedName("ticketing_date")
    val ticketingDate: String?,
    @SerializedName("ticketing_event_bg")
    val ticketingEventBg: String?,
    @SerializedName("ticketing_reairings_bg")
    val ticketingReAiringsBg: String?,
    @SerializedName("validate_button")
    val validateButton: String?
):Parcelable
