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
import j0.E_2;
import j0.l_2;
import j0.p_2;

/**
 * Non-cancelable box with a spinning icon and a message. show and hide keep it under the tag
 * "tag.box_load".
 */
public class LoadingDialog extends l_2
{
    public String message;
    public TextView messageView;
    public ImageView spinnerView;
    public final TaggedAdapter commandListener=new TaggedAdapter(21,this);

    public static void show(E_2 fm, String message)
    {
        // If one is already showing, its text is changed through the "cmd.box_load.set_text"
        // command instead of adding a second box.
        p_2 prev=fm.D("tag.box_load");
        if(prev instanceof LoadingDialog)
        {
            Bundle b=new Bundle();
            b.putString("cmda.box_load.text",message);
            fm.Z("cmd.box_load.set_text",b);
        }
        else
        {
            Bundle b=new Bundle();
            b.putString("arg",message);
            LoadingDialog dialog=new LoadingDialog();
            dialog.T(b);
            dialog.Y(fm,"tag.box_load");
        }
    }

    public static void hide(E_2 fm)
    {
        // Does nothing when no loading box is found under the tag.
        p_2 prev=fm.D("tag.box_load");
        if(!(prev instanceof LoadingDialog)) return;
        ((LoadingDialog) prev).V(false,false);
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_load, container, false);
        if(savedInstanceState!=null)
        {
            // After recreation the saved message is used as it is. The fallback to "" applies only
            // when reading the arguments.
            this.message=savedInstanceState.getString("arg");
        }
        else
        {
            Bundle b=P();
            this.message=b.getString("arg");
            if(this.message==null) this.message="";
        }
        // The listener registered here receives the texts that show posts for a box that is
        // already visible.
        n().a0("cmd.box_load.set_text",this,commandListener);
        if(this.l0!=null)
        {
            if(this.l0.getWindow()!=null)
            {
                Window w=this.l0.getWindow();
                w.setBackgroundDrawable(AppUtils.createShapedBackground(Q()));
                w.requestFeature(Window.FEATURE_NO_TITLE);
                w.getAttributes().windowAnimations=R.style.AnimationDialog1;
            }
        }
        return v;
    }

    @Override
    public final void F()
    {
        // The animation is cleared before super.F, and the view references are dropped after it.
        if(this.spinnerView!=null) this.spinnerView.clearAnimation();
        super.F();
        this.messageView=null;
        this.spinnerView=null;
    }

    @Override
    public final void I(Bundle outState)
    {
        outState.putString("arg",this.message);
        super.I(outState);
    }

    @Override
    public final void J()
    {
        super.J();
        if(this.l0!=null)
        {
            if(this.l0.getWindow()!=null)
            {
                this.l0.getWindow().setGravity(Gravity.CENTER);
                this.l0.getWindow().setLayout(
                    o().getDimensionPixelSize(R.dimen.box_load_w),
                    o().getDimensionPixelSize(R.dimen.box_load_h));
            }
        }
    }

    @Override
    public final void L(View view, Bundle savedInstanceState)
    {
        this.messageView=view.findViewById(R.id.lb_loading);
        spinnerView=view.findViewById(R.id.iv_spinner);
        // Not cancelable, so back press and outside taps do not close it.
        this.g0=false;
        if(this.l0!=null)
        {
            this.l0.setCancelable(this.g0);
        }
        if(this.messageView!=null)
        {
            this.messageView.setText(this.message);
        }
        if(this.spinnerView!=null)
        {
            // One full turn around the image centre every 500 ms, repeated without end at constant
            // speed.
            RotateAnimation rotate=new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setRepeatCount(RotateAnimation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            this.spinnerView.setAnimation(rotate);
        }
    }
}
