/*
 * Gives typed access to the views of the dialog_join_contest layout: inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by ID and hands all of them to
 * the private constructor. The resulting object only holds references; it keeps no other state and
 * changes nothing in the views. bind either returns a binding with every field set or throws, so a
 * caller never sees a partly filled binding.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

/**
 * A view binding class for the `dialog_join_contest.xml` layout.
 */
public final class DialogJoinContestBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException before the constructor
   * runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is filled once by bind from a lookup under rootView, so each
   * stays bound to the same view for the object's life.
   */
  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final Button dialogBtnJoinContest;

  @NonNull
  public final TextView dialogTvCashBonus;

  @NonNull
  public final TextView dialogTvCashBonusText;

  @NonNull
  public final TextView dialogTvEntryFees;

  @NonNull
  public final TextView dialogTvMessage;

  @NonNull
  public final TextView dialogTvPayAmount;

  @NonNull
  public final TextView dialogTvWalletAmount;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final TextView timerCount;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * that none of the arguments is null.
   */
  private DialogJoinContestBinding(@NonNull LinearLayout rootView, @NonNull Button dialogBtnCancel,
      @NonNull Button dialogBtnJoinContest, @NonNull TextView dialogTvCashBonus,
      @NonNull TextView dialogTvCashBonusText, @NonNull TextView dialogTvEntryFees,
      @NonNull TextView dialogTvMessage, @NonNull TextView dialogTvPayAmount,
      @NonNull TextView dialogTvWalletAmount, @NonNull LinearLayout linearlayout1,
      @NonNull LinearLayout linearlayout2, @NonNull TextView timerCount) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnJoinContest = dialogBtnJoinContest;
    this.dialogTvCashBonus = dialogTvCashBonus;
    this.dialogTvCashBonusText = dialogTvCashBonusText;
    this.dialogTvEntryFees = dialogTvEntryFees;
    this.dialogTvMessage = dialogTvMessage;
    this.dialogTvPayAmount = dialogTvPayAmount;
    this.dialogTvWalletAmount = dialogTvWalletAmount;
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.timerCount = timerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the root then gets no layout parameters from a parent
   * and is left unattached.
   */
  @NonNull
  public static DialogJoinContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the inflater still use parent to
    // build the root's layout parameters, while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_join_contest, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinContestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path; reaching the
    // return inside it means all eleven lookups succeeded.
    missingId: {
      id = R.id.dialog_btn_cancel;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no match exists.
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_join_contest;
      Button dialogBtnJoinContest = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnJoinContest == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cash_bonus;
      TextView dialogTvCashBonus = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCashBonus == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cash_bonus_text;
      TextView dialogTvCashBonusText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCashBonusText == null) {
        break missingId;
      }

      id = R.id.dialog_tv_entry_fees;
      TextView dialogTvEntryFees = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvEntryFees == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, if only
      // dialog_tv_message is absent, the first five views are found and id still holds
      // R.id.dialog_tv_message when the block is left.
      id = R.id.dialog_tv_message;
      TextView dialogTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvMessage == null) {
        break missingId;
      }

      id = R.id.dialog_tv_pay_amount;
      TextView dialogTvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPayAmount == null) {
        break missingId;
      }

      id = R.id.dialog_tv_wallet_amount;
      TextView dialogTvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvWalletAmount == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout2;
      LinearLayout linearlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout2 == null) {
        break missingId;
      }

      id = R.id.timer_count;
      TextView timerCount = ViewBindings.findChildViewById(rootView, id);
      if (timerCount == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a wrong root type is
      // detected last.
      return new DialogJoinContestBinding((LinearLayout) rootView, dialogBtnCancel,
          dialogBtnJoinContest, dialogTvCashBonus, dialogTvCashBonusText, dialogTvEntryFees,
          dialogTvMessage, dialogTvPayAmount, dialogTvWalletAmount, linearlayout1, linearlayout2,
          timerCount);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.norvodex.hittso:id/timer_count", which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the resource name
    // of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
