/*
 * Holds a brokerId plus a user name, a phone and a time as strings, under packet type 2012 set in
 * the constructor. All fields are public and also have getters and setters, so both routes change
 * the same state.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

public class ReqAppointmentOpenAccount extends BasePacket {
    /**
     * brokerId
     */
    public String brokerId;

    /**
     * 姓名
     */
    public String user_name;

    /**
     * 电话
     */
    public String appointment_phone;

    /**
     * 时间
     */
    public String appointment_time;

    public ReqAppointmentOpenAccount() {
        super();
        this.setPt(2012);
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    /**
     * The accessor names keep the underscore. A property name derived from getUser_name therefore
     * matches the field name user_name.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAppointment_phone() {
        return appointment_phone;
    }

    public void setAppointment_phone(String appointment_phone) {
        this.appointment_phone = appointment_phone;
    }

    /**
     * appointment_time is a plain String. Whatever format the caller supplies is stored unchecked,
     * and it is null until set.
     */
    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }
}
