/*
 * Wraps fragment_transcation_history, whose root LinearLayout holds a RecyclerView and a second
 * LinearLayout, in a binding with typed final fields. inflate hands the inflated tree to bind.
 * bind checks the two children in order and throws NullPointerException naming the first absent
 * id, so a constructed binding always has both fields set.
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

public final class FragmentTranscationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView custListQuery;

  @NonNull
  public final LinearLayout errorLayout;

  private FragmentTranscationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView custListQuery, @NonNull LinearLayout errorLayout) {
    this.rootView = rootView;
    this.custListQuery = custListQuery;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranscationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranscationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root even when a parent is given;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_transcation_history, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranscationHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cust_list_query;
      RecyclerView custListQuery = ViewBindings.findChildViewById(rootView, id);
      if (custListQuery == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Otherwise, if cust_list_query resolves but
      // errorLayout does not, id was last set to errorLayout and that name is reported. The root
      // cast runs only here.
      return new FragmentTranscationHistoryBinding((LinearLayout) rootView, custListQuery,
          errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
