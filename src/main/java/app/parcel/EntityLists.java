package app.parcel;

import java.util.ArrayList;

/**
 * Keeps five raw lists together. The final fields fix which lists are held, not what they contain.
 */
public final class EntityLists 
{
    public final ArrayList accounts;
    public final ArrayList categories;
    public final ArrayList records;
    public final ArrayList budgets;
    public final ArrayList tags;

    /**
     * Stores the caller's references as given, so later changes to those lists show here.
     */
    public EntityLists (ArrayList accounts, ArrayList categories, ArrayList records, ArrayList budgets, ArrayList tags)
    {
        this.accounts    = accounts;
        this.categories  = categories;
        this.records     = records;
        this.budgets     = budgets;
        this.tags        = tags;
    }
}
