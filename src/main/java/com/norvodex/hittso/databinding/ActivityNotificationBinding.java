/*
 * Wraps the activity_notification layout in a holder for its root LinearLayout, a RecyclerView, a
 * second LinearLayout and a Toolbar. inflate builds the tree from that layout and hands it to
 * bind. bind resolves the three children by id in order and returns the holder, or throws a
 * NullPointerException naming the first id not found.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notificatioRecyleList;

  @NonNull
  public final LinearLayout notificationLlNoMessage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView notificatioRecyleList,
      @NonNull LinearLayout notificationLlNoMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.notificatioRecyleList = notificatioRecyleList;
    this.notificationLlNoMessage = notificationLlNoMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens separately, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup exits this block with id holding the absent view's id. For example, with no
    // toolbar the first two lookups pass, id ends as R.id.toolbar and the message names it.
    missingId: {
      id = R.id.notificatio_recyle_list;
      RecyclerView notificatioRecyleList = ViewBindings.findChildViewById(rootView, id);
      if (notificatioRecyleList == null) {
        break missingId;
      }

      id = R.id.notification_ll_no_message;
      LinearLayout notificationLlNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationLlNoMessage == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant the account binding looks up, because R ids are shared
      // across layouts. Each binding searches only the tree it was given, so the two never
      // collide.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's root element to be one; any other
      // root throws ClassCastException here.
      return new ActivityNotificationBinding((LinearLayout) rootView, notificatioRecyleList,
          notificationLlNoMessage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
