/*
 * Shows the budget overview tips from a string array resource, with one OK button. With more than
 * one entry, each tip is prefixed with "- " and followed by a blank line. A single entry is shown
 * as it is.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.listener.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

public class TipsDialog extends DialogFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		
		View r = inflater.inflate(R.layout.budget_overview_tips, container, false);
		
		TextView message = (TextView)r.findViewById(R.id.message_view);
		String[] messages = getResources().getStringArray(R.array.budget_overview_tips);
		StringBuilder messageText = new StringBuilder();
		// For example {"A","B"} builds "- A\n\n- B\n\n", which trim turns into "- A\n\n- B". An
		// empty array would reach messages[0] and throw ArrayIndexOutOfBoundsException.
		if (messages.length > 1) {
			for (String s : messages) {
				messageText.append("- ").append(s).append("\n\n");
			}
		} else {
			messageText.append(messages[0]);
		}
		message.setText(messageText.toString().trim());
		
		MaterialButton ok = (MaterialButton)r.findViewById(R.id.ok);
		ok.setOnClickListener(new ClickListener(4, this));
		
		// The title feature is removed here because requestFeature has to run before the dialog
		// receives its content view.
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setBackgroundDrawable(AppUtils.createShapedBackground(requireContext()));
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().getAttributes().windowAnimations = com.velrelix.app.mymoney.R.style.DefaultDialogsAnim;
		}

		return r;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setGravity(Gravity.CENTER);
			// The width comes from a fixed dimension, while the height follows the length of the
			// tip text.
			getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_small_message_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
