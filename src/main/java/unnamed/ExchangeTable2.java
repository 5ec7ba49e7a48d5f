/*
 * Maps exchange beans to and from rows of table_exchange. Writes go through the inherited
 * replace-based update methods using exchangeToValues. getAll reads back only rows whose globalid
 * is 1, building each bean with cursorToExchange under the dbHelper lock.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.db.bean.Exchange;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述：exchange表的描述类<></p>
 */
public class ExchangeTable2 extends BaseTableDao<Exchange> {

	@Override
	protected ContentValues toContentValues(Exchange o) {
		return exchangeToValues(o);
	}

	/**
	 * The keys here are the same six columns that cursorToExchange reads, so a row written by
	 * update reads back fully through getAll; adding a column means changing both methods.
	 */
	protected ContentValues exchangeToValues(Exchange t) {
		ContentValues values = new ContentValues();
		values.put("exchangeid", t.exchangeId);
		values.put("exchangename", t.exchangeName);
		values.put("exchangeproperty", t.exchangeProperty);
		values.put("abbname", t.AbbName);
		values.put("globalid", t.GlobalID);
		values.put("updatetime", t.UpdateTime);
		return values;
	}

	/**
	 * Reads the cursor's current row. getColumnIndex returns -1 for a missing column, which makes
	 * the getter throw, and getAll catches that and returns null.
	 */
	protected Exchange cursorToExchange(Cursor cursor) {
		Exchange exchange = new Exchange();
		exchange.setExchangeId(cursor.getString(cursor.getColumnIndex("exchangeid")));
		exchange.setExchangeName(cursor.getString(cursor.getColumnIndex("exchangename")));
		exchange.setExchangeProperty(cursor.getInt(cursor.getColumnIndex("exchangeproperty")));
		exchange.setAbbName(cursor.getString(cursor.getColumnIndex("abbname")));
		exchange.setGlobalID(cursor.getInt(cursor.getColumnIndex("globalid")));
		exchange.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updatetime")));
		return exchange;
	}

	public ExchangeTable2(SQLiteOpenHelper dbHelper) {
		super(dbHelper, "table_exchange");
	}


	@Override
	public List<Exchange> getAll() {
		synchronized (dbHelper) {
			List<Exchange> list = null;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			try {
				list = new ArrayList<Exchange>();
				// Rows with any other globalid are skipped, so getAll returns only part of the
				// table.
				String selection = "globalid=?";
				String param = "1";
				Cursor cursor = db.query(tableName, null, selection, new String[]{param}, null, null, null);
				try {
					while (cursor.moveToNext()) {
						Exchange exchange = cursorToExchange(cursor);
						list.add(exchange);
					}
				} finally {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(tag, "get all fail ", e);
				// On any failure the caller gets null rather than the rows read so far, so callers
				// have to check for null.
				list = null;
			} finally {
				// The read ran under the dbHelper lock, so this close completes before any other
				// method locking the same helper reopens the database.
				db.close();
			}
			return list;
		}
	}

	@Override
	public boolean delete(Exchange o) {
		return false;
	}

}
