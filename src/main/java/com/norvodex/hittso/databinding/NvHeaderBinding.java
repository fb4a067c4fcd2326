/*
 * Binds the nv_header resource, whose root LinearLayout is itself exposed as nvHeader beside a
 * CircularImageView and two TextViews. bind takes the root as nvHeader without any lookup, then
 * checks the three children in order and throws naming the first one not found.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;

public final class NvHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nvHeader;

  @NonNull
  public final CircularImageView nvHeaderImgPhoto;

  @NonNull
  public final TextView nvHeaderLabel;

  @NonNull
  public final TextView userID;

  /**
   * bind passes the same object for rootView and nvHeader, so both fields refer to one view.
   */
  private NvHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nvHeader,
      @NonNull CircularImageView nvHeaderImgPhoto, @NonNull TextView nvHeaderLabel,
      @NonNull TextView userID) {
    this.rootView = rootView;
    this.nvHeader = nvHeader;
    this.nvHeaderImgPhoto = nvHeaderImgPhoto;
    this.nvHeaderLabel = nvHeaderLabel;
    this.userID = userID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is used as nvHeader directly, so no ID is checked for it; the cast happens before
      // any lookup, so a root that is not a LinearLayout throws ClassCastException before a
      // missing child could be reported.
      LinearLayout nvHeader = (LinearLayout) rootView;

      id = R.id.nv_header_img_photo;
      CircularImageView nvHeaderImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (nvHeaderImgPhoto == null) {
        break missingId;
      }

      id = R.id.nv_header_label;
      TextView nvHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (nvHeaderLabel == null) {
        break missingId;
      }

      // userID is checked last; its ID is named in an error only when the photo and label views
      // were both found.
      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      return new NvHeaderBinding((LinearLayout) rootView, nvHeader, nvHeaderImgPhoto, nvHeaderLabel,
          userID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
