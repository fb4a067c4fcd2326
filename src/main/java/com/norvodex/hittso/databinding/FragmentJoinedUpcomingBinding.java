/*
 * Looks up, once, the two views of fragment_joined_upcoming.xml that the code uses, a RecyclerView
 * and the upcoming_no_match LinearLayout, and keeps them with the root. inflate always goes
 * through bind, which throws with the missing id's name if either view is absent.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `fragment_joined_upcoming.xml` layout.
 */
public final class FragmentJoinedUpcomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout upcomingNoMatch;

  private FragmentJoinedUpcomingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull LinearLayout upcomingNoMatch) {
    this.rootView = rootView;
    this.list = list;
    this.upcomingNoMatch = upcomingNoMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinedUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinedUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root itself is returned. When attachToParent is
    // true, parent must be non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_joined_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinedUpcomingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id at the first missing
    // view for the message below.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.upcoming_no_match;
      LinearLayout upcomingNoMatch = ViewBindings.findChildViewById(rootView, id);
      if (upcomingNoMatch == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new FragmentJoinedUpcomingBinding((LinearLayout) rootView, list, upcomingNoMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
