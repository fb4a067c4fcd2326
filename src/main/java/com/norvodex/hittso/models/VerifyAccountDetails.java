/*
 * Gathers the account's verification data in four groups (email, mobile, PAN and bank), each with
 * a status string, and for PAN and bank the details sent. The object is created empty and filled
 * through setters. Every field starts as the empty string, so a group not yet reported reads as
 * blank rather than null, and no field is checked against or derived from another.
 */
package com.norvodex.hittso.models;

/** The verification (KYC) state of the account: email, mobile, PAN and bank. Empty until sent. */
public class VerifyAccountDetails {
    /**
     * Email and mobile carry only a status; unlike PAN and bank, they have no detail fields.
     */
    private String emailVerifyStatus = "";
    private String mobileVerifyStatus = "";
    /**
     * PAN details: holder name, number, date of birth and state as text, plus the URL of the card
     * photo; panVerifyStatus holds this group's status.
     */
    private String panName = "";
    private String panNumber = "";
    private String panDOB = "";
    private String panState = "";
    private String panPhotoURL = "";
    private String panVerifyStatus = "";
    /**
     * Bank details: name, account number, the code kept in bankIFCS and the proof photo, with
     * bankVerifyStatus holding this group's status.
     */
    private String bankName = "";
    private String bankAccountNumber = "";
    private String bankIFCS = "";
    private String bankProofPhoto = "";
    private String bankVerifyStatus = "";

    public String getEmailVerifyStatus() {
        return emailVerifyStatus;
    }

    public void setEmailVerifyStatus(String emailVerifyStatus) {
        this.emailVerifyStatus = emailVerifyStatus;
    }

    public String getMobileVerifyStatus() {
        return mobileVerifyStatus;
    }

    public void setMobileVerifyStatus(String mobileVerifyStatus) {
        this.mobileVerifyStatus = mobileVerifyStatus;
    }

    public String getPanName() {
        return panName;
    }

    public void setPanName(String panName) {
        this.panName = panName;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getPanDOB() {
        return panDOB;
    }

    public void setPanDOB(String panDOB) {
        this.panDOB = panDOB;
    }

    public String getPanState() {
        return panState;
    }

    public void setPanState(String panState) {
        this.panState = panState;
    }

    public String getPanPhotoURL() {
        return panPhotoURL;
    }

    public void setPanPhotoURL(String panPhotoURL) {
        this.panPhotoURL = panPhotoURL;
    }

    public String getPanVerifyStatus() {
        return panVerifyStatus;
    }

    public void setPanVerifyStatus(String panVerifyStatus) {
        this.panVerifyStatus = panVerifyStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankIFCS() {
        return bankIFCS;
    }

    public void setBankIFCS(String bankIFCS) {
        this.bankIFCS = bankIFCS;
    }

    public void setBankProofPhoto(String bankProofPhoto) {
        this.bankProofPhoto = bankProofPhoto;
    }

    public String getBankVerifyStatus() {
        return bankVerifyStatus;
    }

    public void setBankVerifyStatus(String bankVerifyStatus) {
        this.bankVerifyStatus = bankVerifyStatus;
    }
}
