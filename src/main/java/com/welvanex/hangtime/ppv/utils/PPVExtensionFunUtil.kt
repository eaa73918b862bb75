/*
 * Extension helpers for views, text, images and navigation, grouped in one object that holds no
 * state. Visibility and animation helpers check that a lifecycle is at least RESUMED before
 * touching the view, and some check again when a callback fires. The image loaders wrap Glide or
 * Coil, and their default placeholder and error drawables are resolved from the view's context on
 * each call. createStateDrawable starts two downloads, waits on one completable job per download,
 * and then builds a pressed/released drawable on the main thread.
 */
package com.welvanex.hangtime.ppv.utils

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections

import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Scale

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welvanex.hangtime.R

import dagger.hilt.android.internal.managers.ViewComponentManager

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import java.util.Locale

/**
 * These are member extensions, so callers bring them into scope by importing them from the object
 * or by wrapping calls in with(PPVExtensionFunUtil).
 */
object PPVExtensionFunUtil {

    /**
     * This [View] extension function will hide the view after [delay] milliseconds, but only if the
     * [LifecycleOwner] [owner] is at least in the [Lifecycle.State.RESUMED] state at that point.
     *
     * @see [Lifecycle.State.RESUMED]
     *
     */
    fun View.hideWithDelay(delay: Long, owner: LifecycleOwner) {
        // The lifecycle check runs when the delayed callback fires, not when it is posted, so the
        // view is not hidden if the owner is paused or stopped by then; the posted runnable is
        // never removed.
        postDelayed({
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                visibility = View.GONE
        }, delay)
    }

    /**
     * This [AppCompatActivity] extension function will open the given [url] in a web browser
     * picked through a chooser. If no activity can handle it, a snackbar is shown on [rootView].
     *
     * *Note*:
     * - Make sure to pass a valid [url] that includes `schemes`
     *
     * @see [Intent], [Intent.createChooser]
     *
     */
    fun AppCompatActivity.openExternalWebClient(url: String, rootView: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        val prompt = Intent.createChooser(intent, resources.getString(R.string.ppv_web_chooser_label))
        try {
            // An ActivityNotFoundException from startActivity is turned into a snackbar on
            // rootView instead of crashing the activity.
            startActivity(prompt)
        } catch (e: ActivityNotFoundException) {
            PPVUtil.showSnackbar(rootView, resources.getString(R.string.ppv_default_error_generic_network_action))
        }
    }

    /**
     * The activity is found only when the view's context is Hilt's FragmentContextWrapper around
     * an AppCompatActivity; for any other context activity is null and nothing animates.
     */
    fun View.applyCheerAnim(
        duration: Long, xLower: Float, xUpper: Float, yLower: Float, yUpper: Float
    ) {
        val activity = (context as? ViewComponentManager.FragmentContextWrapper)?.baseContext as? AppCompatActivity
        // The safe-call chain yields null when any link is missing, and comparing with true turns
        // that null into false.
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            Timber.d("animateCheerAnim()")
            val animSet = AnimationSet(true)

            // Both offsets are fractions of the view's own size; with xOffset = 0.5 and
            // yOffset = 1.0 the view drifts half its width left and its full height up.
            val xOffset = PPVUtil.getRandomValue(xLower, xUpper)
            Timber.d(" getRandomVal xOffset: $xOffset")

            val yOffset = PPVUtil.getRandomValue(yLower, yUpper)
            Timber.d(" getRandomVal yOffset: $yOffset")

            val defaultDuration = 150L
            // A zero or negative duration falls back to 150 ms, and both animations in the set use
            // this value.
            val finalDuration = if (duration > 0) duration else defaultDuration

            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f - xOffset,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f - yOffset
            ).also {
                it.duration = finalDuration
                // fillAfter keeps the final offset and transparency after the set ends, so the
                // view does not jump back before it is hidden.
                it.fillAfter = true
                animSet.addAnimation(it)
            }

            // The fade from 0.9 to fully transparent runs alongside the translation in the same
            // set, and AnimationSet(true) gives both one shared interpolator.
            AlphaAnimation(0.9f, 0f).also {
                it.duration = finalDuration
                it.fillAfter = true
                animSet.addAnimation(it)
            }
            animSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The end callback checks the lifecycle again. If the screen has left RESUMED,
                    // the view stays VISIBLE, though fillAfter leaves it fully transparent.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            // Setting VISIBLE before startAnimation lets the first frame draw even before
            // onAnimationStart is called.
            visibility = View.VISIBLE
            startAnimation(animSet)
        }
    }


    /**
     * Uses the same Hilt-context lifecycle gate as applyCheerAnim. The fade runs from alphaUpper
     * down to alphaLower, and REVERSE plays each repeat backwards. For example, repeatCount 1
     * fades down and then back up, ending at alphaUpper.
     */
    fun View.applyAlphaAnim(duration: Long, alphaLower: Float, alphaUpper: Float, repeatCount: Int) {
        val activity = (context as? ViewComponentManager.FragmentContextWrapper)?.baseContext as? AppCompatActivity
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            Timber.d("applyVisibilityAnim()")
            val anim =
                AlphaAnimation(alphaUpper, alphaLower).also {
                    it.duration = duration
                    it.fillAfter = true
                    it.repeatCount = repeatCount
                    it.repeatMode = Animation.REVERSE
                }
            startAnimation(anim)
        }
    }


    fun TextView.floatCountAnimation(start: Long, end: Long, duration: Long) {
        // When end is equal to or less than start, nothing runs and the current text is kept.
        if (end > start) {
            ValueAnimator.ofFloat(start.toFloat(), end.toFloat()).apply {
                this.duration = duration
                addUpdateListener {
                    // The float value is truncated to a whole number. Floats hold whole numbers
                    // exactly only up to 16,777,216, so larger counts may show rounded steps.
                    val shownCount = (it.animatedValue as Float).toLong()
                    // Locale.US with %,d always groups with commas, so 1234567 is shown as
                    // 1,234,567 whatever the device locale.
                    text = String.format(Locale.US, "%,d", shownCount)
                }
                this.start()
            }
        }
    }

    /**
     * Loads with Glide and, on success, reshapes the view to the image's aspect ratio.
     */
    fun ImageView.loadImageS(
        url: String, errorResource: Drawable? = ContextCompat.getDrawable(context, R.drawable.ppv_default_error),
        placeholder: Drawable? = ContextCompat.getDrawable(context, R.drawable.ppv_poster_placeholder)
    ) {
        Glide.with(this)
            .load(url)
            .placeholder(placeholder)
            .error(errorResource)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide go on to show the error drawable itself.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    val imageWidth = resource?.intrinsicWidth
                    val imageHeight = resource?.intrinsicHeight
                    val params = this@loadImageS.layoutParams
                    (params as? ConstraintLayout.LayoutParams)?.dimensionRatio = "${imageWidth}:${imageHeight}"
                    // Returning false lets Glide still set the loaded drawable on the view.
                    return false
                }
            })
            .into(this)
    }

    /**
     * This [ImageView] extension function will load an image at the provided [url] using
     * Glide.
     *
     * *Usage*:
     * -- In the `ImageView` Composition:
     *
     *      <ImageView
     *          android:id="@+id/imageview_file"
     *          ...
     *      />
     *  -- In a `Fragment` or `Activity`
     *
     *          val imageView = binding.imageview_file
     *          imageView.loadImage(url = "url string")
     *
     * @see [Glide]
     *
     */
    fun ImageView.loadImage(
        url: String, errorResource: Drawable? = ContextCompat.getDrawable(context, R.drawable.ppv_default_error),
        placeholder: Drawable? = ContextCompat.getDrawable(context, R.drawable.ppv_poster_placeholder), setTransition: Boolean = true, setErrorResource: Boolean = true, setPlaceholder: Boolean = true
    ) {
        Glide
            .with(this)
            .load(url)
            .run {
                if (setTransition) {
                    transition(DrawableTransitionOptions.withCrossFade())
                } else this
            }
            .run {
                if (setErrorResource) {
                    error(errorResource)
                } else this
            }
            .run {
                // When setPlaceholder is false, no placeholder is applied, even if one was passed.
                if (setPlaceholder) {
                    placeholder(placeholder)
                } else this
            }
            .into(this)
    }

    fun ImageView.loadImageCoil(
        url: String, errorResource: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.ppv_default_error), placeholder: Drawable? = ContextCompat.getDrawable(context, R.drawable.ppv_poster_placeholder)
    ) {
        // Uses Coil's shared singleton loader for the context rather than building a new one.
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this).also {
                    it.crossfade(true)
                    it.placeholder(placeholder)
                    it.error(errorResource)
                    // Scale.FILL sizes the image to fill the target, which may crop it.
                    it.scale(Scale.FILL)
                }
                .build()
        )
    }

    /**
     * This [ImageView] extension function will load an SVG image at the
     * provided [url] using Coil.
     *
     * @see [Coil]
     * @see [ImageLoader]
     *
     */
    fun ImageView.loadSVGImage(
        url: String, errorResource: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.ppv_default_error), placeholder: Drawable? = ContextCompat.getDrawable(context, R.drawable.ppv_poster_placeholder)
    ) {
        // A new ImageLoader with an SVG decoder is built on every call. This uses the
        // componentRegistry API of Coil 1.x.
        val imageLoader = ImageLoader.Builder(this.context)
            .componentRegistry { add(SvgDecoder(context = this@loadSVGImage.context)) }.build()

        val request = ImageRequest.Builder(this.context)
            .crossfade(true)
            .crossfade(500)
            .placeholder(placeholder).error(errorResource)
            .data(url)
            .target(this)
            .build()
        imageLoader.enqueue(request)
    }

    fun ImageView.createStateDrawable(urlPressed: String, urlReleased: String, defaultRes: Drawable?) {
        // Each job stands for one download, and it is completed on both success and error, so
        // joinAll below cannot wait forever on a download that reports back.
        val job1 = Job()
        val job2 = Job()

        val res = StateListDrawable()

        // GlobalScope is not tied to the view or a lifecycle, so the work continues after the
        // screen closes and may still set a drawable on a detached view.
        GlobalScope.launch {
            var icPressed: Drawable? = null
            var icReleased: Drawable? = null

            // Launch async1
            PPVUtil.downloadDrawable(
                context, urlPressed,
                object : DownloadListener {
                    override fun onDownloadReady(d: Drawable) {
                        icPressed = d
                        Timber.d("async1: onDownloadReady")
                        job1.complete()
                    }

                    override fun onError(e: Exception?) {
                        Timber.d("async1: onError $e")
                        job1.complete()
                    }
                }
            )

            // Launch async2
            PPVUtil.downloadDrawable(
                context, urlReleased, object : DownloadListener {
                    override fun onDownloadReady(d: Drawable) {
                        icReleased = d
                        Timber.d("async2: onDownloadReady")
                        job2.complete()
                    }

                    override fun onError(e: Exception?) {
                        Timber.d("async2: onError $e")
                        job2.complete()
                    }
                }
            )

            // Wait for both jobs to complete
            joinAll(job1, job2)

            Timber.d("awaitAll: both DONE")

            // Switch to UI thread
            withContext(Dispatchers.Main) {
                // Both images are required. If either download failed, defaultRes is shown
                // instead, and a null defaultRes clears the image.
                if (icPressed != null && icReleased != null) {
                    // StateListDrawable uses the first state that matches, so pressed is listed
                    // first; the negated attribute matches whenever the view is not pressed.
                    res.addState(intArrayOf(android.R.attr.state_pressed), icPressed)
                    res.addState(intArrayOf(-android.R.attr.state_pressed), icReleased)
                    setImageDrawable(res)
                } else {
                    setImageDrawable(defaultRes)
                }
            }
        }
    }

    /**
     * Launches two coroutines in the given scope, each completing its own job, and suspends until
     * both have run.
     */
    suspend fun onLoad(
        lifecycleScope: CoroutineScope
    ) {
        var job1: CompletableJob? = Job()
        var job2: CompletableJob? = Job()

        lifecycleScope.launch {
            job1?.complete()
        }

        lifecycleScope.launch {
            job2?.complete()
        }

        // The !! cannot throw here because both variables were just set to non-null jobs.
        joinAll(job1!!, job2!!) // Wait for both jobs to complete
        job1 = null // Allow job 1 to be garbage collected
        job2 = null // Allow job 2 to be garbage collected
    }

    fun NavController.navigateSafe(directions: NavDirections) {
        val navigationAction =
            currentDestination?.getAction(directions.actionId) ?: graph.getAction(directions.actionId)

        // Navigation happens only when the action exists and the current destination is not
        // already its target. On a double tap, the second call finds either no action or the same
        // destination and does nothing.
        if (navigationAction != null && currentDestination?.id != navigationAction.destinationId) {
            navigate(directions.actionId, directions.arguments)
        }
    }

}
