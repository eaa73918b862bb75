/*
 * Confirmation dialog for a return. newInstance nests the caller's Bundle under one argument key,
 * and onCreate unpacks it. The OK button adds the typed reason to that bundle, sends it back as an
 * OK result and dismisses the dialog. Cancel only dismisses, with no result sent.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.DialogRefundConfirmationBinding
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment

class RefundConfirmationDialog: ColoredBorderBaseDialogFragment() {

    /**
     * Holds the caller's bundle. If the arguments lack it, this stays null, the reason is not
     * stored and the intent's extra is null.
     */
    private var extras: Bundle? = null

    companion object {
        /**
         * The key is private because only newInstance and onCreate use it;
         * REASON_FOR_REFUND_EXTRAS is public so the receiver can read the reason back.
         */
        private const val RETURN_INFO_ARGS = "sub_order_id"
        const val REASON_FOR_REFUND_EXTRAS = "reason_for_refund"

        fun newInstance(extras: Bundle): RefundConfirmationDialog {
            val dialog = RefundConfirmationDialog()
            val arguments = Bundle()
            arguments.putBundle(RETURN_INFO_ARGS, extras)
            dialog.arguments = arguments
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment arguments survive recreation, so reading them here restores the bundle after a
        // rebuild too.
        arguments?.run {
            extras = getBundle(RETURN_INFO_ARGS)
        }
    }

    override fun getDialogContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<DialogRefundConfirmationBinding>(
            inflater,
            R.layout.dialog_refund_confirmation,
            container,
            false
        )

        binding.dialogOkButton.setOnClickListener {
            val intent = Intent()
            // The reason is written into the caller's own bundle, so the result carries the
            // original values plus the reason.
            extras?.putString(REASON_FOR_REFUND_EXTRAS, "${binding.reasonForRefundEditText.text}")
            intent.putExtra("dialog.return_params", extras)
            // If sendResult returns false, the dialog stays open.
            if (sendResult(Activity.RESULT_OK, intent)) {
                dismiss()
            }
        }

        binding.dialogCancelButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }
}
