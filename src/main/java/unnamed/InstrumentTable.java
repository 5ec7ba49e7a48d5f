/*
 * Stores contract rows in table_instrument and holds an expiry threshold, expireDay, that both
 * reading and pruning compare against. instrumentToValues and cursorToInstrument map each bean
 * field to one column, for the inherited update methods and for reads. getAll runs four
 * product-class queries through queryByProductClass under the dbHelper lock and concatenates the
 * results; each query keeps only globalid 1 rows whose expiry is at or above the threshold.
 * deleteExpired removes rows below the threshold whose realinstrumentid is empty. expireDay stays
 * 0 until setExpireDay is called, so set it before either method.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cydedor.db.bean.Instrument;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能描述：合约表格的操作类
 */
public class InstrumentTable extends BaseTableDao<Instrument> {

    /**
     * 过期日期小于该日期的合约被删除
     */
    private int expireDay;

    @Override
    protected ContentValues toContentValues(Instrument o) {
        return instrumentToValues(o);
    }

    public InstrumentTable(SQLiteOpenHelper dbHelper) {
        super(dbHelper, "table_instrument");
    }

    /**
     * Both getAll and deleteExpired read this field at call time, so the next call after setting
     * it uses the new threshold.
     */
    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    /**
     * Writes the same 39 columns that cursorToInstrument reads, so a replace overwrites the whole
     * stored row. Adding a column means changing both methods.
     */
    protected ContentValues instrumentToValues(Instrument t) {
        ContentValues values = new ContentValues();
        values.put("instrumentid", t.ins);
        values.put("exchangeid", t.e);
        values.put("instrumentname", t.na);
        values.put("exchangeinstid", t.eid);
        values.put("productid", t.pid);
        values.put("productclass", t.pro);
        values.put("deliveryyear", t.dy);
        values.put("deliverymonth", t.dm);
        values.put("maxmarketordervolume", t.mav);
        values.put("minmarketordervolume", t.miv);
        values.put("maxlimitordervolume", t.malv);
        values.put("minlimitordervolume", t.milv);
        values.put("volumemultiple", t.vm);
        values.put("pricetick", t.pt);
        values.put("createdate", t.cd);
        values.put("opendate", t.od);
        // expiredate is stored as text and cast to an integer by the expiry filters in
        // queryByProductClass and deleteExpired. Text with no leading digits casts to 0.
        values.put("expiredate", t.getEd());
        values.put("startdelivdate", t.sd);
        values.put("enddelivdate", t.ed1);
        values.put("instlifephase", t.insp);
        values.put("istrading", t.ist);
        values.put("positiontype", t.pty);
        values.put("positiondatetype", t.pdty);
        values.put("longmarginratio", t.lmr);
        values.put("shortmarginratio", t.smr);
        values.put("maxmarginsidealgorithm", t.mms);
        values.put("underlyinginstrid", t.uii);
        values.put("strikeprice", t.sp);
        values.put("optionstype", t.oty);
        values.put("underlyingmultiple", t.um);
        values.put("combinationtype", t.cty);
        values.put("instrumentshortname", t.sna);
        values.put("instrumentpinyin", t.py);
        values.put("instrumentshortpinyin", t.spy);
        values.put("currencytype", t.cuty);
        values.put("tradingtime", t.tit);
        values.put("globalid", t.gid);
        // deleteExpired only removes rows where this column is an empty string.
        values.put("realinstrumentid", t.rid);
        values.put("updatetime", t.ut);
        return values;
    }

    /**
     * Reads the cursor's current row back into a bean. A missing column gives index -1 and makes
     * the getter throw, which queryByProductClass turns into an empty result for that product
     * class.
     */
    protected Instrument cursorToInstrument(Cursor cursor) {
        Instrument instrument = new Instrument();
        instrument.setIns(cursor.getString(cursor.getColumnIndex("instrumentid")));
        instrument.setE(cursor.getString(cursor.getColumnIndex("exchangeid")));
        instrument.setNa(cursor.getString(cursor.getColumnIndex("instrumentname")));
        instrument.setEid(cursor.getString(cursor.getColumnIndex("exchangeinstid")));
        instrument.setPid(cursor.getString(cursor.getColumnIndex("productid")));
        instrument.setPro(cursor.getInt(cursor.getColumnIndex("productclass")));
        instrument.setDy(cursor.getInt(cursor.getColumnIndex("deliveryyear")));
        instrument.setDm(cursor.getInt(cursor.getColumnIndex("deliverymonth")));
        instrument.setMav(cursor.getInt(cursor.getColumnIndex("maxmarketordervolume")));
        instrument.setMiv(cursor.getInt(cursor.getColumnIndex("minmarketordervolume")));
        instrument.setMalv(cursor.getInt(cursor.getColumnIndex("maxlimitordervolume")));
        instrument.setMilv(cursor.getInt(cursor.getColumnIndex("minlimitordervolume")));
        instrument.setVm(cursor.getInt(cursor.getColumnIndex("volumemultiple")));
        instrument.setPt(cursor.getDouble(cursor.getColumnIndex("pricetick")));
        instrument.setCd(cursor.getString(cursor.getColumnIndex("createdate")));
        instrument.setOd(cursor.getString(cursor.getColumnIndex("opendate")));
        instrument.setEd(cursor.getString(cursor.getColumnIndex("expiredate")));
        instrument.setSd(cursor.getString(cursor.getColumnIndex("startdelivdate")));
        instrument.setEd1(cursor.getString(cursor.getColumnIndex("enddelivdate")));
        instrument.setInsp(cursor.getInt(cursor.getColumnIndex("instlifephase")));
        instrument.setIst(cursor.getInt(cursor.getColumnIndex("istrading")));
        instrument.setPty(cursor.getInt(cursor.getColumnIndex("positiontype")));
        instrument.setPdty(cursor.getInt(cursor.getColumnIndex("positiondatetype")));
        instrument.setLmr(cursor.getDouble(cursor.getColumnIndex("longmarginratio")));
        instrument.setSmr(cursor.getDouble(cursor.getColumnIndex("shortmarginratio")));
        instrument.setMms(cursor.getInt(cursor.getColumnIndex("maxmarginsidealgorithm")));
        instrument.setUii(cursor.getString(cursor.getColumnIndex("underlyinginstrid")));
        instrument.setSp(cursor.getDouble(cursor.getColumnIndex("strikeprice")));
        instrument.setOty(cursor.getInt(cursor.getColumnIndex("optionstype")));
        instrument.setUm(cursor.getDouble(cursor.getColumnIndex("underlyingmultiple")));
        instrument.setCty(cursor.getInt(cursor.getColumnIndex("combinationtype")));
        instrument.setSna(cursor.getString(cursor.getColumnIndex("instrumentshortname")));
        instrument.setPy(cursor.getString(cursor.getColumnIndex("instrumentpinyin")));
        instrument.setSpy(cursor.getString(cursor.getColumnIndex("instrumentshortpinyin")));
        instrument.setCuty(cursor.getString(cursor.getColumnIndex("currencytype")));
        instrument.setTit(cursor.getString(cursor.getColumnIndex("tradingtime")));
        instrument.setGid(cursor.getInt(cursor.getColumnIndex("globalid")));
        instrument.setRid(cursor.getString(cursor.getColumnIndex("realinstrumentid")));
        instrument.setUt(cursor.getLong(cursor.getColumnIndex("updatetime")));
        return instrument;
    }

    /**
     * 获取未过期的合约（按产品类型 49、50、54、57 查询）
     */
    public synchronized List<Instrument> getAll() {
        // Locks on both this DAO and dbHelper. The helper lock keeps all four queries, each with
        // its own open and close of the database, from interleaving with other methods that lock
        // the same helper.
        synchronized (dbHelper) {
            // The first result is a fresh mutable ArrayList, so the other three are appended to it
            // in query order, with this class's rows first.
            List<Instrument> list = queryByProductClass(ProductTypes.FUTURES);
            List<Instrument> optionList = queryByProductClass(ProductTypes.OPTIONS);
            List<Instrument> spotOptionList = queryByProductClass(ProductTypes.SPOT_OPTIONS);
            List<Instrument> class57List = queryByProductClass(57);
            // A failed query contributes an empty list, so the combined result can lack a whole
            // class without the caller being told.
            list.addAll(optionList);
            list.addAll(spotOptionList);
            list.addAll(class57List);
            return list;
        }
    }

    /**
     * Runs one filtered query and returns an empty list, never null, on failure, so getAll can
     * append without null checks. It is called only from getAll, which holds the dbHelper lock
     * while this method opens and closes the database.
     */
    private List<Instrument> queryByProductClass(int productClass) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Instrument> list = null;
        try {
            list = new ArrayList<>();
            // The CAST gives the left side integer affinity, so the threshold, bound as a string,
            // is compared as a number. The expiredate!='' test is needed because an empty string
            // casts to 0, which would pass whenever expireDay is 0 or less. Example: with
            // expireDay 5, expiredate '7' is kept and '3' is dropped.
            String selection = "globalid=? and productclass=? and cast(expiredate as int)>=? and expiredate!=''";
            // All three values are bound as strings, and globalid is fixed at 1.
            String[] param = new String[]{String.valueOf(1), String.valueOf(productClass), String.valueOf(expireDay)};
            Cursor cursor = db.query(tableName, null, selection, param, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    Instrument instrument = cursorToInstrument(cursor);
                    list.add(instrument);
                }
            } finally {
                cursor.close();
            }
            return list;
        } catch (Exception e) {
            Log.e(tag, "get all fail " + Thread.currentThread().getName(), e);
            // Returns a fresh empty list on failure; the finally block still closes the database.
            return new ArrayList<>(0);
        } finally {
            db.close();
        }
    }

    /**
     * Removes rows whose integer expiredate is below expireDay, skipping empty dates and rows with
     * a non-empty realinstrumentid. A NULL realinstrumentid also fails the ='' test, so that row
     * is kept. Unlike getAll, the delete ignores globalid and productclass.
     */
    public void deleteExpired() {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete(tableName, "cast(expiredate as int)<? and expiredate!='' and realinstrumentid =''", new String[]{String.valueOf(expireDay)});
                // Commits only if delete returns without throwing. An exception is logged, and
                // endTransaction then rolls back, leaving the table unchanged; the caller is not
                // told which happened.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("InstrumentHelper", "update table_instrument fail", e);
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public boolean delete(Instrument o) {
        return false;
    }
}
