/*
 * Builds an hour-and-minute dialog that starts at the initial Date's time and uses 24-hour mode
 * when the device is set to it. The dialog is passed as its own button handler, so its built-in
 * handling reports the chosen time to mListener when Done is pressed.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import com.welvanex.hangtime.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends DialogFragment
{
	private final Date	mInitTime;
	private final TimePickerDialog.OnTimeSetListener mListener;
	
	public TimePickerFragment(Date initTime, final TimePickerDialog.OnTimeSetListener listener)
	{
		mInitTime = initTime;
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Use the initial time as the default values for the picker
		final Calendar c = Calendar.getInstance();
		c.setTime(mInitTime);
		// HOUR_OF_DAY gives 0 to 23, the range TimePickerDialog takes whether it shows 12-hour or
		// 24-hour time.
		final int hour = c.get(Calendar.HOUR_OF_DAY);
		final int minute = c.get(Calendar.MINUTE);
		
		// Create a new instance of TimePickerDialog and return it
		TimePickerDialog dialog = new TimePickerDialog(getActivity(), R.style.DateTimePickerStyle, 
			mListener, hour, minute, DateFormat.is24HourFormat(getActivity()));
		// TimePickerDialog implements DialogInterface.OnClickListener, so passing the dialog keeps
		// its own positive-button handling, which calls the time-set listener.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.tv_guide_time_picker_done), dialog);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.cancel), dialog);
		return dialog;
	}

}
