/*
 * Collects stateless helpers for device info, random values, snackbars and toasts, and Glide image
 * loading. It also covers system bar visibility, store and web intents, resolving a URI to a file
 * path, reading saved player state from SharedPreferences, and UTC timestamps. Each helper stands
 * alone, apart from downloadDrawable reporting through a DownloadListener and
 * getVideoFragmentState reading preferences named in Constants.
 */
package com.welvanex.hangtime.ppv.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import timber.log.Timber

object PPVUtil {
    private const val ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun getOSVersion(): Int = Build.VERSION.SDK_INT

    /**
     * Cuts manufacturer and model to at most 10 characters each and joins them with a space, e.g.
     * model "SM-G991B-Extra" becomes "SM-G991B-E".
     */
    fun getDeviceType(): String {
            val manufacturer = if (Build.MANUFACTURER.isNotEmpty() && Build.MANUFACTURER.length > 10)
                Build.MANUFACTURER.substring(0, 10) else Build.MANUFACTURER

            val model = if (Build.MODEL.isNotEmpty() && Build.MODEL.length > 10)
                Build.MODEL.substring(0, 10) else Build.MODEL
            return "$manufacturer $model"
        }

    /**
     * Math.random() returns a value in [0, 1), so the result lies in [lower, upper), e.g. lower 1,
     * upper 3 and random 0.5 give 2.
     */
    fun getRandomValue(lower: Float, upper: Float): Float {
        return (Math.random() * (upper - lower) + lower).toFloat()
    }

    fun showSnackbar(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The result reaches the caller only through downloadListener. Returning true from
     * onResourceReady tells Glide the event is handled, so the target is not notified; returning
     * false from onLoadFailed lets Glide pass the failure on to the target as well.
     */
    fun downloadDrawable(c: Context, imagePath: String, downloadListener: DownloadListener) {
        var res: Bitmap? = null

        Glide.with(c)
            .asBitmap()
            .load(imagePath)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
                ): Boolean {
                    downloadListener.onError(e)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    downloadListener.onDownloadReady(BitmapDrawable(c.resources, resource))
                    return true
                }
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    res = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

    }


    /**
     * Draws content edge to edge, hides the status and navigation bars, and lets a swipe show them
     * briefly before they hide again.
     */
    fun hideSystemUI(window: Window, v: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, v).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }


    /**
     * Also keeps setDecorFitsSystemWindows false, so content stays laid out behind the now visible
     * bars.
     */
    fun showSystemUI(window: Window, v: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, v).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Returns an intent meant to open the marketplace in order to review the app.
     * <br></br><br></br>
     * The behavior of this method is to search for a market app and open it.
     * If none can handle the intent it will open the browser instead.
     *
     * @param packageManager The Package Manager, used to check if a market app can handle the intent
     * @param packageName the package name of the application
     * @return an intent that can be started on an activity context.
     */
    fun createMarketplaceIntent(packageManager: PackageManager, packageName: String): Intent {
        // Tries a market: URI first; if no installed activity resolves it, the intent switches to
        // the Play Store web page for the same package.
        val uriUrl = Uri.parse("market://details?id=$packageName")
        var rateIntent: Intent = Intent(Intent.ACTION_VIEW, uriUrl)

        // check that an activity exists for the market intent.
        // Use it if there is one, if there isn't, then open in browser
        if (rateIntent.resolveActivity(packageManager) == null) {
            val url = "http://play.google.com/store/apps/details?id=$packageName"
            rateIntent = createOpenWebPageIntent(url)
        }
        return rateIntent
    }

    fun createOpenWebPageIntent(url: String): Intent {
        val uriUrl = Uri.parse(url)
        return Intent(Intent.ACTION_VIEW, uriUrl)
    }

    /**
     * A null context makes this a no-op rather than showing a toast.
     */
    fun makeAndShowToast(context: Context?, resId: Int, duration: Int) {
        if (context != null) {
            Toast.makeText(context, resId, duration).show()
        }
    }

    /**
     * Builds a new value on each read. The loop runs six times as i counts down from 6 to 1, and
     * each index (random × 36).toInt() falls in 0..35.
     */
    val random6char: String
        get() {
            val key = StringBuilder()
            var i = 6
            while (i-- != 0) {
                val character = (Math.random() * ALPHA_NUMERIC_STRING.length).toInt()
                key.append(ALPHA_NUMERIC_STRING[character])
            }
            return key.toString()
        }

    /**
     * "file" URIs return their path directly. "content" URIs query the MediaStore DATA column and
     * return the first row's value. A null URI, another scheme, a null cursor or an empty result
     * all give null.
     */
    fun getFile(uri: Uri?, context: Context): String? {
        if (uri != null) {
            when {
                "file".equals(uri.scheme, ignoreCase = true) -> { return uri.path }
                "content".equals(uri.scheme, ignoreCase = true) -> {
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = context.contentResolver .query(uri, proj, null, null, null)
                    cursor?.use {
                        if (!it.moveToFirst()) return null
                        val columnIndex = it.getColumnIndex(proj[0])
                        return it.getString(columnIndex)
                    }
                }
            }
        }

        return null
    }

    /**
     * The default "{}" is parsed by Gson into an object rather than null. So null comes back only
     * for a null activity or a stored JSON null.
     */
    fun getVideoFragmentState(activity: Activity?): PPVWelvanexMediaPlayerFragment.VideoFragmentState? {
        activity?.let {
            Timber.d("(getInstanceState)-- ")
            val prefs: SharedPreferences = it.getSharedPreferences(
                Constants.SHARED_PREF_MEDIA_PLAYER_SAVE_INSTANCE, Context.MODE_PRIVATE
            )
            //if no value saved then return null
            val savedInstance = prefs.getString(Constants.SHARED_PREF_MEDIA_PLAYER_KEY, "{}")
            val gson = Gson()
            val state = gson.fromJson(savedInstance, PPVWelvanexMediaPlayerFragment.VideoFragmentState::class.java)

            state?.let {
                Timber.d("(getInstanceState) videoPosition:${state.videoPosition}, playerWindowPosition: ${state.playerWindowPosition}")
                return state
            }
        }

        return null
    }

    /**
     * Get the current time in UTC with format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     */
    val currentUtcTimeZ: String
        get() {
            // A new formatter on each read; Locale.US keeps the digits ASCII, and the UTC zone
            // makes the literal Z suffix match the actual offset.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            return sdf.format(Date())
        }


    /**
     * Always returns the fixed string "ppv", unlike AppUtil.appType, which returns an Int code.
     */
    val appType: String
        get() {
            return "ppv"
        }
}
