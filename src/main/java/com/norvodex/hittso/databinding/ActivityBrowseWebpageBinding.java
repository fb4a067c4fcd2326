/*
 * Holds typed references to the views of the activity_browse_webpage layout: a LinearLayout root,
 * a WebView, a Toolbar and an AppBarLayout. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and either builds the binding or throws for the first id it
 * cannot find. The root is stored twice, as rootView and as custDrawerLayout, so both name the
 * same LinearLayout.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norvodex.hittso.R;

public final class ActivityBrowseWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root to LinearLayout to fill it, so a
   * layout whose root has another type fails with ClassCastException before any lookup runs.
   */
  @NonNull
  public final LinearLayout custDrawerLayout;

  @NonNull
  public final WebView pointingSystemWebview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toollayout;

  private ActivityBrowseWebpageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout custDrawerLayout, @NonNull WebView pointingSystemWebview,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toollayout) {
    this.rootView = rootView;
    this.custDrawerLayout = custDrawerLayout;
    this.pointingSystemWebview = pointingSystemWebview;
    this.toolbar = toolbar;
    this.toollayout = toollayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed rather than attachToParent so that inflate returns the new root instead of
    // the parent, while parent still supplies layout params. The root is attached by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_browse_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseWebpageBinding bind(@NonNull View rootView) {
    LinearLayout custDrawerLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.pointing_system_webview;
      WebView pointingSystemWebview = ViewBindings.findChildViewById(rootView, id);
      if (pointingSystemWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toollayout;
      AppBarLayout toollayout = ViewBindings.findChildViewById(rootView, id);
      if (toollayout == null) {
        break missingId;
      }

      return new ActivityBrowseWebpageBinding((LinearLayout) rootView, custDrawerLayout,
          pointingSystemWebview, toolbar, toollayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
