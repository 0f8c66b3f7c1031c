/*
 * Shows a three-page introduction with an image, a title, a description and a page counter,
 * stepped by previous and next buttons. The page field holds the current page, 0 to 2. onClick
 * changes it, and showPage redraws every view from it, skipping views that are null. Finishing on
 * the last page, or skipping at any point, posts a fragment result to the parent FragmentManager
 * and dismisses the box. The box cannot be cancelled by back press or outside touch.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

import androidx.fragment.app.DialogFragment;

public class GuideDialog extends DialogFragment implements View.OnClickListener
{
    public TextView titleView,counterView,descView;
    public ImageView imageView;
    public ImageButton prevButton;
    public MaterialButton nextButton,skipButton;
    /**
     * Current page; onClick keeps it within 0 to 2.
     */
    public int page=0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_slide, container, false);
        this.titleView=v.findViewById(R.id.lb_slide_title);
        this.counterView=v.findViewById(R.id.lb_counter);
        this.descView=v.findViewById(R.id.lb_desc);
        this.imageView=v.findViewById(R.id.iv_banner);
        this.prevButton=v.findViewById(R.id.btn_prev);
        this.nextButton=v.findViewById(R.id.btn_next);
        this.skipButton=v.findViewById(R.id.btn_skip);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.skipButton.setOnClickListener(this);
        // Set on the fragment and on the already existing dialog, so back presses and outside
        // touches are ignored.
        setCancelable(false);
        if(getDialog()!=null)
        {
            getDialog().setCancelable(isCancelable());
        }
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
        this.titleView=null;
        this.counterView=null;
        this.descView=null;
        this.imageView=null;
        // Listeners are removed before the buttons are released and before super.onDestroyView.
        if(this.prevButton!=null) this.prevButton.setOnClickListener(null);
        if(this.nextButton!=null) this.nextButton.setOnClickListener(null);
        if(this.skipButton!=null) this.skipButton.setOnClickListener(null);
        this.prevButton=null;
        this.nextButton=null;
        this.skipButton=null;
        super.onDestroyView();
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
                    getResources().getDimensionPixelSize(R.dimen.page_standard_w),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Draws the page held in the field, so a recreated view shows the same page as long as the
        // fragment instance survives.
        showPage(page);
    }

    /**
     * Any page other than 1 or 2 falls back to the first page's image, title and description.
     * Previous is hidden on page 0 and skip on page 2, using INVISIBLE so the layout keeps their
     * space.
     */
    public final void showPage(int page)
    {
        if(this.imageView!=null)
        {
            int id=R.drawable.img_start_guide;
            switch(page)
            {
                case 1: id=R.drawable.img_slide_2p; break;
                case 2: id=R.drawable.img_slide_3p; break;
            }
            this.imageView.setImageResource(id);
        }
        if(this.titleView!=null)
        {
            int id=R.string.slide_1;
            switch(page)
            {
                case 1: id=R.string.slide_2; break;
                case 2: id=R.string.slide_3; break;
            }
            this.titleView.setText(id);
        }
        if(this.descView!=null)
        {
            int id=R.string.slide_desc_1;
            switch(page)
            {
                case 1: id=R.string.slide_desc_2; break;
                case 2: id=R.string.slide_desc_3; break;
            }
            this.descView.setText(id);
        }
        if(this.prevButton!=null)
        {
            this.prevButton.setVisibility(page==0?View.INVISIBLE:View.VISIBLE);
        }
        if(this.skipButton!=null)
        {
            this.skipButton.setVisibility(page==2?View.INVISIBLE:View.VISIBLE);
        }
        if(this.counterView!=null)
        {
            // Fills slider_counter with the one-based page and the total 3; for example, page 1
            // gives "2" and "3".
            this.counterView.setText(getString(R.string.slider_counter,String.valueOf(page+1),String.valueOf(3)));
        }
    }

    @Override
    public final void onClick(View v)
    {
        // Previous does nothing on page 0. Next on page 2 ends the guide with click_finish instead
        // of moving on, and skip ends it with click_skip. Both results carry an empty bundle, and
        // the early returns keep showPage from running on a dismissed box.
        if(v.getId()==R.id.btn_prev)
        {
            if(this.page == 0) return;
            this.page--;
        }
        else if(v.getId()==R.id.btn_next)
        {
            if(this.page == 2)
            {
                Bundle b=new Bundle();
                getParentFragmentManager().setFragmentResult("e.box_q_guide.click_finish",b);
                dismiss();
                return;
            }
            this.page++;
        }
        else if(v.getId()==R.id.btn_skip)
        {
            Bundle b=new Bundle();
            getParentFragmentManager().setFragmentResult("e.box_q_guide.click_skip",b);
            dismiss();
            return;
        }
        showPage(this.page);
    }
}
