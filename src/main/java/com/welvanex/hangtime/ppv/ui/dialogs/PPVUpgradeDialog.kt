/*
 * Shows an update-required dialog that reuses the generic dialog layout with fixed strings. The
 * update button opens the store listing for the app's package and finishes the activity, while the
 * other button only finishes it. Tapping outside does not close it. The companion also holds a
 * constant error-code string.
 */
package com.welvanex.hangtime.ppv.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.welvanex.hangtime.R.id
import com.welvanex.hangtime.R.layout
import com.welvanex.hangtime.R.string
import com.welvanex.hangtime.ppv.utils.PPVUtil

/**
 * Dialog telling the user that an app update is required.
 */
class PPVUpgradeDialog(private val activity: Activity) : Dialog(activity) {

    companion object {
        const val BELOW_MINIMAL_VERSION_ERROR = "424"

        fun newInstance(activity: Activity): PPVUpgradeDialog {
            return PPVUpgradeDialog(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
        }
        setContentView(layout.ppv_generic_dialog)

        findViewById<TextView>(id.title).text = activity.getString(string.ppv_dialog_title_update_required)
        findViewById<TextView>(id.msg).text = activity.getString(string.ppv_dialog_message_update_required)

        findViewById<TextView>(id.ok_btn).also {
            it.visibility = View.VISIBLE
            it.text = activity.getString(string.ppv_update)
            it.setOnClickListener {
                // Package name without the ".stage" and ".dev" suffixes
                val pkgName = activity.packageName.let { name ->
                    name.replace(".stage", "")
                        .replace(".dev", "")
                }
                // For example, a package a.b.stage becomes a.b, so the store intent targets the
                // release package name.
                val intent = PPVUtil.createMarketplaceIntent(activity.packageManager, pkgName)
                activity.startActivity(intent)
                // The activity is finished right after the store is launched, which closes this
                // screen behind it.
                activity.finish()
            }
        }
        findViewById<TextView>(id.cancel_btn).also {
            it.text = activity.getString(string.ppv_exit_app)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // The exit button finishes the activity without opening the store.
                activity.finish()
            }
        }
    }
}
