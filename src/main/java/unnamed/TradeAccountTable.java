/*
 * Maps RTradeAccount beans to table_tradeaccount rows, identified by brokerFrontUUID plus account.
 * Each method locks on dbHelper, opens the database, runs one statement and closes the database
 * again.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydedor.db.bean.RTradeAccount;

import java.util.ArrayList;
import java.util.List;

public class TradeAccountTable extends BaseTableDao<RTradeAccount> {
    public TradeAccountTable(SQLiteOpenHelper helper) {
        super(helper, "table_tradeaccount");
    }

    @Override
    protected ContentValues toContentValues(RTradeAccount bean) {
        ContentValues v = new ContentValues();
        v.put("brokerFrontUUID", bean.getBrokerFrontUUID());
        v.put("account", bean.getAccount());
        v.put("password", bean.getPassword());
        // The last login time is stored in the insertTime column and read back from it, so
        // getAll's insertTime ordering follows it.
        v.put("insertTime", bean.getLastLoginTime());
        v.put("isKeep", bean.getIsKeep());
        return v;
    }

    protected RTradeAccount fromCursor(Cursor cursor) {
        RTradeAccount account = new RTradeAccount();
        account.setAccount(cursor.getString(cursor.getColumnIndex("account")));
        account.setBrokerFrontUUID(cursor.getString(cursor.getColumnIndex("brokerFrontUUID")));
        account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        account.setLastLoginTime(cursor.getString(cursor.getColumnIndex("insertTime")));
        account.setIsKeep(cursor.getInt(cursor.getColumnIndex("isKeep")));
        return account;
    }

    @Override
    public boolean delete(RTradeAccount account) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // Both brokerFrontUUID and account must match, so other accounts under the same
                // broker front are kept.
                int count = db.delete(tableName, "brokerFrontUUID=? and account=?", new String[]{
                        account.getBrokerFrontUUID(), account.getAccount()
                });
                return count > 0;
            } finally {
                db.close();
            }
        }
    }

    public boolean deleteByFrontUUID(String brokerFrontUUID) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // Matches on brokerFrontUUID alone and removes every account stored for it.
                // Returns true if at least one row was removed.
                int count = db.delete(tableName, "brokerFrontUUID=?", new String[]{
                        brokerFrontUUID
                });
                return count > 0;
            } finally {
                db.close();
            }
        }
    }

    @Override
    public List<RTradeAccount> getAll() {
        // The list is created before the lock, so the caller gets an empty list when the table has
        // no rows.
        List<RTradeAccount> ret = new ArrayList<>();
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Rows are ordered by insertTime descending, that is, by the stored last login time.
            Cursor cursor = db.query(tableName, null, null,
                    null, null, null, "insertTime desc");
            // The cursor is closed in the finally block before the database is closed.
            try {
                while (cursor.moveToNext()) {
                    ret.add(fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
            db.close();
        }
        return ret;
    }

}
