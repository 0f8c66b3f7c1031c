/*
 * A help article: an identifier, a question, its tags, body elements in display order and a group
 * label. The group label is the only field that can change after construction. deepCopy makes an
 * article with fresh element and tag arrays, so a loader can give each copy its own group without
 * touching the source. Parcel writing and reading keep the same field order, and the body elements
 * travel through BodyElement's own parcel methods.
 */
package app.help;

import app.parcel.IndexedParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class HelpContent implements Parcelable {
    public static final Parcelable.Creator<HelpContent> CREATOR = new IndexedParcelCreator(2);
    public final String name;
    public final String question;
    public final String[] tags;
    public final BodyElement[] elements;
    public String group;

    public HelpContent(String name, String question, String[] tags, BodyElement[] elements, String group) {
        this.name = name;
        this.question = question;
        this.tags = tags;
        this.elements = elements;
        this.group = group;
    }

    /**
     * Throws NullPointerException if the article, its elements array or its tags array is null.
     */
    public static HelpContent deepCopy(HelpContent tag) {

        final BodyElement[] elements = new BodyElement[tag.elements.length];

        for (int i = 0; i < tag.elements.length; i++) {
            final BodyElement element = tag.elements[i];
            final int type = element.type;
            final String name = element.name;
            final BodyElement clone;
            // Each new element keeps only the field that belongs to its type and drops the others.
            // The Bitmap and the linked HelpContent are shared with the source, not duplicated.
            if (type == BodyElement.IMAGE) {
                clone = new BodyElement(BodyElement.IMAGE, name, null, element.image, null);
            }
            else if (type == BodyElement.XREFERENCE) {
                clone = new BodyElement(BodyElement.XREFERENCE, name, null, null, element.group);
            }
            else {
                clone = new BodyElement(BodyElement.TEXT, name, element.textValue, null, null);
            }
            elements[i] = clone;
        }
        // The tag array is new, but its String entries are the same objects, which is enough
        // because Strings are immutable.
        final String[] tags = Arrays.copyOf(tag.tags, tag.tags.length);
        // The group is carried over unchanged. HelpContentRepository overwrites it on each copy it
        // makes.
        return new HelpContent(tag.name, tag.question, tags, elements, tag.group);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "HelpContent{" +
                "name='" + name + '\'' +
                ", question='" + question + '\'' +
                ", tags=" + Arrays.toString(tags) +
                ", elements=" + Arrays.toString(elements) +
                ", group=" + group +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.question);
        dest.writeStringArray(this.tags);
        // Pairs with createTypedArray(BodyElement.CREATOR) in the Parcel constructor, so each
        // element is rebuilt through BodyElement's Parcel constructor.
        dest.writeTypedArray(this.elements, flags);
        dest.writeString(this.group);
    }

    public HelpContent(Parcel in) {
        this.name = in.readString();
        this.question = in.readString();
        this.tags = in.createStringArray();
        this.elements = in.createTypedArray(BodyElement.CREATOR);
        this.group = in.readString();
    }
}
