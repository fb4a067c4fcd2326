/*
 * Collects a name, email, mobile number and optional referral code, checks them on the device,
 * then posts them to a user-validation web service before moving on to OTP entry. onCreate binds
 * the views, greys the register button, pre-fills the referral code from the launch extras, and
 * adds watchers that keep the referral value and the button state in step with the fields. Tapping
 * register needs both checkboxes ticked; validateUser then builds the request. WebService calls
 * webServiceResponse back with id 0, and a status of 200 starts OtpActivity with the entered
 * values. setSpannableText turns two ranges of the consent text into links to the terms and
 * privacy pages.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norvodex.hittso.R;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import org.json.JSONObject;

/**
 * Implements the WebService callback so that the request made in validateUser reports back to
 * webServiceResponse on this activity.
 */
public class RegisterActivity extends AppCompatActivity implements WebService.iWebService {

    EditText et_username, et_email, et_mobile_number,editTextReffral;
    Button btn_register;
    CheckBox age_checkbox,terms_condition_chek_box;
    LinearLayout lay_login;
    Drawable buttonDrawable;
    boolean openLogin = false;
    /**
     * Referral code sent with the request and passed on to OtpActivity. It starts as an empty
     * string, and the referral watcher keeps it trimmed, so a field holding only spaces sends an
     * empty code.
     */
    private String referral ="";
    private final int RESPONSE_CODE_REGISTER_ACTIVITY = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        //init text
        et_mobile_number = findViewById(R.id.et_mobile_number);
        et_username = findViewById(R.id.et_username);
        et_email = findViewById(R.id.et_email);
        editTextReffral = findViewById(R.id.et_refreal_code);
        age_checkbox = findViewById(R.id.age_checkbox);
        terms_condition_chek_box = findViewById(R.id.terms_condition_chek_box);
        btn_register = findViewById(R.id.btn_register);
        lay_login = findViewById(R.id.lay_login);

        // Runs after setContentView because it looks up the terms TextView in the inflated layout.
        setSpannableText();

        //button color
        buttonDrawable = btn_register.getBackground();
        // Wrapping gives a drawable that DrawableCompat.setTint can tint on every supported API
        // level. The grey tint marks the button as inactive until the mobile watcher sees ten or
        // more characters.
        buttonDrawable = DrawableCompat.wrap(buttonDrawable);
        int colorRes = ResourcesCompat.getColor(getResources(),R.color.grey,null);
        DrawableCompat.setTint(buttonDrawable, colorRes);
        btn_register.setBackground(buttonDrawable);

        // Both extras must be present, as SplashActivity sends them for a referral deep link. The
        // field text is set before the referral watcher below is added, so the watcher does not
        // fire for it, and referral is assigned directly instead.
        if (getIntent().hasExtra("enter_code_flag") && getIntent().hasExtra("referral_code")) {
            openLogin = true;
            referral = getIntent().getStringExtra("referral_code");
            editTextReffral.setText(getIntent().getStringExtra("referral_code"));
            // Only referral_code is removed; enter_code_flag stays on the intent.
            getIntent().removeExtra("referral_code");
        }

        editTextReffral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so the stored value matches what
                // validateUser encodes into the request.
                referral = editTextReffral.getText().toString().trim();
                if (referral.length() == 0) {
                    referral = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                referral = editTextReffral.getText().toString().trim();
                if (referral.length() == 0) {
                    referral = "";
                }
            }
        });

        lay_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the age checkbox and the terms checkbox must be ticked; otherwise only a
                // toast is shown and no request is made.
                if(age_checkbox.isChecked() && terms_condition_chek_box.isChecked()){
                    validateUser();
                }else{
                    Toast.makeText(RegisterActivity.this, "Please accept the T&C", Toast.LENGTH_SHORT).show();
                }
            }
        });

        et_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so ten or more characters enable the button and tint
                // it with the primary colour, and deleting back to nine disables it and greys it
                // again. For example, a space followed by nine digits has length 10 and enables
                // the button, but validateUser trims it to 9 and rejects it with error_mobile.
                if (et_mobile_number.getText().length() > 9) {
                    buttonDrawable = btn_register.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    int colorRes = ResourcesCompat.getColor(getResources(),R.color.primaryColor,null);
                    DrawableCompat.setTint(buttonDrawable, colorRes);
                    btn_register.setEnabled(true);
                    btn_register.setBackground(buttonDrawable);
                } else {
                    buttonDrawable = btn_register.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    int colorRes = ResourcesCompat.getColor(getResources(),R.color.grey,null);
                    DrawableCompat.setTint(buttonDrawable, colorRes);
                    btn_register.setEnabled(false);
                    btn_register.setBackground(buttonDrawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Checks the name, then the email, then the mobile number, and stops at the first one that
     * fails. Only that field gets a toast and an inline error, and no request is sent until all
     * three pass.
     */
    private void validateUser() {
        String username = et_username.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String mobile_number = et_mobile_number.getText().toString().trim();

        if (username != null && username.length() >= 1) {
            if (email != null && Utility.isValidEmail(email)) {
                if (mobile_number != null && mobile_number.length() >= 10) {
                    // Email and referral are URI-encoded, so an '@' becomes %40, while the phone
                    // number goes in exactly as typed after trimming.
                    String postdata = "email=" + Uri.encode(email) + "&phone=" + mobile_number+"&referred_by="+Uri.encode(referral);
                    // The response id 0 is the value that webServiceResponse checks before it
                    // handles the reply.
                    WebService ws = new WebService(this, "https://quizhub.example/webservices/validate_user.php", 0, postdata, true, this);
                    ws.execute();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_mobile), Toast.LENGTH_SHORT).show();
                    et_mobile_number.setError(getString(R.string.error_mobile));
                }

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.error_email_empty_email), Toast.LENGTH_SHORT).show();
                et_email.setError(getString(R.string.error_email_empty_email));
            }

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.error_name), Toast.LENGTH_SHORT).show();
            et_username.setError(getString(R.string.error_name));
        }


    }


    @Override
    public void webServiceResponse(JSONObject response, int responseCode) {
        // Only id 0, the id used by validateUser, is handled here.
        if(responseCode == 0 ){
            try {
                if (response != null) {
                    if (response.getString("status").equalsIgnoreCase("200")) {
                        // The verify_id returned by the server is forwarded to OtpActivity
                        // together with the entered details, so registration can finish after the
                        // code is checked.
                        String verify_id = response.getString("verify_id");
                        Intent intent = new Intent(RegisterActivity.this, OtpActivity.class);
                        intent.putExtra("from","COMPLETE_REGISTRATION");
                        intent.putExtra("verify_id",verify_id);
                        intent.putExtra("type", "PHONE");
                        intent.putExtra("name",et_username.getText().toString().trim());
                        intent.putExtra("email",et_email.getText().toString().trim());
                        intent.putExtra("mobile_number",et_mobile_number.getText().toString().trim());
                        intent.putExtra("referred_by",referral);
                        // Joins the untrimmed name, email and mobile text with the referral,
                        // verify_id and "PHONE", with no separators, unlike the trimmed values in
                        // the separate extras above.
                        intent.putExtra("user_info", (et_username.getText().toString() + et_email.getText().toString() + et_mobile_number.getText().toString() + referral + verify_id + "PHONE"));
                        startActivity(intent);
                    }
                    // The server's msg is shown for every status, including the 200 case after
                    // OtpActivity is started. A missing key throws a JSONException, which the
                    // catch below absorbs, so there is no toast and, if the key was status or
                    // verify_id, no navigation either.
                    String msg = response.getString("msg");
                    Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    private void setSpannableText() {
        String term_and_cond = getString(R.string.term_and_cond_txt);
        SpannableString ss = new SpannableString(term_and_cond);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webviewIntent = new Intent(RegisterActivity.this, BrowsePageActivity.class);
                webviewIntent.putExtra("title","Terms and Conditions");
                webviewIntent.putExtra("url", ApiURL.URL_TERMS_CONDITION);
                startActivityForResult(webviewIntent,4);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }

        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent webviewIntent = new Intent(RegisterActivity.this, BrowsePageActivity.class);
                webviewIntent.putExtra("title","Privacy Policy");
                webviewIntent.putExtra("url", ApiURL.URL_PRIVACY_POLICY);
                startActivityForResult(webviewIntent,4);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        };
        // The offsets are fixed character positions in term_and_cond_txt. Characters 32 to 49
        // become the terms link, and character 55 to the end becomes the privacy link. If the
        // resource text is shorter than 55 characters, setSpan throws IndexOutOfBoundsException.
        ss.setSpan(termsSpan, 32, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryColor)),32,50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacySpan, 55, term_and_cond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryColor)),55,term_and_cond.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.tv_terms_condiotn);
        textView.setText(ss, TextView.BufferType.SPANNABLE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
