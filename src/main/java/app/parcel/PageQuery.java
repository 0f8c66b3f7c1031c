/*
 * Bundles a page number and size with a start and end time and a list. The fields are final, but
 * the list they point to can still be changed.
 */
package app.parcel;

import java.util.ArrayList;

public final class PageQuery 
{
    public final int page;
    public final int pageSize;
    public final long startTime;
    public final long endTime;
    public final ArrayList items;

    public PageQuery (int page, int pageSize, long startTime, long endTime, ArrayList items)
    {
        this.page       = page;
        this.pageSize   = pageSize;
        this.startTime  = startTime;
        this.endTime    = endTime;
        this.items      = items;
    }
}
