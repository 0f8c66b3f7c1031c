/*
 * Shows the platform DatePickerDialog for the time held in DatePickArgs and reports the picked
 * date to the parent fragment manager. args comes from saved state when present, otherwise from
 * the arguments, and is saved again so picks survive recreation. onCreateDialog seeds the picker
 * from args.timeMillis, with minDateMillis as the earliest allowed date.
 */
package app.budget.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.velrelix.app.mymoney.util.AppUtils;

import java.util.Calendar;

public class DatePickDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	
	public DatePickArgs args;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			args = (DatePickArgs) AppUtils.getParcelableFromBundle(savedInstanceState, "arg", DatePickArgs.class);
		} else {
			args = (DatePickArgs) AppUtils.getParcelableFromBundle(requireArguments(), "arg", DatePickArgs.class);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle out) {
		out.putParcelable("arg", args);

		super.onSaveInstanceState(out);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(args.timeMillis);
		int d = now.get(Calendar.DAY_OF_MONTH);
		int m = now.get(Calendar.MONTH);
		int y = now.get(Calendar.YEAR);
		
		args.year = y;
		args.month = m;
		args.day = d;
		
		DatePickerDialog mDialog = new DatePickerDialog(requireContext(), args.theme, this, y, m, d);
		mDialog.getDatePicker().setMinDate(args.minDateMillis);

		return mDialog;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// Only year, month and day are replaced; the time of day in timeMillis is kept. Calendar
		// and DatePicker both count months from 0, so month passes straight through.
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(args.timeMillis);
		now.set(Calendar.YEAR, year);
		now.set(Calendar.MONTH, month);
		now.set(Calendar.DAY_OF_MONTH, day);
		args.timeMillis = now.getTimeInMillis();
		
		args.year = year;
		args.month = month;
		args.day = day;
		
		Bundle state = new Bundle();
		// The result is a field-by-field copy, so it is separate from args, and the token goes
		// back to the receiver unchanged.
		DatePickArgs copy = new DatePickArgs();//Copy
		copy.theme = args.theme;
		copy.token = args.token;
		copy.timeMillis = args.timeMillis;
		copy.minDateMillis = args.minDateMillis;
		copy.year = args.year;
		copy.month = args.month;
		copy.day = args.day;
		state.putParcelable("ed.box_date_pick.data", copy);
		getParentFragmentManager().setFragmentResult("e.box_date_pick.select_date", state);
	}
}
