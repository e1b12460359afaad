/*
 * Creates version 1 of the analytics database with two tables: one row of byte totals per kind,
 * and the queued request strings.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The analytics database: bytes sent and received by kind, and the requests waiting to be sent.
 */
final class DataBaseHelper extends SQLiteOpenHelper {
  DataBaseHelper(Context context, byte unused) {
    super(context, "weimi_countly.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE traffic (kind TEXT PRIMARY KEY, bytes INTEGER NOT NULL)");
    // AUTOINCREMENT ids only grow, so ordering by id gives the order in which requests were added.
    db.execSQL("CREATE TABLE requests (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
