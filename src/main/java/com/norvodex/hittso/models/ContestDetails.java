/*
 * Carries one quiz row for a list: six identity and timing values fixed by the constructor, and
 * five display strings set afterwards through setters. Times, counts and amounts are kept as
 * strings exactly as given, with no parsing or checking here.
 */
package com.norvodex.hittso.models;

/** A quiz in a list: its name, times, prize pool and how many have joined. */
public class ContestDetails {
    private final String quiz_name;
    private final int quiz_id;
    private final int quiz_type_id;
    private final String end_dt;
    private final String start_dt;
    private final String total_joined_user;
    /**
     * These five start as the empty string rather than null, so a getter called before its setter
     * returns "", which can be shown or compared without a null check.
     */
    private String prise_pool = "";
    private String total_contest = "";
    private String display_time = "";
    private String status = "";
    private String wining_amount = "";

    public ContestDetails(String quiz_name, int quiz_id, int quiz_type_id, String end_dt, String start_dt, String total_joined_user) {
        this.quiz_name = quiz_name;
        this.quiz_id = quiz_id;
        this.quiz_type_id = quiz_type_id;
        this.end_dt = end_dt;
        this.start_dt = start_dt;
        this.total_joined_user = total_joined_user;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public int getQuiz_id() {
        return quiz_id;
    }

    /**
     * Returns start_dt, and getMatchEndTime returns end_dt, so the start comes from the
     * constructor's fifth argument and the end from its fourth; swapping them at a call site still
     * compiles because both are Strings.
     */
    public String getMatchStartTime() {
        return start_dt;
    }

    public String getMatchEndTime() {
        return end_dt;
    }

    public String getTotal_joined_user() {
        return total_joined_user;
    }

    public String getPrise_pool() {
        return prise_pool;
    }

    public void setPrise_pool(String prise_pool) {
        this.prise_pool = prise_pool;
    }

    public String getTotal_contest() {
        return total_contest;
    }

    public void setTotal_contest(String total_contest) {
        this.total_contest = total_contest;
    }

    public String getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(String display_time) {
        this.display_time = display_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWining_amount() {
        return wining_amount;
    }

    public void setWining_amount(String wining_amount) {
        this.wining_amount = wining_amount;
    }
}
