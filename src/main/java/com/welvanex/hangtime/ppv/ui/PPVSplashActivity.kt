/*
 * Shows the splash layout, fades bg_img in, and opens PPVContainerActivity when the fade ends. If
 * any step of the setup throws, it logs the message and opens the container at once, so the user
 * is never left on this screen.
 */
package com.welvanex.hangtime.ppv.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.welvanex.hangtime.R
import timber.log.Timber

class PPVSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The AndroidX splash screen has to be installed before super.onCreate.
            installSplashScreen()
            super.onCreate(savedInstanceState)
            setContentView(R.layout.ppv_activity_splash)

            window.statusBarColor = Color.BLACK

            val anim = AlphaAnimation(0f, 1f)
            // 2000 ms of fade, so the container opens about two seconds after launch.
            anim.duration = 2000
            // Keeps the image fully opaque after the animation ends.
            anim.fillAfter = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    startActivity()
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            findViewById<View>(R.id.bg_img).startAnimation(anim)
        } catch (e: Exception) {
            Timber.d(e.message)
            startActivity()
        }
    }

    private fun startActivity() {
        val intent = Intent(this, PPVContainerActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
        overridePendingTransition(R.transition.fade_in, R.transition.fade_out)
    }
}
