/*
 * Binds the layout_slider_fragment resource: a LinearLayout root holding a ListView, an EditText
 * and a TextView. The inflate overloads inflate the resource, optionally attach it to a parent,
 * and hand the root to bind. bind looks up the three children in a fixed order and constructs the
 * binding only once all are found. A missing child ends the lookup at once and surfaces as a
 * NullPointerException naming that ID.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class LayoutSliderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listSlider;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView titleSlider;

  private LayoutSliderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listSlider, @NonNull EditText search, @NonNull TextView titleSlider) {
    this.rootView = rootView;
    this.listSlider = listSlider;
    this.search = search;
    this.titleSlider = titleSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slider_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id at the first child
    // not found; if search and title_slider were both absent, only search would be named.
    missingId: {
      id = R.id.list_slider;
      ListView listSlider = ViewBindings.findChildViewById(rootView, id);
      if (listSlider == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_slider;
      TextView titleSlider = ViewBindings.findChildViewById(rootView, id);
      if (titleSlider == null) {
        break missingId;
      }

      return new LayoutSliderFragmentBinding((LinearLayout) rootView, listSlider, search,
          titleSlider);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.norvodex.hittso:id/search, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
