/*
 * Wraps the activity_my_account layout in a holder of typed view references. inflate builds the
 * view tree from that layout and passes it to bind. bind looks up the frame layout, toolbar and
 * app bar by id, in that order, and either returns one immutable holder or throws a
 * NullPointerException naming the first id it could not find. The root RelativeLayout is stored
 * twice: as rootView for getRoot and as the public activityMyAccount.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norvodex.hittso.R;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child
   * with its own id.
   */
  @NonNull
  public final RelativeLayout activityMyAccount;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  private ActivityMyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMyAccount, @NonNull FrameLayout frameLayout,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.activityMyAccount = activityMyAccount;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done below, so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    RelativeLayout activityMyAccount = (RelativeLayout) rootView;

    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id just tried, so
    // control falls to the exception. For example, with no toolbar, the frame layout check passes,
    // id ends as R.id.toolbar and the message names the toolbar.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ActivityMyAccountBinding((RelativeLayout) rootView, activityMyAccount,
          frameLayout, toolbar, toolbarLayout);
    }
    // Converts the leftover numeric id into its full resource name, such as
    // com.norvodex.hittso:id/toolbar, so the message names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
