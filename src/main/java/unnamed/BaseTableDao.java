/*
 * Provides the shared write path for table DAOs. A subclass passes its table name to the
 * constructor and maps one bean to column values in toContentValues. update and updateAll then
 * write through SQLite replace inside a transaction. Each write locks on the shared helper, opens
 * the writable database and closes it again before releasing the lock.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.db.bean.BaseBean;

import java.util.List;

/**
 * <p>
 * 功能描述：TabeDao的基础类
 */
public abstract class BaseTableDao<T extends BaseBean> implements TableDao<T> {
	/**
	 * Built from the runtime class, so each subclass logs under its own class name.
	 */
	protected final String tag = getClass().getName();
	protected final SQLiteOpenHelper dbHelper;
	protected final String tableName;

	public BaseTableDao(SQLiteOpenHelper dbHelper, String tableName) {
		this.dbHelper = dbHelper;
		this.tableName = tableName;
	}

	protected abstract ContentValues toContentValues(T o);

	/**
	 * 不存在则插入，存在则更新
	 * @param o
	 * @return 是否成功
	 */
	public boolean update(T o) {
		synchronized (dbHelper) {
			boolean result = false;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues values = toContentValues(o);
				// replace returns the new row id, or -1 on failure. Only a positive id commits;
				// otherwise endTransaction rolls the write back and update returns false.
				long row = db.replace(tableName, null, values);
				result = row > 0;
				if (result) {
					db.setTransactionSuccessful();
				}
			} catch (Exception e) {
				Log.e(tag, String.format("update %s fail", o), e);
				result = false;
			} finally {
				db.endTransaction();
				db.close();
			}
			return result;
		}
	}

	/**
	 * 插入或更新所有节点
	 * @param list
	 * @return 是否成功
	 */
	public boolean updateAll(List<T> list) {
		synchronized (dbHelper) {
			boolean result = false;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				for (T o : list) {
					ContentValues values = toContentValues(o);
					// Per-row results of replace are not checked. The batch commits unless a row
					// throws, and one exception rolls back the whole list. An empty list commits
					// nothing and returns true.
					db.replace(tableName, null, values);
				}
				db.setTransactionSuccessful();
				result = true;

			} catch (Exception e) {
				Log.e(tag, "update list fail", e);
				result = false;
			} finally {
				db.endTransaction();
				db.close();
			}

			return result;
		}
	}

}
