/*
 * Called by the checker groups of DisplayOptionsDialog when a button is picked. It maps the button
 * id onto a field of the owner's options, posts the options under
 * "e.box_display_options.change_ops" and returns true. Quarter, half-year and year need
 * App.resourceFlagK. When that flag is false, the listener instead posts an empty bundle under
 * "e.box_display_options.click_pro" and returns false without touching options.
 */
package app.budget.dialog;

import android.os.Bundle;

import app.budget.view.CheckerButtonPredicate;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.widget.CheckerButton;

public final class PeriodCheckListener implements CheckerButtonPredicate {
	public final DisplayOptionsDialog owner;
	
	public PeriodCheckListener(DisplayOptionsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean test(CheckerButton b) {
		// options is changed in place, so the owner's field already holds each pick before it is
		// posted.
		DisplayOptions o = owner.options;
		int id = b.getId();
		if (id == R.id.day_checker) {
			o.period = DisplayOptions.PERIOD_DAY;
		} else if (id == R.id.week_checker) {
			o.period = DisplayOptions.PERIOD_WEEK;
		} else if (id == R.id.month_checker) {
			o.period = DisplayOptions.PERIOD_MONTH;
		} else if (id == R.id.quarter_checker) {
			if (!App.resourceFlagK) {
				owner.getParentFragmentManager().setFragmentResult("e.box_display_options.click_pro", new Bundle());
				return false;
			}
			o.period = DisplayOptions.PERIOD_QUARTER;
		} else if (id == R.id.six_month_checker) {
			if (!App.resourceFlagK) {
				owner.getParentFragmentManager().setFragmentResult("e.box_display_options.click_pro", new Bundle());
				return false;
			}
			o.period = DisplayOptions.PERIOD_HALF_YEAR;
		} else if (id == R.id.year_checker) {
			if (!App.resourceFlagK) {
				owner.getParentFragmentManager().setFragmentResult("e.box_display_options.click_pro", new Bundle());
				return false;
			}
			o.period = DisplayOptions.PERIOD_YEAR;
		} else if (id == R.id.asc_checker) {
			o.showTotal = true;
		} else if (id == R.id.desc_checker) {
			o.showTotal = false;
		} else if (id == R.id.grouping_on_checker) {
			o.carryOver = true;
		} else if (id == R.id.grouping_off_checker) {
			o.carryOver = false;
		}
		
		// An id outside the chain above still posts the unchanged options and returns true.
		Bundle data = new Bundle();
		data.putParcelable("ed.box_display_options.ops", o);
		owner.getParentFragmentManager().setFragmentResult("e.box_display_options.change_ops", data);
		return true;
	}
}
