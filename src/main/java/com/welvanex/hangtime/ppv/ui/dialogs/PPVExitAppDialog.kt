/*
 * Shows a two-button confirmation dialog from its own layout. Cancel only closes it, while OK
 * closes it and then runs the caller's action. The window is made transparent and untitled so the
 * layout draws its own background.
 */
package com.welvanex.hangtime.ppv.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.welvanex.hangtime.R.id
import com.welvanex.hangtime.R.layout

/**
 * Dialog asking the user to confirm leaving the app.
 */
class PPVExitAppDialog(context: Context, private val okAction: () -> Unit) : Dialog(context) {

    companion object {
        fun newInstance(context: Context, okAction: () -> Unit): PPVExitAppDialog {
            return PPVExitAppDialog(context, okAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature has to be called before setContentView below, or the platform throws,
            // which is why the window setup comes first.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        setContentView(layout.ppv_dialog_app_exit)

        findViewById<TextView>(id.cancel_btn).setOnClickListener { dismiss() }
        findViewById<TextView>(id.ok_btn).setOnClickListener {
            // The dialog is dismissed before okAction runs, so it is already closed whatever the
            // action does next.
            dismiss()
            okAction()
        }
    }
}
