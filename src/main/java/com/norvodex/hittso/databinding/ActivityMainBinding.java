/*
 * Binds the activity_main layout, whose root is a DrawerLayout. It gives typed, non-null
 * references to its toolbar, tabs, view pager, frame, bottom bar, NavigationView, and the home,
 * profile and refer icons, texts and layouts. Both inflate overloads route through bind. bind
 * resolves twenty-three child ids in field order, takes custDrawerLayout straight from the root,
 * and passes everything to the private constructor. Any id not found stops binding with a
 * NullPointerException naming it, so an instance exists only when every view is present.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same DrawerLayout instance that bind also stores in custDrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Keeps the capital first letter of its id, R.id.ProfileLayout, because field names follow the
   * id's spelling apart from underscores.
   */
  @NonNull
  public final LinearLayout ProfileLayout;

  @NonNull
  public final TextView activityHomeTitle;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Typed with a bar class from an imported library. The view carrying this id must be that class,
   * or binding fails with a ClassCastException.
   */
  @NonNull
  public final BottomNavigationBar bottomNavigationView;

  @NonNull
  public final ImageView center;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final DrawerLayout custDrawerLayout;

  @NonNull
  public final NavigationView custRightDrawer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView homeICon;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final TextView hometext;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final TextView mycontext;

  @NonNull
  public final LinearLayout noneLayout;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final ImageView referIcon;

  @NonNull
  public final LinearLayout referLayout;

  @NonNull
  public final TextView referText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHittso;

  @NonNull
  public final TextView version;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, and called only from bind once all lookups are non-null. rootView and
   * custDrawerLayout receive the same object.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout ProfileLayout,
      @NonNull TextView activityHomeTitle, @NonNull LinearLayout bottom,
      @NonNull BottomNavigationBar bottomNavigationView, @NonNull ImageView center,
      @NonNull DrawerLayout custDrawerLayout, @NonNull NavigationView custRightDrawer,
      @NonNull FrameLayout frameLayout, @NonNull ImageView homeICon,
      @NonNull LinearLayout homeLayout, @NonNull TextView hometext, @NonNull ImageView iconTitle,
      @NonNull TextView mycontext, @NonNull LinearLayout noneLayout, @NonNull ImageView profileIcon,
      @NonNull TextView profileText, @NonNull ImageView referIcon, @NonNull LinearLayout referLayout,
      @NonNull TextView referText, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvHittso, @NonNull TextView version, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ProfileLayout = ProfileLayout;
    this.activityHomeTitle = activityHomeTitle;
    this.bottom = bottom;
    this.bottomNavigationView = bottomNavigationView;
    this.center = center;
    this.custDrawerLayout = custDrawerLayout;
    this.custRightDrawer = custRightDrawer;
    this.frameLayout = frameLayout;
    this.homeICon = homeICon;
    this.homeLayout = homeLayout;
    this.hometext = hometext;
    this.iconTitle = iconTitle;
    this.mycontext = mycontext;
    this.noneLayout = noneLayout;
    this.profileIcon = profileIcon;
    this.profileText = profileText;
    this.referIcon = referIcon;
    this.referLayout = referLayout;
    this.referText = referText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvHittso = tvHittso;
    this.version = version;
    this.viewpager = viewpager;
  }

  /**
   * Returns the DrawerLayout passed to bind, so callers can work with the drawer without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the DrawerLayout root, not the parent, and still takes
    // layout params from a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when true; addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view.
    // Later ids are not checked once one fails.
    missingId: {
      id = R.id.ProfileLayout;
      LinearLayout ProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (ProfileLayout == null) {
        break missingId;
      }

      id = R.id.activity_home_title;
      TextView activityHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTitle == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      // findChildViewById is generic, so assigning its result to a typed local casts it. A view of
      // the wrong class under this id throws ClassCastException instead of reaching the null
      // check.
      BottomNavigationBar bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.center;
      ImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and no null check, and id still
      // holds R.id.center. This step cannot trigger the missing-view exception.
      DrawerLayout custDrawerLayout = (DrawerLayout) rootView;

      // Ids with underscores map to camel-cased fields, so cust_right_drawer becomes
      // custRightDrawer. The lookup always uses the id as written.
      id = R.id.cust_right_drawer;
      NavigationView custRightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (custRightDrawer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.homeICon;
      ImageView homeICon = ViewBindings.findChildViewById(rootView, id);
      if (homeICon == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.hometext;
      TextView hometext = ViewBindings.findChildViewById(rootView, id);
      if (hometext == null) {
        break missingId;
      }

      id = R.id.icon_title;
      ImageView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.mycontext;
      TextView mycontext = ViewBindings.findChildViewById(rootView, id);
      if (mycontext == null) {
        break missingId;
      }

      id = R.id.noneLayout;
      LinearLayout noneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneLayout == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileText;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.referIcon;
      ImageView referIcon = ViewBindings.findChildViewById(rootView, id);
      if (referIcon == null) {
        break missingId;
      }

      id = R.id.referLayout;
      LinearLayout referLayout = ViewBindings.findChildViewById(rootView, id);
      if (referLayout == null) {
        break missingId;
      }

      id = R.id.referText;
      TextView referText = ViewBindings.findChildViewById(rootView, id);
      if (referText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hittso;
      TextView tvHittso = ViewBindings.findChildViewById(rootView, id);
      if (tvHittso == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Last of the twenty-three checks. Only after it passes is the binding object created.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a DrawerLayout. rootView and
      // custDrawerLayout are filled from that same view.
      return new ActivityMainBinding((DrawerLayout) rootView, ProfileLayout, activityHomeTitle,
          bottom, bottomNavigationView, center, custDrawerLayout, custRightDrawer, frameLayout,
          homeICon, homeLayout, hometext, iconTitle, mycontext, noneLayout, profileIcon,
          profileText, referIcon, referLayout, referText, tabLayout, toolbar, tvHittso, version,
          viewpager);
    }
    // getResourceName turns the failing id into its readable name for the exception message. No
    // partly built binding ever escapes bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
