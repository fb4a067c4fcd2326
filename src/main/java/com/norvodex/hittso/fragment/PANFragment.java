/*
 * Shows the PAN details held by the host VerifyActivity, lets the user edit the name, number,
 * birth date and state, and posts them to the server. onViewCreated fills the fields from
 * verifyAccountDetails and the profile, and loads the state list into the spinner. It also locks
 * the form when a non-FAILED status is present. A tap on submit runs updatePanCardDetails, which
 * validates the fields and calls apiCalling; the reply returns through webServiceResponse with
 * request code 1. The spinner listener, the profile and profileView share state_id, and that value
 * is sent as the state.
 */
package com.norvodex.hittso.fragment;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.VerifyActivity;
import com.norvodex.hittso.adpaters.StateAdapter;
import com.norvodex.hittso.databinding.FragmentPanBinding;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.State;
import com.norvodex.hittso.models.VerifyAccountDetails;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PANFragment extends Fragment implements View.OnClickListener, WebService.iWebService {
    private static final String TAG = "PANFragment";
    FragmentPanBinding panBinding;
    /**
     * Whole-string PAN format used with matches(): five letters, four digits, then one letter, in
     * either case. For example ABCDE1234F passes, while ABCDE1234 and ABCDE12345 fail.
     */
    final String pan_pattern = "(([A-Za-z]{5})([0-9]{4})([a-zA-Z]))";
    ArrayList<State> listState = new ArrayList<>();
    StateAdapter mStateAdapter;
    /**
     * The same object the host activity holds; it is assigned in onViewCreated, so reading it
     * earlier gives null.
     */
    private VerifyAccountDetails verifyAccountDetails;
    /**
     * Numeric state id sent as pan_state. It starts at 0 and stays there if the profile id does
     * not parse and no spinner row is picked.
     */
    private int state_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panBinding = FragmentPanBinding.inflate(inflater, container, false);
        return panBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The host must be a VerifyActivity; any other activity makes this cast throw
        // ClassCastException.
        verifyAccountDetails = ((VerifyActivity) getActivity()).verifyAccountDetails;

        try {
            // Glide shows the placeholder when the load fails. The catch covers exceptions thrown
            // while building the request and sets the same placeholder as a background.
            Glide.with(getActivity()).load(verifyAccountDetails.getPanPhotoURL()).error(R.drawable.image_placeholder_pancard).into(panBinding.panVerifyImgPanCard);
        } catch (Exception e) {
            panBinding.panVerifyImgPanCard.setBackgroundResource(R.drawable.image_placeholder_pancard);
        }
        // With no saved PAN name, the name is prefilled from the profile and the number is left
        // blank; otherwise both saved values are shown.
        if (verifyAccountDetails.getPanName().isEmpty()) {
            panBinding.panVerifyEdName.setText(Profile.getProfile().getName());
        } else {
            panBinding.panVerifyEdName.setText(verifyAccountDetails.getPanName());
            panBinding.panVerifyEdPanNumber.setText(verifyAccountDetails.getPanNumber());
        }
        panBinding.panVerifyEdDob.setText(verifyAccountDetails.getPanDOB());
        panBinding.panVerifyEdDob.setOnClickListener(this);
        panBinding.viewProfileEdState.setText(verifyAccountDetails.getPanState());
        panBinding.viewProfileEdState.setOnClickListener(this);
        panBinding.panVerifyBtnBrowse.setOnClickListener(this);
        panBinding.panVerifyBtnSubmit.setOnClickListener(this);

        // listState now refers to the shared list in ApiURL, so the adapter and profileView both
        // read that list's contents.
        listState = ApiURL.listState;
        mStateAdapter = new StateAdapter(FacebookSdk.getApplicationContext(), listState);
        panBinding.stateSpinner.setPrompt("Select State");
        panBinding.stateSpinner.setAdapter(mStateAdapter);
        mStateAdapter.notifyDataSetChanged();

        panBinding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as no choice, matching the check in updatePanCardDetails,
                // so selecting it keeps the previous state_id.
                if (position != 0) {
                    try {
                        // The id is read from the row view's text, not from listState. If that
                        // text is not an integer, the exception is logged and state_id is
                        // unchanged.
                        TextView txt = view.findViewById(R.id.Id);
                        state_id = Integer.valueOf(txt.getText().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        try {
            // Seeds state_id from the profile before profileView uses it. An id that does not
            // parse, such as an empty string, leaves the previous value.
            state_id = Integer.valueOf(Profile.getProfile().getStateId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A state stored as the text "null" counts as unset, so it is cleared and the spinner is
        // enabled. Otherwise the state name is shown and the spinner is disabled. The status
        // branch below sets the spinner's enabled flag again in both of its cases.
        if (Profile.getProfile().getState().equalsIgnoreCase("null")) {

            Profile.getProfile().setState("");
            Profile.getProfile().setStateId("");
            panBinding.stateSpinner.setEnabled(true);
        } else {
            panBinding.viewProfileEdState.setText(Profile.getProfile().getState());

            panBinding.stateSpinner.setEnabled(false);

        }
        panBinding.viewProfileEdState.setOnClickListener(this);


        // A status that is non-empty and not FAILED, in any letter case, locks the form and shows
        // the status text. For example PENDING locks it, while failed, an empty string or null
        // leaves it editable.
        if (!TextUtils.isEmpty(verifyAccountDetails.getPanVerifyStatus()) && !verifyAccountDetails.getPanVerifyStatus().equalsIgnoreCase("FAILED")) {
            panBinding.panVerifyTvVerifiyStatus.setVisibility(View.GONE);
            panBinding.sucessLayout.setVisibility(View.VISIBLE);
            String message = verifyAccountDetails.getPanVerifyStatus();
            panBinding.result.setText(message);

            panBinding.panVerifyEdPanNumber.setFocusable(false);
            panBinding.panVerifyEdName.setEnabled(false);
            panBinding.panVerifyEdPanNumber.setFocusable(false);
            panBinding.panVerifyEdPanNumber.setEnabled(false);
            panBinding.panVerifyEdDob.setFocusable(false);
            panBinding.panVerifyEdDob.setEnabled(false);
            panBinding.viewProfileEdState.setFocusable(false);
            panBinding.viewProfileEdState.setClickable(false);
            panBinding.viewProfileEdState.setEnabled(false);
            panBinding.panVerifyBtnBrowse.setVisibility(View.GONE);
            panBinding.note.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            panBinding.panVerifyBtnSubmit.setVisibility(View.INVISIBLE);
            panBinding.stateSpinner.setEnabled(false);

        } else {

            panBinding.panVerifyEdPanNumber.setFocusable(true);
            panBinding.panVerifyEdPanNumber.setFocusable(true);
            panBinding.panVerifyEdDob.setFocusable(true);
            panBinding.stateSpinner.setEnabled(true);

            // The browse button and note are hidden in both branches.
            panBinding.panVerifyBtnBrowse.setVisibility(View.GONE);
            panBinding.note.setVisibility(View.GONE);
            panBinding.panVerifyBtnSubmit.setVisibility(View.VISIBLE);

        }


        // Runs last, so state_id already holds the profile value when the matching spinner row is
        // selected.
        profileView();
    }

    private void profileView() {
        // Scans every entry and selects each one whose id equals state_id, so the last match wins.
        // With no match, the spinner keeps its current selection.
        for (int i = 0; i < listState.size(); i++) {

            if (listState.get(i).getId() == state_id) {
                panBinding.stateSpinner.setSelection(i);
            }

            mStateAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        // Only request code 1, the PAN submit, is handled. A null response leaves the progress bar
        // showing and the submit button hidden.
        if (requestCode == 1) {

            if (response != null) {
                try {
                    // The progress bar and submit button are restored before msg is read, so they
                    // reset even when msg is missing.
                    panBinding.progressBar3.setVisibility(View.GONE);
                    panBinding.panVerifyBtnSubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    Log.e("PanFramgent", "" + response);
                } catch (JSONException e) {
                    // A missing or unreadable msg is logged and then rethrown as an unchecked
                    // exception.
                    Log.e(">>>>>>>>", "" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }
        }
    }
    /**
     * Opens a date picker that starts at month index 10 of 1998, because DatePicker months count
     * from 0. The chosen date is written into the birth-date field, and any exception while
     * building or showing the dialog is ignored.
     */
    private void openDatePicker() {
        final Calendar newCalendar = Calendar.getInstance();
        try {

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    String mDay = "";
                    String mMonth = "";
                    String date = "";
                    // Months arrive zero-based, and both month and day are zero-padded to two
                    // digits, so 5 March 2000 (month 2) becomes 2000-03-05.
                    monthOfYear = monthOfYear + 1;
                    mMonth += monthOfYear;
                    mDay += dayOfMonth;
                    if (dayOfMonth < 10)
                        mDay = "0" + dayOfMonth;
                    if (monthOfYear < 10)
                        mMonth = "0" + monthOfYear;
                    date = year + "-" + mMonth + "-" + mDay;
                    panBinding.panVerifyEdDob.setText(date);
                }
            }, 1998, 10, 1);

            // Applicant must be at least 18 and at most 118 years old
            newCalendar.add(Calendar.YEAR, -18);
            datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
            newCalendar.add(Calendar.YEAR, -100);
            datePickerDialog.getDatePicker().setMinDate(newCalendar.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Checks the name, birth date, PAN format and state in that order and shows only the first
     * failing message; a blank name, for example, hides every later error. On success it sends the
     * request, then shows the progress bar and hides submit until webServiceResponse restores
     * them.
     */
    private void updatePanCardDetails() {
        String name = panBinding.panVerifyEdName.getText().toString().trim();
        String dob = panBinding.panVerifyEdDob.getText().toString().trim();
        String pan_number = panBinding.panVerifyEdPanNumber.getText().toString().trim();
        Pattern pattern = Pattern.compile(pan_pattern);
        Matcher matcher = pattern.matcher(pan_number);
        if (name.length() < 1) {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_name), Toast.LENGTH_SHORT).show();
        } else if (dob.length() < 8) {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_dob), Toast.LENGTH_SHORT).show();
        } else if (!matcher.matches()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_pan_number), Toast.LENGTH_SHORT).show();
        } else if (panBinding.stateSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_state), Toast.LENGTH_SHORT).show();
        } else {
            apiCalling();
            panBinding.progressBar3.setVisibility(View.VISIBLE);
            panBinding.panVerifyBtnSubmit.setVisibility(View.GONE);

        }
    }

    /**
     * The form body carries the numeric state_id, not the state name, and a fixed type of PAN.
     * Request code 1 routes the reply to webServiceResponse.
     */
    private void apiCalling() {
        String param = "";
        // The name and number are URI-encoded; the other values are added as they are.
        param += "pan_name=" + Uri.encode(panBinding.panVerifyEdName.getText().toString().trim()) + "&";
        param += "user_id=" + Profile.getProfile().getUserId() + "&";
        param += "pan_number=" + Uri.encode(panBinding.panVerifyEdPanNumber.getText().toString().trim()) + "&";
        param += "pan_dob=" + panBinding.panVerifyEdDob.getText().toString().trim() + "&";
        param += "pan_state=" + state_id + "&";
        param += "type=" + "PAN";
        Log.e("PANFRAGMENT", "" + param);

        WebService webService = new WebService(getActivity(), "https://api.example/webservices/update_bank_details.php", 1, param, false, this);
                webService.execute();

    }

    @Override
    public void onClick(View v) {

        // Only the birth-date field and the submit button act here. Clicks from the state field
        // and the browse button also reach this listener, but they match neither id and do
        // nothing.
        if (v.getId() == R.id.pan_verify_ed_dob) {
            openDatePicker();
        } else if (v.getId() == R.id.pan_verify_btn_submit) {
            updatePanCardDetails();
        }
    }
}
