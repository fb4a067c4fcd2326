/*
 * Holds one promo code offer as plain strings filled through setters after the no-argument
 * constructor, plus a selected flag for marking the chosen code in a list. The text fields start
 * as "", so unset ones read as blank rather than null; minAmount and end_dt are kept unparsed.
 */
package com.norvodex.hittso.models;

/** A promo code offered when adding cash. */
public class Promocodes {
    private String code = "";
    private String message = "";
    private String end_dt = "";
    private String minAmount = "";
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public void setEnd_dt(String end_dt) {
        this.end_dt = end_dt;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
