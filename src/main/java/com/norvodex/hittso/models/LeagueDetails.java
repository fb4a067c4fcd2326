/*
 * Describes one paid league and the current player's relation to it. An instance is built either
 * empty and filled through setters, or from the thirteen-argument constructor and then completed
 * by setters. Text fields default to the empty string, numbers to zero and flags to false, so a
 * field the caller never set reads as blank, 0 or false rather than null. It implements
 * Serializable, and every field is a primitive or a String, so a whole instance can be serialized
 * as it stands.
 */
package com.norvodex.hittso.models;

import java.io.Serializable;

/** A paid league of a quiz: fee, size, spots left, prize, and the player's join. */
public class LeagueDetails implements Serializable {
    private int leagueId;
    private String quizId = "";
    private String quizName = "";
    private String leagueName = "";
    private String type = "";
    /**
     * winningAmount alone is public, so it can be read or written directly as well as through its
     * getter and setter; both paths touch the same field.
     */
    public String winningAmount = "";
    /**
     * contest_size is the text form handed to the constructor, while contestSize below is a
     * separate int set only through setContestSize; neither is derived from the other, so a caller
     * that needs both must fill both.
     */
    private String contest_size = "";
    private String winners = "";
    private String entryfeeAmount = "";
    private String start_time = "";
    private String end_time = "";
    private String image = "";
    /**
     * spotleft is the only int the constructor sets; it is not recomputed from contestSize or any
     * joined count here, so it stays at whatever the caller last gave.
     */
    private int spotleft;
    private int contestSize;
    /**
     * joinStatus and joined_id describe the player's own join; only setters change them, so a
     * league built from the constructor alone reads as not joined with id 0.
     */
    private boolean joinStatus;
    private String sportsId = "";
    private String leagueType = "";
    private String league_joined_count = "";
    private int joined_id;
    /**
     * These bonus limits are doubles, unlike the string amounts above, so they can be passed
     * straight to Profile.getCashBonusforJoinContest's two limit parameters without parsing.
     */
    private double cashBonus;
    private double referralBonus;
    private String winning_amount_str = "";
    private int maxTeams;
    private boolean multiJoined;
    private String slug = "";
    private String icon = "";
    private boolean played;
    private int joined_count;
    private String contest_joined = "";
    private boolean confirmContest;

    /**
     * Leaves every field at its default so a parser can create the object first and then fill it
     * through setters in any order.
     */
    public LeagueDetails() {
    }

    /**
     * Sets the thirteen listed fields in argument order; everything else keeps its default until a
     * setter runs. For example, a league built here with spotleft 5 still has getContestSize() 0,
     * isJoinStatus() false and both bonuses 0.0.
     */
    public LeagueDetails(int leagueId, String quizId, String quizName, String leagueName, String type, String winningAmount,
                         String contest_size, String winners, String entryfeeAmount, String start_time, String end_time,
                         String image, int spotleft) {
        this.leagueId = leagueId;
        this.quizId = quizId;
        this.quizName = quizName;
        this.leagueName = leagueName;
        this.type = type;
        this.winningAmount = winningAmount;
        this.contest_size = contest_size;
        this.winners = winners;
        this.entryfeeAmount = entryfeeAmount;
        this.start_time = start_time;
        this.end_time = end_time;
        this.image = image;
        this.spotleft = spotleft;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }

    public String getWinners() {
        return winners;
    }

    public void setWinners(String winners) {
        this.winners = winners;
    }

    public String getEntryfeeAmount() {
        return entryfeeAmount;
    }

    public void setEntryfeeAmount(String entryfeeAmount) {
        this.entryfeeAmount = entryfeeAmount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getSpotleft() {
        return spotleft;
    }

    public void setSpotleft(int spotleft) {
        this.spotleft = spotleft;
    }

    public int getContestSize() {
        return contestSize;
    }

    public void setContestSize(int contestSize) {
        this.contestSize = contestSize;
    }

    public boolean isJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(boolean joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getSportsId() {
        return sportsId;
    }

    public void setSportsId(String sportsId) {
        this.sportsId = sportsId;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    /**
     * league_joined_count is a string count kept apart from the int joined_count set by
     * setJoined_count; setting one does not change the other.
     */
    public void setLeague_joined_count(String league_joined_count) {
        this.league_joined_count = league_joined_count;
    }

    public int getJoined_id() {
        return joined_id;
    }

    public void setJoined_id(int joined_id) {
        this.joined_id = joined_id;
    }

    public double getCashBonus() {
        return cashBonus;
    }

    public void setCashBonus(double cashBonus) {
        this.cashBonus = cashBonus;
    }

    public double getReferralBonus() {
        return referralBonus;
    }

    public void setReferralBonus(double referralBonus) {
        this.referralBonus = referralBonus;
    }

    public String getWinning_amount_str() {
        return winning_amount_str;
    }

    public void setWinning_amount_str(String winning_amount_str) {
        this.winning_amount_str = winning_amount_str;
    }

    public void setMaxTeams(int maxTeams) {
        this.maxTeams = maxTeams;
    }

    public void setMultiJoined(boolean multiJoined) {
        this.multiJoined = multiJoined;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setJoined_count(int joined_count) {
        this.joined_count = joined_count;
    }

    public String getContest_joined() {
        return contest_joined;
    }

    public void setContest_joined(String contest_joined) {
        this.contest_joined = contest_joined;
    }

    public void setConfirmContest(boolean confirmContest) {
        this.confirmContest = confirmContest;
    }
}
