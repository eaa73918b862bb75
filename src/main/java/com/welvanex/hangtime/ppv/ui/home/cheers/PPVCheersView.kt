/*
 * Displays a cheers button with a local counter and four sprite views, driven by the first show in
 * an event slug response. setupView either hides every cheer view when that show reports cheers as
 * disabled, or loads the button and sprite images and then wires the button. Each tap notifies the
 * optional listener, increments the shown count and schedules six waves of sprite animations on
 * the main looper.
 */
package com.welvanex.hangtime.ppv.ui.home.cheers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvCheersViewBinding
import com.welvanex.hangtime.ppv.data.models.preauth.EventSlugResponse
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.applyAlphaAnim
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.applyCheerAnim
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.createStateDrawable
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.loadImage
import com.welvanex.hangtime.ppv.utils.PPVUtil
import timber.log.Timber
import java.util.Locale

class PPVCheersView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Inflated and attached to this layout during init, so the child views exist before setupView
     * runs.
     */
    var binding: PpvCheersViewBinding

    /**
     * Optional; when null, taps still update the count and play the animations.
     */
    var cheerViewListener: CheerViewListener? = null

    companion object {
        /**
         * Base value for each wave's animation delay, from which applyCheer1 to applyCheer4
         * subtract 30 per remaining wave.
         */
        private const val CHEER_ANIM_DURATION = 100L
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ppv_cheers_view, this, true)
    }

    fun setupView(eventSlugResponse: EventSlugResponse?) {
        with(binding) {
            eventSlugResponse?.apply {
                // A null response or null shows list skips all setup, leaving the layout as
                // inflated.
                eventSlugResponse.shows?.let { event ->
                    if (event.isNotEmpty()) {
                        // Only an explicit false hides the views; a null cheers flag or an empty
                        // shows list falls through to normal setup.
                        event[0].features?.cheers?.let { isHasCheers ->
                            if (!isHasCheers) {
                                cheersButton.visibility = View.GONE
                                cheersButtonBg.visibility = View.GONE
                                cheersView1.visibility = View.GONE
                                cheersView2.visibility = View.GONE
                                cheersView3.visibility = View.GONE
                                cheersView4.visibility = View.GONE
                                cheersLocalCount.visibility = View.GONE
                                // Returns from setupView itself, so no images load and no click
                                // listener is set.
                                return
                            }
                        }
                    }
                    downloadAnsSetImgResources(eventSlugResponse)
                    initCheerButton(eventSlugResponse)
                }
            }
        }
    }

    private fun initCheerButton(eventSlugResponse: EventSlugResponse) {
        Timber.d("initCheerButton()")
        with(binding) {
            // The counter is parsed back from this text on each tap, so it must hold digits with
            // optional comma separators.
            cheersLocalCount.text = eventSlugResponse.localCheers ?: "0"
            cheersButtonBg.applyAlphaAnim(1500, 0.2f, 0.9f, -1)


            cheersButton.setOnClickListener {
                    cheerViewListener?.onCheerClicked()
                    // Commas are removed before parsing; for example "1,234" becomes 1234, then
                    // 1235.
                    val counter = cheersLocalCount.text.toString().replace(",","").toInt() + 1
                    // Locale.US grouping puts commas back, so 1235 is shown as "1,235" and the
                    // next tap can parse it again.
                    val formattedCounter = String.format(Locale.US,"%,d", counter)
                    cheersLocalCount.text = formattedCounter
                    // Each wave animates the four cheer sprites after a random delay
                    for (i in 1 until 7) {
                        // All six outer posts use the same 30 ms delay, so the waves differ only
                        // through i and the random inner delays.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Each sprite gets its own random post delay between 10 and 250, so
                            // the four sprites do not start together.
                            Handler(Looper.getMainLooper()).postDelayed({
                                applyCheer1(i, this@with)
                            }, PPVUtil.getRandomValue(10f, 250f).toLong())

                            Handler(Looper.getMainLooper()).postDelayed({
                                applyCheer2(i, this@with)
                            }, PPVUtil.getRandomValue(10f, 250f).toLong())

                            Handler(Looper.getMainLooper()).postDelayed({
                                applyCheer3(i, this@with)
                            }, PPVUtil.getRandomValue(10f, 250f).toLong())

                            Handler(Looper.getMainLooper()).postDelayed({
                                applyCheer4(this@with, i)
                            }, PPVUtil.getRandomValue(10f, 250f).toLong())

                        },
                            30
                        )
                    }
            }
        }
    }

    private fun applyCheer1(i: Int, binding: PpvCheersViewBinding) {
        // For i from 1 to 6 this gives -50, -20, 10, 40, 70 and 100.
        var delay = CHEER_ANIM_DURATION - (6 - i) * 30
        // Negative results become 75, so the first two waves use 75 and the later waves keep 10,
        // 40, 70 and 100.
        delay = if (delay < 0) 75 else delay
        binding.cheersView1.applyCheerAnim(
            delay,
            0f,
            2.1f,
            1f,
            2.7f
        )
    }

    private fun applyCheer2(i: Int, binding: PpvCheersViewBinding) {
        var delay = CHEER_ANIM_DURATION - (6 - i) * 30
        // Same delay rule as applyCheer1; only the other animation values differ.
        delay = if (delay < 0) 75 else delay
        binding.cheersView2.applyCheerAnim(
            delay,
            0f,
            2f,
            1f,
            3.1f
        )
    }

    private fun applyCheer3(i: Int, binding: PpvCheersViewBinding) {
        var delay = CHEER_ANIM_DURATION - (6 - i) * 30
        // Same delay rule as applyCheer1, applied to the third sprite.
        delay = if (delay < 0) 75 else delay
        binding.cheersView3.applyCheerAnim(
            delay,
            0f,
            2.7f,
            1f,
            2.8f,
        )
    }

    private fun applyCheer4(
        binding: PpvCheersViewBinding,
        i: Int
    ) {
        // This computes the same base value but does not replace negatives, so waves 1 and 2 pass
        // -50 and -20.
        binding.cheersView4.applyCheerAnim(
            CHEER_ANIM_DURATION - (6 - i) * 30,
            0f,
            3f,
            1f,
            2.5f
        )
    }

    private fun downloadAnsSetImgResources(eventSlugResponse: EventSlugResponse) {
        Timber.d("(downloadAnsSetImgResources)")
        with(binding) {

            eventSlugResponse.shows?.let { event ->
                if (event.isNotEmpty()) {
                    // Only the first show's cheer data is used; when it is null, every image keeps
                    // its layout default.
                    event[0].cheer?.let {
                        // Missing icon URLs become empty strings, and the cheer drawable is passed
                        // along with them.
                        cheersButton.createStateDrawable(
                            it.buttonIconActive ?: "",
                            it.buttonIcon ?: "",
                            ContextCompat.getDrawable(root.context, R.drawable.ppv_ic_cheer),
                        )

                        // A missing background URL becomes an empty string; ppv_cheers_btn_bg is
                        // passed as the error drawable.
                        cheersButtonBg.loadImage(
                            it.backgroundImage ?: "",
                            errorResource = ContextCompat.getDrawable(
                                root.context,
                                R.drawable.ppv_cheers_btn_bg
                            )
                        )

                        // Only the first sprite is used, and an empty string stands in when the
                        // list is null or empty.
                        val sprite = if (it.sprites.isNullOrEmpty()) {
                            ""
                        } else {
                            it.sprites?.get(0) ?: ""
                        }

                        // All four sprite views load the same image and differ only in their
                        // animation values.
                        cheersView1.loadImage(
                            sprite
                        )

                        cheersView2.loadImage(
                            sprite
                        )

                        cheersView3.loadImage(
                            sprite
                        )

                        cheersView4.loadImage(
                            sprite
                        )
                    }
                }
            }
        }
    }
}
