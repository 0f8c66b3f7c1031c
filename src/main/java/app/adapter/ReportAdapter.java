/*
 * Backs a RecyclerView report screen built from public fields that the caller fills in. Position 0
 * is always a menu row. When the list chosen by reportKind is non-empty, position 1 is a chart and
 * positions 2 onward hold one row per list item. reportKind 1 or 2 pairs a pie chart with
 * categoryStats rows, 3 or 4 pairs a line chart of dailyValues with calendarWeeks rows, and any
 * other value pairs a grouped bar chart with accountStats rows. getItemCount and getItemViewType
 * decide the rows, onCreateViewHolder inflates and configures a layout per view type, and
 * onBindViewHolder fills it from the same fields, so those fields must not change between these
 * calls without a refresh.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.widget.CalendarCell;
import com.velrelix.app.mymoney.widget.CalendarRow;
import com.velrelix.app.mymoney.widget.chart.BarChartLayout;
import com.velrelix.app.mymoney.widget.chart.FlowChartLayout;
import com.velrelix.app.mymoney.widget.chart.PieChartLayout;

import app.budget.view.CalendarCellUpdate;
import app.chart.ChartAxisFormatter;
import app.chart.ChartMarker;
import app.chart.ChartValueFormatter;
import app.core.TaggedAdapter;
import app.parcel.AccountSummary;
import app.parcel.CategoryTotal;
import app.parcel.DailyEntry;
import app.parcel.PageQuery;
import app.common.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

/**
 * For example, reportKind 1 with three entries in categoryStats gives five rows: menu, pie chart
 * and three category rows. With an empty categoryStats it gives the menu row alone, so the chart
 * is never bound.
 */
public final class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. Each selects a layout in onCreateViewHolder and
     * a branch in onBindViewHolder; the three calendar codes share one holder class and one bind
     * branch.
     */
    private static final int ITEM_PIE_CHART = 1;
    private static final int ITEM_FLOW_CHART = 2;
    private static final int ITEM_BAR_CHART = 3;
    private static final int ITEM_CATEGORY_STAT = 4;
    private static final int ITEM_CAL_LINES = 5;
    private static final int ITEM_ACCOUNT_STAT = 6;
    private static final int ITEM_MENU = 7;
    private static final int ITEM_CAL_LINES_EX = 8;
    private static final int ITEM_CAL_LINES_CLEAN = 9;

    //STATE Variables
    public int reportKind;
    /**
     * Period code compared with "d", "w", "m", "h", "q" and "y". It must be non-null whenever a
     * pie chart, line chart or calendar row is bound or a calendar row's type is asked for, since
     * equals and a string switch are called on it.
     */
    public String period;
    public TaggedAdapter menuListener;

    //DATA
    public ArrayList categoryStats;
    /**
     * DailyEntry values plotted by the line chart in list order. Each element's index becomes its
     * x value, and the expense or income field selected for the report must be non-null.
     */
    public ArrayList dailyValues;
    /**
     * PageQuery rows for reportKind 3 and 4, one per position from 2. Each holds the DailyEntry
     * items of one calendar row plus its start and end times, page and pageSize.
     */
    public ArrayList calendarWeeks;
    /**
     * AccountSummary rows, used both by the bar chart at position 1 and by the account rows from
     * position 2. The bar chart unboxes opening balance and income total, so both must be
     * non-null.
     */
    public ArrayList accountStats;

    /**
     * Re-derives the view type from the current fields. It casts the holder only after an
     * instanceof check, so a holder of another class is left untouched. It reads list elements at
     * position − 2 because positions 0 and 1 are the menu and chart rows.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case ITEM_MENU:
                if (h instanceof MenuViewHolder) {
                    MenuViewHolder menuHolder = (MenuViewHolder) h;
                    TextView menuButton = menuHolder.menuButton;
                    // Texts exist for reportKind 1 to 5 only. Any other kind leaves the button
                    // with whatever text its layout or an earlier bind gave it.
                    switch (reportKind) {
                        case 1:
                            menuButton.setText(2131951768);
                            break;
                        case 2:
                            menuButton.setText(2131951806);
                            break;
                        case 3:
                            menuButton.setText(2131951766);
                            break;
                        case 4:
                            menuButton.setText(2131951804);
                            break;
                        case 5:
                            menuButton.setText(2131951650);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case ITEM_ACCOUNT_STAT:
                if (h instanceof AccountItemHolder) {
                    AccountItemHolder accountHolder = (AccountItemHolder) h;

                    // position − 2 maps row 2 to element 0 of accountStats; the summary is also
                    // stored on the holder.
                    final AccountSummary accountStat = (AccountSummary) accountStats.get(position - 2);
                    accountHolder.accountData = accountStat;

                    Account acc = accountStat.account;
                    accountHolder.icon.setImageResource(acc.getIcon());
                    accountHolder.name.setText(acc.getName());

                    // The opening balance is formatted with true as the second argument and the
                    // income total with false, the same flag the category rows derive from the
                    // category type.
                    String openingBalance = CurrencyFormatter.formatAmount(accountStat.openingBalance , true);

                    String income = CurrencyFormatter.formatAmount(accountStat.incomeTotal , false);

                    accountHolder.balance.setText(openingBalance);
                    accountHolder.count.setText(income);


                }
                break;
            case ITEM_CATEGORY_STAT:
                if (h instanceof CategoryViewHolder2) {
                    CategoryViewHolder2 categoryHolder = (CategoryViewHolder2) h;

                    // item.percent drives both the percent text and the progress bar. item.sum is
                    // the value shown in countView.
                    CategoryTotal item = (CategoryTotal) categoryStats.get(position - 2);
                    categoryHolder.selectedItem = item;
                    Category category = item.category;

                    String categoryName = category.getName();
                    categoryHolder.titleView.setText(categoryName);

                    String amountText = CurrencyFormatter.formatPercent(item.percent);
                    categoryHolder.amountView.setText(amountText);

                    // Only category type 2 sets the flag to true and picks the expense colour;
                    // every other type gets false and the income colour.
                    boolean showExpense = category.getType() == 2;
                    String countText = CurrencyFormatter.formatAmount(item.sum, showExpense);
                    categoryHolder.countView.setText(countText);

                    int categoryColor;
                    if (category.getType() == 2) {
                        categoryColor = AppUtils.colorExpense;
                    } else {
                        categoryColor = AppUtils.colorIncome;
                    }
                    categoryHolder.countView.setTextColor(categoryColor);

                    // The same percent feeds both the text above and this bar, so the bar's scale
                    // must match the scale of item.percent.
                    double progress = item.percent;
                    categoryHolder.progressBar.setProgress(progress);
                    categoryHolder.iconView.setImageResource(category.getIcon());
                }
                break;
            case ITEM_CAL_LINES:
            case ITEM_CAL_LINES_EX:
            case ITEM_CAL_LINES_CLEAN:
                if (h instanceof CalendarRowViewHolder) {
                    // True for every reportKind except 2 and 4; passed to each cell update.
                    boolean expense = reportKind != 2 && reportKind != 4;
                    CalendarRowViewHolder calendarHolder = (CalendarRowViewHolder) h;
                    final PageQuery weekEntry = (PageQuery) calendarWeeks.get(position - 2);
                    CalendarRow calendarRow = calendarHolder.calendarRow;
                    // The row's own mode decides which cells are reset and filled. It comes from
                    // the inflated layout, not from the view type, so each calendar layout must
                    // carry the mode its binding expects.
                    int rowMode = calendarRow.mode;

                    // Hide every cell this row layout has; only days with data are shown again
                    if (rowMode == 0) {
                        calendarRow.topCell1.setVisibility(View.INVISIBLE);
                        calendarRow.topCell2.setVisibility(View.INVISIBLE);
                        calendarRow.topCell3.setVisibility(View.INVISIBLE);
                        calendarRow.topCell4.setVisibility(View.INVISIBLE);
                        calendarRow.topCell5.setVisibility(View.INVISIBLE);
                        calendarRow.topCell6.setVisibility(View.INVISIBLE);
                        calendarRow.topCell7.setVisibility(View.INVISIBLE);
                    } else if (rowMode == 1) {
                        calendarRow.bottomCell1.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell2.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell3.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell4.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell5.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell6.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell7.setVisibility(View.INVISIBLE);
                    } else if (rowMode == 2) {
                        calendarRow.topCell1.setVisibility(View.INVISIBLE);
                        calendarRow.topCell2.setVisibility(View.INVISIBLE);
                        calendarRow.topCell3.setVisibility(View.INVISIBLE);
                        calendarRow.topCell4.setVisibility(View.INVISIBLE);
                        calendarRow.topCell5.setVisibility(View.INVISIBLE);
                        calendarRow.topCell6.setVisibility(View.INVISIBLE);
                        calendarRow.topCell7.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell1.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell2.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell3.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell4.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell5.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell6.setVisibility(View.INVISIBLE);
                        calendarRow.bottomCell7.setVisibility(View.INVISIBLE);
                    }

                    // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday in every locale. So
                    // dayIndex 0 always lands in cell 1 and 6 in cell 7, whatever the locale's
                    // first day of the week.
                    Calendar calendar = Calendar.getInstance(ComponentDelegate.locale);
                    ArrayList days = weekEntry.items;
                    if (rowMode == 0) {
                        for (DailyEntry day : (ArrayList<DailyEntry>) days) {
                            calendar.setTimeInMillis(day.time);
                            // The index here is always 0 to 6, so the null check only matters if
                            // the helper's mapping changes.
                            CalendarCell cell = topRowCell(calendarRow, calendar.get(Calendar.DAY_OF_WEEK) - 1);
                            if (cell != null) {
                                cell.setVisibility(View.VISIBLE);
                                // The cell's content is filled by a CalendarCellUpdate queued on
                                // the cell, not during this bind. The cell is made visible first
                                // so it shows once the update runs.
                                cell.post(new CalendarCellUpdate(cell, day, expense));
                            }
                        }
                        // Mode 0 needs neither a title nor the entry's end time, so it leaves the
                        // switch here.
                        break;
                    }
                    long endTime = weekEntry.endTime;
                    if (rowMode == 1) {
                        // Periods "w" and "d" keep their own title style; every other period, such
                        // as "q" or "y", is formatted as "m".
                        boolean isWeekState = period.equals("w");
                        boolean isDayState = period.equals("d");
                        String rangePeriod = isWeekState || isDayState ? period : "m";
                        String rangeText = AppUtils.formatPeriodTitle(weekEntry.startTime, endTime, rangePeriod);
                        calendarRow.monthTitle.setText(rangeText);
                        for (DailyEntry day : (ArrayList<DailyEntry>) days) {
                            calendar.setTimeInMillis(day.time);
                            CalendarCell cell = bottomRowCell(calendarRow, calendar.get(Calendar.DAY_OF_WEEK) - 1);
                            if (cell != null) {
                                cell.setVisibility(View.VISIBLE);
                                cell.post(new CalendarCellUpdate(cell, day, expense));
                            }
                        }
                        break;
                    }
                    if (rowMode == 2) {
                        // Mode 2 titles the row with the full month name and four-digit year of
                        // the entry's end time, in ComponentDelegate.locale.
                        calendarRow.monthTitle.setText(AppUtils.formatDate(endTime, "MMMM, yyyy", ComponentDelegate.locale));
                        for (DailyEntry day : (ArrayList<DailyEntry>) days) {
                            calendar.setTimeInMillis(day.time);
                            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                            // WEEK_OF_MONTH depends on the first day of the week of
                            // ComponentDelegate.locale. The same date can land in the top or bottom row
                            // under different locales.
                            int weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
                            // Same Sunday-first index as in the other modes; only the choice of
                            // row differs.
                            int dayIndex = dayOfWeek - 1;
                            // Days of the entry's own week go to the top row, the rest to the bottom row
                            CalendarCell cell;
                            // For example, with page 3, a day whose WEEK_OF_MONTH is 3 fills a top
                            // cell, and a day in week 4 fills the bottom cell of the same weekday
                            // column.
                            if (weekOfMonth == weekEntry.page) {
                                cell = topRowCell(calendarRow, dayIndex);
                            } else {
                                cell = bottomRowCell(calendarRow, dayIndex);
                            }
                            if (cell != null) {
                                cell.setVisibility(View.VISIBLE);
                                cell.post(new CalendarCellUpdate(cell, day, expense));
                            }
                        }
                    }
                }
                break;
            case ITEM_PIE_CHART:
                if (h instanceof PieChartViewHolder) {
                    PieChartViewHolder pieChartViewHolder = (PieChartViewHolder) h;
                    boolean isExpense = reportKind != 2 && reportKind != 4;
                    // Slices follow the order of categoryStats. Each slice's value is the
                    // category's percent and its label the category name, so the list order also
                    // sets the legend order and the colour each slice gets.
                    final ArrayList categoryValues = this.categoryStats;
                    String mode = this.period;

                    ArrayList entries = new ArrayList();
                    for (CategoryTotal entry : (ArrayList<CategoryTotal>) categoryValues) {
                        entries.add(new PieEntry((float) entry.percent,
                                entry.category.getName()));
                    }

                    PieChartLayout pieView = pieChartViewHolder.chart;
                    // The centre text is chosen by the same expense flag as the other charts.
                    String centerText = pieView.getContext().getResources().getString(isExpense ? 2131951772 : 2131951809);
                    pieView.setCenterText(centerText);
                    pieView.f(null);

                    // Periods "h" and "q" share one no-data string; any code not listed, including
                    // "m", uses the default one.
                    String noDataText;
                    switch (mode) {
                        case "d":
                            noDataText = pieView.getResources().getString(2131952022);
                            break;
                        case "h":
                            noDataText = pieView.getResources().getString(2131952024);
                            break;
                        case "q":
                            noDataText = pieView.getResources().getString(2131952024);
                            break;
                        case "w":
                            noDataText = pieView.getResources().getString(2131952025);
                            break;
                        case "y":
                            noDataText = pieView.getResources().getString(2131952026);
                            break;
                        default:
                            noDataText = pieView.getResources().getString(2131952023);
                            break;
                    }
                    pieView.setNoDataText(noDataText);

                    // With no categories, the chart gets null data and both legend columns are
                    // emptied, so no stale rows from an earlier bind remain.
                    if (categoryValues.isEmpty()) {
                        pieView.setData(null);
                        if (pieView.legendLeft != null)
                            pieView.legendLeft.removeAllViews();
                        if (pieView.legendRight != null)
                            pieView.legendRight.removeAllViews();
                    } else {
                        PieDataSet dataSet = new PieDataSet(entries);

                        // Indexes 0 to 27 of AppUtils.colorPalette are read, so the palette must
                        // hold at least 28 colours or this throws ArrayIndexOutOfBoundsException.
                        int[] mcolors = AppUtils.colorPalette;
                        ArrayList colorList = new ArrayList();
                        for (int i = 0; i < 28; i++) {
                            colorList.add(Integer.valueOf(mcolors[i]));
                        }
                        dataSet.a = colorList;
                        dataSet.mXValuePosition = 1;
                        dataSet.mYValuePosition = 1;
                        ArrayList valueColors = dataSet.b;
                        valueColors.clear();
                        valueColors.add(Integer.valueOf(0));

                        // The legend entries read below are taken from the chart after this call,
                        // so they describe this data set.
                        PieData data = new PieData(dataSet);
                        pieView.setData(data);

                        // --- MANUAL LEGEND (SPLIT INTO 2 COLUMNS) ---
                        Legend legend = pieView.getLegend();
                        legend.a = false;

                        // The legend array can hold more entries than there are slices, so it is
                        // cut to one entry per slice. It is never lengthened, so a shorter array
                        // yields fewer legend rows.
                        LegendEntry[] entriesRaw = legend.mEntries;
                        if (entriesRaw.length > entries.size()) {
                            entriesRaw = Arrays.copyOf(entriesRaw, entries.size());
                        }

                        int totalItems = entriesRaw.length;
                        int threshold = 14; // Max items in a single column

                        // Determine how many items in each column
                        int overflow;
                        // Worked split: 20 entries exceed 14, so overflow is 20 − 9 = 11, column 2
                        // gets 11 − 12 / 2 = 5 and column 1 gets 15. 15 entries give overflow 6,
                        // column 2 gets 3 and column 1 gets 12. 14 or fewer all stay in column 1.
                        if (totalItems > threshold) {
                            overflow = totalItems - 9;
                        } else {
                            overflow = 0;
                        }
                        int itemsCol2;
                        if (overflow > 0) {
                            // Integer division makes this the floor of overflow / 2: (overflow +
                            // 1) / 2 rounds the other half up.
                            itemsCol2 = overflow - (overflow + 1) / 2;
                        } else {
                            itemsCol2 = 0;
                        }
                        int itemsCol1 = totalItems - itemsCol2;

                        // Match each column's child count to its item count
                        if (pieView.legendLeft != null && pieView.legendRight != null) {
                            // Runs only when both legend columns exist. Child views are reused
                            // across binds: each column is grown by inflating legend rows and
                            // shrunk by removing from the end, so it ends with exactly itemsCol1
                            // or itemsCol2 rows.
                            if (pieView.legendLeft.getChildCount() < itemsCol1) {
                                for (int i = pieView.legendLeft.getChildCount(); i < itemsCol1; i++) {
                                    View view = LayoutInflater.from(pieView.getContext()).inflate(2131558600, pieView.legendLeft, false);
                                    pieView.legendLeft.addView(view, -1, -2);
                                }
                            }

                            int column1count = pieView.legendLeft.getChildCount();
                            // Removing from the highest index down keeps the lower indexes valid
                            // while views are removed.
                            if (column1count > itemsCol1) {
                                for (int i = column1count - 1; i >= itemsCol1; i--) {
                                    pieView.legendLeft.removeViewAt(i);
                                }
                            }

                            if (pieView.legendRight.getChildCount() < itemsCol2) {
                                for (int i = pieView.legendRight.getChildCount(); i < itemsCol2; i++) {
                                    View view = LayoutInflater.from(pieView.getContext()).inflate(2131558600, pieView.legendRight, false);
                                    pieView.legendRight.addView(view, -1, -2);
                                }
                            }

                            int column2count = pieView.legendRight.getChildCount();
                            if (column2count > itemsCol2) {
                                for (int i = column2count - 1; i >= itemsCol2; i--) {
                                    pieView.legendRight.removeViewAt(i);
                                }
                            }

                            pieView.legendLeft.getChildCount();
                            pieView.legendRight.getChildCount();

                            // Entry i goes to row i of column 1 while i < itemsCol1, otherwise to
                            // row i − itemsCol1 of column 2. With 20 entries, entry 16 lands in
                            // row 1 of column 2.
                            for (int i = 0; i < entriesRaw.length; i++) {
                                // Determine target view
                                View legendItem = null;
                                if (i < itemsCol1) {
                                    legendItem = pieView.legendLeft.getChildAt(i);
                                } else {
                                    int indexInColumn2 = i - itemsCol1;
                                    legendItem = pieView.legendRight.getChildAt(indexInColumn2);
                                }

                                if (legendItem == null) continue;

                                // Each inflated legend row must contain both ids; a missing dot or
                                // label view throws NullPointerException below.
                                View colorDot = legendItem.findViewById(2131362214);
                                TextView labelText = (TextView) legendItem.findViewById(2131362215);

                                LegendEntry legendEntry = entriesRaw[i];
                                // The dot colour and label come from the chart-built legend entry,
                                // so they match the slice colours and names set above.
                                colorDot.setBackgroundColor(legendEntry.formColor);
                                labelText.setText(legendEntry.label);
                            }
                        }
                    }
                    // Runs in both branches, so the chart recomputes itself for the new data or
                    // for null.
                    pieView.notifyDataSetChanged();
                }
                break;
            case ITEM_FLOW_CHART:
                if (h instanceof FlowChartViewHolder) {
                    FlowChartViewHolder viewHolder = (FlowChartViewHolder) h;
                    boolean isExpense = reportKind != 2 && reportKind != 4;

                    // The x values are list positions 0, 1, 2…, not times; the time survives only
                    // as the "MMM dd" label stored on each entry.
                    final ArrayList entries = this.dailyValues;
                    String mode = this.period;
                    ArrayList points = new ArrayList();
                    for (int index = 0; index < entries.size(); index++) {
                        DailyEntry pointData = (DailyEntry) entries.get(index);
                        // The selected field is unboxed through doubleValue, so it must be
                        // non-null for every element.
                        double value = (isExpense ? pointData.expense : pointData.income).doubleValue();
                        String label = AppUtils.formatDate(pointData.time, "MMM dd", ComponentDelegate.locale);
                        points.add(new Entry(index, (float) value, label));
                    }

                    FlowChartLayout lineChart = viewHolder.chart;
                    lineChart.f(null);
                    LineDataSet lineData = new LineDataSet("", points);

                    // Line Style
                    lineData.o = true;
                    lineData.p = true;
                    lineData.mHighlightLineWidth = 0.5f;
                    lineData.mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
                    lineData.mFillColor = Color.rgb(140, 234, 255);
                    lineData.mFillAlpha = 85;
                    lineData.mLineWidth = 2.5f;
                    lineData.v = false;
                    lineData.w = 1;
                    lineData.x = null;
                    lineData.y = Color.WHITE;
                    lineData.mCircleRadius = 8f;
                    lineData.mCircleHoleRadius = 4f;
                    lineData.mCubicIntensity = 0.2f;
                    lineData.mFillFormatter = new DefaultFillFormatter();
                    lineData.D = true;
                    lineData.E = true;

                    // Only periods "d", "w" and "m" keep the true values set just above; any other
                    // period turns both off.
                    boolean showLabels = mode.equals("d") || mode.equals("w") || mode.equals("m");
                    lineData.D = showLabels;
                    lineData.E = showLabels;

                    lineData.x = new ArrayList();
                    lineData.x.clear();
                    lineData.x.add(Color.rgb(140, 234, 255));

                    // These pixel radii replace the 8 and 4 set earlier in the style block.
                    lineData.mCircleRadius = Utils.convertDpToPixel(3.5f);
                    lineData.mCircleHoleRadius = Utils.convertDpToPixel(2.3f);

                    // The colour list is cleared again and holds only this colour, replacing the
                    // one added just above.
                    int circleColor = isExpense ? AppUtils.colorExpense : AppUtils.colorIncome;
                    if (lineData.x == null) {
                        lineData.x = new ArrayList();
                    }
                    lineData.x.clear();
                    lineData.x.add(circleColor);
                    lineData.y = AppUtils.colorCircleHole;


                    lineData.j(isExpense ? AppUtils.colorExpense : AppUtils.colorIncome);
                    lineData.mLineWidth = Utils.convertDpToPixel(1.3f);
                    lineData.w = 4;
                    lineData.mDrawValues = false;
                    lineData.v = true;

                    Resources res1 = lineChart.getResources();
                    // The fill drawable is picked by the expense flag and loaded with the chart's
                    // theme.
                    int resId = isExpense ? 2131230896 : 2131230897;
                    Resources.Theme theme1 = lineChart.getContext().getTheme();
                    lineData.mFillDrawable = ResourcesCompat.getDrawable(res1, resId, theme1);
                    lineData.o = true;
                    lineData.p = true;
                    lineData.mHighLightColor = AppUtils.colorHighlight;

                    LineDataSet[] dataSets = new LineDataSet[1];
                    dataSets[0] = lineData;
                    // LineData computes its value bounds when constructed, which the axis scaling
                    // below reads before the data is set on the chart.
                    LineData lineDataSet = new LineData(dataSets);

                    // Y Axis
                    Typeface font = ResourcesCompat.getFont(lineChart.getContext(),
                            2131296261);
                    YAxis yAxis = lineChart.getAxisLeft();
                    yAxis.d = font;
                    yAxis.e(4, true);
                    // These writes do by hand what an axis-minimum setter does: set the flag, the
                    // value and then the range, so mAxisRange stays consistent with the minimum
                    // and maximum.
                    yAxis.mCustomAxisMin = true;
                    yAxis.mAxisMinimum = 0f;
                    yAxis.mAxisRange = Math.abs(yAxis.mAxisMaximum - yAxis.mAxisMinimum);
                    yAxis.f = AppUtils.colorTeal;
                    yAxis.G = 1;

                    // Dynamic Y Axis Scaling
                    float maxVal = lineDataSet.mYMax;
                    // Worked rounding: a maximum of 234.5 rounds up to 300 and gains 10% to 330.
                    // Any maximum that rounds up to zero or below, such as 0 or −50, falls back to
                    // 18.
                    float yAxisMax = (float) (Math.ceil(maxVal / 100.0f) * 100.0);
                    if (yAxisMax > 0) {
                        yAxisMax += yAxisMax * 0.1f; // 10% headroom
                    } else {
                        yAxisMax = 18f; // Fallback when there is no positive value
                    }

                    yAxis.mCustomAxisMax = true;
                    yAxis.mAxisMaximum = yAxisMax;
                    // The range is recomputed because the maximum changed after the earlier range
                    // write.
                    yAxis.mAxisRange = Math.abs(yAxisMax - yAxis.mAxisMinimum);
                    yAxis.q = true;
                    yAxis.u = true;
                    yAxis.h = AppUtils.colorTranslucent;
                    yAxis.mGridLineWidth = Utils.convertDpToPixel(1f);
                    yAxis.r = false;
                    yAxis.a(10.5f);

                    // Using a custom formatter for Y axis labels
                    yAxis.g = new ChartAxisFormatter(isExpense ? 2 : 1);


                    // X Axis
                    XAxis xAxis = lineChart.getXAxis();
                    xAxis.d = font;

                    // Period "d" gets 1 label, "w" gets 3, and every other period gets 5.
                    int labelCount = mode.equals("w") ? 3 : 5;
                    if (mode.equals("d")) labelCount = 1;

                    xAxis.e(labelCount, true);
                    xAxis.f = AppUtils.colorTeal;
                    xAxis.E = 2;
                    xAxis.q = false;
                    xAxis.r = false;
                    IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(2, lineData);
                    xAxis.g = xAxisFormatter;

                    // The data is set after the axes are configured; invalidate below triggers the
                    // redraw with both.
                    lineChart.setData(lineDataSet);
                    lineChart.getLegend().a = false; // Hide legend
                    lineChart.getAxisLeft().a = true;
                    // Equal minimum and maximum widths fix the left axis width, so the plot area
                    // does not shift when label widths change.
                    lineChart.getAxisLeft().mMinWidth = 80f;
                    lineChart.getAxisLeft().mMaxWidth = 80f;
                    lineChart.getAxisRight().a = false;
                    lineChart.getXAxis().a = true;

                    lineChart.invalidate();
                }
                break;
            case ITEM_BAR_CHART:
                if (h instanceof BarChartHolder) {
                    BarChartHolder barViewHolder = (BarChartHolder) h;

                    // Used at position 1 for every reportKind other than 1 to 4; the account rows
                    // start at position 2.
                    ArrayList stats = this.accountStats;

                    ArrayList openingBalances = new ArrayList();
                    ArrayList totalAmounts = new ArrayList();
                    ArrayList accountNames = new ArrayList();

                    // Each account yields two entries at x = i, its opening balance and its income
                    // total, both carrying the AccountSummary as their data. The grouping code
                    // below moves their x values.
                    for (int i = 0; i < stats.size(); i++) {
                        BarEntry openingEntry = new BarEntry((float) i,
                                ((AccountSummary) stats.get(i)).openingBalance
                                        .floatValue(),
                                stats.get(i));
                        openingBalances.add(openingEntry);

                        BarEntry amountEntry = new BarEntry((float) i,
                                ((AccountSummary) stats.get(i)).incomeTotal.floatValue(),
                                stats.get(i));
                        totalAmounts.add(amountEntry);

                        String name = ((AccountSummary) stats.get(i)).account.getName();
                        // Names of 10 or more characters keep their first 9 plus an ellipsis, so a
                        // 15-character name becomes 10 characters. A 9-character name is kept
                        // whole.
                        if (name.length() >= 10) {
                            name = name.substring(0, 9) + "\u2026";
                        }
                        accountNames.add(name);
                    }

                    BarChartLayout barChart = barViewHolder.chart;
                    barChart.f(null);

                    String openingLabel = barChart.getResources().getString(2131951763);
                    String totalLabel = barChart.getResources().getString(2131951801);
                    BarDataSet openingBarDataSet = new BarDataSet(openingLabel, openingBalances);
                    BarDataSet totalBarDataSet = new BarDataSet(totalLabel, totalAmounts);

                    openingBarDataSet.q = 0.7f;
                    openingBarDataSet.r = AppUtils.colorExpense;
                    openingBarDataSet.s = 72;
                    openingBarDataSet.j(-36797);
                    totalBarDataSet.q = 0.7f;
                    totalBarDataSet.r = AppUtils.colorIncome;
                    totalBarDataSet.s = 72;
                    totalBarDataSet.j(-6501275);

                    // One formatter instance serves both the bar value labels and the left axis
                    // labels.
                    ChartValueFormatter valueFormatter = new ChartValueFormatter();
                    IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(1, accountNames);
                    BarData barData = new BarData(new
                            BarDataSet[]{openingBarDataSet, totalBarDataSet});
                    ArrayList barDataSets = barData.i;

                    // With the 0.25 stored here, groupSpace below becomes 1 − 2 × 0.25 = 0.5, so
                    // each group is 0.25 × 2 + 0.5 = 1.0 wide.
                    barData.j = 0.25f;
                    // Value drawing is turned off for every data set.
                    for (Iterator iterator = barDataSets.iterator(); iterator.hasNext(); ) {
                        IBarDataSet iDataSet1 = (IBarDataSet) iterator.next();
                        ((DataSet) iDataSet1).mDrawValues = false;

                    }

                    for (Iterator iterator = barDataSets.iterator(); iterator.hasNext(); ) {
                        IBarDataSet iDataSet = (IBarDataSet) iterator.next();
                        ((DataSet) iDataSet).getClass();

                    }

                    // Each data set gets the shared formatter for its values.
                    for (Iterator iterator2 = barDataSets.iterator(); iterator2.hasNext(); ) {
                        IBarDataSet iDataSet2 = (IBarDataSet) iterator2.next();
                        ((DataSet) iDataSet2).mValueFormatter = valueFormatter;
                    }

                    // The data must be on the chart before grouping, which reads it back through
                    // getBarData and throws if it is null.
                    barChart.setData(barData);

                    Typeface fontfamily = ResourcesCompat.getFont(barChart.getContext(),
                            2131296261);

                    YAxis leftAxis = barChart.getAxisLeft();
                    leftAxis.d = fontfamily;
                    leftAxis.e(4, true);
                    // The minimum, maximum and range are written by hand, with the range
                    // recomputed after each so it matches the pair; the minimum stays fixed at 0.
                    leftAxis.mCustomAxisMin = true;
                    leftAxis.mAxisMinimum = 0f;
                    leftAxis.mAxisRange = Math.abs(leftAxis.mAxisMaximum - leftAxis.mAxisMinimum);
                    // Fixed headroom: a highest bar of 5000 gives an axis top of 6600.
                    float max = barData.mYMax + 1600.0f; // Headroom above the highest bar
                    leftAxis.mCustomAxisMax = true;
                    leftAxis.mAxisMaximum = max;
                    leftAxis.mAxisRange = Math.abs(leftAxis.mAxisMaximum - leftAxis.mAxisMinimum);

                    leftAxis.f = AppUtils.colorTeal;
                    leftAxis.G = 1;
                    leftAxis.q = true;
                    leftAxis.mGridLineWidth = Utils.convertDpToPixel(1f);
                    leftAxis.h = AppUtils.colorTranslucent;
                    leftAxis.u = true;
                    leftAxis.r = true;
                    leftAxis.mAxisLineWidth = Utils.convertDpToPixel(1f);
                    leftAxis.j = AppUtils.colorTranslucent;
                    leftAxis.a(10.5f);
                    leftAxis.g = valueFormatter;

                    XAxis xAxis = barChart.getXAxis();
                    xAxis.d = fontfamily;
                    xAxis.e(accountNames.size(), false);
                    xAxis.f = AppUtils.colorShadow;
                    xAxis.E = 2;
                    xAxis.q = false;
                    xAxis.mCenterAxisLabels = true;
                    xAxis.r = true;
                    xAxis.mAxisLineWidth = Utils.convertDpToPixel(1f);
                    xAxis.j = AppUtils.colorShadow;
                    // Rotation grows with the account count above 4: 6 accounts give −27°, 20 give
                    // −90°, and 30 would give −135° but are clamped to −90°. Four or fewer
                    // accounts stay level.
                    float rotation = 0f;
                    if (accountNames.size() > 4) {
                        rotation = accountNames.size() * -45.0f / 10.0f;
                    }
                    xAxis.mLabelRotationAngle = Math.max(rotation, -90f);

                    xAxis.g = xAxisFormatter;

                    Legend legend = barChart.getLegend();
                    legend.a = true;
                    legend.mDrawInside = true;
                    legend.d = fontfamily;
                    legend.f = AppUtils.colorTeal;
                    legend.a(11.5f);
                    legend.mWordWrapEnabled = true;
                    legend.mDirection = 1;
                    legend.mOrientation = 1;
                    legend.mHorizontalAlignment = 3;
                    legend.mVerticalAlignment = 1;
                    // The offset is converted from dp to pixels, as are the line widths above.
                    legend.mYOffset = Utils.convertDpToPixel(17f);

                    // Manual grouping of the two bar sets per account
                    float groupSpace = 1.0f - (2 * barData.j);

                    // Lays out each account's two bars side by side by hand, moving every entry's
                    // x value. This needs data already on the chart and at least two data sets.
                    if (barChart.getBarData() == null) {
                        throw new RuntimeException(
                                "You need to set data for the chart before grouping bars.");
                    } else {
                        BarData groupData;
                        groupData = barChart.getBarData();
                        ArrayList sets = groupData.i;

                        if (sets.size() <= 1) {
                            throw new RuntimeException(
                                    "BarData needs to hold at least 2 BarDataSets to allow grouping.");
                        } else {
                            // The loop covers the longest set; here both sets have one entry per
                            // account.
                            int maxEntryCount = ((BarDataSet) groupData.getMaxEntryCountSet()).mEntries.size();
                            // Worked trace with bar width 0.25 and group space 0.5: group 0 starts
                            // at −0.5 and moves to −0.25. Its first bar centre is −0.125, its
                            // second 0.125, and the group ends at 0.5. Group 1 places its bars at
                            // 0.875 and 1.125, so account i's bars sit at i − 0.125 and i + 0.125.
                            float fromX = -0.5F;
                            float groupSpaceWidthHalf
                                    = groupSpace / 2.0F;
                            float barWidthHalf
                                    = groupData.j / 2.0F;
                            float dataSetCount
                                    = sets.size();
                            float groupBarWidth
                                    = groupData.j + 0.0F;
                            float groupWidth
                                    = groupBarWidth * dataSetCount + groupSpace;

                            for (int i = 0; i < maxEntryCount; ++i) {

                                float start = fromX;
                                fromX += groupSpaceWidthHalf;

                                // Each data set advances half a bar width before placing its entry
                                // and half after, in the loop update, so the next bar starts right
                                // after this one.
                                for (Iterator barAccessor = sets.iterator(); barAccessor
                                        .hasNext(); fromX += barWidthHalf) {
                                    DataSet set = (BarDataSet) barAccessor.next();
                                    fromX += 0.0F;
                                    fromX += barWidthHalf;

                                    // A shorter set skips its entry, but the half-width already
                                    // added and the loop update still run. Its slot stays empty
                                    // and later bars keep their positions.
                                    if (i >= set.mEntries.size()) {
                                        continue;
                                    }

                                    Entry entryForIndex = (BarEntry) set.getEntryForIndex(i);
                                    if (entryForIndex != null) {
                                        ((BarEntry) entryForIndex).x
                                                = fromX;
                                    }
                                }

                                // The second half of the group space closes the group.
                                fromX += groupSpaceWidthHalf;
                                // Snap the group end so every group is exactly groupWidth wide
                                float diff = groupWidth - (fromX - start);
                                // Any float drift is added back, so the next group starts exactly
                                // groupWidth after this group's start.
                                if (diff > 0.0F || diff < 0.0F) {
                                    fromX += diff;
                                }

                            }

                            // Recomputes the data's bounds after the x values moved; the
                            // chart-level call below then recomputes axes and legend from it.
                            groupData.notifyDataChanged();
                        }
                    }

                    barChart.notifyDataSetChanged();

                    barChart.getAxisLeft().a = true;
                    barChart.getAxisRight().a = false;
                    barChart.getXAxis().a = true;

                    // Triggers the redraw with the grouped data.
                    barChart.invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a Sunday-first weekday index 0 to 6 onto the top row's seven cells; any other index
     * returns null, which the callers skip.
     */
    private static CalendarCell topRowCell(CalendarRow calendarRow, int dayIndex) {
        switch (dayIndex) {
            case 0:
                return calendarRow.topCell1;
            case 1:
                return calendarRow.topCell2;
            case 2:
                return calendarRow.topCell3;
            case 3:
                return calendarRow.topCell4;
            case 4:
                return calendarRow.topCell5;
            case 5:
                return calendarRow.topCell6;
            case 6:
                return calendarRow.topCell7;
            default:
                return null;
        }
    }

    /**
     * Bottom-row counterpart of topRowCell, with the same 0 to 6 mapping and null for any other
     * index.
     */
    private static CalendarCell bottomRowCell(CalendarRow calendarRow, int dayIndex) {
        switch (dayIndex) {
            case 0:
                return calendarRow.bottomCell1;
            case 1:
                return calendarRow.bottomCell2;
            case 2:
                return calendarRow.bottomCell3;
            case 3:
                return calendarRow.bottomCell4;
            case 4:
                return calendarRow.bottomCell5;
            case 5:
                return calendarRow.bottomCell6;
            case 6:
                return calendarRow.bottomCell7;
            default:
                return null;
        }
    }

    /**
     * Inflates one layout per view type. The line and bar charts get their fixed interaction and
     * marker settings once here, while their data is applied at bind time.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each calendar type inflates its own layout into the same CalendarRowViewHolder. Any type
        // not listed, ITEM_MENU included, falls to the menu row.
        switch (viewType) {
            case ITEM_PIE_CHART:
                View pieChartView = StringBuilderUtil.inflate(parent, 2131558571, parent, false);
                PieChartViewHolder pieChartViewHolder = new PieChartViewHolder(pieChartView);
                return pieChartViewHolder;
            case ITEM_FLOW_CHART:
                View chartFlowView = StringBuilderUtil.inflate(parent, 2131558573, parent, false);
                FlowChartViewHolder viewHolder = new FlowChartViewHolder(chartFlowView);
                FlowChartLayout chart = (FlowChartLayout) chartFlowView.findViewById(2131362092);
                viewHolder.chart = chart;

                chart.getDescription().a = false;
                // Touch stays on while drag, scale and pinch zoom are off, so taps still reach the
                // chart without panning or zooming it.
                chart.setDrawGridBackground(false);
                chart.setTouchEnabled(true);
                chart.setDragEnabled(false);
                chart.setScaleEnabled(false);
                chart.setPinchZoom(false);

                // Set Marker
                ChartMarker mv = new ChartMarker(chart.getContext(), 1);
                mv.contentView = (TextView) mv.findViewById(2131362623);
                // The marker's maximum width is half the screen width in pixels.
                mv.maxWidth = mv.getResources().getDisplayMetrics().widthPixels / 2;
                chart.setMarker(mv);

                return viewHolder;
            case ITEM_BAR_CHART:

                View chartBarView = StringBuilderUtil.inflate(parent, 2131558569, parent, false);
                BarChartHolder viewHolderBar = new BarChartHolder(chartBarView);
                BarChartLayout chartBar = (BarChartLayout) chartBarView.findViewById(2131361886);
                viewHolderBar.chart = chartBar;

                chartBar.getDescription().a = false;
                chartBar.setDrawGridBackground(false);
                chartBar.setTouchEnabled(true);
                chartBar.setDragEnabled(false);
                chartBar.setScaleEnabled(false);
                chartBar.setPinchZoom(false);

                // Set Marker
                ChartMarker mvBar = new ChartMarker(chartBar.getContext(), 0);
                mvBar.contentView = (TextView) mvBar.findViewById(2131362623);
                mvBar.maxWidth = mvBar.getResources().getDisplayMetrics().widthPixels / 2;
                chartBar.setMarker(mvBar);

                return viewHolderBar;
            case ITEM_CATEGORY_STAT:
                // The category and account holders receive the adapter itself.
                return new CategoryViewHolder2(this, StringBuilderUtil.inflate(parent, 2131558572, parent, false));
            case ITEM_CAL_LINES:
                return new CalendarRowViewHolder(StringBuilderUtil.inflate(parent, 2131558575, parent, false));
            case ITEM_ACCOUNT_STAT:
                return new AccountItemHolder(this, StringBuilderUtil.inflate(parent, 2131558570, parent, false));
            case ITEM_CAL_LINES_EX:
                return new CalendarRowViewHolder(StringBuilderUtil.inflate(parent, 2131558576, parent, false));
            case ITEM_CAL_LINES_CLEAN:
                return new CalendarRowViewHolder(StringBuilderUtil.inflate(parent, 2131558574, parent, false));
            default:
                return new MenuViewHolder(this, StringBuilderUtil.inflate(parent, 2131558577, parent, false));
        }
    }

    /**
     * Returns the chosen list's size plus 2 for the menu and chart rows, or 1 (menu only) when
     * that list is empty; for example, five accounts give 7 rows.
     */
    @Override
    public final int getItemCount() {
        int listSize;
        // Same reportKind grouping as getItemViewType: 1 and 2 use categories, 3 and 4 calendar
        // weeks, anything else accounts.
        if (this.reportKind == 1 || this.reportKind == 2) {
            if (this.categoryStats.isEmpty()) {
                return 1;
            }
            listSize = this.categoryStats.size();
        } else if (this.reportKind == 3
                || this.reportKind == 4) {
            if (this.calendarWeeks.isEmpty()) {
                return 1;
            }
            listSize = this.calendarWeeks.size();
        } else {
            if (this.accountStats.isEmpty()) {
                return 1;
            }
            listSize = this.accountStats.size();
        }
        return listSize + 2;
    }

    /**
     * Row 0 is always the menu and row 1 the kind's chart; later rows are category, calendar or
     * account rows. For kinds 3 and 4 the calendar type is read from calendarWeeks.get(index − 2),
     * so the list must hold an element for every such position.
     */
    @Override
    public final int getItemViewType(int index) {
        if (index == 0) {
            return ITEM_MENU;
        }
        if (reportKind != 1 && reportKind != 2) {
            if (reportKind == 3 || reportKind == 4) {
                if (index <= 1) {
                    return ITEM_FLOW_CHART;
                }
                PageQuery weekEntry = (PageQuery) calendarWeeks.get(index - 2);
                boolean isWeekState = period.equals("w");
                boolean isDayState = period.equals("d");

                // Pick the calendar row layout for this week
                int page = weekEntry.page;
                int posixMode;
                // Worked choice: with period "m", page 2 of pageSize 5 gives mode 2
                // (ITEM_CAL_LINES_CLEAN), page 5 of 5 gives mode 0 (ITEM_CAL_LINES), and page 1 of
                // 1 gives mode 1 (ITEM_CAL_LINES_EX). Period "w" always gives mode 1; period "d"
                // gives mode 2 unless page equals pageSize.
                if (page != weekEntry.pageSize && !isWeekState) {
                    posixMode = 2;
                } else {
                    posixMode = 0;
                    if (isWeekState || isDayState || page == 1) {
                        posixMode = 1;
                    }
                }

                if (posixMode == 0) {
                    return ITEM_CAL_LINES;
                } else if (posixMode == 1) {
                    return ITEM_CAL_LINES_EX;
                }
                return ITEM_CAL_LINES_CLEAN;
            }
            if (index > 1) {
                return ITEM_ACCOUNT_STAT;
            }
            return ITEM_BAR_CHART;
        }
        if (index > 1) {
            return ITEM_CATEGORY_STAT;
        }
        return ITEM_PIE_CHART;
    }
}
