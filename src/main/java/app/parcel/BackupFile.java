/*
 * Holds one backup entry and carries it through a Parcel. CREATOR is IndexedParcelCreator kind 8,
 * which passes the four reads straight to the constructor, so any added field must be written here
 * and read there at the same position.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A backup file found in the backup folder: display name, document uri (path), last-modified
 * time (0 when unknown) and the uri of the folder. The creator reads the fields in the order
 * writeToParcel writes them.
 */
public final class BackupFile implements Parcelable {
    public static final Parcelable.Creator<BackupFile> CREATOR = new IndexedParcelCreator(8);
    public String name;
    public String path;
    public long date;
    public String uri;

    public BackupFile(String name, String path, long date, String uri) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(date);
        dest.writeString(uri);
    }
}
