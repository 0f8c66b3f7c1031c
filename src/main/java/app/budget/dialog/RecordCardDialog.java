/*
 * Shows one Record in a styled dialog and reports an edit or delete request to the parent fragment
 * manager. The record is read in onCreate. In onCreateView the views are found and the window is
 * styled; onViewCreated fills them, onStart sizes the window and onDestroyView releases the views.
 * onClick sends a fresh copy of the record under the matching result key, then dismisses.
 */
package app.budget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

/**
 * Card with one record's details. Edit and delete post "e.card_rec.click_edit" and
 * "e.card_rec.click_delete" with a copy of the record under "ed.card_rec.rec", then close the card.
 */
public class RecordCardDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * Set once in onCreate and never changed here; only copies of it leave this dialog.
     */
    public Record record;
    public ImageView iconView;
    public TextView titleView,amountView,accountView,dateView,timeView,noteView;
    public MaterialButton editButton,deleteButton;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The record always comes from the arguments bundle, which the fragment keeps across
        // recreation.
        this.record=(Record) AppUtils.getParcelableFromBundle(requireArguments(),"arg",Record.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_record_card, container, false);
        this.iconView=v.findViewById(R.id.card_rec_icon);
        this.titleView=v.findViewById(R.id.card_rec_title);
        this.amountView=v.findViewById(R.id.card_rec_amount);
        this.accountView=v.findViewById(R.id.card_rec_account);
        this.dateView=v.findViewById(R.id.card_rec_date);
        this.timeView=v.findViewById(R.id.card_rec_time);
        this.noteView=v.findViewById(R.id.card_rec_note);
        this.editButton=v.findViewById(R.id.card_rec_edit);
        this.deleteButton=v.findViewById(R.id.card_rec_delete);
        // One listener serves both buttons; onClick tells them apart by view id.
        this.editButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        if(getDialog()!=null)
        {
            if(getDialog().getWindow()!=null)
            {
                // The window is styled here, before the dialog's content is set, because
                // requestFeature is only accepted before that point.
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
        // Listeners are removed before the views are released.
        if(this.editButton!=null) this.editButton.setOnClickListener(null);
        if(this.deleteButton!=null) this.deleteButton.setOnClickListener(null);
        // The fragment can outlive its view, so no references to the old views are kept.
        this.iconView=null;
        this.titleView=null;
        this.amountView=null;
        this.accountView=null;
        this.dateView=null;
        this.timeView=null;
        this.noteView=null;
        this.editButton=null;
        this.deleteButton=null;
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
                // Centred, page_narrow_w pixels wide, height wrapping the content. This is applied
                // again on every start.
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
        // The category, account or transfer accounts are used without null checks, so the record
        // must carry the ones its type needs.
        Record r=this.record;
        // A transfer shows the transfer icon and title and both accounts; other records show their
        // category and account, in the income or expense colour.
        if(r.getType()==3)
        {
            this.iconView.setImageResource(R.drawable.ic_transfer_icon);
            this.titleView.setText(R.string.transfer);
            this.accountView.setText(getString(R.string.arg_from_arg_to,
                r.getTransferFrom().getName(),r.getTransferTo().getName()));
            // Transfers use the primary colour rather than the income or expense colour.
            this.amountView.setTextColor(AppUtils.colorPrimary);
        }
        else
        {
            this.iconView.setImageResource(r.getCategory().getIcon());
            this.titleView.setText(r.getCategory().getName());
            this.accountView.setText(r.getAccount().getName());
            // Type 1 gets the income colour; every other non-transfer type gets the expense
            // colour.
            this.amountView.setTextColor(r.getType()==1?AppUtils.colorIncome:AppUtils.colorExpense);
        }
        // The second argument is true only for type 2 records.
        this.amountView.setText(CurrencyFormatter.formatAmount(r.getAmount(),r.getType()==2));
        // Date and time both come from the same getTime value in ComponentDelegate.locale. "h:mm
        // a" is always 12-hour with a marker, so 14:05 shows as 2:05 PM in an English locale,
        // whatever the device's 24-hour setting.
        this.dateView.setText(AppUtils.formatDate(r.getTime(),"MMM dd, yyyy",ComponentDelegate.locale));
        this.timeView.setText(AppUtils.formatDate(r.getTime(),"h:mm a",ComponentDelegate.locale));
        // A null or empty note hides the note view.
        String note=r.getNote();
        if(note==null || note.isEmpty())
        {
            this.noteView.setVisibility(View.GONE);
        }
        else
        {
            this.noteView.setText(note);
            // Set to VISIBLE explicitly so the note view's shown state comes from the note alone,
            // whatever the layout's default.
            this.noteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v)
    {
        int id=v.getId();
        // The bundle and copy are built before the id check, so they are built even for a click on
        // any other view.
        Bundle b=new Bundle();
        // A copy is sent, so the receiver does not share the record this card shows.
        b.putParcelable("ed.card_rec.rec",Record.newCopyOf(this.record));
        if(id==R.id.card_rec_edit)
        {
            // The result goes to the parent fragment manager, so the listener for this key must be
            // registered there. The card closes whether or not one is.
            getParentFragmentManager().setFragmentResult("e.card_rec.click_edit",b);
            dismiss();
        }
        else if(id==R.id.card_rec_delete)
        {
            getParentFragmentManager().setFragmentResult("e.card_rec.click_delete",b);
            dismiss();
        }
    }
}
