/*
 * Shows a loading box, opened and closed only through the static showLoading and hide. showLoading
 * either opens a new box with the text in its arguments or, when one is already open, posts the
 * new text as a cmd.box_load.set_text fragment result to the listener that box registered. The
 * text lives in the message field and is saved under "arg", so a restored box shows the same text.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Non-cancelable box with a spinning icon and a message. showLoading and hide keep it under the tag
 * "tag.box_load".
 */
public class LoadingDialog extends DialogFragment
{
    public String message;
    public TextView messageView;
    public ImageView spinnerView;
    /**
     * Listener passed to setFragmentResultListener in onCreateView; it receives the text updates
     * posted by showLoading.
     */
    public final TaggedAdapter commandListener=new TaggedAdapter(21,this);

    public static void showLoading(FragmentManager fm, String message)
    {
        // Reuses an open box instead of stacking a second one.
        Fragment prev=fm.findFragmentByTag("tag.box_load");
        if(prev instanceof LoadingDialog)
        {
            Bundle b=new Bundle();
            b.putString("cmda.box_load.text",message);
            fm.setFragmentResult("cmd.box_load.set_text",b);
        }
        else
        {
            Bundle b=new Bundle();
            b.putString("arg",message);
            LoadingDialog dialog=new LoadingDialog();
            dialog.setArguments(b);
            dialog.show(fm,"tag.box_load");
        }
    }

    public static void hide(FragmentManager fm)
    {
        // A box whose show is still pending is added first, so a task that ends right after it
        // started does not leave its box open.
        fm.executePendingTransactions();
        Fragment prev=fm.findFragmentByTag("tag.box_load");
        if(!(prev instanceof LoadingDialog)) return;
        ((LoadingDialog) prev).dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_load, container, false);
        // A restored box takes its text from saved state; a new box takes it from the arguments,
        // with a null text turned into "" before it reaches setText.
        if(savedInstanceState!=null)
        {
            this.message=savedInstanceState.getString("arg");
        }
        else
        {
            Bundle b=requireArguments();
            this.message=b.getString("arg");
            if(this.message==null) this.message="";
        }
        // Registered with this fragment as lifecycle owner, so the listener is removed once the
        // fragment is destroyed and a replaced box stops receiving texts.
        getParentFragmentManager().setFragmentResultListener("cmd.box_load.set_text",this,commandListener);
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
    public final void onDestroyView()
    {
        // The animation is cleared before super.onDestroyView, and the view references are dropped
        // after it.
        if(this.spinnerView!=null) this.spinnerView.clearAnimation();
        super.onDestroyView();
        this.messageView=null;
        this.spinnerView=null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Keeps the current text under the same key the arguments use, so onCreateView reads
        // either source alike.
        outState.putString("arg",this.message);
        super.onSaveInstanceState(outState);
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
                // Fixed width and height from box_load_w and box_load_h, applied after
                // super.onStart has shown the dialog.
                getDialog().getWindow().setLayout(
                    getResources().getDimensionPixelSize(R.dimen.box_load_w),
                    getResources().getDimensionPixelSize(R.dimen.box_load_h));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        this.messageView=view.findViewById(R.id.lb_loading);
        spinnerView=view.findViewById(R.id.iv_spinner);
        // Cancel is turned off here, on both the fragment and the dialog that now exists.
        setCancelable(false);
        if(getDialog()!=null)
        {
            getDialog().setCancelable(isCancelable());
        }
        if(this.messageView!=null)
        {
            this.messageView.setText(this.message);
        }
        if(this.spinnerView!=null)
        {
            // Turns 0 to 360 degrees about the view's centre once every 500 ms, repeating without
            // end at constant speed because of the linear interpolator; onDestroyView clears it.
            RotateAnimation rotate=new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setRepeatCount(RotateAnimation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            this.spinnerView.setAnimation(rotate);
        }
    }
}
