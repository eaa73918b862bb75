/*
 * Declares a date picker callback that adds a reset notification alongside the normal date-set
 * callback.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

public interface OnDateSetResetListener extends DatePickerDialog.OnDateSetListener{

    void onDateReset(@NonNull DatePicker datePicker);
}
