/*
 * Marker view for the bar, line and pie charts. The chart library calls refreshContent with the
 * tapped entry, the text is chosen by kind, and then the base class lays the marker out.
 * getOffsetX and getOffsetY place it relative to the point.
 */
package app.chart;

import android.content.Context;
import android.widget.TextView;

import app.parcel.AccountSummary;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;

/**
 * Tooltip shown over a tapped chart entry. kind 0 is the account bar chart (account name and bar
 * amount), 1 the daily line chart (day label and amount), 2 the category pie (category name and
 * share).
 */
public class ChartMarker extends MarkerView {
    public final int kind;
    /** The text view of the marker layout; callers set it under either name. */
    public TextView labelView;
    public TextView contentView;
    /** Horizontal shift of the marker in pixels. */
    public int offsetX;
    /** Largest marker text width in pixels, 0 for no limit. */
    public int maxWidth;

    /**
     * Both fields start on the same TextView. refreshContent prefers contentView and falls back to
     * labelView, so setting either one redirects the text.
     */
    public ChartMarker(Context context, int kind) {
        super(context, R.layout.chart_marker);
        this.kind = kind;
        labelView = findViewById(R.id.graphMarkerText);
        contentView = labelView;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        TextView text = contentView != null ? contentView : labelView;
        if (text != null) {
            // A value of 0 or less leaves any earlier limit on the TextView in place.
            if (maxWidth > 0) {
                text.setMaxWidth(maxWidth);
            }
            switch (kind) {
                case 0: {
                    // The float is widened to double, so formatAmount receives the float's binary
                    // value: 0.1f arrives as 0.10000000149011612.
                    String amount = CurrencyFormatter.formatAmount(BigDecimal.valueOf(entry.getY()), false);
                    // Entries without an AccountSummary in data still show their amount alone.
                    if (entry.data instanceof AccountSummary) {
                        text.setText(((AccountSummary) entry.data).account.getName() + "\n" + amount);
                    } else {
                        text.setText(amount);
                    }
                    break;
                }
                case 1: {
                    String amount = CurrencyFormatter.formatAmount(BigDecimal.valueOf(entry.getY()), false);
                    // A non-null data object is shown through its toString above the amount.
                    text.setText(entry.data == null ? amount : entry.data + "\n" + amount);
                    break;
                }
                default: {
                    // The default branch also catches any kind other than 0 and 1.
                    String share = CurrencyFormatter.formatPercent(entry.getY());
                    String label = entry instanceof PieEntry ? ((PieEntry) entry).label : null;
                    // A null or empty label shows the share alone.
                    text.setText(label == null || label.isEmpty() ? share : label + "\n" + share);
                    break;
                }
            }
        }
        // Runs after the text is set, because the base class measures and lays the view out here
        // with the new text.
        super.refreshContent(entry, highlight);
    }

    @Override
    public float getOffsetX() {
        // Example: a marker 200 pixels wide with offsetX 10 gives -100 + 10 = -90, centring it on
        // the point and moving it 10 pixels right.
        return -(getWidth() / 2f) + offsetX;
    }

    @Override
    public float getOffsetY() {
        // Pie markers sit centred on the slice; bar and line markers sit above the point.
        return kind == 2 ? -(getHeight() / 2f) : -getHeight() - Utils.convertDpToPixel(4f);
    }
}
