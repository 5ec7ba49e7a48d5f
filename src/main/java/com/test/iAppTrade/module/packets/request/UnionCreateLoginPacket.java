/*
 * Holds the third-party identity sent for a login: the union and open ids, email, language,
 * country, user name and a numeric user type. The constructor fixes the packet type, and the
 * caller sets every field. Nothing here maps the user type or checks the ids.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Third-party login, user_type 50 QQ / 51 WeChat (pt 2003), answered by UnionTokenUpdatePacket (2101).
 */
public class UnionCreateLoginPacket extends BasePacket {
    private String union_id;
    private String open_id;
    private String email;
    private String language;
    private String country;
    private String user_name;
    /**
     * No default is given, so the field is 0 until setUser_type is called. Since 0 matches neither
     * of the two types named in the class comment, a caller must set it.
     */
    private int user_type;

    public UnionCreateLoginPacket() {
        setPt(2003);
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
