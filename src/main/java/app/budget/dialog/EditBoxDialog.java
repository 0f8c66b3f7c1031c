/*
 * Runs a dialog for adding or editing an account or a category. Each factory method packs the
 * item's name, amount, icon id and a caller token into a BudgetSettings under "arg", and stores an
 * extra Parcelable under "arg_ext". onCreateView reads both back, onViewCreated fills the text
 * fields, an icon grid and a checker group, and onClick hands the edited values to the parent
 * FragmentManager as a fragment result keyed by the button pressed. The BudgetSettings in args is
 * the shared state: test writes the chosen group into args.index, and onSaveInstanceState keeps it
 * across a restore.
 */
package app.budget.dialog;

import app.adapter.SelectableAdapter;
import app.parcel.IconItem;
import app.budget.view.CheckerButtonPredicate;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.widget.CheckerButton;
import com.velrelix.app.mymoney.widget.CheckerGroup;

import androidx.fragment.app.DialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EditBoxDialog extends DialogFragment implements View.OnClickListener,CheckerButtonPredicate
{
    /**
     * Settings being edited. args.type picks the title: 0 and 1 come from newAccountInstance, 2
     * and 3 from newCategoryInstance. args.interval carries the caller's token and args.createdAt
     * the selected icon id.
     */
    public BudgetSettings args;
    /**
     * Caller's value, sent back as it is in every result bundle under ed.box_edit.extra.
     */
    public Parcelable extra;
    public EditText nameEdit,initialEdit;

    /**
     * The expense flag maps to type 1, otherwise 0. A null name becomes "" and a null initial
     * amount becomes "0" (BigDecimal.ZERO.toString()), so onViewCreated can call length() on the
     * name safely.
     */
    public static EditBoxDialog newAccountInstance(int token, boolean expense, Account item,
        Account ext)
    {
        Bundle b=new Bundle();
        Account acc=Account.newCopyOf(item);
        BudgetSettings a=new BudgetSettings();
        a.type=(expense?1:0);
        a.interval=token;
        a.name=(acc.getName()!=null?acc.getName():"");
        a.label=(acc.getInitial()==null?BigDecimal.ZERO:acc.getInitial()).toString();
        a.createdAt=DefaultCategories.getIdByResId(acc.getIcon());
        a.index=0;
        b.putParcelable("arg",a);
        b.putParcelable("arg_ext",ext);
        EditBoxDialog f=new EditBoxDialog();
        f.setArguments(b);
        return f;
    }

    /**
     * The expense flag maps to type 3, otherwise 2. index takes the category's own type so the
     * checker group can start on it, and label is left empty.
     */
    public static EditBoxDialog newCategoryInstance(int token, boolean expense, Category item,
        Category ext)
    {
        Bundle b=new Bundle();
        int tFormat=(expense?3:2);
        Category cat=Category.newCopyOf(item);
        BudgetSettings a=new BudgetSettings();
        a.type=tFormat;
        a.interval=token;
        a.name=(cat.getName()!=null?cat.getName():"");
        a.index=cat.getType();
        a.createdAt=DefaultCategories.getIdByResId(cat.getIcon());
        a.label="";
        b.putParcelable("arg",a);
        b.putParcelable("arg_ext",ext);
        EditBoxDialog f=new EditBoxDialog();
        f.setArguments(b);
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.dialog_edit_box, container, true);
        // On a restore the saved args replace the arguments, keeping any index change made through
        // test. extra always comes from the arguments, since it is never saved.
        if(savedInstanceState!=null)
        {
            args=(BudgetSettings) AppUtils.getParcelableFromBundle(savedInstanceState,"arg",
                BudgetSettings.class);
        }
        else args=(BudgetSettings) AppUtils.getParcelableFromBundle(requireArguments(),"arg",BudgetSettings.class);
        extra=(Parcelable) AppUtils.getParcelableFromBundle(requireArguments(),"arg_ext",Parcelable.class);
        if(getDialog()!=null)
        {
            if(getDialog().getWindow()!=null)
            {
                Window w=getDialog().getWindow();
                w.setBackgroundDrawable(AppUtils.createShapedBackground(requireContext()));
                // requestFeature has to run before the dialog's content is set, which
                // DialogFragment does after onCreateView returns; called later it throws.
                w.requestFeature(Window.FEATURE_NO_TITLE);
                // Keeps the soft keyboard open for the field that gets focus in onViewCreated.
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                w.getAttributes().windowAnimations=R.style.AnimationDialog1;
            }
        }
        return v;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        nameEdit=null;
        initialEdit=null;
        extra=null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Only args is saved. extra is re-read from the arguments, and the EditText views keep
        // their own typed text.
        outState.putParcelable("arg",args);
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
                // Applied after super.onStart has shown the dialog, so the fixed box_edit_w width
                // and wrap-content height override the window's default size.
                getDialog().getWindow().setGravity(Gravity.CENTER);
                getDialog().getWindow().setLayout(
                    getResources().getDimensionPixelSize(R.dimen.box_edit_w),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        nameEdit=view.findViewById(R.id.et_name);
        // The original name is also the hint, so it stays visible after the user clears the field.
        nameEdit.setHint(args.name);
        initialEdit=view.findViewById(R.id.et_initial);
        initialEdit.setHint(getResources().getText(R.string.val_zero));
        view.findViewById(R.id.btn_ed_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_ed_ok).setOnClickListener(this);
        CheckerGroup cGroup=view.findViewById(R.id.chkg_expense);
        TextView chkgLabel=view.findViewById(R.id.lb_expense);
        TextView initLabel=view.findViewById(R.id.lb_initial);
        TextView initDesc=view.findViewById(R.id.lb_initial_desc);
        RecyclerView iconList=view.findViewById(R.id.list_icon);
        // isBox decides which icon range is offered, whether the amount field shows and which
        // field takes focus.
        boolean isBox=args.isValid();
        ArrayList<IconItem> tmp=DefaultCategories.items;
        ArrayList<IconItem> cItems=new ArrayList<>();
        // With isBox the list holds entries 116 to 135 of DefaultCategories.items; otherwise it
        // holds entries 0 to 115 without 19 and 28. The ranges need that list to have at least 136
        // entries, or subList throws.
        if(isBox)
        {
            cItems.addAll(tmp.subList(116, 128));
            cItems.addAll(tmp.subList(128, 136));
        }
        else
        {
            cItems.addAll(tmp.subList(0, 19));
            cItems.addAll(tmp.subList(20, 28));
            cItems.addAll(tmp.subList(29, 84));
            cItems.addAll(tmp.subList(84, 100));
            cItems.addAll(tmp.subList(100, 116));
        }
        ArrayList<IconItem> bItems=new ArrayList<>(cItems);
        long selectId=args.createdAt;
        SelectableAdapter adp=new SelectableAdapter();
        adp.items=bItems;
        adp.selectedId=selectId;
        adp.presenter=this;
        // Check marks show unless the package name ends with ".pro".
        adp.showCheck=!App.packageName.endsWith(".pro");
        // Horizontal grid with one row when isBox and two rows otherwise.
        GridLayoutManager gridLM=new GridLayoutManager(getContext(),args.isValid()?1:2);
        gridLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        iconList.setLayoutManager(gridLM);
        // Finds the first icon whose id equals the selected id. Example: a match at index 7
        // scrolls the grid to 7; with no match pos stays 0 and the list starts at its head.
        int pos=0;
        for(int i=0;i<adp.items.size();i++)
        {
            long iconId=((IconItem) adp.items.get(i)).id;
            if(iconId==adp.selectedId)
            {
                pos=i;
                break;
            }
        }
        gridLM.scrollToPosition(pos);
        iconList.setAdapter(adp);
        // Only type 2 shows the checker group. index 2 checks the debts button and any other index
        // checks the expense button. Otherwise the listener is cleared, so test is not called
        // through the hidden group.
        if(args.type==2)
        {
            chkgLabel.setVisibility(View.VISIBLE);
            cGroup.setVisibility(View.VISIBLE);
            cGroup.setCheckedById(args.index==2?
                R.id.chkb_debts:R.id.chkb_expense);
            cGroup.setListener(this);
        }
        else
        {
            chkgLabel.setVisibility(View.GONE);
            cGroup.setVisibility(View.GONE);
            cGroup.setListener(null);
        }
        // The amount field is shown and focused only when isBox; otherwise the name field takes
        // focus.
        if(isBox)
        {
            initLabel.setVisibility(View.VISIBLE);
            initDesc.setVisibility(View.VISIBLE);
            initialEdit.setVisibility(View.VISIBLE);
            initialEdit.requestFocus();
        }
        else
        {
            initLabel.setVisibility(View.GONE);
            initDesc.setVisibility(View.GONE);
            initialEdit.setVisibility(View.GONE);
            nameEdit.requestFocus();
        }
        // The title is set on every creation, since a plain TextView keeps no text across a
        // restore.
        TextView lbTitle=view.findViewById(R.id.lb_title);
        String s="";
        switch(args.type)
        {
            case 0: s=getString(R.string.add_deposit_account); break;
            case 1: s=getString(R.string.add_expense_account); break;
            case 2: s=getString(R.string.add_deposit_category); break;
            case 3: s=getString(R.string.add_expense_category); break;
        }
        lbTitle.setText(s);
        // The other texts are filled only on first creation, so a restore keeps what the user typed.
        if(savedInstanceState==null)
        {
            nameEdit.setText(args.name);
            // Selecting the whole name lets the first keystroke replace it.
            nameEdit.setSelection(0,args.name.length());
            if(args.isValid())
            {
                initialEdit.setText(args.label);
                initialEdit.setSelection(0,initialEdit.getText().toString().length());
            }
        }
    }

    /**
     * Maps the checked button to args.index (expense 1, debts 2) and leaves the index unchanged
     * for any other id. Returning true accepts every change.
     */
    @Override
    public final boolean test(CheckerButton btn)
    {
        int id=btn.getId();
        if(id==R.id.chkb_expense) args.index=1;
        else if(id==R.id.chkb_debts) args.index=2;
        return true;
    }

    @Override
    public final void onClick(View v)
    {
        // Both buttons send the token, the extra and args.createdAt. Cancel sends nothing more; OK
        // adds the cleaned name, the parsed amount and args.index.
        int id=v.getId();
        Bundle b=new Bundle();
        b.putInt("ed.box_edit.token",args.interval);
        b.putParcelable("ed.box_edit.extra",extra);
        b.putLong("ed.box_edit.icon_val",args.createdAt);
        if(id==R.id.btn_ed_cancel)
        {
            getParentFragmentManager().setFragmentResult("e.box_edit.press_cancel",b);
            dismiss();
        }
        else if(id==R.id.btn_ed_ok)
        {
            String name=nameEdit.getText().toString().trim();
            // For accounts (types 0, 1) and then for categories (2, 3), a name starting with "."
            // loses leading characters one at a time while isIgnored accepts it, then gets a
            // single "." put back in front.
            if(name.startsWith("."))
            switch(args.type)
            {
                case 0:
                case 1:
                    while(Account.isIgnored(name)) name=name.substring(1);
                    name=".".concat(name);
                    break;
            }
            if(name.startsWith("."))
            switch(args.type)
            {
                case 2:
                case 3:
                    while(Category.isIgnored(name)) name=name.substring(1);
                    name=".".concat(name);
                    break;
            }
            // An empty name falls back to the original name, or to the my_account text when there
            // was none. A lone "." becomes "." followed by that text.
            if(name.equalsIgnoreCase(""))
            {
                if(args.name==null || args.name.equals("")) name=getString(R.string.my_account);
                else name=args.name;
            }
            else if(name.equalsIgnoreCase("."))
            {
                name=".".concat(getString(R.string.my_account));
            }
            else if(name.equalsIgnoreCase("."))
            {
                name=".".concat(getString(R.string.my_account));
            }
            b.putString("ed.box_edit.name",name);
            // The amount is read only when args.isValid(); otherwise zero is sent. Example: "
            // 12.50 " is trimmed and parsed to 12.50, while an empty field sends 0.
            BigDecimal initial=BigDecimal.ZERO;
            if(args.isValid())
            {
                String valText=initialEdit.getText().toString().trim();
                if(!valText.equalsIgnoreCase(""))
                {
                    try{ initial=new BigDecimal(valText);}
                    // an unparsable value leaves the initial amount at zero
                    catch(NumberFormatException e){}
                }
            }
            // BigDecimal goes in as a Serializable, so receivers read it with getSerializable.
            b.putSerializable("ed.box_edit.initial",initial);
            b.putInt("ed.box_edit.type",args.index);
            getParentFragmentManager().setFragmentResult("e.box_edit.press_ok",b);
            dismiss();
        }
    }
}
