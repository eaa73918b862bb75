/*
 * Stores search queries in a one-table SQLite database and returns them newest first, optionally
 * filtered by substring. getInstance shares one instance per process, built on the application
 * context. saveQuery uses INSERT OR REPLACE keyed on the query text. A repeated query therefore
 * replaces its row and gets a fresh default timestamp, which moves it to the top. getHistory reads
 * the rows back ordered by that timestamp, with an optional LIKE filter and limit.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

public class SearchHistoryProvider extends SQLiteOpenHelper {
    private static final String TAG = SearchHistoryProvider.class.getSimpleName();
    /**
     * Created lazily, and getInstance is synchronized on the class so concurrent first calls build
     * only one helper.
     */
    private static SearchHistoryProvider mInstance = null;

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "search_history";
    private static final String TABLE_NAME = "history";
    private static final String KEY_QUERY = "query";
    private static final String KEY_DATE = "date";

    public synchronized static SearchHistoryProvider getInstance(Context ctx) {
        if (mInstance == null) {
            // The application context is kept so this process-wide object does not hold a
            // shorter-lived Context such as an activity.
            mInstance = new SearchHistoryProvider(ctx.getApplicationContext());
        }
        return mInstance;
    }

    private SearchHistoryProvider(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(QUERY_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void saveQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // The statement is closed in its own finally even if bind or execute throws. The
            // transaction is committed only after execute succeeds. Any exception is logged and
            // swallowed, so the caller cannot tell that a save failed.
            SQLiteStatement statement = db.compileStatement(QUERY_INSERT_HISTORY);
            try {
                statement.bindString(1, query);
                statement.execute();
            } finally {
                statement.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.d(TAG, "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Retrieve query history
     * @param limit the number of entries to return
     * @return an arraylist of entries
     */
    public ArrayList<String> getHistory(int limit) {
        // A null pattern means no filter, so every query is returned up to the limit.
        return getHistory(null, limit);
    }

    /**
     * Retrieve query history. All history queries matching pattern will be returned.
     * @param pattern the pattern. Null to disable. May be an empty string.
     * @param limit the number of entries to return. Negative for no limit.
     * @return an arraylist of query entries
     */
    public ArrayList<String> getHistory(String pattern, int limit) {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = null;

        SQLiteDatabase db = this.getReadableDatabase();
        String table = TABLE_NAME;
        String[] columns = {KEY_QUERY};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        // Sorts on datetime() of the CURRENT_TIMESTAMP text stored at insert, newest first.
        String orderBy = "datetime(" + KEY_DATE + ") DESC";
        // A null LIMIT means no limit.
        String lim = limit < 0 ? null : String.valueOf(limit);

        // The pattern is bound as an argument inside % wildcards, so it matches anywhere in the
        // query. For example, "cat" matches "concat". SQLite LIKE is case-insensitive for ASCII,
        // and any % or _ in the pattern also acts as a wildcard.
        if (pattern != null && !pattern.isEmpty()) {
            selection = KEY_QUERY + " like ?";
            selectionArgs = new String[] { "%"+pattern+"%" };
        } else if (pattern != null && pattern.isEmpty()) {
            //If pattern is empty, return ... nothing?
            return result;
        }

        // The call sits outside the try, so an exception from db.query reaches the caller instead
        // of being logged.
        cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, lim);
        try {
            // moveToFirst returns false on an empty result, leaving the list empty.
            if (cursor.moveToFirst()) {
                do {
                    String query = cursor.getString(cursor.getColumnIndex(KEY_QUERY));
                    result.add(query);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            AppLog.e(TAG, "Error while trying to get posts from database: " + e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The query text is the primary key, so each distinct query has one row. The date is filled in
     * by SQLite at insert.
     */
    private static final String QUERY_TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + " (" +
            KEY_QUERY + " TEXT PRIMARY KEY, " +
            KEY_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

    /**
     * Only the query is bound. REPLACE removes the old row, so the date default applies again.
     */
    private static final String QUERY_INSERT_HISTORY = "INSERT OR REPLACE INTO " + TABLE_NAME + " ( " +
            KEY_QUERY + " ) " +
            " values ( ? );";
}
