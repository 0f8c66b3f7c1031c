package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

import j0.l_2;

/**
 * Three-choice rating prompt. Each button posts its own event with an empty bundle and closes the
 * dialog.
 */
public class RatingDialog extends l_2 implements View.OnClickListener
{
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_rating, container, false);
        v.findViewById(R.id.btn_pos).setOnClickListener(this);
        v.findViewById(R.id.btn_neutral).setOnClickListener(this);
        v.findViewById(R.id.btn_neg).setOnClickListener(this);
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
    public final void J()
    {
        super.J();
        if(this.l0!=null)
        {
            if(this.l0.getWindow()!=null)
            {
                this.l0.getWindow().setGravity(Gravity.CENTER);
                this.l0.getWindow().setLayout(
                    o().getDimensionPixelSize(R.dimen.page_narrow_w),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onClick(View v)
    {
        int id=v.getId();
        // The receiver tells the answers apart only by event name, since no data is sent.
        if(id==R.id.btn_pos)
        {
            Bundle b=new Bundle();
            n().Z("e.box_rating.press_pos",b);
            V(false,false);
        }
        else if(id==R.id.btn_neutral)
        {
            Bundle b=new Bundle();
            n().Z("e.box_rating.press_ntr",b);
            V(false,false);
        }
        else if(id==R.id.btn_neg)
        {
            Bundle b=new Bundle();
            n().Z("e.box_rating.press_neg",b);
            V(false,false);
        }
    }
}
