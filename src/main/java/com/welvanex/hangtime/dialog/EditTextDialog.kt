/*
 * Shows a dialog with one text field, prefilled with the string given to newInstance, and reports
 * the edited text through userEntryData when the button is pressed. newInstance stores the text in
 * the arguments, onCreate reads it back, and getDialogContentView puts it in the field.
 */
package com.welvanex.hangtime.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.DialogEditEntryBinding

class EditTextDialog : ColoredBorderBaseDialogFragment() {
    private lateinit var binding: DialogEditEntryBinding
    private lateinit var data: String
    /**
     * Observers get the field's text once for each button press, and nothing is posted here when
     * the dialog closes any other way.
     */
    val userEntryData: MutableLiveData<String> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, the field starts empty.
        data = arguments?.getString(ARG_DATA) ?: ""
    }

    override fun getDialogContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_edit_entry,
            container,
            false
        )
        binding.entry.setText(data)

        binding.dialogButton.setOnClickListener { view: View? ->
            userEntryData.setValue(
                binding.entry
                    .getText().toString()
            )
            dismiss()
        }

        return binding.getRoot()
    }

    companion object {
        private const val ARG_DATA = "args"

        @JvmStatic
        fun newInstance(data: String): EditTextDialog {
            val dialog = EditTextDialog()
            val args = Bundle()
            args.putString(ARG_DATA, data)
            dialog.setArguments(args)

            return dialog
        }
    }
}
