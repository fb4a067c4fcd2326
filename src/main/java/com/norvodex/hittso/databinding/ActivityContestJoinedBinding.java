/*
 * Binds the activity_contest_joined layout to its TabLayout and ViewPager. Its LinearLayout root
 * is exposed both through getRoot and as activityContestJoined. Inflating always goes through
 * bind, which resolves the tab strip and then the pager by id and returns a binding only when both
 * are present.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;

public final class ActivityContestJoinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityContestJoined;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityContestJoinedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityContestJoined, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityContestJoined = activityContestJoined;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContestJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContestJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contest_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContestJoinedBinding bind(@NonNull View rootView) {
    LinearLayout activityContestJoined = (LinearLayout) rootView;

    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the return.
    // id still holds the id being tried, so a missing ViewPager with a present TabLayout reports
    // R.id.viewpager and never R.id.tabLayout.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityContestJoinedBinding((LinearLayout) rootView, activityContestJoined,
          tabLayout, viewpager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // The exception type is NullPointerException, although nothing here was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
