/*
 * Binds friends_grid_lay, a root LinearLayout with a CircularImageView and a TextView found
 * beneath it. The root is exposed both through getRoot and as mainContent. inflate passes the tree
 * to bind, which builds the binding only once both lookups succeed.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;

public final class FriendsGridLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView name;

  private FriendsGridLayBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView icon,
      @NonNull LinearLayout mainContent, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.mainContent = mainContent;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsGridLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsGridLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; if attachToParent is true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.friends_grid_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsGridLayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.icon;
      CircularImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // mainContent is the root itself, so no id is looked up for it. Because the cast sits
      // between the two lookups, a root that is not a LinearLayout throws ClassCastException only
      // if icon was found first.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FriendsGridLayBinding((LinearLayout) rootView, icon, mainContent, name);
    }
    // For example, with icon present and name absent, id was last set to name and that resource is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
