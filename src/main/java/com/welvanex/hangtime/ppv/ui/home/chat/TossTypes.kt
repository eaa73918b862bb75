/*
 * Integer view-type codes: getItemViewType returns them and onCreateViewHolder switches on them to
 * choose the chat row layout.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

enum class TossTypes(val value: Int) {
    CHAT_DEFAULT(0),
    CHAT_VERIFIED(1),
    CHAT_ARTIST(2)
}
