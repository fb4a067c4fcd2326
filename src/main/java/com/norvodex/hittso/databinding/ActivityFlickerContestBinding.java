/*
 * Binds the activity_flicker_contest layout: a LinearLayout root holding three ImageViews, four
 * TextViews, a LinearLayout and a ViewPager. Either inflate overload builds the tree and passes it
 * to bind. bind tries nine child ids in field order and returns a fully populated binding when all
 * of them resolve; otherwise it throws a NullPointerException naming the first id it could not
 * find. The root is kept only in the private rootView and is reached through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvodex.hittso.R;

public final class ActivityFlickerContestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id name img_back also appears in the edit-profile layout, but here it is bound as an
   * ImageView, because each binding's field type follows its own layout.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgWallet;

  @NonNull
  public final TextView textChange;

  /**
   * The field name keeps the spelling of its id, total_winnging_lay, and bind looks up exactly
   * that id.
   */
  @NonNull
  public final LinearLayout totalWinngingLay;

  @NonNull
  public final TextView tvJkQuiz;

  @NonNull
  public final TextView tvJoinContext;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final ViewPager viewpager;

  private ActivityFlickerContestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgNotification,
      @NonNull ImageView imgWallet, @NonNull TextView textChange,
      @NonNull LinearLayout totalWinngingLay, @NonNull TextView tvJkQuiz,
      @NonNull TextView tvJoinContext, @NonNull TextView tvTotalAmount,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgNotification = imgNotification;
    this.imgWallet = imgWallet;
    this.textChange = textChange;
    this.totalWinngingLay = totalWinngingLay;
    this.tvJkQuiz = tvJkQuiz;
    this.tvJoinContext = tvJoinContext;
    this.tvTotalAmount = tvTotalAmount;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlickerContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlickerContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new LinearLayout root only because attach is false. If parent is given,
    // it still shapes the root's layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_flicker_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain all nine ids below it and must itself be a LinearLayout, since the final
   * constructor call casts it.
   */
  @NonNull
  public static ActivityFlickerContestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_wallet;
      ImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      id = R.id.textChange;
      TextView textChange = ViewBindings.findChildViewById(rootView, id);
      if (textChange == null) {
        break missingId;
      }

      id = R.id.total_winnging_lay;
      LinearLayout totalWinngingLay = ViewBindings.findChildViewById(rootView, id);
      if (totalWinngingLay == null) {
        break missingId;
      }

      id = R.id.tv_jk_quiz;
      TextView tvJkQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvJkQuiz == null) {
        break missingId;
      }

      id = R.id.tv_join_context;
      TextView tvJoinContext = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinContext == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast happens only here, after every lookup succeeded, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-id error.
      return new ActivityFlickerContestBinding((LinearLayout) rootView, imgBack, imgNotification,
          imgWallet, textChange, totalWinngingLay, tvJkQuiz, tvJoinContext, tvTotalAmount,
          viewpager);
    }
    // For example, if img_wallet is absent but img_back and img_notification exist, the block
    // breaks with id equal to R.id.img_wallet, and the message names img_wallet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
