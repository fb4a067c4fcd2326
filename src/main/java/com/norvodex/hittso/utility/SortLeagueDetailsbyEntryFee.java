/*
 * Parses both fee strings as doubles on every comparison, so a fee that is not a number throws
 * NumberFormatException during the sort.
 */
package com.norvodex.hittso.utility;

import com.norvodex.hittso.models.LeagueDetails;

import java.util.Comparator;

/** Orders leagues by their entry fee, cheapest first. */
public class SortLeagueDetailsbyEntryFee implements Comparator<LeagueDetails> {
    @Override
    public int compare(LeagueDetails a, LeagueDetails b) {
        return Double.compare(Double.parseDouble(a.getEntryfeeAmount()), Double.parseDouble(b.getEntryfeeAmount()));
    }
}
