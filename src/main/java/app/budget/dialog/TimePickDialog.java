/*
 * Wraps the platform TimePickerDialog around a TimePickArgs. The args come in under the "arg" key
 * and are saved back under it, set the picker's starting hour and minute, and are updated in
 * onTimeSet before the result is posted to the parent fragment manager.
 */
package app.budget.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.velrelix.app.mymoney.util.AppUtils;

import java.util.Calendar;

/**
 * Time picker for a record. The chosen hour and minute are set on the given time, and the result
 * is posted as "e.box_time_pick.select_time" with the caller's token and the new time.
 */
public class TimePickDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
	
	public TimePickArgs args;
	
	/**
	 * Reads args from saved state when there is one, otherwise from the arguments bundle.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			args = (TimePickArgs) AppUtils.getParcelableFromBundle(savedInstanceState, "arg", TimePickArgs.class);
		} else {
			args = (TimePickArgs) AppUtils.getParcelableFromBundle(requireArguments(), "arg", TimePickArgs.class);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle out) {
		// onTimeSet may already have changed timeMillis, so a recreated dialog starts from the
		// latest chosen time, not the original one.
		out.putParcelable("arg", args);

		super.onSaveInstanceState(out);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The picker starts at the hour and minute of timeMillis, in the 12 or 24 hour form the
		// device is set to.
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(args.timeMillis);
		// HOUR_OF_DAY runs from 0 to 23. For 21:30, h is 21 and m is 30, and a 12-hour picker
		// shows 9:30 PM.
		int h = now.get(Calendar.HOUR_OF_DAY);
		int m = now.get(Calendar.MINUTE);
		
		return new TimePickerDialog(requireContext(), args.theme, this, h, m, DateFormat.is24HourFormat(requireContext()));
	}

	@Override
	public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
		// Starts from the old timeMillis so the date is kept and only the time of day changes.
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(args.timeMillis);
		now.set(Calendar.HOUR_OF_DAY, hourOfDay);
		// Seconds and milliseconds are kept from the old time. Example: 10:15:42 on a given day,
		// set to 8:00, becomes 08:00:42 on that same day.
		now.set(Calendar.MINUTE, minute);
		args.timeMillis = now.getTimeInMillis();
		
		Bundle state = new Bundle();
		state.putInt("ed.box_time_pick.token", args.token);
		state.putLong("ed.box_time_pick.time", args.timeMillis);
		// The token is echoed back so the caller can tell which of its pickers answered.
		getParentFragmentManager().setFragmentResult("e.box_time_pick.select_time", state);
	}
}
