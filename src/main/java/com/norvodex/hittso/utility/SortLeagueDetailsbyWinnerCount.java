package com.norvodex.hittso.utility;

import com.norvodex.hittso.models.LeagueDetails;

import java.util.Comparator;

/** Orders leagues by their number of winners, fewest first. */
public class SortLeagueDetailsbyWinnerCount implements Comparator<LeagueDetails> {
    @Override
    public int compare(LeagueDetails a, LeagueDetails b) {
        return Double.compare(Double.parseDouble(a.getWinners()), Double.parseDouble(b.getWinners()));
    }
}
