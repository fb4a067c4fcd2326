/*
 * Wraps the activity_my_profile layout in a holder of forty typed view references plus the root.
 * inflate builds the view tree from that layout and hands it to bind. bind resolves every required
 * descendant by id in a fixed sequence and either returns one immutable holder or throws a
 * NullPointerException naming the first id it could not find. All lookups happen up front, so
 * after construction every public field refers to a view inside the tree returned by getRoot.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;

public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Unlike the account binding, this root is not
   * also published as a named public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMyAccountTranHistory;

  @NonNull
  public final ImageView bankCheck;

  @NonNull
  public final ImageView bankIcon;

  /**
   * bankLayout, emailLayout, kycLayout, panLayout, phoneLayout and walletLayout are all
   * LinearLayout containers. Each is looked up by its own id, separately from the check and icon
   * images listed near it.
   */
  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final Button btnRefer;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Button btnWallet;

  /**
   * contest, matches, series and wins each have a matching tvTitle field and img field. All twelve
   * are distinct views with their own ids, so a new stat needs three lookups here, not one.
   */
  @NonNull
  public final TextView contest;

  @NonNull
  public final ImageView emailCheck;

  @NonNull
  public final TextView emailID;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView fullProfile;

  @NonNull
  public final ImageView imgContest;

  @NonNull
  public final ImageView imgMatches;

  @NonNull
  public final ImageView imgSeries;

  @NonNull
  public final ImageView imgWins;

  @NonNull
  public final Button inviteFriends;

  @NonNull
  public final ImageView ivEditImg;

  @NonNull
  public final LinearLayout kycLayout;

  @NonNull
  public final TextView matches;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView panCheck;

  @NonNull
  public final ImageView panIcon;

  @NonNull
  public final LinearLayout panLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneCheck;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Typed as the library's CircularImageView rather than ImageView, so callers can use that
   * class's API without casting.
   */
  @NonNull
  public final CircularImageView profilePic;

  @NonNull
  public final LinearLayout referEarnHistory;

  @NonNull
  public final TextView series;

  @NonNull
  public final TextView tvPan;

  @NonNull
  public final TextView tvTitleContest;

  @NonNull
  public final TextView tvTitleMatches;

  @NonNull
  public final TextView tvTitleSeries;

  @NonNull
  public final TextView tvTitleWins;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView wins;

  private ActivityMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMyAccountTranHistory, @NonNull ImageView bankCheck,
      @NonNull ImageView bankIcon, @NonNull LinearLayout bankLayout, @NonNull Button btnRefer,
      @NonNull Button btnVerify, @NonNull Button btnWallet, @NonNull TextView contest,
      @NonNull ImageView emailCheck, @NonNull TextView emailID, @NonNull ImageView emailIcon,
      @NonNull LinearLayout emailLayout, @NonNull TextView fullProfile,
      @NonNull ImageView imgContest, @NonNull ImageView imgMatches, @NonNull ImageView imgSeries,
      @NonNull ImageView imgWins, @NonNull Button inviteFriends, @NonNull ImageView ivEditImg,
      @NonNull LinearLayout kycLayout, @NonNull TextView matches, @NonNull TextView name,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView panCheck,
      @NonNull ImageView panIcon, @NonNull LinearLayout panLayout, @NonNull TextView phone,
      @NonNull ImageView phoneCheck, @NonNull ImageView phoneImage,
      @NonNull LinearLayout phoneLayout, @NonNull CircularImageView profilePic,
      @NonNull LinearLayout referEarnHistory, @NonNull TextView series, @NonNull TextView tvPan,
      @NonNull TextView tvTitleContest, @NonNull TextView tvTitleMatches,
      @NonNull TextView tvTitleSeries, @NonNull TextView tvTitleWins,
      @NonNull LinearLayout walletLayout, @NonNull TextView wins) {
    this.rootView = rootView;
    this.activityMyAccountTranHistory = activityMyAccountTranHistory;
    this.bankCheck = bankCheck;
    this.bankIcon = bankIcon;
    this.bankLayout = bankLayout;
    this.btnRefer = btnRefer;
    this.btnVerify = btnVerify;
    this.btnWallet = btnWallet;
    this.contest = contest;
    this.emailCheck = emailCheck;
    this.emailID = emailID;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.fullProfile = fullProfile;
    this.imgContest = imgContest;
    this.imgMatches = imgMatches;
    this.imgSeries = imgSeries;
    this.imgWins = imgWins;
    this.inviteFriends = inviteFriends;
    this.ivEditImg = ivEditImg;
    this.kycLayout = kycLayout;
    this.matches = matches;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.panCheck = panCheck;
    this.panIcon = panIcon;
    this.panLayout = panLayout;
    this.phone = phone;
    this.phoneCheck = phoneCheck;
    this.phoneImage = phoneImage;
    this.phoneLayout = phoneLayout;
    this.profilePic = profilePic;
    this.referEarnHistory = referEarnHistory;
    this.series = series;
    this.tvPan = tvPan;
    this.tvTitleContest = tvTitleContest;
    this.tvTitleMatches = tvTitleMatches;
    this.tvTitleSeries = tvTitleSeries;
    this.tvTitleWins = tvTitleWins;
    this.walletLayout = walletLayout;
    this.wins = wins;
  }

  /**
   * Returns the LinearLayout that bind received. Any view a caller sets as content should come
   * from here, since every field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: the root gets no parent-derived layout parameters and is left detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from the
    // parent without adding the view. With attachToRoot true, the inflater would return the parent
    // instead of the layout root. Doing the addView separately keeps bind working on the inflated
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried,
    // so control lands on the exception after the block. Only when all forty lookups succeed does
    // the return inside the block run.
    missingId: {
      // Lookups run in field-name order, and only the first missing id is reported. For example,
      // if both btn_wallet and wins were absent, the message names btn_wallet and the wins check
      // never runs.
      id = R.id.activity_my_account_tran_history;
      LinearLayout activityMyAccountTranHistory = ViewBindings.findChildViewById(rootView, id);
      if (activityMyAccountTranHistory == null) {
        break missingId;
      }

      id = R.id.bank_check;
      ImageView bankCheck = ViewBindings.findChildViewById(rootView, id);
      if (bankCheck == null) {
        break missingId;
      }

      id = R.id.bank_icon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      // Id spellings mix snake_case and camelCase (bank_icon above, bankLayout here). Each R.id
      // constant mirrors the layout's id exactly, so renaming an id in the XML changes the
      // constant this line must use.
      id = R.id.bankLayout;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.btn_refer;
      Button btnRefer = ViewBindings.findChildViewById(rootView, id);
      if (btnRefer == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.btn_wallet;
      Button btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.contest;
      TextView contest = ViewBindings.findChildViewById(rootView, id);
      if (contest == null) {
        break missingId;
      }

      id = R.id.email_check;
      ImageView emailCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailCheck == null) {
        break missingId;
      }

      id = R.id.emailID;
      TextView emailID = ViewBindings.findChildViewById(rootView, id);
      if (emailID == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.full_profile;
      TextView fullProfile = ViewBindings.findChildViewById(rootView, id);
      if (fullProfile == null) {
        break missingId;
      }

      // findChildViewById searches each child of rootView and that child's descendants, so these
      // views may be nested at any depth below the root. The root itself is not matched.
      id = R.id.imgContest;
      ImageView imgContest = ViewBindings.findChildViewById(rootView, id);
      if (imgContest == null) {
        break missingId;
      }

      id = R.id.imgMatches;
      ImageView imgMatches = ViewBindings.findChildViewById(rootView, id);
      if (imgMatches == null) {
        break missingId;
      }

      id = R.id.imgSeries;
      ImageView imgSeries = ViewBindings.findChildViewById(rootView, id);
      if (imgSeries == null) {
        break missingId;
      }

      id = R.id.imgWins;
      ImageView imgWins = ViewBindings.findChildViewById(rootView, id);
      if (imgWins == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      Button inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.iv_edit_img;
      ImageView ivEditImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImg == null) {
        break missingId;
      }

      id = R.id.kycLayout;
      LinearLayout kycLayout = ViewBindings.findChildViewById(rootView, id);
      if (kycLayout == null) {
        break missingId;
      }

      id = R.id.matches;
      TextView matches = ViewBindings.findChildViewById(rootView, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pan_check;
      ImageView panCheck = ViewBindings.findChildViewById(rootView, id);
      if (panCheck == null) {
        break missingId;
      }

      id = R.id.pan_icon;
      ImageView panIcon = ViewBindings.findChildViewById(rootView, id);
      if (panIcon == null) {
        break missingId;
      }

      id = R.id.panLayout;
      LinearLayout panLayout = ViewBindings.findChildViewById(rootView, id);
      if (panLayout == null) {
        break missingId;
      }

      // phone is a TextView, while phoneCheck and phoneImage are ImageViews. Changing any of these
      // widget types in the layout requires the matching field, constructor parameter and local
      // type here to change together.
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_check;
      ImageView phoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheck == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      // The generic result is assigned without an explicit cast. If the view with id profile_pic
      // is not a CircularImageView, this line throws ClassCastException instead of the
      // missing-view NullPointerException.
      CircularImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.refer_earn_history;
      LinearLayout referEarnHistory = ViewBindings.findChildViewById(rootView, id);
      if (referEarnHistory == null) {
        break missingId;
      }

      id = R.id.series;
      TextView series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      id = R.id.tv_pan;
      TextView tvPan = ViewBindings.findChildViewById(rootView, id);
      if (tvPan == null) {
        break missingId;
      }

      id = R.id.tvTitleContest;
      TextView tvTitleContest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContest == null) {
        break missingId;
      }

      id = R.id.tvTitleMatches;
      TextView tvTitleMatches = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMatches == null) {
        break missingId;
      }

      id = R.id.tvTitleSeries;
      TextView tvTitleSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSeries == null) {
        break missingId;
      }

      id = R.id.tvTitleWins;
      TextView tvTitleWins = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWins == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every argument passed to the constructor is
      // non-null.
      id = R.id.wins;
      TextView wins = ViewBindings.findChildViewById(rootView, id);
      if (wins == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root element is another ViewGroup
      // fails here with ClassCastException, even after all child checks have passed.
      return new ActivityMyProfileBinding((LinearLayout) rootView, activityMyAccountTranHistory,
          bankCheck, bankIcon, bankLayout, btnRefer, btnVerify, btnWallet, contest, emailCheck,
          emailID, emailIcon, emailLayout, fullProfile, imgContest, imgMatches, imgSeries, imgWins,
          inviteFriends, ivEditImg, kycLayout, matches, name, nestedScrollView, panCheck, panIcon,
          panLayout, phone, phoneCheck, phoneImage, phoneLayout, profilePic, referEarnHistory,
          series, tvPan, tvTitleContest, tvTitleMatches, tvTitleSeries, tvTitleWins, walletLayout,
          wins);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, such as
    // com.norvodex.hittso:id/wins. The message then points at the layout id rather than an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
