package app.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.help.HelpContentRepository;
import app.order.ArticleOrder;
import app.parcel.BackupFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Mode 0 lists the backup files in a directory. Any other mode loads help articles from the
 * payload.
 */
public final class BackupFileScanTask implements Callable {
    public final int mode;
    public final Object payload;

    public BackupFileScanTask(int mode, Object obj) {
        this.mode = mode;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // Any exception ends the scan, and the list collected so far is returned. It stays
                // unsorted if the failure came before sorting.
                try {
                    F.j_2 directory = (F.j_2) payload;
                    String directoryUri = ((Uri) directory.h).toString();
                    F.j_2[] children = directory.K();
                    int length = children.length;
                    int index = 0;
                    while (index < length) {
                        F.j_2 child = children[index];
                        boolean exists = child.C();
                        Uri childUri = (Uri) child.h;
                        if (exists) {
                            String mimeType = a.a_2.j0((Context) child.g, childUri, "mime_type");
                            // Entries are skipped when C() is false, when they are directories, or
                            // when they have no mime type.
                            if (!"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
                                String displayName = a.a_2.j0((Context) child.g, (Uri) child.h, "_display_name");
                                // The match is case-sensitive, so "x.mbak" is kept while "x.MBAK"
                                // is skipped.
                                if (displayName != null && displayName.endsWith(".mbak")) {
                                    arrayList.add(new BackupFile(a.a_2.j0((Context) child.g, (Uri) child.h, "_display_name"), childUri.toString(), child.J(), directoryUri));
                                }
                            }
                        }
                        index++;
                    }
                    Collections.sort(arrayList, new ArticleOrder(2));
                } catch (Exception e) {
                }
                return arrayList;
            default:
                return ((HelpContentRepository) this.payload).loadArticles();
        }
    }
}
