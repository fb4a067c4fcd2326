/*
 * Keeps one preset amount as display text together with a selected flag; the amount is fixed at
 * construction, while selected can be toggled later.
 */
package com.norvodex.hittso.models;

/** A preset amount on the add cash screen. */
public class ChooseAmount {
    private final String pay;
    private boolean selected;

    public ChooseAmount(String pay, boolean selected) {
        this.pay = pay;
        this.selected = selected;
    }

    public String getPay() {
        return pay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
