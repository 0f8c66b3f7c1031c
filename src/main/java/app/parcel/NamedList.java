/*
 * Mutable title and untyped list; with no constructor, both start null.
 */
package app.parcel;

import java.util.ArrayList;

public final class NamedList 
{
    public String title;
    public ArrayList items;
}
