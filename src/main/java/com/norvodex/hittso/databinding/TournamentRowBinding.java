/*
 * Binds a tournament list row: a LinearLayout root holding a nested LinearLayout, an
 * AppCompatButton, a horizontal ProgressBar, an ImageView and seven TextViews. inflate turns the
 * tournament row layout into views and passes the root to bind. bind looks up the eleven ids in a
 * fixed order; the first absent one stops binding with an exception, otherwise the private
 * constructor stores all views. Every public field is therefore non-null for the life of the
 * binding.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class TournamentRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView endDate;

    /**
     * Typed as AppCompatButton, so the layout must place that widget or a subclass under
     * entryFees.
     */
    @NonNull
    public final AppCompatButton entryFees;

    @NonNull
    public final ProgressBar horizontalProgressBar;

    @NonNull
    public final ImageView leagaueIcon;

    @NonNull
    public final TextView leagueName;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final TextView player;

    @NonNull
    public final TextView prize;

    @NonNull
    public final TextView tvEntryFeee;

    @NonNull
    public final TextView tvUpTo;

    @NonNull
    public final TextView winner;

    /**
     * Parameter order matches the final call in bind; any change must be made in both places.
     */
    private TournamentRowBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
            @NonNull AppCompatButton entryFees, @NonNull ProgressBar horizontalProgressBar,
            @NonNull ImageView leagaueIcon, @NonNull TextView leagueName,
            @NonNull LinearLayout mainContent, @NonNull TextView player, @NonNull TextView prize,
            @NonNull TextView tvEntryFeee, @NonNull TextView tvUpTo, @NonNull TextView winner) {
        this.rootView = rootView;
        this.endDate = endDate;
        this.entryFees = entryFees;
        this.horizontalProgressBar = horizontalProgressBar;
        this.leagaueIcon = leagaueIcon;
        this.leagueName = leagueName;
        this.mainContent = mainContent;
        this.player = player;
        this.prize = prize;
        this.tvEntryFeee = tvEntryFeee;
        this.tvUpTo = tvUpTo;
        this.winner = winner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TournamentRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TournamentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the addView below does it, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tournament_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TournamentRowBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.endDate;
            TextView endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.entryFees;
            // The found view is cast to AppCompatButton on assignment, so a plain view with this
            // id throws ClassCastException.
            AppCompatButton entryFees = ViewBindings.findChildViewById(rootView, id);
            if (entryFees == null) {
                break missingId;
            }

            id = R.id.horizontal_progress_bar;
            // Likewise must be a ProgressBar; the horizontal_progress_bar id alone does not
            // guarantee its type.
            ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (horizontalProgressBar == null) {
                break missingId;
            }

            id = R.id.leagaueIcon;
            ImageView leagaueIcon = ViewBindings.findChildViewById(rootView, id);
            if (leagaueIcon == null) {
                break missingId;
            }

            id = R.id.leagueName;
            TextView leagueName = ViewBindings.findChildViewById(rootView, id);
            if (leagueName == null) {
                break missingId;
            }

            id = R.id.mainContent;
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.player;
            TextView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.prize;
            TextView prize = ViewBindings.findChildViewById(rootView, id);
            if (prize == null) {
                break missingId;
            }

            id = R.id.tv_entry_feee;
            TextView tvEntryFeee = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryFeee == null) {
                break missingId;
            }

            id = R.id.tv_up_to;
            TextView tvUpTo = ViewBindings.findChildViewById(rootView, id);
            if (tvUpTo == null) {
                break missingId;
            }

            id = R.id.winner;
            TextView winner = ViewBindings.findChildViewById(rootView, id);
            if (winner == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new TournamentRowBinding((LinearLayout) rootView, endDate, entryFees,
                    horizontalProgressBar, leagaueIcon, leagueName, mainContent, player, prize,
                    tvEntryFeee, tvUpTo, winner);
        }
        // With several views absent, the message names only the first checked one; e.g. missing
        // prize and winner reports prize.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
