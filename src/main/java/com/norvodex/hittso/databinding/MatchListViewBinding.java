/*
 * Binds match_list_view: a LinearLayout root holding an ImageView, a CardView, a LinearLayout and
 * seven TextViews. Both inflate overloads inflate the resource and pass its root to bind, which
 * looks up the ten children one after another and either constructs the binding from all of them
 * or throws a NullPointerException naming the first one absent. The fields are final and set once
 * in the private constructor, so a binding always refers to the views of one inflated layout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class MatchListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leagaueIcon;

  @NonNull
  public final CardView mainContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView timeFormat;

  @NonNull
  public final LinearLayout timelayout;

  @NonNull
  public final TextView totalContest;

  @NonNull
  public final TextView tvTotalUserJoined;

  @NonNull
  public final TextView viewListTvStartDateTime;

  private MatchListViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView leagaueIcon,
      @NonNull CardView mainContent, @NonNull TextView name, @NonNull TextView prize,
      @NonNull TextView text, @NonNull TextView timeFormat, @NonNull LinearLayout timelayout,
      @NonNull TextView totalContest, @NonNull TextView tvTotalUserJoined,
      @NonNull TextView viewListTvStartDateTime) {
    this.rootView = rootView;
    this.leagaueIcon = leagaueIcon;
    this.mainContent = mainContent;
    this.name = name;
    this.prize = prize;
    this.text = text;
    this.timeFormat = timeFormat;
    this.timelayout = timelayout;
    this.totalContest = totalContest;
    this.tvTotalUserJoined = tvTotalUserJoined;
    this.viewListTvStartDateTime = viewListTvStartDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_list_view, parent, false);
    // Attaching happens after inflation and before bind, so if bind throws, the root has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives failure a single exit: each check breaks to the code after it while
    // success returns from inside, so the throw below is reached only with id set to the missing
    // view's ID.
    missingId: {
      // leagaueIcon is searched first, so a layout missing it reports that ID whatever else is
      // absent.
      id = R.id.leagaueIcon;
      ImageView leagaueIcon = ViewBindings.findChildViewById(rootView, id);
      if (leagaueIcon == null) {
        break missingId;
      }

      id = R.id.mainContent;
      CardView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time_format;
      TextView timeFormat = ViewBindings.findChildViewById(rootView, id);
      if (timeFormat == null) {
        break missingId;
      }

      id = R.id.timelayout;
      LinearLayout timelayout = ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
        break missingId;
      }

      id = R.id.total_contest;
      TextView totalContest = ViewBindings.findChildViewById(rootView, id);
      if (totalContest == null) {
        break missingId;
      }

      id = R.id.tv_total_user_joined;
      TextView tvTotalUserJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUserJoined == null) {
        break missingId;
      }

      id = R.id.view_list_tv_start_date_time;
      TextView viewListTvStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewListTvStartDateTime == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type still has all ten children
      // searched before ClassCastException.
      return new MatchListViewBinding((LinearLayout) rootView, leagaueIcon, mainContent, name,
          prize, text, timeFormat, timelayout, totalContest, tvTotalUserJoined,
          viewListTvStartDateTime);
    }
    // The message is the fixed prefix joined with the resource name, ending in :id/leagaueIcon
    // when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
