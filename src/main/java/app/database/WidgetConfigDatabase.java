/*
 * Keeps per-widget display settings in a small SQLite database with one table, table_widget, keyed
 * by widget id. getInstance creates one shared helper on first use, bound to the application
 * context. getConfig reads one row into a WidgetConfig, turning its four flag columns into
 * booleans.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.parcel.WidgetConfig;

public final class WidgetConfigDatabase extends SQLiteOpenHelper {
  public static WidgetConfigDatabase instance;

  public WidgetConfigDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  /**
   * synchronized, so concurrent first calls still create only one helper. The helper is built from
   * the application context rather than the context passed in.
   */
  public static synchronized WidgetConfigDatabase getInstance(Context context) {
    if (instance == null)
      instance = new WidgetConfigDatabase(context.getApplicationContext(), "MyMoneyWidgetConfig.db", null, 1); 
    return instance;
  }

  public final WidgetConfig getConfig(int widgetId) {
    Cursor cursor = getReadableDatabase().query("table_widget", null, "wgt_id=?", new String[] { String.valueOf(widgetId) }, null, null, "wgt_id");
    if (cursor != null && cursor.moveToFirst()) {
      // Only a stored 1 counts as true; 0 or any other value reads as false.
      boolean total = cursor.getInt(cursor.getColumnIndexOrThrow("wgt_total")) == 1;
      boolean smart = cursor.getInt(cursor.getColumnIndexOrThrow("wgt_smart")) == 1;
      boolean dark = cursor.getInt(cursor.getColumnIndexOrThrow("wgt_dark")) == 1;
      boolean pass = cursor.getInt(cursor.getColumnIndexOrThrow("wgt_pass")) == 1;
      WidgetConfig widgetConfig = new WidgetConfig(cursor.getInt(cursor.getColumnIndexOrThrow("wgt_id")), total, smart, dark, pass);
      cursor.close();
      return widgetConfig;
    } 
    // No matching row returns null, and the cursor is closed on both paths.
    if (cursor != null)
      cursor.close(); 
    return null;
  }

  @Override
  public final void onCreate(SQLiteDatabase database) {
    database.execSQL("create table if not exists table_widget (wgt_id int primary key, wgt_total int, wgt_smart int, wgt_dark int, wgt_pass int)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
