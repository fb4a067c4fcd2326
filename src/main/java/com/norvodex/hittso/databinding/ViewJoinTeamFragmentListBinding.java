/*
 * Binds a list item whose root is a CardView, holding a LinearLayout panel, a CircularImageView
 * picture and four TextViews for points, rank, winning amount and player name. inflate produces
 * the item's views and passes the root to bind. bind looks each id up in order and either
 * constructs the binding with all six children or throws, naming the first missing id.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;

public final class ViewJoinTeamFragmentListBinding implements ViewBinding {
    /**
     * Typed as CardView, unlike the LinearLayout roots of the other row bindings.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout contentPanel;

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView tvWinningAmount;

    @NonNull
    public final CircularImageView viewListCimgPicture;

    @NonNull
    public final TextView viewListPlayerName;

    /**
     * Private, so callers must go through inflate or bind.
     */
    private ViewJoinTeamFragmentListBinding(@NonNull CardView rootView,
            @NonNull LinearLayout contentPanel, @NonNull TextView points, @NonNull TextView rank,
            @NonNull TextView tvWinningAmount, @NonNull CircularImageView viewListCimgPicture,
            @NonNull TextView viewListPlayerName) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.points = points;
        this.rank = rank;
        this.tvWinningAmount = tvWinningAmount;
        this.viewListCimgPicture = viewListCimgPicture;
        this.viewListPlayerName = viewListPlayerName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewJoinTeamFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJoinTeamFragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params; the attach is explicit below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_join_team_fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewJoinTeamFragmentListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.contentPanel;
            LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.points;
            TextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.tv_winning_amount;
            TextView tvWinningAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWinningAmount == null) {
                break missingId;
            }

            id = R.id.view_list_cimg_picture;
            // The view with this id must be a CircularImageView from the circularimageview
            // library; any other type throws ClassCastException on assignment.
            CircularImageView viewListCimgPicture = ViewBindings.findChildViewById(rootView, id);
            if (viewListCimgPicture == null) {
                break missingId;
            }

            id = R.id.view_list_player_name;
            TextView viewListPlayerName = ViewBindings.findChildViewById(rootView, id);
            if (viewListPlayerName == null) {
                break missingId;
            }

            // The root must be a CardView or this cast throws ClassCastException.
            return new ViewJoinTeamFragmentListBinding((CardView) rootView, contentPanel, points,
                    rank, tvWinningAmount, viewListCimgPicture, viewListPlayerName);
        }
        // Reached by a break with id at the first absent view, e.g. a message ending in
        // ":id/contentPanel" when the panel is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
