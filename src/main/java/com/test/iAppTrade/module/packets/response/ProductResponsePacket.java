/*
 * Wraps a product list reply: err and msg strings plus a List of Product. The constructor tags it
 * with the InstrumentService dispatcher type, and plain accessors fill and read the fields.
 */
package com.test.iAppTrade.module.packets.response;

import com.cydedor.db.bean.Product;
import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import java.util.List;

/**
 * pt 2123: product list, reply to GetProductPacket (2122).
 */
public class ProductResponsePacket extends BasePacket {
    private String err;
    private String msg;
    /**
     * getD and setD pass the same List reference in and out without copying, so a caller's later
     * edits to that list show through this packet; d is null until setD runs.
     */
    private List<Product> d;

    public ProductResponsePacket() {
        dispatcherType = DispatcherType.InstrumentService;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Product> getD() {
        return d;
    }

    public void setD(List<Product> d) {
        this.d = d;
    }
}
