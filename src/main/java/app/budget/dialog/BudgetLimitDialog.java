/*
 * Lets the user enter or change the limit of one budget and reports the outcome to the parent
 * fragment manager. The BudgetArgs come from the fragment arguments on first creation and from
 * saved state afterwards, and onSaveInstanceState stores them back under the same "arg" key. On
 * confirm, the typed text is parsed as a BigDecimal, a zero value is rejected, and the limit is
 * written into the budget. The budget and mode are then posted under "e.box_bud.press_set" before
 * the dialog dismisses. Cancel posts the same kind of bundle under "e.box_bud.press_cancel".
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.math.BigDecimal;

public class BudgetLimitDialog extends DialogFragment implements View.OnClickListener {
	
	public EditText limitInput;
	public MaterialButton cancelButton;
	public ImageView categoryIcon;
	public BudgetArgs args;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		// Saved state wins over the arguments after recreation, so a limit already written into
		// args.budget is kept.
		if (state == null) {
			args = (BudgetArgs) AppUtils.getParcelableFromBundle(requireArguments(), "arg", BudgetArgs.class);
		} else {
			args = (BudgetArgs) AppUtils.getParcelableFromBundle(state, "arg", BudgetArgs.class);
		}
		
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setBackgroundDrawable(AppUtils.createShapedBackground(requireContext()));
			// requestFeature has to run before the dialog gets its content view, which is why the
			// window is set up here rather than in onStart.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			getDialog().getWindow().getAttributes().windowAnimations = com.velrelix.app.mymoney.R.style.DefaultDialogsAnim;
		}
		
		return inflater.inflate(R.layout.budget_limit_popup, container, true);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// The fragment can outlive its view, so the view references are dropped here, while args
		// stays for onSaveInstanceState.
		cancelButton = null;
		limitInput = null;
		categoryIcon = null;
	}
	@Override
	public void onSaveInstanceState(Bundle out) {
		out.putParcelable("arg", args);
		
		super.onSaveInstanceState(out);
	}
	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setGravity(Gravity.CENTER);
			getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_small_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		categoryIcon = (ImageView)view.findViewById(R.id.message_icon);
		cancelButton = (MaterialButton)view.findViewById(R.id.negative);
		((MaterialButton)view.findViewById(R.id.positive)).setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		limitInput = (EditText)view.findViewById(R.id.value_input);
		// The icon is set on every view creation, while the texts below are filled only on a fresh
		// start.
		categoryIcon.setImageResource(args.budget.getCategory().getIcon());
		
		// Skipped on restore so the stored limit does not overwrite what the user had typed into
		// the input.
		if (savedInstanceState == null) {
			TextView title = (TextView)view.findViewById(R.id.title_view);
			TextView categoryName = (TextView)view.findViewById(R.id.label_view);
			TextView date = (TextView)view.findViewById(R.id.time_view);
			
			// Mode -1 means a new budget limit is being entered
			if (args.mode == -1) {
				title.setText(getResources().getText(R.string.enter_the_budget_limit));
			} else {
				title.setText(getResources().getText(R.string.change));
				// toPlainString keeps the value out of exponent form, for example 1E+3 shows as
				// 1000. Selecting the whole text lets the first keystroke replace it.
				limitInput.setText(args.budget.getLimit().toPlainString());
				limitInput.setSelection(0, limitInput.getText().length());
			}
			
			categoryName.setText(args.budget.getCategory().getName());
			date.setText(AppUtils.formatDate(args.budget.getTime(), "MMMM, yyyy", ComponentDelegate.locale));
			
			limitInput.requestFocus();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.positive) {
			try {
				// Empty or non-numeric text such as "12a" makes the constructor throw
				// NumberFormatException, which goes to the catch below.
				BigDecimal limit = new BigDecimal(limitInput.getText().toString());
				
				// compareTo ignores scale, so "0", "0.00" and "-0.0" are all rejected, where
				// equals would let "0.00" through.
				if (BigDecimal.ZERO.compareTo(limit) == 0) {
					Toast.makeText(getContext(), R.string.limit_must_be_less_than_zero, Toast.LENGTH_SHORT).show();
					return;
				}
			
				// The new limit goes into args.budget first, so both the result below and any
				// later saved state carry it.
				args.budget.setLimit(limit);
				
				//Create data
				Bundle data = new Bundle();
				// The result holds the Budget returned by Budget.newCopyOf rather than args.budget
				// itself, together with the original mode.
				data.putParcelable("ed.box_bud.data", new BudgetArgs(Budget.newCopyOf(args.budget), args.mode));
				
				//Send result
				getParentFragmentManager().setFragmentResult("e.box_bud.press_set", data);
				
				dismiss();
			} catch (NumberFormatException n) {
				// Only blank input gets a message; other unparsable text shows nothing and the
				// dialog stays open.
				String limit = limitInput.getText().toString().trim();
				if (limit.equalsIgnoreCase("")) Toast.makeText(getContext(), R.string.limit_not_empty, Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.negative) {
			//Create data
			Bundle data = new Bundle();
			// Cancel sends the budget with the limit it had when the dialog opened, plus the mode,
			// so the receiver can tell which entry was closed.
			data.putParcelable("ed.box_bud.data", new BudgetArgs(Budget.newCopyOf(args.budget), args.mode));
			
			//Send result
			getParentFragmentManager().setFragmentResult("e.box_bud.press_cancel", data);
			
			dismiss();
		}
	}
}
