/*
 * Binds fragment_winning_leader_board, a LinearLayout root over eleven child views: six TextViews,
 * four LinearLayouts and one RecyclerView. Both inflate overloads end in bind. bind resolves the
 * eleven ids one after another and only then calls the private constructor, so every public field
 * is non-null once a binding exists. The lookup order in bind also decides which id appears in the
 * exception text when more than one view is missing.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class FragmentWinningLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentJoinTeamTvJoinWith;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final LinearLayout noTeam;

  @NonNull
  public final TextView pointsLabel;

  /**
   * bind reads the view under this id as a LinearLayout, so this field offers only LinearLayout's
   * API.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final TextView textChange;

  @NonNull
  public final TextView textDesciprion;

  @NonNull
  public final TextView tvRankLable;

  @NonNull
  public final TextView tvTotalAmount;

  private FragmentWinningLeaderBoardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentJoinTeamTvJoinWith, @NonNull LinearLayout header,
      @NonNull LinearLayout listHeader, @NonNull LinearLayout noTeam,
      @NonNull TextView pointsLabel, @NonNull LinearLayout progressBar,
      @NonNull RecyclerView recylerView, @NonNull TextView textChange,
      @NonNull TextView textDesciprion, @NonNull TextView tvRankLable,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.fragmentJoinTeamTvJoinWith = fragmentJoinTeamTvJoinWith;
    this.header = header;
    this.listHeader = listHeader;
    this.noTeam = noTeam;
    this.pointsLabel = pointsLabel;
    this.progressBar = progressBar;
    this.recylerView = recylerView;
    this.textChange = textChange;
    this.textDesciprion = textDesciprion;
    this.tvRankLable = tvRankLable;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWinningLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWinningLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_winning_leader_board, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWinningLeaderBoardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_join_team_tv_join_with;
      TextView fragmentJoinTeamTvJoinWith = ViewBindings.findChildViewById(rootView, id);
      if (fragmentJoinTeamTvJoinWith == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_header;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.no_team;
      LinearLayout noTeam = ViewBindings.findChildViewById(rootView, id);
      if (noTeam == null) {
        break missingId;
      }

      id = R.id.points_label;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      // If the first five ids resolve and progressBar does not, bind breaks out here and the error
      // names progressBar; recylerView and the later ids are not looked up.
      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.textChange;
      TextView textChange = ViewBindings.findChildViewById(rootView, id);
      if (textChange == null) {
        break missingId;
      }

      id = R.id.textDesciprion;
      TextView textDesciprion = ViewBindings.findChildViewById(rootView, id);
      if (textDesciprion == null) {
        break missingId;
      }

      id = R.id.tvRankLable;
      TextView tvRankLable = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLable == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Success path, reached only when all eleven lookups returned views. A root that is not a
      // LinearLayout fails this cast with ClassCastException instead of the missing-view
      // exception.
      return new FragmentWinningLeaderBoardBinding((LinearLayout) rootView,
          fragmentJoinTeamTvJoinWith, header, listHeader, noTeam, pointsLabel, progressBar,
          recylerView, textChange, textDesciprion, tvRankLable, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException names the resource, for example package:id/tvTotalAmount
    // when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
