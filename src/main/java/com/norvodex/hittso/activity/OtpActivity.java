/*
 * Collects a six-digit verification code typed one digit per field and submits it to one of three
 * server requests, chosen by the "from" extra in the launching intent. onCreate reads the extras
 * and starts a 30-second countdown that unlocks resend. Depending on the origin it may also
 * request a fresh code at once. The text watchers move focus forward and enable or disable the
 * verify button. onClick joins the digits and routes them to completeRegistration, verifyOTPLogin
 * or verifyOTP. Their callbacks copy response fields into the shared Profile singleton, then close
 * the screen with a result or move on to LoginActivity.
 */
package com.norvodex.hittso.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norvodex.hittso.R;
import com.norvodex.hittso.broadCastReciver.OTP_Receiver;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.QuizTab;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.CustomEntryEdittext;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the resend and verify buttons and receives
 * CustomEntryEdittext's onFinish/onPending callbacks. Its webServiceResponse handles only the
 * registration request (request code 1); the other requests pass anonymous callbacks instead.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener,
        CustomEntryEdittext.onFinishListerner, WebService.iWebService {
    /**
     * Matched case-insensitively against the "type" extra; any value other than EMAIL, including
     * PHONE, gets the mobile-number message.
     */
    public static final String VERIFY_TYPE_EMAIL = "EMAIL";
    public static final String VERIFY_TYPE_PHONE = "PHONE";
    /**
     * These six fields are static, so each new instance of this activity overwrites them, and the
     * watchers read whichever views were assigned last.
     */
    public static EditText edit1;
    public static EditText edit2;
    public static EditText edit3;
    public static EditText edit4;
    public static EditText edit5;
    public static EditText edit6;
    private TextView textView;
    private String otp = "";
    private String userId = "";
    /**
     * The phone number or email sent to the server; it comes from the "phone" extra, or from
     * "mobile_number" in the COMPLETE_REGISTRATION flow.
     */
    private String verify_data = "";
    private String verify_type = "";
    /**
     * Origin tag from the launching intent; it decides both the setup branch in onCreate and which
     * request onClick sends.
     */
    private String from = "";
    /**
     * Kept as a field because completeRegistration reads the name, email, type and referral extras
     * from it after onCreate has returned.
     */
    private Bundle save;
    private ImageView img_back;
    private TextView resend_otp;
    private Button verify_otp;
    private TextView textError;
    private CustomEntryEdittext edit_otp;
    private Drawable verify_otpDrawable;
    private String strReferralCode = "";
    /**
     * Passed through unchanged from the launching extras and handed back to the caller in the
     * RESULT_OK intent.
     */
    private List<QuizTab> quiz_tab_list = new ArrayList<>();
    private TextView text_message;
    /**
     * Verification session id sent with every verify or register request; it is set from extras or
     * replaced by each resend response, and stays null if neither happens.
     */
    private String verifyId;
    String mobile_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        img_back = findViewById(R.id.img_back);
        textError = findViewById(R.id.textError);
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        edit4 = findViewById(R.id.edit4);
        edit5 = findViewById(R.id.edit5);
        edit6 = findViewById(R.id.edit6);
        verify_otp = findViewById(R.id.verify_otp);
        resend_otp = findViewById(R.id.resend_otp);
        textView = findViewById(R.id.sec);
        // The countdown starts before the extras are read, so resend is unavailable for the first
        // 30 seconds in every flow.
        reverseTimer(30, textView);
        img_back = findViewById(R.id.img_back);
        text_message = findViewById(R.id.text_message);
        TextView edit = findViewById(R.id.edit);

        final OTP_Receiver receiver = new OTP_Receiver();
        receiver.setEditText(edit1, edit2, edit3, edit4, edit5, edit6);

        // Closes without calling setResult, so the caller receives the default cancelled result.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The button starts grey; DrawableCompat.wrap makes the background tintable, and the
        // watchers later retint it as fields fill or empty.
        verify_otpDrawable = verify_otp.getBackground();
        verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
        int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
        DrawableCompat.setTint(verify_otpDrawable, grey);

        // Result code 1 lets the caller tell this link apart from the plain back arrow, which
        // returns the default cancelled result.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                onBackPressed();
            }
        });

        // Resend starts disabled and dimmed; only the countdown's onFinish turns it back on.
        resend_otp.setOnClickListener(this);
        resend_otp.setTextColor(getResources().getColor(R.color.textgrey));
        resend_otp.setEnabled(false);
        verify_otp.setOnClickListener(this);

        // With no extras, from, verify_type and userId all stay "", so onClick falls through to
        // verifyOTP.
        save = getIntent().getExtras();
        if (save != null) {
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                // Unchecked cast; if the key is absent, getSerializable returns null, the empty
                // default list is replaced by null, and that null is what gets returned in
                // results.
                quiz_tab_list = (List<QuizTab>) extras.getSerializable("quiz_tab_list");
            }

            // The "phone" key carries either a phone number or an email, depending on the type.
            verify_data = save.getString("phone");
            from = save.getString("from");
            verify_type = save.getString("type");

            // Precondition: when extras are present, "type" and "from" must be included, because
            // equalsIgnoreCase is called on the values getString returns.
            if (verify_type.equalsIgnoreCase(VERIFY_TYPE_EMAIL)) {
                textError.setText("We have sent verification code to your Email Id");
            } else {
                textError.setText("We have sent verification code to your Mobile Number");
            }

            // EmailAndMobileFragment shows the raw value, hides the edit link and requests a code
            // now. LoginActivity and COMPLETE_REGISTRATION expect a verify_id extra and send no
            // request here. Any other origin requests a code immediately.
            if (from.equalsIgnoreCase("EmailAndMobileFragment")) {
                text_message.setText(verify_data);
                edit.setVisibility(View.GONE);
                resendOTP(verify_type);
            } else if (from.equalsIgnoreCase("LoginActivity")) {
                text_message.setText("+91 " + verify_data);
                edit.setVisibility(View.VISIBLE);
                verifyId = save.getString("verify_id");

            } else if (from.equalsIgnoreCase("COMPLETE_REGISTRATION")) {
                verifyId = save.getString("verify_id");
                mobile_no = save.getString("mobile_number");
                verify_data = mobile_no;
                text_message.setText("+91 " + mobile_no);
            } else {
                resendOTP(verify_type);
            }

            // Falls back to the user id already held by the Profile singleton when the caller
            // supplies none.
            if (save.containsKey("userId")) {
                userId = save.getString("userId");
            } else {
                userId = Profile.getProfile().getUserId();
            }
        }

        // Asks for RECEIVE_SMS with request code 1, and only when it is not already granted.
        requestsmspermission();
        editButtonClick();
    }

    /**
     * Each field advances focus when it holds exactly one character, and deleting a digit never
     * moves focus back. Every watcher rechecks all six fields, so the button state always reflects
     * the whole code.
     */
    private void editButtonClick() {
        edit6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                boolean handled = false;
                // Consumes the send action, but only warns when a field is empty; it never
                // submits, since submission is triggered by edit6's text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (edit1.getText().toString().equalsIgnoreCase("") || edit2.getText().toString().equalsIgnoreCase("")
                            || edit3.getText().toString().equalsIgnoreCase("") || edit4.getText().toString().equalsIgnoreCase("")
                            || edit5.getText().toString().equalsIgnoreCase("") || edit6.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid Otp!", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Unlike the other five watchers, this one auto-submits. For example, with edit1 to edit5
        // filled, typing 7 into edit6 makes all six non-empty, and onClick(verify_otp) sends the
        // request without a tap. Changing edit6 again while the others are full sends it again.
        edit6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (edit1.getText().length() > 0 && edit2.getText().length() > 0 &&
                        edit3.getText().length() > 0 && edit4.getText().length() > 0 && edit5.getText().length() > 0 && edit6.getText().length() > 0) {

                    // Re-wraps the current background each time, and setBackground is what puts
                    // the newly tinted wrapper on screen.
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
                    DrawableCompat.setTint(verify_otpDrawable, color);
                    verify_otp.setEnabled(true);
                    verify_otp.setBackground(verify_otpDrawable);
                    onClick(verify_otp);
                } else {
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(verify_otpDrawable, grey);
                    verify_otp.setEnabled(false);
                    verify_otp.setBackground(verify_otpDrawable);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Focus moves only when the length is exactly 1; if two characters land at once the length
        // is 2 and focus stays put.
        edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (edit1.getText().toString().length() == 1) {
                    edit2.requestFocus();
                }
                // These watchers tint with buttonSecondColor while edit6's uses colorPrimary, so a
                // complete code shows a different colour depending on which field changed last.
                if (edit1.getText().length() > 0 && edit2.getText().length() > 0 &&
                        edit3.getText().length() > 0 && edit4.getText().length() > 0
                        && edit5.getText().length() > 0 && edit6.getText().length() > 0) {

                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.buttonSecondColor, null);
                    DrawableCompat.setTint(verify_otpDrawable, color);
                    verify_otp.setEnabled(true);
                    verify_otp.setBackground(verify_otpDrawable);
                } else {
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(verify_otpDrawable, grey);
                    verify_otp.setEnabled(false);
                    verify_otp.setBackground(verify_otpDrawable);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern as edit1, moving focus on to edit3.
        edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (edit2.getText().toString().length() == 1) {
                    edit3.requestFocus();

                }
                if (edit1.getText().length() > 0 && edit2.getText().length() > 0 &&
                        edit3.getText().length() > 0 && edit4.getText().length() > 0
                        && edit5.getText().length() > 0 && edit6.getText().length() > 0) {

                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.buttonSecondColor, null);
                    DrawableCompat.setTint(verify_otpDrawable, color);
                    verify_otp.setEnabled(true);
                    verify_otp.setBackground(verify_otpDrawable);
                } else {
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(verify_otpDrawable, grey);
                    verify_otp.setEnabled(false);
                    verify_otp.setBackground(verify_otpDrawable);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern, moving focus on to edit4.
        edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (edit3.getText().toString().length() == 1) {
                    edit4.requestFocus();
                }
                if (edit1.getText().length() > 0 && edit2.getText().length() > 0 &&
                        edit3.getText().length() > 0 && edit4.getText().length() > 0 && edit5.getText().length() > 0
                        && edit6.getText().length() > 0) {

                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.buttonSecondColor, null);
                    DrawableCompat.setTint(verify_otpDrawable, color);
                    verify_otp.setEnabled(true);
                    verify_otp.setBackground(verify_otpDrawable);
                } else {
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(verify_otpDrawable, grey);
                    verify_otp.setEnabled(false);
                    verify_otp.setBackground(verify_otpDrawable);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern, moving focus on to edit5.
        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (edit4.getText().toString().length() == 1) {
                    edit5.requestFocus();
                }
                if (edit1.getText().length() > 0 && edit2.getText().length() > 0
                        && edit3.getText().length() > 0 && edit4.getText().length() > 0
                        && edit5.getText().length() > 0 && edit6.getText().length() > 0) {

                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.buttonSecondColor, null);
                    DrawableCompat.setTint(verify_otpDrawable, color);
                    verify_otp.setEnabled(true);
                    verify_otp.setBackground(verify_otpDrawable);
                } else {
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(verify_otpDrawable, grey);
                    verify_otp.setEnabled(false);
                    verify_otp.setBackground(verify_otpDrawable);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Moves focus to edit6, the last field; edit6 has no forward move and submits instead.
        edit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (edit5.getText().toString().length() == 1) {
                    edit6.requestFocus();

                }
                if (edit1.getText().length() > 0 && edit2.getText().length() > 0 &&
                        edit3.getText().length() > 0 && edit4.getText().length() > 0 &&
                        edit5.getText().length() > 0 && edit6.getText().length() > 0) {

                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.buttonSecondColor, null);
                    DrawableCompat.setTint(verify_otpDrawable, color);
                    verify_otp.setEnabled(true);
                    verify_otp.setBackground(verify_otpDrawable);
                } else {
                    verify_otpDrawable = verify_otp.getBackground();
                    verify_otpDrawable = DrawableCompat.wrap(verify_otpDrawable);
                    int grey = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(verify_otpDrawable, grey);
                    verify_otp.setEnabled(false);
                    verify_otp.setBackground(verify_otpDrawable);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Request code 1 identifies this permission request to any permission-result callback.
     */
    private void requestsmspermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS},
                            1);
        }
    }

    /**
     * Runs for (Seconds * 1000) + 1000 ms and ticks every second. Each tick splits the remaining
     * whole seconds into mm:ss; for example, 75400 ms left gives 75 seconds, which is minutes 1
     * and seconds 15, shown as 01:15.
     */
    public void reverseTimer(int Seconds, final TextView tv) {
        new CountDownTimer((Seconds * 1000) + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText("" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            // Resend stays enabled from here on; resendOTP does not restart this countdown.
            public void onFinish() {
                tv.setText("");
                resend_otp.setTextColor(getResources().getColor(R.color.textcolor));
                resend_otp.setEnabled(true);
            }
        }.start();
    }

    /**
     * Dispatches on view id; the edit6 watcher also calls this directly with the verify button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resend_otp:

                resendOTP(verify_type);

                break;

            case R.id.verify_otp:
                String digit1 = edit1.getText().toString();
                String digit2 = edit2.getText().toString();
                String digit3 = edit3.getText().toString();
                String digit4 = edit4.getText().toString();
                String digit5 = edit5.getText().toString();
                String digit6 = edit6.getText().toString();
                // Joins the full text of all six fields in order, with no length or digit check
                // beyond the watchers having required each to be non-empty.
                String code = digit1 + digit2 + digit3 + digit4 + digit5 + digit6;

                // The null checks keep a missing "from" extra from throwing here; such a case goes
                // to verifyOTP.
                if (from != null && from.equalsIgnoreCase("COMPLETE_REGISTRATION")) {
                    completeRegistration(code);

                } else if (from != null && from.equalsIgnoreCase("LoginActivity")) {
                    verifyOTPLogin(code);
                } else {
                    verifyOTP(code);
                }
                break;
        }
    }

    /**
     * Sends the login verification request; on status 200 it fills the profile and returns
     * RESULT_OK to the caller.
     */
    private void verifyOTPLogin(String code) {
        // Reads the referral fresh from the intent on each attempt; without it, strReferralCode
        // stays "".
        if (getIntent().hasExtra("referred_by")) {
            strReferralCode = getIntent().getStringExtra("referred_by");
        }

        // Only the phone and referral are URL-encoded. If verifyId is null, Java string
        // concatenation sends the literal text null.
        String nameValuePairs = "phone=" + Uri.encode(verify_data) + "";
        nameValuePairs += "&verify_id=" + verifyId + "";
        nameValuePairs += "&verification_type=OTP";
        nameValuePairs += "&otp=" +  code;
        nameValuePairs += "&referred_by="+  Uri.encode(strReferralCode);

        new WebService(OtpActivity.this, "https://quiz-service.example/webservices/verify_otp_v1.php", 0,
                nameValuePairs, true, new WebService.iWebService() {
            @Override
            public void webServiceResponse(JSONObject response, int request_code) {
                try {
                    // The server message is toasted for any status, but only "200" proceeds; any
                    // other status leaves the screen open for another attempt.
                    String status = response.getString("status");
                    String msg = response.getString("msg");
                    Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    if (status.equalsIgnoreCase("200")) {
                        // getString throws JSONException on a missing key, which abandons the
                        // remaining fields and sets no result, so the profile may be left partly
                        // updated.
                        JSONObject details = response.getJSONObject("details");
                        String id = details.getString("id");
                        Profile.getProfile().setUserId(id);
                        String name = details.getString("name");
                        Profile.getProfile().setName(name);
                        String team_name = details.getString("team_name");
                        Profile.getProfile().setTeam_name(team_name);
                        String phone = details.getString("phone");
                        Profile.getProfile().setPhone(phone);
                        String email = details.getString("email");
                        Profile.getProfile().setEmailID(email);
                        String gender = details.getString("gender");
                        Profile.getProfile().setGender(gender);
                        String dob = details.getString("dob");
                        Profile.getProfile().setDob(dob);
                        String address = details.getString("address");
                        Profile.getProfile().setAddress(address);
                        String city = details.getString("city");
                        Profile.getProfile().setCity(city);
                        String state = details.getString("state");
                        Profile.getProfile().setState(state);
                        // state_id has its own try, so its absence alone does not stop the login
                        // from completing.
                        try {
                            String state_id = details.getString("state_id");
                            Profile.getProfile().setStateId("" + state_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String country = details.getString("country");
                        Profile.getProfile().setCountry(country);
                        String photo = details.getString("photo");
                        Profile.getProfile().setPhoto(photo);
                        String pincode = details.getString("pincode");
                        Profile.getProfile().setPincode(pincode);
                        String r_id = details.getString("r_id");
                        Profile.getProfile().setReferralID(r_id);
                        // Amounts are parsed as doubles and stored as text, so a value of 50 is
                        // saved as "50.0".
                        double add_cash = details.getDouble("add_cash");
                        Profile.getProfile().setAddCash("" + add_cash);
                        double cash_bonus = details.getDouble("cash_bonus");
                        Profile.getProfile().setCashBonus("" + cash_bonus);
                        double winning_amount = details.getDouble("cash_winning");
                        Profile.getProfile().setWinningAmount("" + winning_amount);
                        String session_key = details.getString("session_key");
                        // The session key is stored both statically and on the profile instance.
                        Profile.setSessionKey(session_key);
                        Profile.getProfile().setsessionNewKey(session_key);

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Returns the quiz tab list the caller passed in, together with RESULT_OK.
                        bundle.putSerializable("quiz_tab_list", (Serializable) quiz_tab_list);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Requests a new code; the callback replaces verifyId so that later verification uses the
     * newest session.
     */
    private void resendOTP(final String type) {
        String nameValuePairs = "api_key=YOUR_API_KEY";
        nameValuePairs += "&phone=" + Uri.encode(verify_data);
        nameValuePairs += "&type=" + type;


        new WebService(OtpActivity.this, "https://quiz-service.example/webservices/resend_otp_v1.php", 0,
                nameValuePairs, true, new WebService.iWebService() {
            @Override
            public void webServiceResponse(JSONObject response, int request_code) {
                try {
                    // The status is read but not compared, so this callback does the same thing
                    // whatever the status value.
                    response.getString("status");
                    String msg = response.getString("msg");
                    // If verify_id is missing, the exception is thrown before the toast, so
                    // nothing is shown and the previous verifyId remains.
                    verifyId= response.getString("verify_id");

                    Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Unlike the login path, this request also sends the user id and the verification type.
     */
    private void verifyOTP(String code) {
        if (getIntent().hasExtra("referred_by")) {
            strReferralCode = getIntent().getStringExtra("referred_by");
        }

        String nameValuePairs = "api_key=YOUR_API_KEY";
        nameValuePairs += "&phone=" + Uri.encode(verify_data) + "";
        nameValuePairs += "&user_id=" + userId + "";
        nameValuePairs += "&verification_type=" + verify_type;
        nameValuePairs += "&verify_id=" + verifyId;
        nameValuePairs += "&otp=" + code;
        nameValuePairs += "&referred_by="+Uri.encode(strReferralCode);

        new WebService(OtpActivity.this, "https://quiz-service.example/webservices/verify_otp_v1.php", 0,
                nameValuePairs, true, new WebService.iWebService() {
            @Override
            public void webServiceResponse(JSONObject response, int request_code) {
                try {
                    String status = response.getString("status");
                    String msg = response.getString("msg");

                    Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    // On success the origin picks the outcome: EmailAndMobileFragment stores a few
                    // fields and returns code 1001; forgotButNotActiveUser stays open; anything
                    // else fills the full profile and returns RESULT_OK.
                    if (status.equalsIgnoreCase("200")) {
                        if (from.equalsIgnoreCase("EmailAndMobileFragment")) {
                            JSONObject details = response.getJSONObject("details");
                            String id = details.getString("id");
                            Profile.getProfile().setUserId(id);
                            String email = details.getString("email");
                            Profile.getProfile().setEmailID(email);
                            String session_key = details.getString("session_key");
                            Profile.setSessionKey(session_key);
                            String phone = details.getString("phone");
                            Profile.getProfile().setPhone(phone);
                            // Returns the same intent that launched this screen, with its extras
                            // intact, under result code 1001.
                            Intent intent = getIntent();
                            setResult(1001, intent);
                            finish();
                        } else if (from.equalsIgnoreCase("forgotButNotActiveUser")) {
                            // Nothing to store for this flow; the screen stays open.
                        } else {
                            JSONObject details = response.getJSONObject("details");
                            String id = details.getString("id");
                            Profile.getProfile().setUserId(id);
                            String name = details.getString("name");
                            Profile.getProfile().setName(name);
                            String team_name = details.getString("team_name");
                            Profile.getProfile().setTeam_name(team_name);
                            String phone = details.getString("phone");
                            Profile.getProfile().setPhone(phone);
                            String email = details.getString("email");
                            Profile.getProfile().setEmailID(email);
                            String gender = details.getString("gender");
                            Profile.getProfile().setGender(gender);
                            String dob = details.getString("dob");
                            Profile.getProfile().setDob(dob);
                            String address = details.getString("address");
                            Profile.getProfile().setAddress(address);
                            String city = details.getString("city");
                            Profile.getProfile().setCity(city);
                            String state = details.getString("state");
                            Profile.getProfile().setState(state);
                            // Unlike verifyOTPLogin, state_id is not separately guarded here, so a
                            // missing state_id aborts this success path.
                            String state_id = details.getString("state_id");
                            Profile.getProfile().setStateId("" + state_id);
                            String country = details.getString("country");
                            Profile.getProfile().setCountry(country);
                            String photo = details.getString("photo");
                            Profile.getProfile().setPhoto(photo);
                            String pincode = details.getString("pincode");
                            Profile.getProfile().setPincode(pincode);
                            String r_id = details.getString("r_id");
                            Profile.getProfile().setReferralID(r_id);
                            double add_cash = details.getDouble("add_cash");
                            Profile.getProfile().setAddCash("" + add_cash);
                            double cash_bonus = details.getDouble("cash_bonus");
                            Profile.getProfile().setCashBonus("" + cash_bonus);
                            double winning_amount = details.getDouble("cash_winning");
                            Profile.getProfile().setWinningAmount("" + winning_amount);
                            String session_key = details.getString("session_key");
                            // This path stores the session key only statically; setsessionNewKey
                            // is not called as it is in the login path.
                            Profile.setSessionKey(session_key);

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("quiz_tab_list", (Serializable) quiz_tab_list);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Enables the verify button as soon as the custom entry reports completion, without checking
     * the fields.
     */
    @Override
    public void onFinish(String code) {
        Utility.customLog(">>>>>>", "onFinish");
        verify_otp.setEnabled(true);
    }

    /**
     * Registers the user with the details from the launching extras plus the code. The response
     * goes to this activity's webServiceResponse with request code 1.
     */
    void completeRegistration(String otp) {
        String nameValuePairs = "name=" + Uri.encode(save.getString("name")) + "";
        nameValuePairs += "&email=" + Uri.encode(save.getString("email")) + "";
        // The phone and login type are sent without URL encoding, unlike the name, email and
        // referral.
        nameValuePairs += "&phone=" + save.getString("mobile_number") + "";
        nameValuePairs += "&login_type=" + save.getString("type") + "";
        nameValuePairs += "&fcm_id=" + Profile.getProfile().getFcmToken() + "";
        nameValuePairs += "&referred_by=" + Uri.encode(save.getString("referred_by")) + "";
        nameValuePairs += "&app_version=1.4";
        nameValuePairs += "&verify_id="+verifyId+"";
        nameValuePairs += "&otp="+otp+"";

        new WebService(this, "https://quiz-service.example/webservices/register_v1.php", 1,
                nameValuePairs, true, this).execute();
    }

    /**
     * Disables verify while the custom entry reports input still pending; the check skips the call
     * if it is already disabled.
     */
    @Override
    public void onPending() {
        Utility.customLog(">>>>>>", "onPending");
        if (verify_otp.isEnabled()) {
            verify_otp.setEnabled(false);
        }
    }

    /**
     * Handles only the registration response. On status 200 it stores the user id and session key,
     * sets RESULT_OK with the server message, and hands off to openDialog for navigation.
     */
    @Override
    public void webServiceResponse(JSONObject response, int request_code) {
        try {
            String status = response.getString("status");
            String msg = response.getString("msg");

            Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

            if (status.equalsIgnoreCase("200")) {
                Profile.getProfile().setUserId(response.getString("user_id"));
                Profile.getProfile();
                Profile.setSessionKey(response.getString("session_key"));


                Intent intent = getIntent();
                intent.putExtra("message", msg);
                setResult(RESULT_OK, intent);
                openDialog();
            }

        } catch (Exception e) {
            // Catching Exception means any failure while parsing the response, not only JSON
            // errors, leaves the screen open with no result set.
            e.printStackTrace();
        }
    }

    /**
     * Shows the success layout, then about 2000 ms later on the main thread hides the keyboard,
     * opens LoginActivity and finishes. Finishing is what delivers the result set just before this
     * call.
     */
    public void openDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.otp_verification_sucessfull_dialog, null);
        AlertDialog alertDailog = new AlertDialog.Builder(this).create();
        alertDailog.setView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.hideKeyboardFrom(OtpActivity.this, verify_otp);
                startActivity(new Intent(OtpActivity.this, LoginActivity.class));
                finish();
            }
        }, 2000);
        alertDailog.show();
    }
}
