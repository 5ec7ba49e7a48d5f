/*
 * Holds a user profile reply as seven strings: err, msg, user_id, user_name, phone, userimg and
 * bindPhone. The constructor tags it with the UserService dispatcher type, and each field has a
 * plain getter and setter that store values unchecked.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 2102: user profile, reply to GetUserProfile / SetUserProfile.
 */
public class UserProfileUpdate extends BasePacket {
    private String err;
    private String msg;
    /**
     * The accessors keep the underscores of user_id and user_name, giving getUser_id and
     * setUser_name; renaming a field alone breaks that name pairing.
     */
    private String user_id;
    private String user_name;
    private String phone;
    private String userimg;
    /**
     * phone and bindPhone are independent strings, so setting one never updates the other.
     */
    private String bindPhone;

    public UserProfileUpdate() {
        dispatcherType = DispatcherType.UserService;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }
}
