/*
 * Describes one question of a quiz being played. Its id, quiz id, text and allowed answer time are
 * fixed by the constructor, and the answer choices are attached later as Options.
 */
package com.norvodex.hittso.models;

import java.util.ArrayList;
import java.util.List;

/** A question of a quiz, with its choices and the seconds it may take. */
public class QuestionsList {
    private final int question_id;
    private final String quiz_id;
    private final String question;
    private final String status;
    private final String created_dt;
    private final int question_time;
    /**
     * Empty until setOptions is called, so a question built from the constructor alone has no
     * choices rather than a null list; setOptions keeps the given list itself, not a copy.
     */
    private List<Options> options = new ArrayList<>();

    public QuestionsList(int question_id, String quiz_id, String question, String status, String created_dt, int question_time) {
        this.question_id = question_id;
        this.quiz_id = quiz_id;
        this.question = question;
        this.status = status;
        this.created_dt = created_dt;
        this.question_time = question_time;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestion_time() {
        return question_time;
    }

    public List<Options> getOptions() {
        return options;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }
}
