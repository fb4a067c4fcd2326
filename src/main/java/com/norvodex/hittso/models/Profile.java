/*
 * Keeps the logged-in user's details and wallet balances as strings in one private
 * SharedPreferences file named "profile", reached through MyApplication.getInstance(). Each read
 * goes to the preferences, so there is no cached copy to go stale; writes use apply(), which
 * updates memory at once and saves to disk in the background. The amount helpers parse stored
 * strings, count unparsable ones as zero, and sum them for the wallet and for paying an entry fee.
 * The session key accessors are static, while the rest need the single instance from getProfile().
 */
package com.norvodex.hittso.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvodex.hittso.MyApplication;

/**
 * The logged-in user. Every value is kept in the application's SharedPreferences, so it survives a
 * restart; a value never set reads as "".
 */
public class Profile {
    /**
     * Created eagerly; the constructor is private, so getProfile is the only way to reach the
     * instance methods.
     */
    private static final Profile profile = new Profile();

    private Profile() {
    }

    public static Profile getProfile() {
        return profile;
    }

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("profile", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return preferences().getString(key, "");
    }

    private static void set(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Counts a missing key or any non-numeric text as 0; for example, "12.5" gives 12.5 and "abc"
     * gives 0.
     */
    private static double amount(String key) {
        try {
            return Double.parseDouble(get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * getSessionKey and setSessionKey are static, so they are called on the class rather than on
     * getProfile(), but they use the same preferences file.
     */
    public static String getSessionKey() {
        return get("session_key");
    }

    public static void setSessionKey(String sessionKey) {
        set("session_key", sessionKey);
    }

    /** Forgets the logged-in user; the device's FCM token stays. */
    public void clear() {
        // Editor.clear() takes effect only when apply() runs, and Android applies the clear before
        // the other edits in the same editor. The token, read from the still untouched
        // preferences, therefore survives, while the session key, wallet amounts and all else are
        // removed.
        preferences().edit().clear().putString("fcm_token", getFcmToken()).apply();
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        set("user_id", userId);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        set("name", name);
    }

    public void setTeam_name(String teamName) {
        set("team_name", teamName);
    }

    public void setTeamNameEditableFlag(String flag) {
        set("team_name_editable", flag);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        set("phone", phone);
    }

    public String getEmailID() {
        return get("email");
    }

    public void setEmailID(String email) {
        set("email", email);
    }

    public String getGender() {
        return get("gender");
    }

    public void setGender(String gender) {
        set("gender", gender);
    }

    public String getDob() {
        return get("dob");
    }

    public void setDob(String dob) {
        set("dob", dob);
    }

    public String getAddress() {
        return get("address");
    }

    public void setAddress(String address) {
        set("address", address);
    }

    public void setCity(String city) {
        set("city", city);
    }

    public String getState() {
        return get("state");
    }

    public void setState(String state) {
        set("state", state);
    }

    public String getStateId() {
        return get("state_id");
    }

    public void setStateId(String stateId) {
        set("state_id", stateId);
    }

    public void setCountry(String country) {
        set("country", country);
    }

    public String getPhoto() {
        return get("photo");
    }

    public void setPhoto(String photo) {
        set("photo", photo);
    }

    public String getPincode() {
        return get("pincode");
    }

    public void setPincode(String pincode) {
        set("pincode", pincode);
    }

    public String getReferralID() {
        return get("referral_id");
    }

    public void setReferralID(String referralID) {
        set("referral_id", referralID);
    }

    public String getFcmToken() {
        return get("fcm_token");
    }

    public void setFcmToken(String fcmToken) {
        set("fcm_token", fcmToken);
    }

    /**
     * Writes "session_new_key", an entry different from the one setSessionKey writes, so
     * getSessionKey does not return this value.
     */
    public void setsessionNewKey(String sessionKey) {
        set("session_new_key", sessionKey);
    }

    public String getAddCash() {
        return get("add_cash");
    }

    public void setAddCash(String addCash) {
        set("add_cash", addCash);
    }

    public void setReferralCash(String referralCash) {
        set("referral_cash", referralCash);
    }

    public String getCashBonus() {
        return get("cash_bonus");
    }

    public void setCashBonus(String cashBonus) {
        set("cash_bonus", cashBonus);
    }

    public String getWinningAmount() {
        return get("winning_amount");
    }

    public void setWinningAmount(String winningAmount) {
        set("winning_amount", winningAmount);
    }

    /** The total of the wallet: added cash, winnings, cash bonus and referral bonus. */
    public String getWalletAmount() {
        // Adds the four parsed amounts as doubles and turns the sum into text in Double.toString
        // form. For example, "100", "50", an unset cash bonus and "25.5" give "175.5"; nothing set
        // gives "0.0"; and a sum of ten million or more shows as "1.0E7".
        return "" + (amount("add_cash") + amount("winning_amount") + amount("cash_bonus") + amount("referral_cash"));
    }

    public void setWalletAmount(String walletAmount) {
        set("wallet_amount", walletAmount);
    }

    /** The bonus that may go towards one entry fee: each bonus up to what the league lets be used of it. */
    public double getCashBonusforJoinContest(double entryFee, double maxCashBonusUsed, double maxReferralBonusUsed) {
        // Caps each bonus separately by its limit and adds the results; for example, a cash bonus
        // of 30 with limit 10 and a referral bonus of 5 with limit 20 give 10 + 5 = 15.
        return Math.min(amount("cash_bonus"), maxCashBonusUsed) + Math.min(amount("referral_cash"), maxReferralBonusUsed);
    }

    /** What the wallet can pay towards one entry fee: added cash, winnings and the usable bonus. */
    public double getWalletAmountforJoinContest(double entryFee, double maxCashBonusUsed, double maxReferralBonusUsed) {
        // Adds added cash and winnings in full to the capped bonus; for example, add_cash 40, no
        // winnings and the bonus of 15 above give 55, which a caller can compare with the fee.
        return amount("add_cash") + amount("winning_amount") + getCashBonusforJoinContest(entryFee, maxCashBonusUsed, maxReferralBonusUsed);
    }
}
