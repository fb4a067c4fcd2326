/*
 * Binds the activity_login layout and exposes its text field, two check boxes, login button, and
 * assorted text and container views as typed, non-null fields. Both inflate overloads delegate to
 * bind. bind checks fourteen child ids in field order, then builds the object through the private
 * constructor, throwing on the first missing id. One field, loginRlMain, is not looked up but is
 * the root view itself, so it and getRoot return the same object.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same LinearLayout instance that bind also stores in loginRlMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centeror;

  @NonNull
  public final CheckBox chkTc;

  @NonNull
  public final TextView chkTcTerms;

  @NonNull
  public final LinearLayout layRegister;

  @NonNull
  public final TextView llRegiterNow;

  @NonNull
  public final LinearLayout loginBtnGoogle;

  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final CheckBox loginChk18Plus;

  @NonNull
  public final EditText loginEdUsername;

  /**
   * Holds the root itself rather than a child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout loginRlMain;

  @NonNull
  public final TextView registerChkTcTerms;

  @NonNull
  public final LinearLayout registerLay;

  @NonNull
  public final LinearLayout relhead;

  @NonNull
  public final TextView textchnage;

  @NonNull
  public final TextView title;

  /**
   * Private, and fed only by bind after its null checks. rootView and loginRlMain receive the same
   * object.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView centeror,
      @NonNull CheckBox chkTc, @NonNull TextView chkTcTerms, @NonNull LinearLayout layRegister,
      @NonNull TextView llRegiterNow, @NonNull LinearLayout loginBtnGoogle,
      @NonNull Button loginBtnLogin, @NonNull CheckBox loginChk18Plus, @NonNull EditText loginEdUsername,
      @NonNull LinearLayout loginRlMain, @NonNull TextView registerChkTcTerms,
      @NonNull LinearLayout registerLay, @NonNull LinearLayout relhead, @NonNull TextView textchnage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.centeror = centeror;
    this.chkTc = chkTc;
    this.chkTcTerms = chkTcTerms;
    this.layRegister = layRegister;
    this.llRegiterNow = llRegiterNow;
    this.loginBtnGoogle = loginBtnGoogle;
    this.loginBtnLogin = loginBtnLogin;
    this.loginChk18Plus = loginChk18Plus;
    this.loginEdUsername = loginEdUsername;
    this.loginRlMain = loginRlMain;
    this.registerChkTcTerms = registerChkTcTerms;
    this.registerLay = registerLay;
    this.relhead = relhead;
    this.textchnage = textchnage;
    this.title = title;
  }

  /**
   * Returns the LinearLayout given to bind, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root, which bind expects.
    // A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated just before each lookup, so after a break it names the first view not found.
    missingId: {
      id = R.id.centeror;
      TextView centeror = ViewBindings.findChildViewById(rootView, id);
      if (centeror == null) {
        break missingId;
      }

      // Fields are camel-cased from underscored ids, so R.id.chk_tc becomes chkTc. The lookup
      // always uses the id as written.
      id = R.id.chk_tc;
      CheckBox chkTc = ViewBindings.findChildViewById(rootView, id);
      if (chkTc == null) {
        break missingId;
      }

      id = R.id.chk_tc_terms;
      TextView chkTcTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkTcTerms == null) {
        break missingId;
      }

      id = R.id.lay_register;
      LinearLayout layRegister = ViewBindings.findChildViewById(rootView, id);
      if (layRegister == null) {
        break missingId;
      }

      id = R.id.ll_regiter_now;
      TextView llRegiterNow = ViewBindings.findChildViewById(rootView, id);
      if (llRegiterNow == null) {
        break missingId;
      }

      id = R.id.login_btn_google;
      LinearLayout loginBtnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnGoogle == null) {
        break missingId;
      }

      id = R.id.login_btn_login;
      Button loginBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLogin == null) {
        break missingId;
      }

      // Digits in an id carry over into the field name unchanged, so login_chk_18_plus becomes
      // loginChk18Plus.
      id = R.id.login_chk_18_plus;
      CheckBox loginChk18Plus = ViewBindings.findChildViewById(rootView, id);
      if (loginChk18Plus == null) {
        break missingId;
      }

      id = R.id.login_ed_username;
      EditText loginEdUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginEdUsername == null) {
        break missingId;
      }

      // The root view itself fills this field, so there is no lookup, no null check and no update
      // of id. This step can never trigger the missing-view exception.
      LinearLayout loginRlMain = (LinearLayout) rootView;

      id = R.id.register_chk_tc_terms;
      TextView registerChkTcTerms = ViewBindings.findChildViewById(rootView, id);
      if (registerChkTcTerms == null) {
        break missingId;
      }

      id = R.id.register_lay;
      LinearLayout registerLay = ViewBindings.findChildViewById(rootView, id);
      if (registerLay == null) {
        break missingId;
      }

      id = R.id.relhead;
      LinearLayout relhead = ViewBindings.findChildViewById(rootView, id);
      if (relhead == null) {
        break missingId;
      }

      id = R.id.textchnage;
      TextView textchnage = ViewBindings.findChildViewById(rootView, id);
      if (textchnage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, centeror, chkTc, chkTcTerms,
          layRegister, llRegiterNow, loginBtnGoogle, loginBtnLogin, loginChk18Plus, loginEdUsername,
          loginRlMain, registerChkTcTerms, registerLay, relhead, textchnage, title);
    }
    // The numeric id is turned into its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
