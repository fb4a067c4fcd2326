/*
 * Holds the thirteen views of fragment_pan.xml that the code uses, under a FrameLayout root, so a
 * screen can reach them as typed fields instead of repeated lookups. inflate inflates the layout
 * and always passes the root to bind. bind finds each view by id in a fixed order and either
 * builds the binding from all of them or throws naming the first missing id. The private
 * constructor is reached only through bind, so every field is set and non-null.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `fragment_pan.xml` layout.
 */
public final class FragmentPanBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView note;

  @NonNull
  public final Button panVerifyBtnBrowse;

  @NonNull
  public final Button panVerifyBtnSubmit;

  @NonNull
  public final EditText panVerifyEdDob;

  @NonNull
  public final EditText panVerifyEdName;

  @NonNull
  public final EditText panVerifyEdPanNumber;

  @NonNull
  public final ImageView panVerifyImgPanCard;

  /**
   * Declared as a LinearLayout, so the view with this id in the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout panVerifyTvVerifiyStatus;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView result;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final LinearLayout sucessLayout;

  @NonNull
  public final EditText viewProfileEdState;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentPanBinding(@NonNull FrameLayout rootView, @NonNull TextView note, @NonNull Button panVerifyBtnBrowse, @NonNull Button panVerifyBtnSubmit, @NonNull EditText panVerifyEdDob, @NonNull EditText panVerifyEdName, @NonNull EditText panVerifyEdPanNumber, @NonNull ImageView panVerifyImgPanCard, @NonNull LinearLayout panVerifyTvVerifiyStatus, @NonNull ProgressBar progressBar3, @NonNull TextView result, @NonNull Spinner stateSpinner, @NonNull LinearLayout sucessLayout, @NonNull EditText viewProfileEdState) {
    this.rootView = rootView;
    this.note = note;
    this.panVerifyBtnBrowse = panVerifyBtnBrowse;
    this.panVerifyBtnSubmit = panVerifyBtnSubmit;
    this.panVerifyEdDob = panVerifyEdDob;
    this.panVerifyEdName = panVerifyEdName;
    this.panVerifyEdPanNumber = panVerifyEdPanNumber;
    this.panVerifyImgPanCard = panVerifyImgPanCard;
    this.panVerifyTvVerifiyStatus = panVerifyTvVerifiyStatus;
    this.progressBar3 = progressBar3;
    this.result = result;
    this.stateSpinner = stateSpinner;
    this.sucessLayout = sucessLayout;
    this.viewProfileEdState = viewProfileEdState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument says, so inflate returns the layout root.
    // When attachToParent is true, the root is added to parent by hand, so parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out of it and skips the return, and id then still
    // holds the id that was not found.
    missingId: {
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.pan_verify_btn_browse;
      // findChildViewById searches beneath rootView. The result is assigned to the declared type,
      // so a view of another type under this id throws a ClassCastException.
      Button panVerifyBtnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyBtnBrowse == null) {
        break missingId;
      }

      id = R.id.pan_verify_btn_submit;
      Button panVerifyBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyBtnSubmit == null) {
        break missingId;
      }

      id = R.id.pan_verify_ed_dob;
      EditText panVerifyEdDob = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyEdDob == null) {
        break missingId;
      }

      id = R.id.pan_verify_ed_name;
      EditText panVerifyEdName = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyEdName == null) {
        break missingId;
      }

      id = R.id.pan_verify_ed_pan_number;
      EditText panVerifyEdPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyEdPanNumber == null) {
        break missingId;
      }

      id = R.id.pan_verify_img_pan_card;
      ImageView panVerifyImgPanCard = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyImgPanCard == null) {
        break missingId;
      }

      id = R.id.pan_verify_tv_verifiy_status;
      LinearLayout panVerifyTvVerifiyStatus = ViewBindings.findChildViewById(rootView, id);
      if (panVerifyTvVerifiyStatus == null) {
        break missingId;
      }

      // Ids are checked in the order the fields are declared, note first and view_profile_ed_state
      // last. With several views missing, only the first in that order is named.
      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.sucess_layout;
      LinearLayout sucessLayout = ViewBindings.findChildViewById(rootView, id);
      if (sucessLayout == null) {
        break missingId;
      }

      // The last check; reaching the return below means all thirteen lookups found a view.
      id = R.id.view_profile_ed_state;
      EditText viewProfileEdState = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEdState == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws.
      return new FragmentPanBinding((FrameLayout) rootView, note, panVerifyBtnBrowse, panVerifyBtnSubmit, panVerifyEdDob, panVerifyEdName, panVerifyEdPanNumber, panVerifyImgPanCard, panVerifyTvVerifiyStatus, progressBar3, result, stateSpinner, sucessLayout, viewProfileEdState);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
