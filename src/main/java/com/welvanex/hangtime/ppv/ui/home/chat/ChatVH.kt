/*
 * Base view holder for all chat rows. Each subclass turns a Toss into styled text through bind.
 * The two helpers add spans to a SpannableString laid out as username, spaces, then message. The
 * span positions are worked out from the username's length, so the caller's string must start with
 * the username.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.ppv.data.models.cheers.Toss

abstract class ChatVH(val v: View) : RecyclerView.ViewHolder(v) {
    /**
     * The second argument has a different meaning per subclass. ArtistChatVH reads it as a
     * background colour string, VerifiedChatVH as an image URL, and DefaultChatVH ignores it.
     */
    abstract fun bind(toss: Toss, imgUrl: String? = null)
    protected fun applyColorSpan(userName: String?, ss: SpannableString, color: Int) =
        ss.apply {
            // The colour covers the first userName.length characters. If userName is null, only
            // the first character is coloured.
            setSpan(
                ForegroundColorSpan(color),
                0,
                userName?.length ?: 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

    protected fun applyDrawableSpan(userName: String?, ss: SpannableString, resource: Drawable?) =
        ss.apply {
            resource?.let {
                // ImageSpan draws its drawable at its bounds, so they are set here to the
                // drawable's own size.
                resource.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight);
                // The image replaces the single character at index length+1. For "bob" that is
                // 4..5, the second space after the name.
                setSpan(
                    ImageSpan(resource, ImageSpan.ALIGN_BASELINE),
                    userName?.length?.plus(1) ?: 0,
                    userName?.length?.plus(2) ?: 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
}
