/*
 * Background job that, in mode 0, lists the .mbak backup files in a document-tree folder and, in
 * any other mode, loads help articles from a HelpContentRepository. The payload is cast to match
 * the mode. The scan keeps only entries that exist, are not directories, have a mime type and have
 * a name ending in .mbak. It records each with its name, uri, last-modified time and the folder
 * uri, then sorts them with ArticleOrder(2).
 */
package app.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import app.help.HelpContentRepository;
import app.order.ArticleOrder;
import app.parcel.BackupFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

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
                // Any exception, such as a null payload or a failed listing, is swallowed and
                // whatever was collected is returned, possibly empty. If the failure comes before
                // sorting, that list stays unsorted.
                try {
                    DocumentFile directory = (DocumentFile) payload;
                    String directoryUri = directory.getUri().toString();
                    // listFiles returns only direct children, so backups inside subfolders are not
                    // found.
                    DocumentFile[] children = directory.listFiles();
                    int length = children.length;
                    int index = 0;
                    while (index < length) {
                        DocumentFile child = children[index];
                        boolean exists = child.exists();
                        Uri childUri = child.getUri();
                        if (exists) {
                            String mimeType = child.getType();
                            // Entries are skipped when exists() is false, when they are directories, or
                            // when they have no mime type.
                            if (!"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
                                String displayName = child.getName();
                                // The suffix check is case-sensitive, so a name ending in .MBAK is
                                // skipped.
                                if (displayName != null && displayName.endsWith(".mbak")) {
                                    arrayList.add(new BackupFile(child.getName(), childUri.toString(), child.lastModified(), directoryUri));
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
