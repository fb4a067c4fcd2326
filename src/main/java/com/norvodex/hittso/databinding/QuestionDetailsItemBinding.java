/*
 * Binds a question-detail item: a LinearLayout root with one ImageView and seven TextViews for the
 * question, four answer slots, a time and the user's answer. Callers use inflate, which inflates
 * the item's layout and hands the root to bind. bind finds each child by id, throws if any is
 * absent, and otherwise passes every view to the private constructor, so all public fields are set
 * and non-null together.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class QuestionDetailsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final TextView tvAnswerFirst;

    @NonNull
    public final TextView tvAnswerFourth;

    @NonNull
    public final TextView tvAnswerSecond;

    @NonNull
    public final TextView tvAnswerThird;

    @NonNull
    public final TextView tvAnswerTime;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView userAnswer;

    /**
     * Argument order must match the call in bind; all parameters are views already confirmed
     * present.
     */
    private QuestionDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
            @NonNull TextView tvAnswerFirst, @NonNull TextView tvAnswerFourth,
            @NonNull TextView tvAnswerSecond, @NonNull TextView tvAnswerThird,
            @NonNull TextView tvAnswerTime, @NonNull TextView tvQuestion,
            @NonNull TextView userAnswer) {
        this.rootView = rootView;
        this.imgRight = imgRight;
        this.tvAnswerFirst = tvAnswerFirst;
        this.tvAnswerFourth = tvAnswerFourth;
        this.tvAnswerSecond = tvAnswerSecond;
        this.tvAnswerThird = tvAnswerThird;
        this.tvAnswerTime = tvAnswerTime;
        this.tvQuestion = tvQuestion;
        this.userAnswer = userAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params still come from parent, then attaches by
        // hand; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.question_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionDetailsItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checks follow the alphabetical order of the id names, so tv_answer_fourth is checked
            // before tv_answer_second; with both missing, the exception names tv_answer_fourth.
            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.tv_answer_first;
            TextView tvAnswerFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerFirst == null) {
                break missingId;
            }

            id = R.id.tv_answer_fourth;
            TextView tvAnswerFourth = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerFourth == null) {
                break missingId;
            }

            id = R.id.tv_answer_second;
            TextView tvAnswerSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerSecond == null) {
                break missingId;
            }

            id = R.id.tv_answer_third;
            TextView tvAnswerThird = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerThird == null) {
                break missingId;
            }

            id = R.id.tv_answer_time;
            TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerTime == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.user_answer;
            TextView userAnswer = ViewBindings.findChildViewById(rootView, id);
            if (userAnswer == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new QuestionDetailsItemBinding((LinearLayout) rootView, imgRight,
                    tvAnswerFirst, tvAnswerFourth, tvAnswerSecond, tvAnswerThird, tvAnswerTime,
                    tvQuestion, userAnswer);
        }
        // getResourceName returns the package:type/entry form, e.g. a missing user_answer gives a
        // message ending in ":id/user_answer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
