package com.norvodex.hittso.models;

/** One line of a league's prize breakup: the ranks and what each wins. */
public class RankCalculation {
    private final int id;
    private final String name;
    private final String rank;
    private final String percent;
    private final String winning_amount;

    public RankCalculation(int id, String name, String rank, String percent, String winning_amount) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.percent = percent;
        this.winning_amount = winning_amount;
    }

    public String getRank() {
        return rank;
    }

    public String getWinning_amount() {
        return winning_amount;
    }
}
