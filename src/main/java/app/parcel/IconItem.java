/*
 * Immutable icon entry; the constructor stores the one drawable id in both iconRes and resId, so
 * the two always match.
 */
package app.parcel;

/**
 * One icon of DefaultCategories: the small id stored in the icon columns, the drawable it maps to,
 * the drawable's name, and whether it belongs to the premium set.
 */
public final class IconItem {
    public final int id;
    public final int iconRes;
    public final int resId;
    public final String name;
    public final boolean premium;

    public IconItem(int id, int iconRes, String name, boolean premium) {
        this.id = id;
        this.iconRes = iconRes;
        this.resId = iconRes;
        this.name = name;
        this.premium = premium;
    }
}
