package app.parcel;

import java.util.ArrayList;

/**
 * The analysis lists of one period: category totals, account summaries, records, daily values and
 * calendar weeks.
 */
public final class EntityLists 
{
    public final ArrayList categoryStats;
    public final ArrayList accountStats;
    public final ArrayList records;
    public final ArrayList dailyValues;
    public final ArrayList calendarWeeks;

    /**
     * Stores the caller's references as given, so later changes to those lists show here.
     */
    public EntityLists (ArrayList categoryStats, ArrayList accountStats, ArrayList records, ArrayList dailyValues, ArrayList calendarWeeks)
    {
        this.categoryStats = categoryStats;
        this.accountStats = accountStats;
        this.records     = records;
        this.dailyValues = dailyValues;
        this.calendarWeeks = calendarWeeks;
    }
}
