/*
 * Stores Product beans in table_product, mapping each short bean field to a named column and back.
 * getAll locks on dbHelper, reads only rows whose globalid is 1 and closes the database. delete
 * never touches the database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.db.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductTable extends BaseTableDao<Product> {
    public ProductTable(SQLiteOpenHelper helper) {
        super(helper, "table_product");
    }

    @Override
    protected ContentValues toContentValues(Product p) {
        // Unlike BrokerInfoTable, this mapping skips no field when it is empty, so the values
        // always carry all 21 columns.
        ContentValues v = new ContentValues();
        //交易所代码
        v.put("exchangeid", p.eid);
        //产品名称
        v.put("productname", p.na);
        //产品代码
        v.put("productid", p.pid);
        //产品类型
        v.put("productclass", p.pro);
        //最大市价单量
        v.put("maxmarketordervolume", p.mav);
        //最小市价单量
        v.put("minmarketordervolume", p.miv);
        //最大限价单量
        v.put("maxlimitordervolume", p.malv);
        //最小限价单量
        v.put("minlimitordervolume", p.milv);
        //乘数
        v.put("volumemultiple", p.vm);
        //最小变动价位
        v.put("pricetick", p.pt);
        //持仓类型
        v.put("positiontype", p.pty);
        //持仓日期类型
        v.put("positiondatetype", p.pdty);
        //基础商品乘数
        v.put("underlyingmultiple", p.um);
        //平仓类型
        v.put("closedealtype", p.cty);
        //交易币种
        v.put("tradecurrencyid", p.tid);
        //质押资金可用范围
        v.put("mortgagefunduserange", p.mfr);
        //交易所内产品代码
        v.put("exchangeproductid", p.epid);
        v.put("shortname", p.sna);
        v.put("tradingtime", p.tit);
        // Rows saved with a globalid other than 1 stay in the table but are not returned by
        // getAll.
        v.put("globalid", p.gid);
        v.put("updatetime", p.ut);
        return v;
    }

    protected Product fromCursor(Cursor cursor) {
        Product p = new Product();
        p.setEid(cursor.getString(cursor.getColumnIndex("exchangeid")));
        p.setNa(cursor.getString(cursor.getColumnIndex("productname")));
        p.setPid(cursor.getString(cursor.getColumnIndex("productid")));
        // Numeric columns are read back with the matching getter: pricetick and underlyingmultiple
        // as double, updatetime as long and the rest as int.
        p.setPro(cursor.getInt(cursor.getColumnIndex("productclass")));
        p.setMav(cursor.getInt(cursor.getColumnIndex("maxmarketordervolume")));
        p.setMiv(cursor.getInt(cursor.getColumnIndex("minmarketordervolume")));
        p.setMalv(cursor.getInt(cursor.getColumnIndex("maxlimitordervolume")));
        p.setMilv(cursor.getInt(cursor.getColumnIndex("minlimitordervolume")));
        p.setVm(cursor.getInt(cursor.getColumnIndex("volumemultiple")));
        p.setPt(cursor.getDouble(cursor.getColumnIndex("pricetick")));
        p.setPty(cursor.getInt(cursor.getColumnIndex("positiontype")));
        p.setPdty(cursor.getInt(cursor.getColumnIndex("positiondatetype")));
        p.setUm(cursor.getDouble(cursor.getColumnIndex("underlyingmultiple")));
        p.setCty(cursor.getInt(cursor.getColumnIndex("closedealtype")));
        p.setTid(cursor.getString(cursor.getColumnIndex("tradecurrencyid")));
        p.setMfr(cursor.getInt(cursor.getColumnIndex("mortgagefunduserange")));
        p.setEpid(cursor.getString(cursor.getColumnIndex("exchangeproductid")));
        p.setSna(cursor.getString(cursor.getColumnIndex("shortname")));
        p.setTit(cursor.getString(cursor.getColumnIndex("tradingtime")));
        p.setGid(cursor.getInt(cursor.getColumnIndex("globalid")));
        p.setUt(cursor.getLong(cursor.getColumnIndex("updatetime")));
        return p;
    }

    @Override
    public List<Product> getAll() {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The result starts null and is replaced inside the try block. An exception before the
            // list exists therefore also yields null.
            List<Product> result = null;
            try {
                result = new ArrayList<>();
                // Only rows with globalid = 1 are loaded, with no ordering clause.
                Cursor cursor = db.query(tableName, null, "globalid=?",
                        new String[]{String.valueOf(1)},
                        null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        result.add(fromCursor(cursor));
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e(tag, "get all fail", e);
                // On any failure the result is null, not a partial list. BaseCache.fillFrom treats
                // null like an empty load and leaves only a cleared list.
                result = null;
            } finally {
                db.close();
            }
            return result;
        }
    }

    @Override
    public boolean delete(Product product) {
        // No row is deleted. BaseCache.remove still drops the bean from its map and returns this
        // false.
        return false;
    }
}
