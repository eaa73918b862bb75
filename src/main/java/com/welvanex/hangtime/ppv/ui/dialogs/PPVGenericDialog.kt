/*
 * Builds a titled message dialog whose buttons are set from optional labels and actions. The
 * caller passes text and callbacks through newInstance, and onCreate wires them once the layout is
 * set. Unlike the negative button, the positive button never closes the dialog itself, so its
 * action has to dismiss it when that is wanted.
 */
package com.welvanex.hangtime.ppv.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.welvanex.hangtime.R.id
import com.welvanex.hangtime.R.layout

/**
 * Generic Dialog with optional positive and negative buttons.
 */
class PPVGenericDialog(
    context: Context,
    private val positiveAction: (() -> Unit)?,
    private val negativeAction: (() -> Unit)?,
    private val positiveBtnStr: String?,
    private val negativeBtnStr: String?,
    private val title: String,
    private val msg: String,
    private val cancelable: Boolean = false
) : Dialog(context) {

    companion object {
        /**
         * Defaults let callers leave out either button. Title and msg are required, and by default
         * the dialog does not close on a tap outside it.
         */
        fun newInstance(
            context: Context,
            positiveAction: (() -> Unit)? = null,
            negativeAction: (() -> Unit)? = null,
            positiveBtnStr: String? = null,
            negativeBtnStr: String? = null,
            title: String,
            msg: String,
            cancelable: Boolean = false
        ): PPVGenericDialog {
            return PPVGenericDialog(
                context, positiveAction, negativeAction, positiveBtnStr,
                negativeBtnStr, title, msg, cancelable
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
            // Only touch-outside cancelling follows the cancelable flag. Back-key cancelling keeps
            // the Dialog default.
            setCanceledOnTouchOutside(cancelable)
        }
        setContentView(layout.ppv_generic_dialog)

        findViewById<TextView>(id.title).text = title
        findViewById<TextView>(id.msg).text = msg

        // The positive button is wired only when an action exists, and made visible only when
        // positiveBtnStr is also non-null. With an action but no label, its visibility stays as
        // the layout sets it.
        if (positiveAction != null) {
            findViewById<TextView>(id.ok_btn).also {
                positiveBtnStr?.let { str ->
                    it.text = str
                    it.visibility = View.VISIBLE
                }
                it.setOnClickListener {
                    positiveAction.invoke()
                }
            }
        }
        // This button depends on its label, not its action. A label with a null action still shows
        // a button that just cancels the dialog.
        if (negativeBtnStr != null) {
            findViewById<TextView>(id.cancel_btn).also {
                it.text = negativeBtnStr
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    negativeAction?.invoke()
                    // cancel() is used rather than dismiss(), so any cancel listener also fires
                    // before the dialog closes.
                    cancel()
                }
            }
        }
    }
}
