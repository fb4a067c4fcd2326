/*
 * Binds the dialog_withdraw_request layout: bind finds a Button, an EditText and a Material
 * TextInputLayout below a FrameLayout root, in that order, and the private constructor stores
 * them. inflate creates the tree and delegates to bind. A missing view ends in a
 * NullPointerException naming its resource ID, rather than in a binding with a null field.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.norvodex.hittso.R;

/**
 * A view binding class for the `dialog_withdraw_request.xml` layout.
 */
public final class DialogWithdrawRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button forgotBtnVerify;

  @NonNull
  public final EditText forgotEdPhone;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  private DialogWithdrawRequestBinding(@NonNull FrameLayout rootView,
      @NonNull Button forgotBtnVerify, @NonNull EditText forgotEdPhone,
      @NonNull TextInputLayout inputLayoutEmail) {
    this.rootView = rootView;
    this.forgotBtnVerify = forgotBtnVerify;
    this.forgotEdPhone = forgotEdPhone;
    this.inputLayoutEmail = inputLayoutEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout parameters and attaching below keeps the attach step under this
    // method's control; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdraw_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing ID, which is what the message below reports.
    missingId: {
      id = R.id.forgot_btn_verify;
      Button forgotBtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (forgotBtnVerify == null) {
        break missingId;
      }

      id = R.id.forgot_ed_phone;
      EditText forgotEdPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgotEdPhone == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      // The typed assignment means the view under input_layout_email must be a TextInputLayout;
      // otherwise a ClassCastException is thrown instead of the missing-view error.
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogWithdrawRequestBinding((FrameLayout) rootView, forgotBtnVerify, forgotEdPhone,
          inputLayoutEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
