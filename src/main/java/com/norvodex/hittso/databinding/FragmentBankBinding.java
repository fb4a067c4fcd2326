/*
 * Binds the fragment_bank layout: bind looks up eleven required views below a FrameLayout root and
 * passes them with the root to the private constructor. The views are four EditTexts, a Button,
 * three LinearLayouts, a ScrollView, a ProgressBar and a TextView. inflate builds the tree and
 * delegates to bind, so both routes go through the same checks. The binding only holds references
 * and leaves every change to the views to its caller through these fields.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `fragment_bank.xml` layout.
 */
public final class FragmentBankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText bankEdAccountNo;

  @NonNull
  public final EditText bankEdEdIfcsCode;

  @NonNull
  public final EditText bankEdName;

  @NonNull
  public final EditText bankEdReAccountNo;

  @NonNull
  public final Button bankVerifyBtnSubmit;

  /**
   * Typed LinearLayout; bind's lookup uses the same type, so the view under
   * R.id.bank_verify_tv_verifiy_status must be a LinearLayout or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout bankVerifyTvVerifiyStatus;

  @NonNull
  public final LinearLayout fragmentBankLlNoBankDetails;

  @NonNull
  public final ScrollView fragmentBankScroll;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView result;

  @NonNull
  public final LinearLayout sucessLayout;

  /**
   * Only bind calls this, after all eleven lookups returned non-null views.
   */
  private FragmentBankBinding(@NonNull FrameLayout rootView, @NonNull EditText bankEdAccountNo,
      @NonNull EditText bankEdEdIfcsCode, @NonNull EditText bankEdName,
      @NonNull EditText bankEdReAccountNo, @NonNull Button bankVerifyBtnSubmit,
      @NonNull LinearLayout bankVerifyTvVerifiyStatus,
      @NonNull LinearLayout fragmentBankLlNoBankDetails, @NonNull ScrollView fragmentBankScroll,
      @NonNull ProgressBar progressBar2, @NonNull TextView result,
      @NonNull LinearLayout sucessLayout) {
    this.rootView = rootView;
    this.bankEdAccountNo = bankEdAccountNo;
    this.bankEdEdIfcsCode = bankEdEdIfcsCode;
    this.bankEdName = bankEdName;
    this.bankEdReAccountNo = bankEdReAccountNo;
    this.bankVerifyBtnSubmit = bankVerifyBtnSubmit;
    this.bankVerifyTvVerifiyStatus = bankVerifyTvVerifiyStatus;
    this.fragmentBankLlNoBankDetails = fragmentBankLlNoBankDetails;
    this.fragmentBankScroll = fragmentBankScroll;
    this.progressBar2 = progressBar2;
    this.result = result;
    this.sucessLayout = sucessLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout parameters; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed.
    missingId: {
      id = R.id.bank_ed_account_no;
      EditText bankEdAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (bankEdAccountNo == null) {
        break missingId;
      }

      id = R.id.bank_ed_ed_ifcs_code;
      EditText bankEdEdIfcsCode = ViewBindings.findChildViewById(rootView, id);
      if (bankEdEdIfcsCode == null) {
        break missingId;
      }

      id = R.id.bank_ed_name;
      EditText bankEdName = ViewBindings.findChildViewById(rootView, id);
      if (bankEdName == null) {
        break missingId;
      }

      id = R.id.bank_ed_re_account_no;
      EditText bankEdReAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (bankEdReAccountNo == null) {
        break missingId;
      }

      id = R.id.bank_verify_btn_submit;
      Button bankVerifyBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bankVerifyBtnSubmit == null) {
        break missingId;
      }

      id = R.id.bank_verify_tv_verifiy_status;
      LinearLayout bankVerifyTvVerifiyStatus = ViewBindings.findChildViewById(rootView, id);
      if (bankVerifyTvVerifiyStatus == null) {
        break missingId;
      }

      id = R.id.fragment_bank_ll_no_bank_details;
      LinearLayout fragmentBankLlNoBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBankLlNoBankDetails == null) {
        break missingId;
      }

      id = R.id.fragment_bank_scroll;
      ScrollView fragmentBankScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBankScroll == null) {
        break missingId;
      }

      // Lookups continue in the order of the fields. For example, if progressBar2 and result are
      // both absent, the search stops here and only progressBar2's ID is reported.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.sucess_layout;
      LinearLayout sucessLayout = ViewBindings.findChildViewById(rootView, id);
      if (sucessLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type is noticed only after every
      // child was found.
      return new FragmentBankBinding((FrameLayout) rootView, bankEdAccountNo, bankEdEdIfcsCode,
          bankEdName, bankEdReAccountNo, bankVerifyBtnSubmit, bankVerifyTvVerifiyStatus,
          fragmentBankLlNoBankDetails, fragmentBankScroll, progressBar2, result, sucessLayout);
    }
    // The numeric ID becomes a readable name such as "com.norvodex.hittso:id/sucess_layout".
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
