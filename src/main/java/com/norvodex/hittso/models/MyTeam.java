/*
 * Holds one player's entry in a league. Eleven values are fixed by the constructor, and quiz_id
 * and user_id are attached afterwards. Rank, points and both winning amounts are kept as text
 * exactly as given. It implements Serializable, and every field is an int or a String, so an
 * instance can be serialized whole.
 */
package com.norvodex.hittso.models;

import java.io.Serializable;

/** A player's entry in a league: rank, points and winnings. */
public class MyTeam implements Serializable {
    private final int team_id;
    private final String league_id;
    private final String team_name;
    private final String photo;
    private final String user_team_name;
    private final String team_code;
    private final String rank;
    private final String points;
    private final String winning_amount;
    private final String contest_status;
    private final String winning_amount_str;
    /**
     * quiz_id and user_id are the only mutable fields and start as the empty string, so their
     * getters return "" rather than null until the setters run.
     */
    private String quiz_id = "";
    private String user_id = "";

    /**
     * Takes eleven values in a fixed order; because ten of them are Strings, swapping two such as
     * rank and points still compiles, so the argument order must be kept.
     */
    public MyTeam(int team_id, String league_id, String team_name, String photo, String user_team_name, String team_code,
                  String rank, String points, String winning_amount, String contest_status, String winning_amount_str) {
        this.team_id = team_id;
        this.league_id = league_id;
        this.team_name = team_name;
        this.photo = photo;
        this.user_team_name = user_team_name;
        this.team_code = team_code;
        this.rank = rank;
        this.points = points;
        this.winning_amount = winning_amount;
        this.contest_status = contest_status;
        this.winning_amount_str = winning_amount_str;
    }

    public int getTeam_id() {
        return team_id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUser_team_name() {
        return user_team_name;
    }

    public String getRank() {
        return rank;
    }

    public String getPoints() {
        return points;
    }

    public String getWinning_amount() {
        return winning_amount;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
