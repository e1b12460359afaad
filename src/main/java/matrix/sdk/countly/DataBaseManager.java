/*
 * One shared instance wraps the analytics database; every method is synchronized on it and opens
 * the writable database from the holder's helper. The requests form a queue: add appends, peek
 * reads the oldest without removing it, and delete drops it by the id that peek returned.
 */
package matrix.sdk.countly;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Counts traffic by kind, and keeps the analytics requests in order until they are sent.
 */
public class DataBaseManager {
  DataBaseManager() {
  }

  public static DataBaseManager getInstance() {
    return DbManagerHolder.dbManager;
  }

  private SQLiteDatabase db() {
    return DbHelperHolder.dbHelper.getWritableDatabase();
  }

  public synchronized void updateTrafficData(String kind, int bytes) {
    SQLiteDatabase db = db();
    // The insert makes a zero row on a kind's first use and does nothing after that, so the update
    // always finds a row: 100 bytes and then 50 bytes leave 150.
    db.execSQL("INSERT OR IGNORE INTO traffic (kind, bytes) VALUES (?, 0)", new Object[] {kind});
    db.execSQL("UPDATE traffic SET bytes = bytes + ? WHERE kind = ?", new Object[] {bytes, kind});
  }

  synchronized void add(String request) {
    ContentValues values = new ContentValues();
    values.put("data", request);
    db().insert("requests", null, values);
  }

  /**
   * The oldest request as {id, data}; both are null when none is waiting.
   */
  synchronized String[] peek() {
    Cursor cursor = db().rawQuery("SELECT id, data FROM requests ORDER BY id LIMIT 1", null);
    try {
      return cursor.moveToFirst() ? new String[] {cursor.getString(0), cursor.getString(1)} : new String[2];
    } finally {
      cursor.close();
    }
  }

  synchronized void delete(String id) {
    db().delete("requests", "id = ?", new String[] {id});
  }
}
