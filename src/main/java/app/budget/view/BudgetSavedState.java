/*
 * Holds a budget view's display state across save and restore: the view mode, the period bounds,
 * two flags, a label and four parcelable summaries. writeToParcel appends them after the
 * superclass state in a fixed order. CREATOR comes from the shared IndexedParcelCreator.
 */
package app.budget.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.AmountSummary;
import app.parcel.Dimensions;
import app.parcel.MonthlySummary;
import app.parcel.RecordSummary;

import app.parcel.IndexedParcelCreator;

public final class BudgetSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<BudgetSavedState> CREATOR = new IndexedParcelCreator(16);
    public ViewMode mode;
    public RecordSummary chart;
    public AmountSummary legend;
    public MonthlySummary marker;
    public Dimensions overlay;
    public boolean expanded;
    public boolean animating;
    public String label;
    public long periodStart;
    public long periodEnd;

    public BudgetSavedState(Parcelable superState)
    {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        // mode must be set before saving, because its enum name is written and a null mode throws
        // here.
        out.writeString(mode.name());
        out.writeLong(periodStart);
        out.writeLong(periodEnd);
        out.writeByte((byte) (expanded ? 1 : 0));
        out.writeByte((byte) (animating ? 1 : 0));
        out.writeString(label);
        // Any reader of this parcel must take the values back in exactly this order: string, two
        // longs, two bytes, string, then the four parcelables.
        out.writeParcelable(chart, flags);
        out.writeParcelable(legend, flags);
        out.writeParcelable(marker, flags);
        out.writeParcelable(overlay, flags);
    }

    public BudgetSavedState(Parcel parcel)
    {
        super(parcel);
    }
}
