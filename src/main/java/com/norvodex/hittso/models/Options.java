/*
 * Holds one immutable answer choice of a question being played: its id, its text and whether it is
 * the right one, all fixed at construction; QuestionsList keeps a list of these.
 */
package com.norvodex.hittso.models;

/** One answer choice of a question being played. */
public class Options {
    private final int choice_id;
    private final boolean is_right_choice;
    private final String choice;

    public Options(int choice_id, boolean is_right_choice, String choice) {
        this.choice_id = choice_id;
        this.is_right_choice = is_right_choice;
        this.choice = choice;
    }

    public int getChoice_id() {
        return choice_id;
    }

    public boolean isIs_right_choice() {
        return is_right_choice;
    }

    public String getChoice() {
        return choice;
    }
}
