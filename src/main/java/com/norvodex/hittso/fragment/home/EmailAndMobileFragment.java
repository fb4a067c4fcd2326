/*
 * Shows the user's email and phone number, each with either a verify button or a verified icon,
 * and starts OTP verification for whichever one the user picks. onViewCreated takes the
 * verification status from the hosting VerifyActivity and the values from Profile. For each value
 * it either locks the field and shows the icon, or unlocks the field and shows the button. onClick
 * checks the input and opens OtpActivity with request code 1001, sending the value, its kind and
 * this fragment's name as extras.
 */
package com.norvodex.hittso.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.OtpActivity;
import com.norvodex.hittso.activity.VerifyActivity;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.VerifyAccountDetails;
import com.norvodex.hittso.utility.Utility;

public class EmailAndMobileFragment extends Fragment implements View.OnClickListener {

    private VerifyAccountDetails verifyAccountDetails;
    private Button btnEmailVerify,btnMobileVerify;
    private EditText edEmailId, edPhoneNumber;
    private ImageView img_verify_email,img_verify_mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_email_and_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        // The host activity must be a VerifyActivity whose verifyAccountDetails is already set,
        // because the status checks below read it.
        verifyAccountDetails = ((VerifyActivity) getActivity()).verifyAccountDetails;


        edEmailId = view.findViewById(R.id.verify_ed_email);
        img_verify_email = view.findViewById(R.id.img_verify_email);
        img_verify_mobile = view.findViewById(R.id.img_verify_mobile);

        btnEmailVerify = view.findViewById(R.id.verify_btn_email_status);
        btnEmailVerify.setOnClickListener(this);
        edPhoneNumber = view.findViewById(R.id.verify_ed_phone);
        edPhoneNumber.setText(Profile.getProfile().getPhone()+"");


        edEmailId.setText(Profile.getProfile().getEmailID()+"");
        // The email starts read-only and is made editable only in the not-verified branch below.
        edEmailId.setFocusable(false);
        edEmailId.setEnabled(false);



        btnMobileVerify = view.findViewById(R.id.verify_btn_mobile_status);
        btnMobileVerify.setOnClickListener(this);

        // A status counts as verified only when it is non-empty and equals SUCCESS in any letter
        // case. Null, empty or any other value falls to the else branch.
        if (!TextUtils.isEmpty(verifyAccountDetails.getEmailVerifyStatus()) && verifyAccountDetails.getEmailVerifyStatus().equalsIgnoreCase("SUCCESS")) {
            btnEmailVerify.setVisibility(View.GONE);
            img_verify_email.setVisibility(View.VISIBLE);
        } else {
            btnEmailVerify.setVisibility(View.VISIBLE);
            edEmailId.setEnabled(true);
            edEmailId.setFocusable(true);
            img_verify_email.setVisibility(View.GONE);
            btnEmailVerify.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_selector_theme_bg));
        }
        // The phone follows the same rule: a verified number is locked, and otherwise the field
        // and the button are enabled.
        if (!TextUtils.isEmpty(verifyAccountDetails.getMobileVerifyStatus()) && verifyAccountDetails.getMobileVerifyStatus().equalsIgnoreCase("SUCCESS")) {
            edPhoneNumber.setFocusable(false);
            edPhoneNumber.setEnabled(false);
            btnMobileVerify.setVisibility(View.GONE);
            img_verify_mobile.setVisibility(View.VISIBLE);
        } else {
            edPhoneNumber.setFocusable(true);
            edPhoneNumber.setEnabled(true);
            img_verify_mobile.setVisibility(View.GONE);
            btnMobileVerify.setVisibility(View.VISIBLE);
            btnMobileVerify.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_selector_theme_bg));
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify_btn_email_status:
                String emailText = edEmailId.getText().toString();
                if (!Utility.isValidEmail(emailText)) {
                    Utility.showSnackBarMessage(view, getResources().getString(R.string.error_email_empty_email));
                } else {
                    Intent emailIntent = new Intent(getActivity(), OtpActivity.class);
                    // The email goes under the same "phone" key that the mobile path uses, so the
                    // "type" extra, EMAIL or PHONE, is what tells the two cases apart.
                    emailIntent.putExtra("phone", emailText);
                    emailIntent.putExtra("type", "EMAIL");
                    emailIntent.putExtra("from", "EmailAndMobileFragment");
                    // Both buttons use request code 1001, so a returned result cannot be told
                    // apart by its code alone.
                    startActivityForResult(emailIntent, 1001);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;

            case R.id.verify_btn_mobile_status:
                String mobileNo = edPhoneNumber.getText().toString();
                // Only the length is checked. For example, "98765" (5 characters) is rejected,
                // while any text of 10 or more characters, digits or not, is sent on.
                if (mobileNo.length() < 10) {
                    Utility.showSnackBarMessage(view, getResources().getString(R.string.error_mobile));
                } else {
                    Intent mobileIntent = new Intent(getActivity(), OtpActivity.class);
                    mobileIntent.putExtra("phone", mobileNo);
                    mobileIntent.putExtra("type", "PHONE");
                    mobileIntent.putExtra("from", "EmailAndMobileFragment");
                    startActivityForResult(mobileIntent, 1001);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

                break;


        }
    }

}
