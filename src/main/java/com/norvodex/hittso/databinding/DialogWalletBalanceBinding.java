/*
 * Binds the dialog_wallet_balance layout: bind finds seven required views below a LinearLayout
 * root (an AppCompatButton, an ImageView and five TextViews) and passes them to the private
 * constructor together with the root. inflate is the usual entry; it creates the tree and
 * delegates to bind. bind can also be called on a tree inflated elsewhere. Either every field is
 * set or bind throws, so no field of a built binding is null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `dialog_wallet_balance.xml` layout.
 */
public final class DialogWalletBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogBtnAddCash;

  /**
   * Declared as ImageView, not Button, so code that uses it must go through ImageView's API; the
   * lookup in bind is typed the same way.
   */
  @NonNull
  public final ImageView dialogBtnCancel;

  @NonNull
  public final TextView dialogTvAddCashAmount;

  @NonNull
  public final TextView dialogTvCashBalance;

  @NonNull
  public final TextView dialogTvReferralBalance;

  @NonNull
  public final TextView dialogTvTotalBalance;

  @NonNull
  public final TextView dialogTvWinningAmount;

  /**
   * Reached only from bind, after all seven lookups returned non-null views.
   */
  private DialogWalletBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogBtnAddCash, @NonNull ImageView dialogBtnCancel,
      @NonNull TextView dialogTvAddCashAmount, @NonNull TextView dialogTvCashBalance,
      @NonNull TextView dialogTvReferralBalance, @NonNull TextView dialogTvTotalBalance,
      @NonNull TextView dialogTvWinningAmount) {
    this.rootView = rootView;
    this.dialogBtnAddCash = dialogBtnAddCash;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogTvAddCashAmount = dialogTvAddCashAmount;
    this.dialogTvCashBalance = dialogTvCashBalance;
    this.dialogTvReferralBalance = dialogTvReferralBalance;
    this.dialogTvTotalBalance = dialogTvTotalBalance;
    this.dialogTvWinningAmount = dialogTvWinningAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the view is added below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wallet_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_btn_add_cash;
      AppCompatButton dialogBtnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnAddCash == null) {
        break missingId;
      }

      // The view found under R.id.dialog_btn_cancel is assigned as an ImageView here, so the
      // layout must hold an ImageView or a subclass there, or the assignment throws
      // ClassCastException.
      id = R.id.dialog_btn_cancel;
      ImageView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_add_cash_amount;
      TextView dialogTvAddCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvAddCashAmount == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cash_balance;
      TextView dialogTvCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCashBalance == null) {
        break missingId;
      }

      id = R.id.dialog_tv_referral_balance;
      TextView dialogTvReferralBalance = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvReferralBalance == null) {
        break missingId;
      }

      id = R.id.dialog_tv_total_balance;
      TextView dialogTvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTotalBalance == null) {
        break missingId;
      }

      // This is the last lookup; if only dialog_tv_winning_amount is missing, the six views before
      // it are found first and the error names this ID.
      id = R.id.dialog_tv_winning_amount;
      TextView dialogTvWinningAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvWinningAmount == null) {
        break missingId;
      }

      return new DialogWalletBalanceBinding((LinearLayout) rootView, dialogBtnAddCash,
          dialogBtnCancel, dialogTvAddCashAmount, dialogTvCashBalance, dialogTvReferralBalance,
          dialogTvTotalBalance, dialogTvWinningAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
