/*
 * Wraps the layout_slidder_item resource, whose root is a single TextView, so the root and the
 * spinnerItem field are the same view object. Inflation goes through the inflate overloads into
 * bind, which needs no child lookup and so cannot report a missing ID.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvodex.hittso.R;

public final class LayoutSlidderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItem;

  private LayoutSlidderItemBinding(@NonNull TextView rootView, @NonNull TextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slidder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidderItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root that is not a TextView fails
    // instead with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView spinnerItem = (TextView) rootView;

    return new LayoutSlidderItemBinding((TextView) rootView, spinnerItem);
  }
}
