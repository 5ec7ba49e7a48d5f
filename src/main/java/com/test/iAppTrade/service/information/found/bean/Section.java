package com.test.iAppTrade.service.information.found.bean;

/**
 * A news section (column) the user can follow. booked is the pending choice in the picker, realBooked the committed one.
 */
public class Section {
    private String id;
    private String name;
    private boolean booked;
    private boolean realBooked;

    public Section() {
    }

    public Section(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isRealBooked() {
        return realBooked;
    }

    public void setRealBooked(boolean realBooked) {
        this.realBooked = realBooked;
    }
}
