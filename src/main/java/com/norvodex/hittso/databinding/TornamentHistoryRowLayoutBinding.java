/*
 * Binds a tournament history row: a LinearLayout root containing a nested LinearLayout,
 * mainContent, and five TextViews for size, name, sports type, user winning and winning amount.
 * Each inflate overload inflates the row layout and passes its root to bind. bind resolves the six
 * ids in a fixed order and either returns a binding with every field set or throws naming the
 * first absent id.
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

public final class TornamentHistoryRowLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contestSize;

    /**
     * Found among the root's descendants rather than being the root itself, so it is a separate
     * view from the one getRoot returns.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView txtSportsType;

    @NonNull
    public final TextView userWinning;

    @NonNull
    public final TextView winningAmount;

    /**
     * Only bind calls this, after each view has been found and typed.
     */
    private TornamentHistoryRowLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contestSize, @NonNull LinearLayout mainContent,
            @NonNull TextView name, @NonNull TextView txtSportsType,
            @NonNull TextView userWinning, @NonNull TextView winningAmount) {
        this.rootView = rootView;
        this.contestSize = contestSize;
        this.mainContent = mainContent;
        this.name = name;
        this.txtSportsType = txtSportsType;
        this.userWinning = userWinning;
        this.winningAmount = winningAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TornamentHistoryRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TornamentHistoryRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent still sets layout params, then attaches below only on
        // request; parent must not be null in that case.
        View root = inflater.inflate(R.layout.tornament_history_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TornamentHistoryRowLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.contestSize;
            TextView contestSize = ViewBindings.findChildViewById(rootView, id);
            if (contestSize == null) {
                break missingId;
            }

            id = R.id.mainContent;
            // The lookup's result is typed by the variable, so a view with this id that is not a
            // LinearLayout throws ClassCastException rather than breaking out.
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.txtSportsType;
            TextView txtSportsType = ViewBindings.findChildViewById(rootView, id);
            if (txtSportsType == null) {
                break missingId;
            }

            id = R.id.user_winning;
            TextView userWinning = ViewBindings.findChildViewById(rootView, id);
            if (userWinning == null) {
                break missingId;
            }

            id = R.id.winning_amount;
            TextView winningAmount = ViewBindings.findChildViewById(rootView, id);
            if (winningAmount == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout or this cast throws.
            return new TornamentHistoryRowLayoutBinding((LinearLayout) rootView, contestSize,
                    mainContent, name, txtSportsType, userWinning, winningAmount);
        }
        // Only reached by a break; if name and winning_amount are both absent the message names
        // name, as it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
