/*
 * Gives typed references to the new_transaction_history resource: a LinearLayout root and seven
 * TextViews. Callers obtain a binding from either inflate overload, which inflates the layout,
 * optionally adds it to a parent and calls bind, or from bind on a view inflated elsewhere. bind
 * finds each TextView by ID in a fixed order; only if all seven exist does it build the binding,
 * otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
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

import com.norvodex.hittso.R;

public final class NewTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listLeagueCashEntryFees;

  @NonNull
  public final TextView trnHistoryTxnId;

  @NonNull
  public final TextView viewListTranAmount;

  @NonNull
  public final TextView viewListTranDate;

  @NonNull
  public final TextView viewListTranId;

  @NonNull
  public final TextView viewListTranStatus;

  @NonNull
  public final TextView viewListTranType;

  /**
   * The constructor is private, so bind is the only way a binding is created, and it passes only
   * views it has already checked for null.
   */
  private NewTransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listLeagueCashEntryFees, @NonNull TextView trnHistoryTxnId,
      @NonNull TextView viewListTranAmount, @NonNull TextView viewListTranDate,
      @NonNull TextView viewListTranId, @NonNull TextView viewListTranStatus,
      @NonNull TextView viewListTranType) {
    this.rootView = rootView;
    this.listLeagueCashEntryFees = listLeagueCashEntryFees;
    this.trnHistoryTxnId = trnHistoryTxnId;
    this.viewListTranAmount = viewListTranAmount;
    this.viewListTranDate = viewListTranDate;
    this.viewListTranId = viewListTranId;
    this.viewListTranStatus = viewListTranStatus;
    this.viewListTranType = viewListTranType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind then casts;
    // when attachToParent is set, addView does the attaching instead.
    View root = inflater.inflate(R.layout.new_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTransactionHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each of the seven steps sets id before its lookup, so when the block is left by break, id is
    // the ID that returned null. With trn_history_txn_id and view_list_tran_date both missing, the
    // message names trn_history_txn_id, the earlier of the two.
    missingId: {
      id = R.id.list_league_cash_entry_fees;
      TextView listLeagueCashEntryFees = ViewBindings.findChildViewById(rootView, id);
      if (listLeagueCashEntryFees == null) {
        break missingId;
      }

      id = R.id.trn_history_txn_id;
      TextView trnHistoryTxnId = ViewBindings.findChildViewById(rootView, id);
      if (trnHistoryTxnId == null) {
        break missingId;
      }

      id = R.id.view_list_tran_amount;
      TextView viewListTranAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewListTranAmount == null) {
        break missingId;
      }

      id = R.id.view_list_tran_date;
      TextView viewListTranDate = ViewBindings.findChildViewById(rootView, id);
      if (viewListTranDate == null) {
        break missingId;
      }

      id = R.id.view_list_tran_id;
      TextView viewListTranId = ViewBindings.findChildViewById(rootView, id);
      if (viewListTranId == null) {
        break missingId;
      }

      id = R.id.view_list_tran_status;
      TextView viewListTranStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewListTranStatus == null) {
        break missingId;
      }

      id = R.id.view_list_tran_type;
      TextView viewListTranType = ViewBindings.findChildViewById(rootView, id);
      if (viewListTranType == null) {
        break missingId;
      }

      return new NewTransactionHistoryBinding((LinearLayout) rootView, listLeagueCashEntryFees,
          trnHistoryTxnId, viewListTranAmount, viewListTranDate, viewListTranId, viewListTranStatus,
          viewListTranType);
    }
    // Runs only after a break; getResourceName returns the package:type/entry form of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
