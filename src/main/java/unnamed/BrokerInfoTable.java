/*
 * Maps RBrokerInfo beans to rows of table_brokerinfo, identified by brokerFrontUUID. Each
 * operation locks on dbHelper, opens a database and runs one query, delete or update. It then
 * closes the database before releasing the lock. Rows are read back column by column through
 * fromCursor.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.cydedor.db.bean.RBrokerInfo;

import java.util.ArrayList;
import java.util.List;

public class BrokerInfoTable extends BaseTableDao<RBrokerInfo> {
    public BrokerInfoTable(SQLiteOpenHelper helper) {
        super(helper, "table_brokerinfo");
    }

    @Override
    protected ContentValues toContentValues(RBrokerInfo bean) {
        ContentValues ret = new ContentValues();
        // Null or empty fields are left out of the values, so an update keeps the stored column
        // value for them.
        if (!TextUtils.isEmpty(bean.getInsertTime()))
            ret.put("insertTime", bean.getInsertTime());
        if (!TextUtils.isEmpty(bean.getJson()))
            ret.put("json", bean.getJson());
        if (!TextUtils.isEmpty(bean.getBrokerFrontUUID()))
            ret.put("brokerFrontUUID", bean.getBrokerFrontUUID());
        if (!TextUtils.isEmpty(bean.getExpired()))
            ret.put("expired", bean.getExpired());
        return ret;
    }

    protected RBrokerInfo fromCursor(Cursor cursor) {
        RBrokerInfo bean = new RBrokerInfo();
        bean.setInsertTime(cursor.getString(cursor.getColumnIndex("insertTime")));
        bean.setJson(cursor.getString(cursor.getColumnIndex("json")));
        bean.setBrokerFrontUUID(cursor.getString(cursor.getColumnIndex("brokerFrontUUID")));
        bean.setExpired(cursor.getString(cursor.getColumnIndex("expired")));
        return bean;
    }

    @Override
    public boolean delete(RBrokerInfo info) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // Deletes every row with the bean's brokerFrontUUID and returns true when at least
                // one row was removed.
                int rows = db.delete(tableName, "brokerFrontUUID=?", new String[]{
                        info.getBrokerFrontUUID()
                });
                return rows > 0;
            } finally {
                // The finally block closes the database even when the delete throws.
                db.close();
            }
        }
    }

    public boolean deleteExpired(int days) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Removes rows whose expired column is less than days, passed as a bound string
            // argument. Returns true if any row was removed.
            int rows = db.delete(tableName, "expired<?", new String[]{
                    String.valueOf(days)
            });
            db.close();
            return rows > 0;
        }
    }

    public List<RBrokerInfo> queryExpired(int days) {
        List<RBrokerInfo> result = new ArrayList<>();
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Uses the same expired<days condition as deleteExpired, but returns the matching rows
            // instead of removing them. The list is empty when none match.
            Cursor cursor = db.query(tableName, null,
                    "expired<?",
                    new String[]{String.valueOf(days)},
                    null, null, null);
            try {
                while (cursor.moveToNext()) {
                    result.add(fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
            // The database is closed only after the cursor has been closed.
            db.close();
        }
        return result;
    }

    public boolean update(RBrokerInfo rBrokerInfo) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // Only columns with non-empty values are written, to rows matching the bean's
                // brokerFrontUUID. Returns true when a row changed.
                int rows = db.update(tableName, toContentValues(rBrokerInfo), "brokerFrontUUID=?",
                        new String[]{rBrokerInfo.getBrokerFrontUUID()});
                return rows > 0;
            } finally {
                db.close();
            }
        }
    }

    @Override
    public List<RBrokerInfo> getAll() {
        List<RBrokerInfo> ret = new ArrayList<>();
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                // Rows come back ordered by insertTime descending.
                Cursor cursor = db.query(tableName, null, null,
                        null, null, null, "insertTime desc");
                try {
                    while (cursor.moveToNext()) {
                        ret.add(fromCursor(cursor));
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                // A failure is logged, and the rows gathered before it are returned. Callers
                // therefore get a list, never null.
                e.printStackTrace();
                Log.e("RBrokerInfoHelper", "get all broker fail");
            } finally {
                db.close();
            }
        }
        return ret;
    }
}
