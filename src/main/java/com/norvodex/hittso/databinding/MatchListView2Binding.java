/*
 * Gives typed access to the match_list_view2 resource: a LinearLayout root containing a CardView,
 * a LinearLayout and nine TextViews. The inflate overloads produce a root view and pass it to
 * bind, which resolves all eleven children in sequence and builds the binding only when every one
 * is present. The object holds no other state, so each inflate or bind call yields a new,
 * independent binding over its own views.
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

import com.norvodex.hittso.R;

public final class MatchListView2Binding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot, which returns it typed as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView mainContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView timeFormat;

  @NonNull
  public final LinearLayout timelayout;

  @NonNull
  public final TextView totalContest;

  @NonNull
  public final TextView tvDisplayDate;

  @NonNull
  public final TextView tvMatchStatus;

  @NonNull
  public final TextView tvTotalContest;

  @NonNull
  public final TextView tvWinningAmount;

  @NonNull
  public final TextView viewListTvStartDateTime;

  private MatchListView2Binding(@NonNull LinearLayout rootView, @NonNull CardView mainContent,
      @NonNull TextView name, @NonNull TextView prize, @NonNull TextView timeFormat,
      @NonNull LinearLayout timelayout, @NonNull TextView totalContest,
      @NonNull TextView tvDisplayDate, @NonNull TextView tvMatchStatus,
      @NonNull TextView tvTotalContest, @NonNull TextView tvWinningAmount,
      @NonNull TextView viewListTvStartDateTime) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.name = name;
    this.prize = prize;
    this.timeFormat = timeFormat;
    this.timelayout = timelayout;
    this.totalContest = totalContest;
    this.tvDisplayDate = tvDisplayDate;
    this.tvMatchStatus = tvMatchStatus;
    this.tvTotalContest = tvTotalContest;
    this.tvWinningAmount = tvWinningAmount;
    this.viewListTvStartDateTime = viewListTvStartDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchListView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets the inflater apply the parent's layout
   * parameters to the root while leaving attachment to the addView branch below; attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static MatchListView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_list_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchListView2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order of the constructor's parameters; the first null breaks out with id
    // still set to that view's ID, so later views are not searched. For example, if time_format is
    // missing, name and prize have already been found, and the error names time_format even if
    // timelayout is absent too.
    missingId: {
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

      id = R.id.tv_display_date;
      TextView tvDisplayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayDate == null) {
        break missingId;
      }

      id = R.id.tv_match_status;
      TextView tvMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_contest;
      TextView tvTotalContest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalContest == null) {
        break missingId;
      }

      id = R.id.tv_winning_amount;
      TextView tvWinningAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningAmount == null) {
        break missingId;
      }

      id = R.id.view_list_tv_start_date_time;
      TextView viewListTvStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewListTvStartDateTime == null) {
        break missingId;
      }

      // By here all eleven lookups returned non-null, matching the @NonNull annotations on the
      // constructor.
      return new MatchListView2Binding((LinearLayout) rootView, mainContent, name, prize,
          timeFormat, timelayout, totalContest, tvDisplayDate, tvMatchStatus, tvTotalContest,
          tvWinningAmount, viewListTvStartDateTime);
    }
    // Resources.getResourceName turns the numeric ID back into its package:type/entry name for the
    // message; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
