/*
 * Wraps an inflated activity_kyc layout and gives typed, non-null references to its toolbar,
 * submit button, image views, file-name texts and container layouts. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child by id in a fixed order and
 * hands the results to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. Once built, the object only holds final references and does no further
 * lookups.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class ActivityKycBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the view it is given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adharBack;

  @NonNull
  public final LinearLayout adharCardLayout;

  @NonNull
  public final ImageView adharFront;

  @NonNull
  public final Button btnsubmit;

  @NonNull
  public final ImageView dlImage;

  @NonNull
  public final LinearLayout drivingLayout;

  @NonNull
  public final LinearLayout layoutDrivigLicense;

  @NonNull
  public final LinearLayout layoutPanCardImage;

  @NonNull
  public final ImageView panCardImage;

  @NonNull
  public final LinearLayout panCardlayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDLFileName;

  @NonNull
  public final TextView txtPANFileName;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. The constructor only stores the references.
   */
  private ActivityKycBinding(@NonNull LinearLayout rootView, @NonNull ImageView adharBack,
      @NonNull LinearLayout adharCardLayout, @NonNull ImageView adharFront,
      @NonNull Button btnsubmit, @NonNull ImageView dlImage, @NonNull LinearLayout drivingLayout,
      @NonNull LinearLayout layoutDrivigLicense, @NonNull LinearLayout layoutPanCardImage,
      @NonNull ImageView panCardImage, @NonNull LinearLayout panCardlayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtDLFileName, @NonNull TextView txtPANFileName) {
    this.rootView = rootView;
    this.adharBack = adharBack;
    this.adharCardLayout = adharCardLayout;
    this.adharFront = adharFront;
    this.btnsubmit = btnsubmit;
    this.dlImage = dlImage;
    this.drivingLayout = drivingLayout;
    this.layoutDrivigLicense = layoutDrivigLicense;
    this.layoutPanCardImage = layoutPanCardImage;
    this.panCardImage = panCardImage;
    this.panCardlayout = panCardlayout;
    this.toolbar = toolbar;
    this.txtDLFileName = txtDLFileName;
    this.txtPANFileName = txtPANFileName;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so callers can use it without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container.
   */
  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params. It also makes inflate
    // return the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so breaking out of this block leaves id naming
    // the first view not found. Because checks run in this order, a later missing view is reported
    // only once every earlier one exists.
    missingId: {
      id = R.id.adharBack;
      ImageView adharBack = ViewBindings.findChildViewById(rootView, id);
      if (adharBack == null) {
        break missingId;
      }

      id = R.id.adharCardLayout;
      LinearLayout adharCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (adharCardLayout == null) {
        break missingId;
      }

      id = R.id.adharFront;
      ImageView adharFront = ViewBindings.findChildViewById(rootView, id);
      if (adharFront == null) {
        break missingId;
      }

      id = R.id.btnsubmit;
      Button btnsubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnsubmit == null) {
        break missingId;
      }

      id = R.id.dlImage;
      ImageView dlImage = ViewBindings.findChildViewById(rootView, id);
      if (dlImage == null) {
        break missingId;
      }

      id = R.id.drivingLayout;
      LinearLayout drivingLayout = ViewBindings.findChildViewById(rootView, id);
      if (drivingLayout == null) {
        break missingId;
      }

      id = R.id.layoutDrivigLicense;
      LinearLayout layoutDrivigLicense = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrivigLicense == null) {
        break missingId;
      }

      id = R.id.layoutPanCardImage;
      LinearLayout layoutPanCardImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanCardImage == null) {
        break missingId;
      }

      id = R.id.panCardImage;
      ImageView panCardImage = ViewBindings.findChildViewById(rootView, id);
      if (panCardImage == null) {
        break missingId;
      }

      id = R.id.panCardlayout;
      LinearLayout panCardlayout = ViewBindings.findChildViewById(rootView, id);
      if (panCardlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDLFileName;
      TextView txtDLFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtDLFileName == null) {
        break missingId;
      }

      id = R.id.txtPANFileName;
      TextView txtPANFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtPANFileName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityKycBinding((LinearLayout) rootView, adharBack, adharCardLayout, adharFront,
          btnsubmit, dlImage, drivingLayout, layoutDrivigLicense, layoutPanCardImage, panCardImage,
          panCardlayout, toolbar, txtDLFileName, txtPANFileName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    // Throwing here means callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
