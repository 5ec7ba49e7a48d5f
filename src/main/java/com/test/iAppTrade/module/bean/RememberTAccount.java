/*
 * A remembered trading login that pairs a broker front and a stored account row with the account,
 * password, last login time and keep flag. compareTo sorts entries first by broker front UUID and
 * then, within one front, by last login time. As a result, entries for the same front sit together
 * in ascending login-time order.
 */
package com.test.iAppTrade.module.bean;

import android.support.annotation.NonNull;

import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.module.packets.response.BrokerInfo;

public class RememberTAccount implements Comparable<RememberTAccount> {
    private BrokerInfo.BrokerFront brokerFront;
    private RTradeAccount rTradeAccount;
    private String account;
    private String password;
    /**
     * Compared as a plain string in compareTo, so its format decides the order.
     */
    private String lastLoginTime;
    private boolean isKeep;

    public RememberTAccount() {
    }

    public RememberTAccount(BrokerInfo.BrokerFront brokerFront, RTradeAccount rTradeAccount, String account, String password, String lastLoginTime, boolean isKeep) {
        this.brokerFront = brokerFront;
        this.rTradeAccount = rTradeAccount;
        this.account = account;
        this.password = password;
        this.lastLoginTime = lastLoginTime;
        this.isKeep = isKeep;
    }

    public BrokerInfo.BrokerFront getBrokerFront() {
        return brokerFront;
    }

    public void setBrokerFront(BrokerInfo.BrokerFront brokerFront) {
        this.brokerFront = brokerFront;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }

    public RTradeAccount getrTradeAccount() {
        return rTradeAccount;
    }

    public void setrTradeAccount(RTradeAccount rTradeAccount) {
        this.rTradeAccount = rTradeAccount;
    }

    @Override
    public int compareTo(@NonNull RememberTAccount another) {
        // Requires a broker front with a non-null UUID on both entries, and lastLoginTime when the
        // UUIDs match; a null throws NullPointerException. The times compare lexically, so "10"
        // sorts before "9" unless the format has a fixed width.
        if (another.getBrokerFront().getBrokerfrontUUID().equals(getBrokerFront().getBrokerfrontUUID())) {
            return getLastLoginTime().compareTo(another.getLastLoginTime());
        } else {
            return getBrokerFront().getBrokerfrontUUID().compareTo(another.getBrokerFront().getBrokerfrontUUID());
        }
    }
}
