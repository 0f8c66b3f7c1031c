/*
 * Lets the user edit a DisplayOptions read from the arguments through three checker groups. One
 * group sets the period, one pair sets showTotal and one pair sets carryOver. All three groups
 * share one PeriodCheckListener, which updates options and posts them to the parent fragment
 * manager. The initial checks are applied only when there is no saved state.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.widget.CheckerGroup;

public class DisplayOptionsDialog extends DialogFragment {
	public DisplayOptions options;
	public CheckerGroup periodGroup, sortGroup, groupingGroup;
	public final PeriodCheckListener listener = new PeriodCheckListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always read from the arguments, even on recreation; this dialog saves nothing under
		// "arg".
		options = (DisplayOptions) AppUtils.getParcelableFromBundle(requireArguments(), "arg", DisplayOptions.class);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		View r = inflater.inflate(R.layout.display_options_dialog, container, false);
		
		periodGroup = (CheckerGroup)r.findViewById(R.id.period_group);
		sortGroup = (CheckerGroup)r.findViewById(R.id.sort_group);
		groupingGroup = (CheckerGroup)r.findViewById(R.id.grouping_group);
		
		// One listener instance serves every button of all three groups and is detached in
		// onDestroyView.
		periodGroup.setListener(listener);
		sortGroup.setListener(listener);
		groupingGroup.setListener(listener);
		
		if (state == null) {
			int state1;
			// options.period must not be null, since a switch on a null String throws
			// NullPointerException. An unknown code maps to -1 and leaves no period checked.
			switch (options.period) {
				case DisplayOptions.PERIOD_DAY:
				state1 = 0;
				break;
				case DisplayOptions.PERIOD_WEEK:
				state1 = 4;
				break;
				case DisplayOptions.PERIOD_MONTH:
				state1 = 2;
				break;
				case DisplayOptions.PERIOD_QUARTER:
				state1 = 3;
				break;
				case DisplayOptions.PERIOD_HALF_YEAR:
				state1 = 1;
				break;
				case DisplayOptions.PERIOD_YEAR:
				state1 = 5;
				break;
				default:
				state1 = -1;
				break;
			}

			// Maps each code back to its checker id: for example "w" becomes 4, which checks
			// week_checker.
			switch (state1) {

				case 0:
				//Select PERIOD_DAY
				periodGroup.setCheckedById(R.id.day_checker);
				break;
				case 4:
				//Select PERIOD_WEEK
				periodGroup.setCheckedById(R.id.week_checker);
				break;
				case 2:
				//SELECT PERIOD_MONTH
				periodGroup.setCheckedById(R.id.month_checker);
				break;
				case 3:
				//Select PERIOD_QUARTER
				periodGroup.setCheckedById(R.id.quarter_checker);
				break;
				case 1:
				//Select PERIOD_HALF_YEAR
				periodGroup.setCheckedById(R.id.six_month_checker);
				break;
				case 5:
				//Select PERIOD_YEAR
				periodGroup.setCheckedById(R.id.year_checker);
				case -1:
				default:
				break;
			}

			//Sort
			sortGroup.setCheckedById(options.showTotal ? R.id.asc_checker : R.id.desc_checker);
			
			//Grouping
			groupingGroup.setCheckedById(options.carryOver ? R.id.grouping_on_checker : R.id.grouping_off_checker);
		}
		
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setBackgroundDrawable(AppUtils.createShapedBackground(requireContext()));
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().getAttributes().windowAnimations = com.velrelix.app.mymoney.R.style.DefaultDialogsAnim;
		}

		return r;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Each group has its listener removed so it cannot call back into this dialog after the
		// view is gone.
		if (periodGroup != null) {
			periodGroup.setListener(null);
			periodGroup = null;
		}
		if (sortGroup != null) {
			sortGroup.setListener(null);
			sortGroup = null;
		}
		if (groupingGroup != null) {
			groupingGroup.setListener(null);
			groupingGroup = null;
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setGravity(Gravity.CENTER);
			getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_small_message_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
