/*
 * Binds the dialog_location_permission layout: inflate creates the tree and calls bind, which
 * finds one required Button below the root and wraps it together with the root RelativeLayout. The
 * binding holds only these two references, and bind throws rather than return a binding with a
 * missing view.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `dialog_location_permission.xml` layout.
 */
public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPlayForFree;

  private DialogLocationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPlayForFree) {
    this.rootView = rootView;
    this.btnPlayForFree = btnPlayForFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnPlayForFree;
      Button btnPlayForFree = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayForFree == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new DialogLocationPermissionBinding((RelativeLayout) rootView, btnPlayForFree);
    }
    // With only one lookup, reaching this line always means R.id.btnPlayForFree was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
