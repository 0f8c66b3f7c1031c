/*
 * A Comparator whose kind selects between two orders for two item types. Every kind except 1 takes
 * the backup-file order, so the casts fail when the items do not match the kind.
 */
package app.order;

import app.help.HelpContent;
import app.parcel.BackupFile;

import java.util.Comparator;

/**
 * Sort order of two lists; kind picks which one. Kind 1 orders help articles by their question,
 * A to Z. Kind 2 orders backup files newest first by their date.
 */
public final class ArticleOrder implements Comparator {
    public final int kind;

    public ArticleOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 1: {
                HelpContent a = (HelpContent) first;
                HelpContent b = (HelpContent) second;
                // Ignores case; a null question throws NullPointerException.
                return a.question.compareToIgnoreCase(b.question);
            }
            default: {
                BackupFile a = (BackupFile) first;
                BackupFile b = (BackupFile) second;
                // The arguments are swapped so that larger dates come first, and Long.compare
                // avoids the overflow a subtraction could cause.
                return Long.compare(b.date, a.date);
            }
        }
    }
}
