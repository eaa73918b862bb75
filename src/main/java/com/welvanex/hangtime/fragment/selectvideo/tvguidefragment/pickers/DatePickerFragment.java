/*
 * Builds the date-picking dialog for the TV guide, starting on the date in the initial Date. Its
 * Done, Now and Cancel buttons all go through one click handler, which reports a chosen date or a
 * reset to an OnDateSetResetListener. The selectable range is limited to offsets around the
 * current time. Because the listener is also passed to DatePickerDialog as its date-set callback,
 * OnDateSetResetListener must be a DatePickerDialog.OnDateSetListener.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.OnDateSetResetListener;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
{
	private final Date mInitTime;
	private final OnDateSetResetListener mListener;
	/**
	 * Millisecond offsets added to and subtracted from the current time, not absolute dates. For
	 * example, a maxDate of 604800000 lets the picker reach one week ahead.
	 */
	private final long	maxFetchDate;
	private final long	minFetchDate;
	/**
	 * Kept as a field so the button handler, created before the dialog is shown, can read the
	 * picker's current values.
	 */
	private DatePickerDialog mDatePickerDialog;
	
	public DatePickerFragment(Date initTime, OnDateSetResetListener listener, long maxDate, long minDate)
	{
		mInitTime = initTime;
		mListener = listener;
		maxFetchDate = maxDate;
		minFetchDate = minDate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(mInitTime);
		// Create a new instance of DatePickerDialog and return it
		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no
		// adjustment is made.
		final int month = calendar.get(Calendar.MONTH);
		final int day = calendar.get(Calendar.DATE);

		mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DateTimePickerStyle, mListener, year, month, day);
		final DatePicker now = mDatePickerDialog.getDatePicker();
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				final DatePicker datePicker = mDatePickerDialog.getDatePicker();
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
						if (mListener != null)
						{
							// Clearing focus commits any value still being edited in the picker
							// before year, month and day are read.
							datePicker.clearFocus();
							mListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						}
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						mDatePickerDialog.cancel();
						break;
					// Now asks the listener to reset the date instead of reporting a picked one.
					case DialogInterface.BUTTON_NEUTRAL:
						datePicker.clearFocus();
						mListener.onDateReset(datePicker);
						break;
				}
			}
		};
		// Setting these three buttons makes every button press go through the shared handler
		// above.
		mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.tv_guide_time_picker_done), listener);
		mDatePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getContext().getString(R.string.tv_guide_time_picker_now), listener);
		mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.cancel), listener);
		// The range is worked out each time the dialog is created, so it moves with the clock. For
		// example, a minDate of one day allows dates back to this time yesterday.
		now.setMinDate(System.currentTimeMillis() - minFetchDate);
		now.setMaxDate(System.currentTimeMillis() + maxFetchDate);
		return mDatePickerDialog;
	}
}
