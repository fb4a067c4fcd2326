/*
 * Lets the user enter bank details and submit them for verification from inside VerifyActivity.
 * onViewCreated takes the VerifyAccountDetails held by the host activity and picks between the
 * form and the no-details layout. It then prefills the fields and locks them unless the bank
 * status is empty or FAILED. A submit click runs updateBankDetails, which validates the fields and
 * hands off to apiCalling. apiCalling posts a form-encoded body through WebService, and
 * webServiceResponse hides the spinner, brings the button back and toasts the server's msg.
 */
package com.norvodex.hittso.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.VerifyActivity;
import com.norvodex.hittso.databinding.FragmentBankBinding;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.VerifyAccountDetails;
import com.norvodex.hittso.utility.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class BankFragment extends Fragment implements View.OnClickListener, WebService.iWebService {
    /**
     * Set in onCreateView and read by every later method, so those must only run after the view
     * has been created.
     */
    FragmentBankBinding bankBinding;
    private VerifyAccountDetails verifyAccountDetails;


    public BankFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        bankBinding = FragmentBankBinding.inflate(inflater, container, false);
        return bankBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be VerifyActivity or this cast throws; each of the three status getters
        // must return non-null, because equalsIgnoreCase is called on their results directly.
        verifyAccountDetails = ((VerifyActivity) getActivity()).verifyAccountDetails;

        // Bank details are only shown once mobile, email and PAN are verified
        if (verifyAccountDetails.getMobileVerifyStatus().equalsIgnoreCase("Success") &&
                verifyAccountDetails.getEmailVerifyStatus().equalsIgnoreCase("Success") &&
                verifyAccountDetails.getPanVerifyStatus().equalsIgnoreCase("Success")) {
            bankBinding.fragmentBankScroll.setVisibility(View.VISIBLE);
            bankBinding.fragmentBankLlNoBankDetails.setVisibility(View.GONE);
        } else {
            bankBinding.fragmentBankScroll.setVisibility(View.GONE);
            bankBinding.fragmentBankLlNoBankDetails.setVisibility(View.VISIBLE);
        }

        bankBinding.bankEdName.setText(verifyAccountDetails.getBankName());
        bankBinding.bankEdAccountNo.setText(verifyAccountDetails.getBankAccountNumber());
        // The re-entry field gets the same saved number, so a resubmission passes the match check
        // in updateBankDetails without retyping.
        bankBinding.bankEdReAccountNo.setText(verifyAccountDetails.getBankAccountNumber());
        bankBinding.bankEdEdIfcsCode.setText(verifyAccountDetails.getBankIFCS());

        bankBinding.bankVerifyBtnSubmit.setOnClickListener(this);

        // TextUtils.isEmpty covers both null and an empty status, so a missing bank status leaves
        // the form editable; any status other than empty or FAILED, compared case-insensitively,
        // takes the locked branch.
        if (TextUtils.isEmpty(verifyAccountDetails.getBankVerifyStatus()) || verifyAccountDetails.getBankVerifyStatus().equalsIgnoreCase("FAILED")) {
            bankBinding.bankEdName.setFocusable(true);
            bankBinding.bankEdAccountNo.setFocusable(true);
            bankBinding.bankEdReAccountNo.setFocusable(true);
            bankBinding.bankEdEdIfcsCode.setFocusable(true);
            bankBinding.bankEdReAccountNo.setEnabled(true);
            bankBinding.bankVerifyBtnSubmit.setVisibility(View.VISIBLE);
        } else {
            bankBinding.bankVerifyTvVerifiyStatus.setVisibility(View.GONE);
            bankBinding.sucessLayout.setVisibility( View.VISIBLE);
            bankBinding.result.setText(verifyAccountDetails.getBankVerifyStatus());
            bankBinding.bankEdName.setFocusable(false);
            bankBinding.bankEdName.setEnabled(false);
            bankBinding.bankEdAccountNo.setFocusable(false);
            bankBinding.bankEdAccountNo.setEnabled(false);
            bankBinding.bankEdReAccountNo.setFocusable(false);
            bankBinding.bankEdReAccountNo.setEnabled(false);
            bankBinding.bankEdEdIfcsCode.setFocusable(false);
            bankBinding.bankEdEdIfcsCode.setEnabled(false);
            // With the button hidden, a locked form cannot be submitted again.
            bankBinding.bankVerifyBtnSubmit.setVisibility(View.GONE);
        }


    }


    /**
     * Checks run in order and stop at the first failure, which puts an error on just that field: a
     * name of at least 1 character after trimming, an account number of at least 8 characters, a
     * matching re-entry and an IFSC code of at least 11. For example 1234567 has 7 characters and
     * fails the second check, so the IFSC field is not looked at.
     */
    private void updateBankDetails() {
        String name = bankBinding.bankEdName.getText().toString().trim();
        String accountNo = bankBinding.bankEdAccountNo.getText().toString().trim();
        String reAccountNo = bankBinding.bankEdReAccountNo.getText().toString().trim();
        String ifcscode = bankBinding.bankEdEdIfcsCode.getText().toString().trim();

        if (name.length() < 1) {
            bankBinding.bankEdName.setError(getResources().getString(R.string.error_name));
        } else if (accountNo.length() < 8) {
            bankBinding.bankEdAccountNo.setError(getResources().getString(R.string.error_bank_number));
        } else if (reAccountNo == accountNo) {
            bankBinding.bankEdReAccountNo.setError(getResources().getString(R.string.error_bank_re_number));
        } else if (!accountNo.equalsIgnoreCase(reAccountNo)) {
            bankBinding.bankEdReAccountNo.setError(getResources().getString(R.string.error_bank_account_match));
        } else if (ifcscode.length() < 11) {
            bankBinding.bankEdEdIfcsCode.setError(getResources().getString(R.string.error_bank_ifcs_code));
        } else {

            // Hiding the button while the spinner shows keeps a second request from being sent
            // until webServiceResponse restores it.
            bankBinding.progressBar2.setVisibility(View.VISIBLE);
            bankBinding.bankVerifyBtnSubmit.setVisibility(View.GONE);
            apiCalling();
        }
    }


    /**
     * Reads the fields again rather than taking the values just validated; each is trimmed and
     * passed through Uri.encode so an & or = typed in the name cannot split the body, while the
     * user id from Profile goes in as it is and type is fixed to BANK. Request code 1 is what
     * webServiceResponse checks for.
     */
    private void apiCalling() {
        StringBuilder sb = new StringBuilder();
        sb.append("bank_name=").append(Uri.encode(bankBinding.bankEdName.getText().toString().trim())).append("&user_id=").append(Profile.getProfile().getUserId())
                .append("&account_no=").append(Uri.encode(bankBinding.bankEdAccountNo.getText().toString().trim())).append("&re_account_no=").append(Uri.encode(bankBinding.bankEdReAccountNo.getText().toString().trim()))
                .append("&ifcs_code=").append(Uri.encode(bankBinding.bankEdEdIfcsCode.getText().toString().trim())).append("&type=").append("BANK");

        new WebService(getActivity(), "https://quiz.example/webservices/update_bank_details.php", 1, sb.toString(), false, this).execute();

    }


    /**
     * A reply with msg toasts it; a reply without msg throws JSONException, and that path only
     * restores the button. The saved bank status and the field locks are not updated here.
     */
    @Override
    public void webServiceResponse(JSONObject response, int requestcode) {

        // Another request code leaves the spinner showing and the submit button hidden; a null
        // reply brings the button back.
        if (requestcode == 1 && response == null) {
            bankBinding.progressBar2.setVisibility(View.GONE);
            bankBinding.bankVerifyBtnSubmit.setVisibility(View.VISIBLE);
        }
        if (requestcode == 1 && response != null) {
            try {
                bankBinding.progressBar2.setVisibility(View.GONE);
                bankBinding.bankVerifyBtnSubmit.setVisibility(View.VISIBLE);

                Toast.makeText(getActivity(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();


            } catch (JSONException e) {
                bankBinding.progressBar2.setVisibility(View.GONE);
                bankBinding.bankVerifyBtnSubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; a click from any other view does nothing.
        switch (v.getId()) {

            case R.id.bank_verify_btn_submit:


                updateBankDetails();


                break;


        }
    }
}
