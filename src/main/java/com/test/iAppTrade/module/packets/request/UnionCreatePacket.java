/*
 * Carries a new user's registration details: id, name, password, email, phone, sex, language,
 * country and a numeric genId. The constructor fixes the packet type, and the caller sets each
 * field through its setter. Nothing is validated, formatted or derived here, so an unset String
 * stays null.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

/**
 * Registration (pt 2001), answered by UnionTokenUpdatePacket (2101).
 */
public class UnionCreatePacket extends BasePacket {
    private String user_id;
    private String user_name;
    private String password;
    private String email;
    private String phone;
    /**
     * Sex is free text rather than an enum or a number, so whatever string the caller sets is kept
     * as it is.
     */
    private String sex;
    private String language;
    private String country;
    /**
     * An int with no default, so it reads 0 until setGenId is called. The class attaches no
     * meaning to its value.
     */
    private int genId;

    public UnionCreatePacket() {
        setPt(2001);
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public int getGenId() {
        return genId;
    }

    public void setGenId(int genId) {
        this.genId = genId;
    }
}
