/*
 * Binds the dialog_result layout, which has no child views to expose: inflate creates the tree,
 * bind checks and casts the root, and the binding keeps only that LinearLayout for getRoot.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `dialog_result.xml` layout.
 */
public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the root layout parameters from
    // parent without attaching it early.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // This is the only check; with no required children, any non-null LinearLayout root yields a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogResultBinding((LinearLayout) rootView);
  }
}
