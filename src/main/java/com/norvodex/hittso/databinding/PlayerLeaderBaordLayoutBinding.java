/*
 * Holds one leaderboard row whose root is a LinearLayout, with direct references to its three
 * TextViews. Both inflate overloads end in bind, which checks each child id in turn and either
 * builds the binding or throws, so every public field is non-null once an instance exists.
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

public final class PlayerLeaderBaordLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView rank;

    /**
     * Private, so instances come only from bind after all three views were found.
     */
    private PlayerLeaderBaordLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
            @NonNull TextView points, @NonNull TextView rank) {
        this.rootView = rootView;
        this.name = name;
        this.points = points;
        this.rank = rank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerLeaderBaordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, so the inflated row gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerLeaderBaordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent supply layout params while the attach happens explicitly
        // below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.player_leader_baord_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerLeaderBaordLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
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

            // The bound root must be a LinearLayout, or this cast throws ClassCastException.
            return new PlayerLeaderBaordLayoutBinding((LinearLayout) rootView, name, points, rank);
        }
        // If both points and rank are absent, id still holds points, since checks stop at the
        // first miss and the message names only that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
