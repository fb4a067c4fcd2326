/*
 * Inflates or wraps the fragment_tournaments layout and exposes its root LinearLayout and five
 * child views as typed final fields. Both inflate overloads end in bind, which can also be called
 * on a view tree inflated elsewhere. bind resolves every child before the private constructor
 * runs, so a returned binding never holds a null field. A failed lookup ends in a
 * NullPointerException naming the resource, and a root of another type ends in a
 * ClassCastException.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class FragmentTournamentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView entry;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noMessage;

  @NonNull
  public final TextView winners;

  private FragmentTournamentsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView entry, @NonNull RecyclerView list, @NonNull LinearLayout noMessage,
      @NonNull TextView winners) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.entry = entry;
    this.list = list;
    this.noMessage = noMessage;
    this.winners = winners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournamentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root gets no layout params from a container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_tournaments, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.entry;
      TextView entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_message;
      LinearLayout noMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMessage == null) {
        break missingId;
      }

      id = R.id.winners;
      TextView winners = ViewBindings.findChildViewById(rootView, id);
      if (winners == null) {
        break missingId;
      }

      // The root is cast only after all five children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentTournamentsBinding((LinearLayout) rootView, cardView, entry, list,
          noMessage, winners);
    }
    // id still holds the last id tried. For example, if card_view, entry, list and no_message
    // resolve but winners does not, the message names winners.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
