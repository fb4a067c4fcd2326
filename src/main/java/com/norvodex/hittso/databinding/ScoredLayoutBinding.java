/*
 * Binds the score summary layout, a LinearLayout root holding ten TextViews: the dialog_ score
 * fields, a question time, and the ok, details and view-rank labels. inflate builds the view tree
 * from the scored layout and always finishes in bind, which resolves the ten ids one after
 * another. The first id that cannot be found aborts the whole bind with an exception, so a binding
 * never exists with some fields set and others missing.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class ScoredLayoutBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogSkipQuestion;

    @NonNull
    public final TextView dialogTvAnswerTime;

    @NonNull
    public final TextView dialogTvAttempAns;

    @NonNull
    public final TextView dialogTvCorrectAns;

    @NonNull
    public final TextView dialogTvTotalQuestion;

    @NonNull
    public final TextView dialogTvYourScore;

    @NonNull
    public final TextView tvCurrectQuestionTime;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvQuestionDetails;

    @NonNull
    public final TextView tvViewRank;

    /**
     * Reached only from bind, which passes the ten views in the same order as the fields.
     */
    private ScoredLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogSkipQuestion, @NonNull TextView dialogTvAnswerTime,
            @NonNull TextView dialogTvAttempAns, @NonNull TextView dialogTvCorrectAns,
            @NonNull TextView dialogTvTotalQuestion, @NonNull TextView dialogTvYourScore,
            @NonNull TextView tvCurrectQuestionTime, @NonNull TextView tvOk,
            @NonNull TextView tvQuestionDetails, @NonNull TextView tvViewRank) {
        this.rootView = rootView;
        this.dialogSkipQuestion = dialogSkipQuestion;
        this.dialogTvAnswerTime = dialogTvAnswerTime;
        this.dialogTvAttempAns = dialogTvAttempAns;
        this.dialogTvCorrectAns = dialogTvCorrectAns;
        this.dialogTvTotalQuestion = dialogTvTotalQuestion;
        this.dialogTvYourScore = dialogTvYourScore;
        this.tvCurrectQuestionTime = tvCurrectQuestionTime;
        this.tvOk = tvOk;
        this.tvQuestionDetails = tvQuestionDetails;
        this.tvViewRank = tvViewRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoredLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView below does, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.scored_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoredLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Ten lookups run in this fixed order and the first null stops the rest; if
            // dialog_tv_correct_ans and tv_ok are both absent, only dialog_tv_correct_ans is
            // reported because it is checked earlier.
            id = R.id.dialog_skip_question;
            TextView dialogSkipQuestion = ViewBindings.findChildViewById(rootView, id);
            if (dialogSkipQuestion == null) {
                break missingId;
            }

            id = R.id.dialog_tv_answer_time;
            TextView dialogTvAnswerTime = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvAnswerTime == null) {
                break missingId;
            }

            id = R.id.dialog_tv_attemp_ans;
            TextView dialogTvAttempAns = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvAttempAns == null) {
                break missingId;
            }

            id = R.id.dialog_tv_correct_ans;
            TextView dialogTvCorrectAns = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvCorrectAns == null) {
                break missingId;
            }

            id = R.id.dialog_tv_total_question;
            TextView dialogTvTotalQuestion = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTotalQuestion == null) {
                break missingId;
            }

            id = R.id.dialog_tv_your_score;
            TextView dialogTvYourScore = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvYourScore == null) {
                break missingId;
            }

            id = R.id.tv_currect_question_time;
            TextView tvCurrectQuestionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrectQuestionTime == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_question_details;
            TextView tvQuestionDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionDetails == null) {
                break missingId;
            }

            id = R.id.tv_view_rank;
            TextView tvViewRank = ViewBindings.findChildViewById(rootView, id);
            if (tvViewRank == null) {
                break missingId;
            }

            // Casting requires a LinearLayout root; another root type throws ClassCastException
            // here.
            return new ScoredLayoutBinding((LinearLayout) rootView, dialogSkipQuestion,
                    dialogTvAnswerTime, dialogTvAttempAns, dialogTvCorrectAns,
                    dialogTvTotalQuestion, dialogTvYourScore, tvCurrectQuestionTime, tvOk,
                    tvQuestionDetails, tvViewRank);
        }
        // Turns the last id tried into its full resource name for the message, e.g. one ending in
        // ":id/tv_view_rank".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
