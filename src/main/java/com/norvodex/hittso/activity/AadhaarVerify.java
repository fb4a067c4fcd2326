/*
 * Runs a two-step Aadhaar check against the server. The verify button checks that the trimmed
 * number has 12 characters and asks for a code. Once that reply reports status 200, the code box
 * appears, and submit sends the number and code together. Both requests go through call, and
 * webServiceResponse tells them apart by request code.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.R;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Aadhaar KYC: the number gets a one-time code on the linked mobile; the code verifies it, and the
 * screen returns RESULT_OK.
 */
public class AadhaarVerify extends AppCompatActivity implements WebService.iWebService {

    /**
     * Request codes that come back with each reply, so one callback can tell the two steps apart.
     */
    private static final int SEND_OTP = 0;
    private static final int VERIFY = 1;
    private EditText edAadhaarNo;
    private EditText edOtp;
    private View otpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_verify);
        edAadhaarNo = findViewById(R.id.ed_aadhaar_no);
        edOtp = findViewById(R.id.edAadharOTP);
        otpLayout = findViewById(R.id.rtlAadhatOTP);
        // Hidden until a send-code request succeeds.
        otpLayout.setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.aadhaar_btn_verify).setOnClickListener(v -> {
            String aadhaarNo = edAadhaarNo.getText().toString().trim();
            // Only the length is checked, and only before asking for a code; submit sends whatever
            // the two boxes hold.
            if (aadhaarNo.length() != 12) {
                Toast.makeText(this, "Please enter your 12-digit Aadhaar number", Toast.LENGTH_SHORT).show();
                return;
            }
            call("aadhaar_send_otp.php", SEND_OTP, "&aadhaar_no=" + aadhaarNo);
        });
        findViewById(R.id.aadhaar_btn_submit).setOnClickListener(v -> call("aadhaar_verify_otp.php", VERIFY,
                "&aadhaar_no=" + edAadhaarNo.getText().toString().trim() + "&otp=" + edOtp.getText().toString().trim()));
    }

    /**
     * Every request carries the logged-in user's id from Profile ahead of the step's own
     * parameters, so params must start with an ampersand.
     */
    private void call(String script, int requestCode, String params) {
        new WebService(this, "https://quizhub.example/webservices/" + script, requestCode,
                "api_key=YOUR_API_KEY&user_id=" + Profile.getProfile().getUserId() + params, true, this).execute();
    }

    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        if (response == null) {
            return;
        }
        try {
            // The server's msg is shown for every reply, success or not. A reply without msg or
            // status ends in the catch and leaves the screen as it is.
            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            if (response.getString("status").equalsIgnoreCase("200")) {
                if (requestCode == SEND_OTP) {
                    otpLayout.setVisibility(View.VISIBLE);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
