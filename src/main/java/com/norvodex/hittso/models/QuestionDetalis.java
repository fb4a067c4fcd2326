/*
 * Records one answered question: its text, the chosen choice's id and text, and the time taken,
 * all fixed at construction, plus the full list of choices attached afterwards. choice_id is a
 * String, like QuestionDetalisOptions' choice_id, so the picked option can be found in the list by
 * string equality.
 */
package com.norvodex.hittso.models;

import java.util.ArrayList;
import java.util.List;

/** An answered question: the choice the player made, how long it took, and all the choices. */
public class QuestionDetalis {
    private final String quiz_id;
    private final int question_id;
    private final String quiz_type;
    private final String question;
    private final String choice_id;
    private final String choice;
    private final String answer_time;
    /**
     * Starts as an empty list, so getQuestions never returns null before setQuestions runs;
     * setQuestions stores the given reference without copying it.
     */
    private List<QuestionDetalisOptions> questions = new ArrayList<>();

    public QuestionDetalis(String quiz_id, int question_id, String quiz_type, String question, String choice_id, String choice, String answer_time) {
        this.quiz_id = quiz_id;
        this.question_id = question_id;
        this.quiz_type = quiz_type;
        this.question = question;
        this.choice_id = choice_id;
        this.choice = choice;
        this.answer_time = answer_time;
    }

    public String getQuestion() {
        return question;
    }

    public String getChoice_id() {
        return choice_id;
    }

    public String getChoice() {
        return choice;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public List<QuestionDetalisOptions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionDetalisOptions> questions) {
        this.questions = questions;
    }
}
