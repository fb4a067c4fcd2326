/*
 * Signs a user in either by OTP, sending the typed mobile number or email to the login service, or
 * through Google Sign-In, whose name, email and photo go to the same service. The login button is
 * tinted and enabled only once the input reaches ten characters, and an OTP request is sent only
 * when the age and terms boxes are ticked. Every server reply comes back through
 * webServiceResponse. That method reads loginType, set just before each request, to choose between
 * opening OtpActivity and filling the shared Profile singleton. The caller's quiz_tab_list is
 * forwarded to OtpActivity and MainActivity, and replaced by whatever OtpActivity returns, so it
 * travels through the whole flow.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.norvodex.hittso.R;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.QuizTab;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements WebService.iWebService so it can pass itself as the callback of each login request.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, WebService.iWebService {

    private EditText edUserName;
    private Button btnLogin;
    private ImageButton imgBtnPasswordStatus;
    private boolean isPasswordView;
    private TextView llRegisterNow;
    Drawable buttonDrawable;
    /**
     * Empty by default so Uri.encode always gets a string and referred_by is sent empty when no
     * referral_code extra arrives.
     */
    private String strReferralCode = "";

    private LinearLayout lay_register;


    CheckBox loginChk18Plus;

    TextView chk_tc_terms;
    CheckBox chkTc;

    String username = "";
    /**
     * An empty string marks an OTP login, and a provider name such as "GOOGLE" marks a social
     * login. webServiceResponse branches on it, so it must be set before each request is sent.
     */
    String loginType = "";
    private TextView textchnage, title;
    Intent getIntentVal;
    /**
     * Request code for the Google sign-in screen, kept apart from code 1, which onActivityResult
     * uses for OtpActivity.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager callBackManager;
    private AccessTokenTracker accessTokenTracker;

    /**
     * Starts as an empty list so there is something to forward when the caller sent none. It is
     * replaced by the caller's list in onCreate and by the list OtpActivity returns.
     */
    private List<QuizTab> quiz_tab_list = new ArrayList<>();

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop; signOutFromGoogle does nothing unless the client is connected.
        signOutFromGoogle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);

        // Logs a Base64 SHA digest of each certificate the package is signed with. Failures are
        // only logged, so onCreate carries on either way.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.norvodex.hittso", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Utility.customLog("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Utility.customLog("KeyHash:", "" + e);
        } catch (NoSuchAlgorithmException e) {
            Utility.customLog("KeyHash:", "" + e);
        }

        Bundle bd = getIntent().getExtras();
        // Replaces the empty default with the caller's list whenever any extras are present.
        if (bd != null) {
            quiz_tab_list = (List<QuizTab>) bd.getSerializable("quiz_tab_list");
        }

        loginChk18Plus = findViewById(R.id.login_chk_18_plus);
        chkTc = findViewById(R.id.chk_tc);

        btnLogin = findViewById(R.id.login_btn_login);
        textchnage = findViewById(R.id.textchnage);
        chk_tc_terms = findViewById(R.id.chk_tc_terms);
        btnLogin.setOnClickListener(this);

        llRegisterNow = findViewById(R.id.ll_regiter_now);
        llRegisterNow.setOnClickListener(this);

        edUserName = findViewById(R.id.login_ed_username);
        lay_register = findViewById(R.id.lay_register);
        // The button starts grey and disabled; only the TextWatcher below turns it on.
        buttonDrawable = btnLogin.getBackground();
        buttonDrawable = DrawableCompat.wrap(buttonDrawable);
        int inActiveColor = ResourcesCompat.getColor(getResources(), R.color.grey, null);
        DrawableCompat.setTint(buttonDrawable, inActiveColor);
        btnLogin.setEnabled(false);
        btnLogin.setBackground(buttonDrawable);

        // Also registers this activity as the Google button's click listener, which the
        // login_btn_google case in onClick relies on.
        initializeGoogle();

        title = findViewById(R.id.title);

        // A second way into RegisterActivity besides the ll_regiter_now case in onClick.
        lay_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });


        getIntentVal = getIntent();

        // Kept for referred_by on both login requests and passed to OtpActivity after a 200 reply.
        if (getIntentVal.hasExtra("referral_code")) {
            strReferralCode = getIntentVal.getStringExtra("referral_code");
        }

        // The "value" extra picks the input mode. A case-insensitive match of the mobile label
        // gives numeric entry capped at 10 digits, and any other value gives email entry capped at
        // 30 characters. Without the extra, the layout's own hint and input type stay.
        if (getIntentVal.hasExtra("value")) {
            textchnage.setText(getIntentVal.getStringExtra("value"));
            if (getIntentVal.getStringExtra("value").equalsIgnoreCase("Login with Mobile Number")) {
                edUserName.setHint("Mobile Number");
                title.setText("Please enter your registered  \n         mobile and password");
                edUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                edUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                edUserName.setHint("Email id");
                title.setText("Please enter your registered  \n         email and password");
                edUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                edUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            }
        }
        edUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edUserName.getText().length() > 9) {

                    // Wraps whatever background the button currently holds, so the tint follows
                    // the drawable set on the previous change.
                    buttonDrawable = btnLogin.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    int inActiveColor = ResourcesCompat.getColor(getResources(), R.color.primaryColor, null);
                    DrawableCompat.setTint(buttonDrawable, inActiveColor);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(buttonDrawable);
                } else {
                    buttonDrawable = btnLogin.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    int inActiveColor = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(buttonDrawable, inActiveColor);
                    btnLogin.setEnabled(false);
                    btnLogin.setBackground(buttonDrawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The span offsets below are tied to this exact text, so any change to the wording means
        // recounting them.
        SpannableString spannable = new SpannableString("By signing up, you agree to the Terms & Conditions and Privacy Policy");

        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both spans open BrowsePageActivity with a title string and a URL to show.
                Intent intent = new Intent(LoginActivity.this, BrowsePageActivity.class);
                intent.putExtra("title", LoginActivity.this.getResources().getString(R.string.label_terms_condition));
                intent.putExtra("url", ApiURL.URL_TERMS_CONDITION);
                LoginActivity.this.startActivity(intent);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, BrowsePageActivity.class);
                intent.putExtra("title", LoginActivity.this.getResources().getString(R.string.label_privacy_policy));
                intent.putExtra("url", ApiURL.URL_PRIVACY_POLICY);
                LoginActivity.this.startActivity(intent);
            }
        };

        // "Terms & Conditions" runs from index 32 to 50, since the text before it, "By signing up,
        // you agree to the ", is 32 characters. "Privacy Policy" runs from 55 to 69, which is the
        // end of the string.
        spannable.setSpan(terms, 32, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 32, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacy, 55, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 55, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        chk_tc_terms.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        chk_tc_terms.setMovementMethod(LinkMovementMethod.getInstance());

        chkTc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chkTc.setChecked(true);
                } else {
                    chkTc.setChecked(false);
                }
            }
        });

        TextView chk_tc_register_terms = findViewById(R.id.register_chk_tc_terms);
        // Only makes links in this view's text respond to taps; its text itself is not set here.
        chk_tc_register_terms.setMovementMethod(LinkMovementMethod.getInstance());

        loginChk18Plus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loginChk18Plus.setChecked(true);
                } else {
                    loginChk18Plus.setChecked(false);
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The Google button is registered in initializeGoogle, and the
        // other two in onCreate.
        switch (view.getId()) {

            case R.id.login_btn_google:
                signInWithGoogle();
                break;
            case R.id.login_btn_login:
                normaUserLogin();
                break;
            case R.id.ll_regiter_now:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    //login with the entered username via OTP
    private void normaUserLogin() {

        // Trimmed, so input made only of spaces counts as empty.
        username = edUserName.getText().toString().trim();

        // The checks run in order: empty input, age box, terms box. The first one that fails shows
        // a toast and no request is sent.
        if (username.length() < 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_username), Toast.LENGTH_SHORT).show();
        } else if (!(loginChk18Plus.isChecked())) {
            Toast.makeText(getApplicationContext(), "Please accept the age", Toast.LENGTH_SHORT).show();
        } else if (!chkTc.isChecked()) {
            Toast.makeText(getApplicationContext(), "Please accept the condition", Toast.LENGTH_SHORT).show();
        } else {
            // Resetting loginType makes webServiceResponse treat the reply as an OTP login, even
            // after an earlier Google attempt set it.
            loginType = "";
            // Username and referral code are URL-encoded, login_by is fixed to OTP and no password
            // is sent. The reply reaches webServiceResponse because this activity is passed as the
            // callback.
            String params = "api_key=" + "YOUR_API_KEY" + "&username=" + Uri.encode(username) + "&login_by=" + "OTP" + "&fcm_id=" + Profile.getProfile().getFcmToken() + "&app_version=" + "1.4" + "&referred_by=" + Uri.encode(strReferralCode);
            WebService webService = new WebService(LoginActivity.this, "https://api.example/webservices/login_v1.php", 0, params, true, this);
            webService.execute();
        }
    }

    //login using social media credentials

    private void loginUsingSocialMedia(String displayName, String strEmail, String loginby, String downloadUrl) {

        // Set before the request so the reply is routed to the profile-filling branch of
        // webServiceResponse.
        loginType = loginby;

        username = edUserName.getText().toString().trim();
        // The account email, not the edit text, is sent as username, along with an empty password
        // and the encoded name and photo URL.
        String params = "api_key=" + "YOUR_API_KEY" + "&name=" + Uri.encode(displayName) + "&username=" + Uri.encode(strEmail) + "&password=" + "&login_by=" + loginby + "&fcm_id=" + Profile.getProfile().getFcmToken() + "&app_version=" + "1.4" + "&photo_url=" + Uri.encode(downloadUrl) + "&referred_by=" + Uri.encode(strReferralCode);
        WebService webService = new WebService(LoginActivity.this, "https://api.example/webservices/login_v1.php", 0, params, true, this);
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject jsonObject, int statusCode) {

        // Only statusCode 0 with a body is handled; any other reply is dropped without a message.
        if (statusCode == 0 && jsonObject != null) {

            try {
                String strStatus = jsonObject.getString("status");
                String strMessage = jsonObject.getString("msg");

                // A 200 on an OTP login means a code was sent, and verify_id is forwarded for
                // checking it. A 200 on a social login fails this test and falls through to the
                // details branch.
                if (loginType.equalsIgnoreCase("") && strStatus.equalsIgnoreCase("200")) {
                    String strverifyId = jsonObject.getString("verify_id");

                    // The phone extra is whatever is in the edit text, which may be an email in
                    // email mode.
                    String strPhone = edUserName.getText().toString();

                    Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                    intent.putExtra("phone", strPhone);
                    intent.putExtra("userId", "");
                    intent.putExtra("verify_id", strverifyId);
                    intent.putExtra("type", "PHONE");
                    intent.putExtra("from", getClass().getSimpleName());
                    intent.putExtra("referred_by", strReferralCode);
                    Bundle bd = new Bundle();
                    bd.putSerializable("quiz_tab_list", (Serializable) quiz_tab_list);
                    intent.putExtras(bd);
                    // Request code 1 lets onActivityResult move on to MainActivity when
                    // OtpActivity returns RESULT_OK.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (strStatus.equalsIgnoreCase("302")) {
                    String struserId = jsonObject.getString("user_id");

                    String strPhone = edUserName.getText().toString();

                    Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                    intent.putExtra("phone", strPhone);
                    intent.putExtra("userId", struserId);
                    intent.putExtra("type", "PHONE");
                    intent.putExtra("from", getClass().getSimpleName());
                    Bundle bd = new Bundle();
                    bd.putSerializable("quiz_tab_list", (Serializable) quiz_tab_list);
                    intent.putExtras(bd);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (!loginType.equalsIgnoreCase("")) {

                    // Any other status on a social login is read as a successful login with a
                    // details object. A missing key throws, and the catch below leaves the user on
                    // this screen with no toast.
                    JSONObject details = jsonObject.getJSONObject("details");

                    String userId = details.getString("id");
                    Profile.getProfile().setUserId(userId);
                    String name = details.getString("name");
                    Profile.getProfile().setName(name);

                    String sTeamName = details.getString("team_name");
                    Profile.getProfile().setTeam_name(sTeamName);

                    String sIsEditTeamName = details.getString("is_edit_team_name");
                    Profile.getProfile().setTeamNameEditableFlag(sIsEditTeamName);

                    String phone = details.getString("phone");
                    Profile.getProfile().setPhone(phone);
                    String emailID = details.getString("email");
                    Profile.getProfile().setEmailID(emailID);
                    String gender = details.getString("gender");
                    Profile.getProfile().setGender(gender);
                    String dob = details.getString("dob");
                    Profile.getProfile().setDob(dob);
                    String address = details.getString("address");
                    Profile.getProfile().setAddress(address);
                    String city = details.getString("city");
                    Profile.getProfile().setCity(city);
                    String state = details.getString("state");
                    String state_id = details.getString("state_id");
                    Profile.getProfile().setStateId("" + state_id);
                    Profile.getProfile().setState(state);
                    String country = details.getString("country");
                    Profile.getProfile().setCountry(country);
                    String photo = details.getString("photo");
                    Profile.getProfile().setPhoto(photo);
                    String pincode = details.getString("pincode");
                    Profile.getProfile().setPincode(pincode);
                    String rId = details.getString("r_id");
                    Profile.getProfile().setReferralID(rId);

                    // wallet_amount comes from the top-level object, while the other amounts come
                    // from details. Each double becomes a string by concatenation, so a JSON 150
                    // is stored as "150.0".
                    double wallet_amount = jsonObject.getDouble("wallet_amount");
                    Profile.getProfile().setWalletAmount("" + wallet_amount);
                    double add_cash = details.getDouble("add_cash");
                    Profile.getProfile().setAddCash("" + add_cash);
                    double referral_bonus = details.getDouble("referral_bonus");
                    Profile.getProfile().setReferralCash("" + referral_bonus);
                    double cash_bonus = details.getDouble("cash_bonus");
                    Profile.getProfile().setCashBonus("" + cash_bonus);
                    double cash_winning = details.getDouble("cash_winning");
                    Profile.getProfile().setWinningAmount("" + cash_winning);

                    // The session key is stored both in the static field and on the profile
                    // instance before proceedFurther leaves this screen.
                    String session_key = details.getString("session_key");
                    Profile.setSessionKey(session_key);
                    Profile.getProfile().setsessionNewKey(session_key);

                    proceedFurther();
                } else {
                    // Reached by an OTP login whose status is neither 200 nor 302; the server's
                    // msg is shown.
                    Toast.makeText(getApplicationContext(), "" + strMessage, Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                // Any JSON error is only printed, and the user sees nothing.
                e.printStackTrace();
            }

        }

    }


    private void initializeGoogle() {
        findViewById(R.id.login_btn_google).setOnClickListener(this);
        // Disconnects an earlier client before replacing it, so repeated calls do not leave an old
        // client behind.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        // Email is requested on top of the default scopes because it becomes the username in
        // loginUsingSocialMedia.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(LoginActivity.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void signInWithGoogle() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The result comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void signOutFromGoogle() {
        // Only a connected client is signed out, and the callback ignores the returned status.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                        }
                    });
        }
    }


    void proceedFurther() {
        // Both branches build the same intent. It starts MainActivity as a new task and clears the
        // back stack, so Back cannot return here, and then this activity finishes.
        if (getIntentVal.hasExtra("startMain")) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Copies every extra this activity was started with, and the next putExtras then
            // overwrites quiz_tab_list with the current list.
            intent.putExtras(getIntentVal);
            Bundle bd = new Bundle();
            bd.putSerializable("quiz_tab_list", (Serializable) quiz_tab_list);
            intent.putExtras(bd);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(getIntentVal);
            Bundle bd = new Bundle();
            bd.putSerializable("quiz_tab_list", (Serializable) quiz_tab_list);
            intent.putExtras(bd);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is OtpActivity. On RESULT_OK its returned list replaces the current one when
        // extras exist, then the app moves on; any other result leaves the user here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bd = data.getExtras();
            if (bd != null) {
                quiz_tab_list = (List<QuizTab>) bd.getSerializable("quiz_tab_list");
            }
            proceedFurther();
        } else if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                String strName = "";
                String strEmail = "";
                String strPic = "";
                try {
                    GoogleSignInAccount signInAccount = result.getSignInAccount();
                    strEmail = signInAccount.getEmail();
                    strName = signInAccount.getDisplayName();
                    // For an account with no photo, getPhotoUrl gives null and this line throws.
                    // The catch then goes on with the name and email already read and strPic still
                    // empty.
                    strPic = signInAccount.getPhotoUrl().toString();
                    Toast.makeText(getApplicationContext(), " Login with " + strEmail, Toast.LENGTH_SHORT).show();
                    loginUsingSocialMedia(strName, strEmail, "GOOGLE", strPic);
                } catch (Exception e) {
                    // continue with whatever account details were read before the failure
                    if (strEmail != null) {
                        Toast.makeText(getApplicationContext(), " Login with " + strEmail, Toast.LENGTH_SHORT).show();
                        loginUsingSocialMedia(strName, strEmail, "GOOGLE", strPic);
                    } else {
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Appends the activity result code to the error toast.
                Toast.makeText(getApplicationContext(), "Google Sign in Error " + resultCode, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void logoutFromFacebook() {
        if (accessTokenTracker != null) {
            // Stops the token tracker only if one was created, then logs out through the Facebook
            // LoginManager.
            accessTokenTracker.stopTracking();
        }
        LoginManager.getInstance().logOut();
    }

}
