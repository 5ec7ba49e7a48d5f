/*
 * Holds a login account for a broker front, keyed by brokerFrontUUID joined with the account name,
 * with the saved password, last login time and keep setting plus selection and simulation flags.
 * update copies the changeable login details from another instance, sort orders a list by last
 * login time with the latest first, and toString masks the password.
 */
package com.cydedor.db.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RTradeAccount extends BaseBean {
    private String brokerFrontUUID;
    private String account;
    private String password;
    private String lastLoginTime;
    private int isKeep;
    private boolean isSelected;
    private boolean isCydedorSim = false;

    public RTradeAccount() {
    }

    public RTradeAccount(String brokerFrontUUID, String account, String password, int isKeep) {
        this.brokerFrontUUID = brokerFrontUUID;
        this.account = account;
        this.password = password;
        this.isKeep = isKeep;
    }

    public String getBrokerFrontUUID() {
        return brokerFrontUUID;
    }

    public void setBrokerFrontUUID(String brokerFrontUUID) {
        this.brokerFrontUUID = brokerFrontUUID;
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

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsKeep() {
        return isKeep;
    }

    public void setIsKeep(int isKeep) {
        this.isKeep = isKeep;
    }

    /**
     * Copies only password, isKeep and lastLoginTime; the key fields, isSelected and isCydedorSim
     * keep this object's values. The argument must not be null.
     */
    public void update(RTradeAccount account) {
        this.setPassword(account.getPassword());
        this.setIsKeep(account.getIsKeep());
        this.setLastLoginTime(account.getLastLoginTime());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCydedorSim() {
        return isCydedorSim;
    }

    public void setCydedorSim(boolean cydedorSim) {
        isCydedorSim = cydedorSim;
    }

    @Override
    public String getKey() {
        return brokerFrontUUID + account;
    }

    public static void sort(List<RTradeAccount> list) {
        // Null, empty and single-entry lists need no sorting and are returned unchanged.
        if (list == null || list.isEmpty() || list.size() == 1) {
            return;
        }
        // 按最近登录时间降序排列
        Collections.sort(list, new Comparator<RTradeAccount>() {

            @Override
            public int compare(RTradeAccount lhs, RTradeAccount rhs) {
                // Comparing rhs to lhs reverses the natural string order, so "b" sorts before "a";
                // the comparison is lexicographic, and a null lastLoginTime on either side throws
                // NullPointerException.
                return rhs.getLastLoginTime().compareTo(lhs.getLastLoginTime());
            }
        });
    }

    @Override
    public String toString() {
        // The password is always written as *** so its real value never appears in this text.
        return "RTradeAccount{" + "brokerFrontUUID='" + brokerFrontUUID + '\'' + ", account='" + account + '\''
            + ", password='***'" + ", lastLoginTime='" + lastLoginTime + '\'' + ", isKeep=" + isKeep
            + ", isSelected=" + isSelected + ", isCydedorSim=" + isCydedorSim + '}';
    }
}
