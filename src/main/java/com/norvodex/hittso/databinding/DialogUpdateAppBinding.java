/*
 * Binds the dialog_update_app layout to four typed views below a LinearLayout root: two TextViews
 * and two Buttons. inflate builds the tree and hands it to bind. bind looks the four views up by
 * ID in a fixed order and either builds the binding with all of them or throws, naming the first
 * one that is missing. The object holds only these references.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `dialog_update_app.xml` layout.
 */
public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button update;

  private DialogUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView msg,
      @NonNull Button skip, @NonNull TextView titleText, @NonNull Button update) {
    this.rootView = rootView;
    this.msg = msg;
    this.skip = skip;
    this.titleText = titleText;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and goes to the error path with id set to the
    // ID that failed.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The field titleText is filled from the resource ID title_text; renaming either side means
      // changing this lookup.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The cast runs only after all four views were found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogUpdateAppBinding((LinearLayout) rootView, msg, skip, titleText, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
