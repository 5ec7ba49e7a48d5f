/*
 * Keeps entries in table_optional, using optionalToValues and cursorToOptional to map five
 * columns; the inherited update methods write them. delete removes entries matching both
 * instrument and exchange ids, and getAll returns entries whose expiry has not passed.
 * deleteExpired prunes by an integer threshold passed in by the caller. delete, getAll and
 * deleteExpired each lock on dbHelper and close the database before returning.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.db.bean.Optional;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 功能描述：自选表格操作类
 */
public class OptionalTable extends BaseTableDao<Optional> {

    @Override
    protected ContentValues toContentValues(Optional t) {
        return optionalToValues(t);
    }

    public OptionalTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper, "table_optional");
    }

    /**
     * ExpireDate is stored as a string that getAll passes to DateUtils and deleteExpired casts to
     * an integer, so the same value has to work for both.
     */
    protected ContentValues optionalToValues(Optional optional) {
        ContentValues values = new ContentValues();
        values.put("ExchangeID", optional.ExchangeID);
        values.put("InstrumentID", optional.InstrumentID);
        values.put("ProductID", optional.ProductID);
        values.put("ExpireDate", optional.ExpireDate);
        values.put("InsertTime", optional.InsertTime);
        return values;
    }

    protected Optional cursorToOptional(Cursor cursor) {
        Optional optional = new Optional();
        optional.setExchangeID(cursor.getString(cursor.getColumnIndex("ExchangeID")));
        optional.setInstrumentID(cursor.getString(cursor.getColumnIndex("InstrumentID")));
        optional.setProductID(cursor.getString(cursor.getColumnIndex("ProductID")));
        optional.setExpireDate(cursor.getString(cursor.getColumnIndex("ExpireDate")));
        optional.setInsertTime(cursor.getString(cursor.getColumnIndex("InsertTime")));
        return optional;
    }

    /**
     * Deletes every row matching both ids. A positive count commits and returns true, while zero
     * matches rolls back and returns false, so deleting an absent entry reports failure.
     */
    public synchronized boolean delete(Optional optional) {
        synchronized (dbHelper) {
            boolean result = false;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                String selection = "InstrumentID=? and ExchangeID=?";
                String[] param = new String[]{optional.getInstrumentID(), optional.getExchangeID()};
                int row = db.delete(tableName, selection, param);
                result = row > 0;
                if (result) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Log.e(tag, String.format("delete [%s,%s] fail", optional.InstrumentID, optional.ExchangeID), e);
                result = false;
            } finally {
                db.endTransaction();
                db.close();
            }
            return result;
        }
    }

    @Override
    public List<Optional> getAll() {
        synchronized (dbHelper) {
            List<Optional> list = null;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                list = new ArrayList<Optional>();
                // Reads every row with no selection; expiry is filtered in Java below, not in SQL.
                cursor = db.query(tableName, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    Optional optional = cursorToOptional(cursor);
                    // 只保留未过期的自选合约
                    if (DateUtils.daysUntil(optional.ExpireDate, new Date()) >= 0) {
                        // An entry is kept when daysUntil returns 0 or more, measured against a
                        // new Date taken for each row.
                        list.add(optional);
                    }
                }
            } catch (Exception e) {
                Log.e(tag, "getAll fail", e);
                // Any exception while mapping or filtering a row aborts the loop, and getAll then
                // returns null, not the entries gathered so far.
                list = null;
            } finally {
                // cursor is still null if the query itself threw, hence the check before closing.
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
            return list;
        }
    }

    /**
     * 删除已经过期的合约
     *
     * @param expireDay 过期日如果小于该值,则删除
     */
    public void deleteExpired(int expireDay) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Takes the threshold as an argument instead of a field. The empty-string guard
                // keeps undated entries, since an empty string casts to 0. Example: with expireDay
                // 5, ExpireDate '3' is deleted and '7' is kept.
                db.delete(tableName, "cast(ExpireDate as int)<? and ExpireDate!=''", new String[]{String.valueOf(expireDay)});
                // Exceptions are logged and swallowed; the transaction then rolls back with no
                // rows removed.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("OptionalHelper", "update table_instrument fail", e);
            } finally {
                db.endTransaction();
                db.close();
            }

        }
    }

}
