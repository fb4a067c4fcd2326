/*
 * Holds one wallet transaction: id, date, status and type as text and the amount as a double, all
 * fixed at construction, plus a message that starts as "" and changes only through setTxn_Msg.
 */
package com.norvodex.hittso.models;

/** A wallet transaction. */
public class Transaction {
    private final String tran_id;
    private final String tran_dt;
    /**
     * Kept as a double, so printing it directly gives Double.toString form; for example, an amount
     * of 50 shows as "50.0".
     */
    private final double txn_amount;
    private final String txn_status;
    private final String txn_type;
    private String txn_msg = "";

    public Transaction(String tran_id, String tran_dt, double txn_amount, String txn_status, String txn_type) {
        this.tran_id = tran_id;
        this.tran_dt = tran_dt;
        this.txn_amount = txn_amount;
        this.txn_status = txn_status;
        this.txn_type = txn_type;
    }

    public String getTran_id() {
        return tran_id;
    }

    public String getTran_dt() {
        return tran_dt;
    }

    public double getTxn_amount() {
        return txn_amount;
    }

    public String getTxn_status() {
        return txn_status;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_Msg(String txn_msg) {
        this.txn_msg = txn_msg;
    }
}
