/*
 * Runs one of three background jobs chosen by the constructor: filling in the images and linked
 * articles of a help page, saving one widget's settings, or deleting stored widget settings. Each
 * constructor fixes kind, the source (the help repository or the WidgetConfigDatabase instance)
 * and the payload. call() casts both back according to kind, so kind and constructor must stay in
 * step. The help job returns a HelpContent, and both widget jobs return null.
 */
package app.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.database.WidgetConfigDatabase;
import app.help.BodyElement;
import app.help.HelpContent;
import app.help.HelpContentRepository;
import app.parcel.WidgetConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DbTask implements Callable {
    public final int kind;
    public final Object source;
    public final Object payload;

    public DbTask(HelpContent r, HelpContentRepository rep) {
        kind = 0;
        source = rep;
        // The task keeps the value returned by HelpContent.deepCopy rather than the caller's
        // object, and call() writes into that stored value.
        payload = HelpContent.deepCopy(r);
    }

    @Override
    public final Object call() {
        switch(kind) {
            case 0: {
                final HelpContent helpCopy = (HelpContent) this.payload;
                final HelpContentRepository repo = (HelpContentRepository) this.source;

                // Each element is filled in place according to its type. Type 1 reads a bitmap,
                // type 2 looks up a linked article by name, and the rest are left as they are.
                for (BodyElement element : helpCopy.elements) {
                    String keyStr = element.name;
                    switch (element.type) {
                        case 1: {
                            Bitmap img = null;
                            try {
                                Bitmap decoded;
                                // The asset path is built from the element name, so the name intro
                                // reads image/intro.png. try-with-resources closes the stream even
                                // when decoding throws.
                                try (InputStream is = repo.assets.open("image/" + keyStr + ".png")) {
                                    decoded = BitmapFactory.decodeStream(is);
                                }
                                img = decoded;
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            element.image = img;
                            break;
                        }
                        case 2: {
                            // Every type-2 element reloads the article list. The first article
                            // whose name equals the element name is used, and no match leaves the
                            // group null.
                            final ArrayList<HelpContent> loaded = repo.loadArticles();
                            HelpContent copy = null;
                            for (HelpContent article : loaded) {
                                if (article.name.equals(keyStr)) {
                                    copy = HelpContent.deepCopy(article);
                                    break;
                                }
                            }
                            element.group = copy;
                            break;
                        }
                        default: {
                            element.textValue = element.textValue;
                            break;
                        }
                    }
                }

                // The filled page passes through deepCopy once more before it is returned.
                return HelpContent.deepCopy(helpCopy);
            }

            case 1: {
                final WidgetConfigDatabase holder = (WidgetConfigDatabase) this.source;
                SQLiteDatabase db = holder.getWritableDatabase();
                final ContentValues values = new ContentValues();
                final WidgetConfig config = (WidgetConfig) this.payload;
                values.put("wgt_id", config.widgetId);
                values.put("wgt_total", config.showTotal ? 1 : 0);
                values.put("wgt_smart", config.smart ? 1 : 0);
                values.put("wgt_dark", config.dark ? 1 : 0);
                values.put("wgt_pass", config.compact ? 1 : 0);
                // replace inserts the row, or swaps out an existing row it clashes with on a
                // unique key. The booleans are stored as 1 or 0.
                db.replace("table_widget", null, values);
                return null;
            }

            default: {
                final WidgetConfigDatabase holder = (WidgetConfigDatabase) this.source;
                final int[] ids = (int[]) this.payload;
                // A null array deletes every row in table_widget. Otherwise there is one delete
                // per id, with the id bound as a string argument, so an empty array deletes
                // nothing.
                if (ids == null) {

                    holder.getWritableDatabase().delete("table_widget", null, null);
                } else {
                    for (int val : ids) {
                        int i = val;
                        holder.getWritableDatabase().delete("table_widget", "wgt_id=?",
                                new String[]{String.valueOf(i)});
                    }
                }
                return null;
            }
        }
    }
    /**
     * Kind 1 stores one widget's configuration.
     */
    public DbTask(Context context, WidgetConfig s) {
        kind = 1;
        source = WidgetConfigDatabase.getInstance(context);
        payload = s;
    }
    /**
     * Kind 2 takes null to clear every widget row, or the ids of the rows to remove.
     */
    public DbTask(Context con, int[] d){
        kind = 2;
        source = WidgetConfigDatabase.getInstance(con);
        payload = d;
    }

}
