/*
 * Shows a message box built from a MessageData and reports the pressed button to the parent
 * FragmentManager as a fragment result. newInstance stores the data and an extra Parcelable in the
 * arguments. onCreateView reads both back on every creation, so nothing else needs saving.
 * onViewCreated applies the texts, the message gravity and the cancel flag, and each result
 * carries the same data and extra back to the caller.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

import androidx.fragment.app.DialogFragment;

public class MessageDialog extends DialogFragment implements View.OnClickListener
{
    public Parcelable extra;
    public MessageData data;
    public TextView titleView, messageView;
    public MaterialButton positiveButton, negativeButton;

    public static MessageDialog newInstance(MessageData msg,Parcelable extra)
    {
        Bundle b=new Bundle();
        b.putParcelable("arg",msg);
        b.putParcelable("arg_ext",extra);
        MessageDialog f=new MessageDialog();
        f.setArguments(b);
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        this.data=(MessageData) AppUtils.getParcelableFromBundle(requireArguments(),"arg",MessageData.class);
        // extra is passed through untouched and returned with whichever button is pressed.
        this.extra=(Parcelable) AppUtils.getParcelableFromBundle(requireArguments(),"arg_ext",Parcelable.class);
        View v=inflater.inflate(R.layout.dialog_message, container, false);
        this.positiveButton=v.findViewById(R.id.btn_pos);
        this.negativeButton=v.findViewById(R.id.btn_neg);
        // Both buttons share onClick, which tells them apart by id.
        this.negativeButton.setOnClickListener(this);
        this.positiveButton.setOnClickListener(this);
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
    public final void onDestroy()
    {
        // Fields are dropped in onDestroy rather than onDestroyView; onCreateView sets data and
        // extra again whenever the view is rebuilt.
        this.titleView=null;
        this.messageView=null;
        this.positiveButton=null;
        this.negativeButton=null;
        this.data=null;
        this.extra=null;
        super.onDestroy();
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
                getDialog().getWindow().setLayout(
                    getResources().getDimensionPixelSize(R.dimen.page_narrow_w),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Texts are applied on every creation, since the views keep none across a restore; the
        // cancelable flag only on first creation.
        this.titleView=view.findViewById(R.id.lb_title);
        this.messageView=view.findViewById(R.id.lb_message);
        this.titleView.setText(this.data.title);
        this.messageView.setText(this.data.message);
        this.messageView.setGravity(this.data.gravity);
        this.positiveButton.setText(this.data.positiveText);
        this.negativeButton.setText(this.data.negativeText);
        if(savedInstanceState==null)
        {
            setCancelable(this.data.cancelable);
            if(getDialog()!=null) getDialog().setCancelable(isCancelable());
        }
        // A button whose text is null or empty is hidden, so a MessageData built with the
        // single-button constructor shows only the positive button.
        if(this.data.negativeText==null || this.data.negativeText.equals("")) this.negativeButton.setVisibility(View.GONE);
        if(this.data.positiveText==null || this.data.positiveText.equals("")) this.positiveButton.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v)
    {
        // Positive posts press_pos and negative posts press_neg, both with the same bundle, then
        // close the box; any other id does nothing.
        int id=v.getId();
        Bundle b=new Bundle();
        b.putParcelable("ed.box_msg.data",this.data);
        b.putParcelable("ed.box_msg.extra",this.extra);
        if(id==R.id.btn_pos)
        {
            getParentFragmentManager().setFragmentResult("e.box_msg.press_pos",b);
            dismiss();
        }
        else if(id==R.id.btn_neg)
        {
            getParentFragmentManager().setFragmentResult("e.box_msg.press_neg",b);
            dismiss();
        }
    }
}
