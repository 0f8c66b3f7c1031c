/*
 * Shows a rating prompt with three buttons and reports which one was pressed to the parent
 * FragmentManager. Each button posts its own fragment result key with an empty bundle and then
 * dismisses the box. No state is kept, so a recreated box needs nothing restored.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

import androidx.fragment.app.DialogFragment;

public class RatingDialog extends DialogFragment implements View.OnClickListener
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_rating, container, false);
        // All three buttons share onClick, which tells them apart by id.
        v.findViewById(R.id.btn_pos).setOnClickListener(this);
        v.findViewById(R.id.btn_neutral).setOnClickListener(this);
        v.findViewById(R.id.btn_neg).setOnClickListener(this);
        if(getDialog()!=null)
        {
            if(getDialog().getWindow()!=null)
            {
                Window w=getDialog().getWindow();
                w.setBackgroundDrawable(AppUtils.createShapedBackground(requireContext()));
                w.requestFeature(Window.FEATURE_NO_TITLE);
                w.getAttributes().windowAnimations=R.style.AnimationDialog1;
            }
        }
        return v;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        if(getDialog()!=null)
        {
            if(getDialog().getWindow()!=null)
            {
                getDialog().getWindow().setGravity(Gravity.CENTER);
                // Width comes from page_narrow_w, applied after super.onStart has shown the
                // dialog; the height wraps the content.
                getDialog().getWindow().setLayout(
                    getResources().getDimensionPixelSize(R.dimen.page_narrow_w),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onClick(View v)
    {
        int id=v.getId();
        // The key names the button: press_pos, press_ntr or press_neg. An id matching none of them
        // is ignored, and the box stays open.
        if(id==R.id.btn_pos)
        {
            Bundle b=new Bundle();
            getParentFragmentManager().setFragmentResult("e.box_rating.press_pos",b);
            dismiss();
        }
        else if(id==R.id.btn_neutral)
        {
            Bundle b=new Bundle();
            getParentFragmentManager().setFragmentResult("e.box_rating.press_ntr",b);
            dismiss();
        }
        else if(id==R.id.btn_neg)
        {
            Bundle b=new Bundle();
            getParentFragmentManager().setFragmentResult("e.box_rating.press_neg",b);
            dismiss();
        }
    }
}
