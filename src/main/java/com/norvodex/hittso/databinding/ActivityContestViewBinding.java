/*
 * Binds the activity_contest_view layout: a RecyclerView, an ImageView, a RelativeLayout, a
 * Toolbar and a TextView, all under a LinearLayout root that is also exposed as
 * viewJoinedSwipeRefresh. bind resolves the children in field order and stops at the first absent
 * one, throwing with its resource name. It builds the binding only when all five are found, and
 * both inflate overloads funnel into bind, so they fail the same way.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class ActivityContestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView custListQuery;

  @NonNull
  public final ImageView noContestIcon;

  @NonNull
  public final RelativeLayout nodata;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the root itself, not a child. bind casts rootView to LinearLayout to fill it, midway
   * through the lookups.
   */
  @NonNull
  public final LinearLayout viewJoinedSwipeRefresh;

  @NonNull
  public final TextView winningAmount;

  private ActivityContestViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView custListQuery, @NonNull ImageView noContestIcon,
      @NonNull RelativeLayout nodata, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewJoinedSwipeRefresh, @NonNull TextView winningAmount) {
    this.rootView = rootView;
    this.custListQuery = custListQuery;
    this.noContestIcon = noContestIcon;
    this.nodata = nodata;
    this.toolbar = toolbar;
    this.viewJoinedSwipeRefresh = viewJoinedSwipeRefresh;
    this.winningAmount = winningAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contest_view, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted as long as
    // attachToParent is false, which is what the single-argument overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContestViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cust_list_query;
      RecyclerView custListQuery = ViewBindings.findChildViewById(rootView, id);
      if (custListQuery == null) {
        break missingId;
      }

      id = R.id.no_contest_icon;
      ImageView noContestIcon = ViewBindings.findChildViewById(rootView, id);
      if (noContestIcon == null) {
        break missingId;
      }

      id = R.id.nodata;
      RelativeLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No lookup happens here because this entry is the root, so the cast runs only after the
      // first four children were found. A later missing winning_amount still reports its own id,
      // because id is reassigned before that lookup.
      LinearLayout viewJoinedSwipeRefresh = (LinearLayout) rootView;

      id = R.id.winning_amount;
      TextView winningAmount = ViewBindings.findChildViewById(rootView, id);
      if (winningAmount == null) {
        break missingId;
      }

      return new ActivityContestViewBinding((LinearLayout) rootView, custListQuery, noContestIcon,
          nodata, toolbar, viewJoinedSwipeRefresh, winningAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
