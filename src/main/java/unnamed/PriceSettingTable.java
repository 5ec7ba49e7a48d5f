/*
 * Maps price-setting beans to table_pricesetting rows with priceSettingToValues and
 * cursorToPriceSetting, and the inherited update methods write them. Reads come either filtered by
 * exchange id and globalid or as the whole table. Both reads lock on dbHelper and close the
 * database afterwards. They differ on failure: getByExchangeId returns an empty list, while getAll
 * returns null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.db.bean.PriceSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能描述：预设最小价位数据表操作<></p>
 */
public class PriceSettingTable extends BaseTableDao<PriceSetting> {

	@Override
	protected ContentValues toContentValues(PriceSetting o) {
		return priceSettingToValues(o);
	}

	public PriceSettingTable(SQLiteOpenHelper dbHelper) {
		super(dbHelper, "table_pricesetting");
	}

	/**
	 * The nine keys here are the same columns that cursorToPriceSetting reads, in a different
	 * order, so a stored row reads back fully. Adding a column means changing both methods.
	 */
	protected ContentValues priceSettingToValues(PriceSetting t) {
		ContentValues values = new ContentValues();
		values.put("exchange_id", t.exchangeId);
		values.put("exchange_name", t.exchangeName);
		values.put("globalid", t.globalId);
		values.put("product_id", t.productId);
		values.put("product_class", t.productClass);
		values.put("product_name", t.productName);
		values.put("volume", t.volume);
		values.put("tick_count", t.tickCount);
		values.put("tick", t.tick);
		return values;
	}

	/**
	 * A column missing from the cursor gives index -1 and makes its getter throw, which each read
	 * method catches.
	 */
	protected PriceSetting cursorToPriceSetting(Cursor cursor) {
		PriceSetting priceSetting = new PriceSetting();
		priceSetting.setExchangeId(cursor.getString(cursor.getColumnIndex("exchange_id")));
		priceSetting.setExchangeName(cursor.getString(cursor.getColumnIndex("exchange_name")));
		priceSetting.setGlobalId(cursor.getInt(cursor.getColumnIndex("globalid")));
		priceSetting.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
		priceSetting.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
		priceSetting.setProductClass(cursor.getInt(cursor.getColumnIndex("product_class")));
		priceSetting.setTick(cursor.getDouble(cursor.getColumnIndex("tick")));
		priceSetting.setTickCount(cursor.getInt(cursor.getColumnIndex("tick_count")));
		priceSetting.setVolume(cursor.getInt(cursor.getColumnIndex("volume")));
		return priceSetting;
	}

	/**
	 * Both conditions have to match, with globalId bound as its decimal string, so an unknown
	 * exchange or another globalid gives an empty list.
	 */
	public List<PriceSetting> getByExchangeId(String exchangeId,int globalId) {
		List<PriceSetting> list = null;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			try {
				list = new ArrayList<PriceSetting>();
				String selection = "exchange_id=? and globalid=?";
				Cursor cursor = db.query(tableName, null, selection, new String[] { exchangeId,String.valueOf(globalId) }, null,
						null, null);
				try {
					while (cursor.moveToNext()) {
						PriceSetting setting = cursorToPriceSetting(cursor);
						list.add(setting);
					}
				} finally {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(tag, "get by exchangeId fail", e);
				// Replaces any rows collected before the failure with an empty list, so callers
				// never get a partial result or null.
				list = new ArrayList<PriceSetting>();
			} finally {
				db.close();
			}
		}

		return list;
	}

	@Override
	public List<PriceSetting> getAll() {
		List<PriceSetting> list = null;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			try {
				list = new ArrayList<PriceSetting>();
				// No selection, so every row for every exchange and globalid is returned, unlike
				// getByExchangeId.
				Cursor cursor = db.query(tableName, null, null, null, null, null, null);
				try {
					while (cursor.moveToNext()) {
						PriceSetting value = cursorToPriceSetting(cursor);
						list.add(value);
					}
				} finally {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(tag, "getAll fail", e);
				// null on failure, so callers of getAll, unlike those of getByExchangeId, have to
				// check for null.
				list = null;
			} finally {
				db.close();
			}
		}

		return list;
	}

	@Override
	public boolean delete(PriceSetting o) {
		return false;
	}
}
