/*
 * Binds the otp_verification_sucessfull_dialog resource: a LinearLayout root with doneBtn and
 * textSuccessful as TextViews and edit as an ImageView. Inflation through either overload ends in
 * bind, which resolves the three views in order and throws with the first missing ID's resource
 * name instead of returning a partial binding.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class OtpVerificationSucessfullDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView textSuccessful;

  private OtpVerificationSucessfullDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneBtn, @NonNull ImageView edit, @NonNull TextView textSuccessful) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.edit = edit;
    this.textSuccessful = textSuccessful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and attachToParent false, so the caller must
   * place the returned root itself.
   */
  @NonNull
  public static OtpVerificationSucessfullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerificationSucessfullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_verification_sucessfull_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerificationSucessfullDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With doneBtn present but edit missing, the break leaves id as R.id.edit and the message ends
    // with the entry name edit; textSuccessful is then never looked up.
    missingId: {
      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.textSuccessful;
      TextView textSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessful == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to LinearLayout here.
      return new OtpVerificationSucessfullDialogBinding((LinearLayout) rootView, doneBtn, edit,
          textSuccessful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
