/*
 * Holds one immutable choice of an answered question; its id is a String so it compares directly
 * with QuestionDetalis.getChoice_id, and is_right_choice marks the correct one.
 */
package com.norvodex.hittso.models;

/** One choice of an answered question, as the review screen shows it. */
public class QuestionDetalisOptions {
    private final String choice_id;
    private final boolean is_right_choice;
    private final String choice;

    public QuestionDetalisOptions(String choice_id, boolean is_right_choice, String choice) {
        this.choice_id = choice_id;
        this.is_right_choice = is_right_choice;
        this.choice = choice;
    }

    public String getChoice_id() {
        return choice_id;
    }

    public boolean isIs_right_choice() {
        return is_right_choice;
    }

    public String getChoice() {
        return choice;
    }
}
