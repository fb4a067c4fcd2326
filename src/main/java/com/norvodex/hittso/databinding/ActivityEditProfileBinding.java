/*
 * Binds the activity_edit_profile layout, whose root is a DrawerLayout, to twenty-four typed view
 * references. These are nine EditTexts, a Spinner, a Button, a CircleImageView, a NavigationView,
 * a Toolbar, two TextViews and several LinearLayout, RelativeLayout and FrameLayout containers.
 * inflate always hands the new tree to bind, which looks up twenty-three child ids one after
 * another and takes the root itself as drawerLayout. The first id that cannot be found aborts the
 * whole binding with a NullPointerException naming it, so a partial binding never exists.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.norvodex.hittso.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * This is the DrawerLayout at the top of the tree. drawerLayout refers to this same object, so
   * getRoot and the public field are interchangeable.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout changePassword;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout imgBack;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the id view_profile_, whose trailing underscore is dropped in the field name. The
   * lookup uses that exact id, so renaming it in the layout makes bind throw.
   */
  @NonNull
  public final EditText viewProfile;

  @NonNull
  public final Button viewProfileBtnUpdateSubmit;

  @NonNull
  public final EditText viewProfileEdAddress;

  @NonNull
  public final EditText viewProfileEdCity;

  @NonNull
  public final EditText viewProfileEdDob;

  @NonNull
  public final EditText viewProfileEdEmail;

  @NonNull
  public final EditText viewProfileEdMobile;

  @NonNull
  public final EditText viewProfileEdName;

  @NonNull
  public final EditText viewProfileEdPincode;

  @NonNull
  public final EditText viewProfileEdState;

  @NonNull
  public final LinearLayout viewProfileRbFemale;

  @NonNull
  public final LinearLayout viewProfileRbMale;

  private ActivityEditProfileBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull LinearLayout changePassword,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView femaleText,
      @NonNull FrameLayout frame, @NonNull RelativeLayout imgBack, @NonNull TextView maleText,
      @NonNull NavigationView navigationView, @NonNull CircleImageView profilePic,
      @NonNull RelativeLayout rl1, @NonNull Spinner stateSpinner, @NonNull Toolbar toolbar,
      @NonNull EditText viewProfile, @NonNull Button viewProfileBtnUpdateSubmit,
      @NonNull EditText viewProfileEdAddress, @NonNull EditText viewProfileEdCity,
      @NonNull EditText viewProfileEdDob, @NonNull EditText viewProfileEdEmail,
      @NonNull EditText viewProfileEdMobile, @NonNull EditText viewProfileEdName,
      @NonNull EditText viewProfileEdPincode, @NonNull EditText viewProfileEdState,
      @NonNull LinearLayout viewProfileRbFemale, @NonNull LinearLayout viewProfileRbMale) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.changePassword = changePassword;
    this.drawerLayout = drawerLayout;
    this.femaleText = femaleText;
    this.frame = frame;
    this.imgBack = imgBack;
    this.maleText = maleText;
    this.navigationView = navigationView;
    this.profilePic = profilePic;
    this.rl1 = rl1;
    this.stateSpinner = stateSpinner;
    this.toolbar = toolbar;
    this.viewProfile = viewProfile;
    this.viewProfileBtnUpdateSubmit = viewProfileBtnUpdateSubmit;
    this.viewProfileEdAddress = viewProfileEdAddress;
    this.viewProfileEdCity = viewProfileEdCity;
    this.viewProfileEdDob = viewProfileEdDob;
    this.viewProfileEdEmail = viewProfileEdEmail;
    this.viewProfileEdMobile = viewProfileEdMobile;
    this.viewProfileEdName = viewProfileEdName;
    this.viewProfileEdPincode = viewProfileEdPincode;
    this.viewProfileEdState = viewProfileEdState;
    this.viewProfileRbFemale = viewProfileRbFemale;
    this.viewProfileRbMale = viewProfileRbMale;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent, so layout attributes that need a container's params are not
   * applied to the DrawerLayout root at this point.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflating with attach set to true would return
    // parent rather than the DrawerLayout, and bind needs the new root. parent still provides
    // layout params, and the view is added by hand afterwards.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A null parent combined with attachToParent set to true fails on addView. The one-argument
    // overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the throw after it can read whichever id
    // was being looked up when a break happened.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first failure wins. For example, if both actionBar
      // and toolbar are absent, only actionBar's id is reported.
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.changePassword;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, after two lookups. A root that is not a
      // DrawerLayout throws ClassCastException here only if actionBar and changePassword were both
      // found; otherwise the missing-id exception comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.femaleText;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.img_back;
      RelativeLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.maleText;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment. A view with this id
      // but of another class therefore fails with ClassCastException, not the missing-id
      // exception.
      id = R.id.profile_pic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_profile_;
      EditText viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = R.id.view_profile_btn_update_submit;
      Button viewProfileBtnUpdateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileBtnUpdateSubmit == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_address;
      EditText viewProfileEdAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdAddress == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_city;
      EditText viewProfileEdCity = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdCity == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_dob;
      EditText viewProfileEdDob = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdDob == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_email;
      EditText viewProfileEdEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdEmail == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_mobile;
      EditText viewProfileEdMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdMobile == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_name;
      EditText viewProfileEdName = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdName == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_pincode;
      EditText viewProfileEdPincode = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdPincode == null) {
        break missingId;
      }

      id = R.id.view_profile_ed_state;
      EditText viewProfileEdState = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdState == null) {
        break missingId;
      }

      id = R.id.view_profile_rb_female;
      LinearLayout viewProfileRbFemale = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileRbFemale == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all twenty-three child ids resolved.
      id = R.id.view_profile_rb_male;
      LinearLayout viewProfileRbMale = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileRbMale == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbouring
      // parameters share the type EditText, so a swapped pair would still compile and bind the
      // wrong views.
      return new ActivityEditProfileBinding((DrawerLayout) rootView, actionBar, changePassword,
          drawerLayout, femaleText, frame, imgBack, maleText, navigationView, profilePic, rl1,
          stateSpinner, toolbar, viewProfile, viewProfileBtnUpdateSubmit, viewProfileEdAddress,
          viewProfileEdCity, viewProfileEdDob, viewProfileEdEmail, viewProfileEdMobile,
          viewProfileEdName, viewProfileEdPincode, viewProfileEdState, viewProfileRbFemale,
          viewProfileRbMale);
    }
    // For example, a layout that lacks view_profile_ed_city while all earlier ids are present
    // yields a message ending in the resource name id/view_profile_ed_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
