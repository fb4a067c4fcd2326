/*
 * Binds the fragment_wallet layout: a RelativeLayout root and fifteen child views looked up by id,
 * among them TextViews, Buttons, a SwipeRefreshLayout, a Toolbar and an AppBarLayout. inflate
 * produces the tree and passes it to bind. bind casts the root, walks the ids in a fixed order and
 * builds the binding only when every lookup returned a view. The root is exposed twice, through
 * getRoot and through activityMyAccount, and both refer to the same object. A missing id aborts
 * with NullPointerException naming the resource before any binding exists.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norvodex.hittso.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same view as rootView, taken from the root cast in bind, not a separate child found
   * by id.
   */
  @NonNull
  public final RelativeLayout activityMyAccount;

  @NonNull
  public final LinearLayout activityMyAccountTranHistory;

  @NonNull
  public final TextView activityMyAccountTvAddCash;

  @NonNull
  public final TextView activityMyAccountTvCashBonus;

  @NonNull
  public final Button activityMyAccountTvVerifyBankDetails;

  @NonNull
  public final TextView activityMyAccountTvWalletBalance;

  @NonNull
  public final TextView activityMyAccountTvYourWinning;

  @NonNull
  public final Button addCash;

  @NonNull
  public final SwipeRefreshLayout myaccountSwipeRefersh;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final LinearLayout totalBal;

  @NonNull
  public final LinearLayout verifyLay;

  @NonNull
  public final TextView withdrawMoneySubheading;

  private FragmentWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMyAccount,
      @NonNull LinearLayout activityMyAccountTranHistory,
      @NonNull TextView activityMyAccountTvAddCash, @NonNull TextView activityMyAccountTvCashBonus,
      @NonNull Button activityMyAccountTvVerifyBankDetails,
      @NonNull TextView activityMyAccountTvWalletBalance,
      @NonNull TextView activityMyAccountTvYourWinning, @NonNull Button addCash,
      @NonNull SwipeRefreshLayout myaccountSwipeRefersh, @NonNull LinearLayout requestLayout,
      @NonNull TextView text, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout,
      @NonNull LinearLayout totalBal, @NonNull LinearLayout verifyLay,
      @NonNull TextView withdrawMoneySubheading) {
    // rootView and activityMyAccount receive the same reference from bind.
    this.rootView = rootView;
    this.activityMyAccount = activityMyAccount;
    this.activityMyAccountTranHistory = activityMyAccountTranHistory;
    this.activityMyAccountTvAddCash = activityMyAccountTvAddCash;
    this.activityMyAccountTvCashBonus = activityMyAccountTvCashBonus;
    this.activityMyAccountTvVerifyBankDetails = activityMyAccountTvVerifyBankDetails;
    this.activityMyAccountTvWalletBalance = activityMyAccountTvWalletBalance;
    this.activityMyAccountTvYourWinning = activityMyAccountTvYourWinning;
    this.addCash = addCash;
    this.myaccountSwipeRefersh = myaccountSwipeRefersh;
    this.requestLayout = requestLayout;
    this.text = text;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.totalBal = totalBal;
    this.verifyLay = verifyLay;
    this.withdrawMoneySubheading = withdrawMoneySubheading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrowing the ViewBinding return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is attached is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose ids match, not only one produced by inflate.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root itself serves as activityMyAccount, so no lookup is made for it. This cast runs
      // before any lookup, so a root that is not a RelativeLayout throws ClassCastException even
      // when every child is present.
      RelativeLayout activityMyAccount = (RelativeLayout) rootView;

      id = R.id.activity_my_account_tran_history;
      LinearLayout activityMyAccountTranHistory = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTranHistory == null) {
        break missingId;
      }

      id = R.id.activity_my_account_tv_add_cash;
      TextView activityMyAccountTvAddCash = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTvAddCash == null) {
        break missingId;
      }

      id = R.id.activity_my_account_tv_cash_bonus;
      TextView activityMyAccountTvCashBonus = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTvCashBonus == null) {
        break missingId;
      }

      id = R.id.activity_my_account_tv_verify_bank_details;
      Button activityMyAccountTvVerifyBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTvVerifyBankDetails == null) {
        break missingId;
      }

      id = R.id.activity_my_account_tv_wallet_balance;
      TextView activityMyAccountTvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTvWalletBalance == null) {
        break missingId;
      }

      id = R.id.activity_my_account_tv_your_winning;
      TextView activityMyAccountTvYourWinning = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTvYourWinning == null) {
        break missingId;
      }

      id = R.id.add_cash;
      Button addCash = ViewBindings.findChildViewById(rootView, id);
      if (addCash == null) {
        break missingId;
      }

      // Lookups run in sequence: if the first seven ids are found and myaccount_swipe_refersh is
      // absent, control breaks out here and the exception names that id. Later ids are never
      // queried.
      id = R.id.myaccount_swipe_refersh;
      SwipeRefreshLayout myaccountSwipeRefersh = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSwipeRefersh == null) {
        break missingId;
      }

      id = R.id.requestLayout;
      LinearLayout requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.totalBal;
      LinearLayout totalBal = ViewBindings.findChildViewById(rootView, id);
      if (totalBal == null) {
        break missingId;
      }

      id = R.id.verify_lay;
      LinearLayout verifyLay = ViewBindings.findChildViewById(rootView, id);
      if (verifyLay == null) {
        break missingId;
      }

      id = R.id.withdrawMoneySubheading;
      TextView withdrawMoneySubheading = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoneySubheading == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. This second cast of rootView cannot fail,
      // because the same cast already succeeded at the top of the block.
      return new FragmentWalletBinding((RelativeLayout) rootView, activityMyAccount,
          activityMyAccountTranHistory, activityMyAccountTvAddCash, activityMyAccountTvCashBonus,
          activityMyAccountTvVerifyBankDetails, activityMyAccountTvWalletBalance,
          activityMyAccountTvYourWinning, addCash, myaccountSwipeRefersh, requestLayout, text,
          toolbar, toolbarLayout, totalBal, verifyLay, withdrawMoneySubheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name returned by getResourceName,
    // which has the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
