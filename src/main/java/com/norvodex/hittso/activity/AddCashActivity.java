/*
 * Runs the wallet top-up screen. The user picks a preset or typed amount, can apply a promo code,
 * and pays through the PhonePe SDK. onCreate binds the views and requests the promo data. That
 * reply supplies the offers, a list of restricted state names and the Aadhaar-verified flag, then
 * triggers fetchLocation, which geocodes the last known location and enables payment only inside
 * India and outside the restricted states. Paying creates a server order, launches the payment
 * intent with the returned payload and checksum, and on return reports the order to the add-cash
 * endpoint, whose 200 reply finishes the activity with RESULT_OK. Fields such as addBalance,
 * promocode, order_id and order_amount carry state between these asynchronous steps.
 */
package com.norvodex.hittso.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.UPIApplicationInfo;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.ChooseAmount;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.Promocodes;
import com.norvodex.hittso.utility.KeyboardUtils;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the promo and add-cash web calls and as the row binder for both lists,
 * so request codes and adapter flags select the branch that runs.
 */
public class AddCashActivity extends BaseActivity
        implements WebService.iWebService,
        CommonRecycleViewAdapter.ReturnView {
    /**
     * Request code that routes the payment screen's result to updateWalletAmount in
     * onActivityResult.
     */
    private static final int B2B_PG_REQUEST_CODE = 777;
    private final String TAG = "MyWalletActivity";
    TextView tvDeposit;
    /**
     * Raw amount text captured when the pay button is tapped; sent when creating the order and
     * again when reporting it after payment.
     */
    String order_amount;
    private Button proceedToPay;
    private EditText edEnterAmount;
    /**
     * Tracks soft keyboard visibility so the second amount watcher can tell hand typing from a
     * preset tap.
     */
    boolean keyboardVisible = false;
    private RecyclerView recyclerView;
    /**
     * Integer amount parsed from the field by the second watcher; it is 0 when the text is empty
     * or not a number, and it is checked against offer minimums and before paying.
     */
    private int addBalance = 0;
    private String from = "";
    /**
     * Code of the applied offer, or empty when none is applied; sent both with order creation and
     * with the add-cash report.
     */
    private String promocode = "";
    private List<Promocodes> arrOffers = new ArrayList<>();
    private CommonRecycleViewAdapter listAdapter;
    private List<ChooseAmount> listChooseAmount = new ArrayList<>();
    private RecyclerView rvChooseAmount;
    private CommonRecycleViewAdapter chooseAmountAdapter;
    /**
     * Preset amounts, shown in this order in a two-column grid.
     */
    String[] arrChooseAmount = new String[]{"1000", "500", "200", "100"};
    /**
     * Set true after a preset tap, so the next keyboard edit knows a preset must be deselected.
     */
    boolean chooseAmountFlag = false;
    public EditText enterPromod;
    private TextView promocodeMsg;
    private String countryCode;
    Drawable buttonDrawable;
    private final int RESPONSE_CODE_PAYMENT_ACTIVITY = 10001;

    /**
     * Order id returned by the order-creation call, kept for the report sent after payment.
     */
    private String order_id = "";
    private String txn_id = "";
    /**
     * Static, so the value from the last promo reply is shared by every instance of this screen;
     * false sends the user to AadhaarVerify.
     */
    public static boolean isAadharVerify;
    /**
     * Restricted state names from the promo reply; fetchLocation iterates it, so it must be filled
     * before a location check.
     */
    JSONArray state_list;
    private String myLoaction, message;
    /**
     * Becomes true once the geocoded state matches any entry in state_list.
     */
    private boolean isRestrictedLocation;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvDeposit = findViewById(R.id.tvDeposit);
        enterPromod = findViewById(R.id.enterPromod);
        proceedToPay = findViewById(R.id.proceed);
        enterPromod = findViewById(R.id.enterPromod);
        rvChooseAmount = findViewById(R.id.choose_amount_rv);
        promocodeMsg = findViewById(R.id.promocode_msg);
        recyclerView = findViewById(R.id.cust_list_query);
        edEnterAmount = findViewById(R.id.wallet_ed_balance);

        // Shows the current wallet balance from the shared profile.
        tvDeposit.setText(Profile.getProfile().getWalletAmount() + "");
        try {
            // Rounds the passed amount up and floors it at 1. For example, 149.2 becomes 150, and
            // a missing amount key, read as 0.0, becomes 1. A missing extras bundle throws instead
            // and lands in the catch.
            addBalance = (int) Math.max(1L, (long) Math.ceil(getIntent().getExtras().getDouble("amount")));
            from = getIntent().getExtras().getString("from");
        } catch (NullPointerException e) {
            addBalance = 0;
            from = "";
        }
        // Set before any watcher is attached, so this neither updates addBalance nor toggles the
        // button.
        edEnterAmount.setText(addBalance + "");
        // Only the no-extras path reaches this, leaving the field showing 0 while addBalance
        // becomes 100 until the text is edited.
        if (addBalance <= 0) {
            addBalance = 100;
        }

        proceedToPay.setEnabled(true);

        // Must run before getUpiApps and getImplicitIntent, which both declare
        // PhonePeInitException for an SDK that is not initialised.
        PhonePe.init(this, PhonePeEnvironment.RELEASE, "YOUR_MERCHANT_ID", "null");

        try {
            // Stays null if the SDK reports it is not initialised.
            upiApps = PhonePe.getUpiApps();
        } catch (PhonePeInitException e) {
            e.printStackTrace();
        }


        // Each preset starts unselected.
        for (int i = 0; i < arrChooseAmount.length; i++) {
            ChooseAmount object = new ChooseAmount(arrChooseAmount[i], false);
            listChooseAmount.add(object);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Four presets in two columns give two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvChooseAmount.setLayoutManager(gridLayoutManager);

        // The adapter below wraps the same arrOffers list that the reply handler appends to, so
        // its notifyDataSetChanged there redraws the offers.
        promocodeAPI();
        // Flag 1 makes getAdapterView bind these rows as offers; flag 0 below binds presets.
        listAdapter = new CommonRecycleViewAdapter(arrOffers, this, R.layout.add_cash_offers, this, 1);
        recyclerView.setAdapter(listAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        chooseAmountAdapter = new CommonRecycleViewAdapter(listChooseAmount, this, R.layout.choose_amount, this, 0);
        rvChooseAmount.setAdapter(chooseAmountAdapter);


        // First watcher: tints and enables the pay button while the field has text, and greys and
        // disables it when the field is empty.
        edEnterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edEnterAmount.getText().length() > 0) {
                    buttonDrawable = proceedToPay.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
                    DrawableCompat.setTint(buttonDrawable, color);
                    proceedToPay.setEnabled(true);
                    proceedToPay.setBackground(buttonDrawable);
                } else {
                    buttonDrawable = proceedToPay.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    int color = ResourcesCompat.getColor(getResources(), R.color.grey, null);
                    DrawableCompat.setTint(buttonDrawable, color);
                    proceedToPay.setEnabled(false);
                    proceedToPay.setBackground(buttonDrawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Starts disabled. It becomes enabled when the amount text changes to something non-empty,
        // or when fetchLocation passes the location and verification checks.
        buttonDrawable = proceedToPay.getBackground();
        buttonDrawable = DrawableCompat.wrap(buttonDrawable);
        int color = ResourcesCompat.getColor(getResources(), R.color.primaryColor, null);
        DrawableCompat.setTint(buttonDrawable, color);
        proceedToPay.setEnabled(false);
        proceedToPay.setBackground(buttonDrawable);

        proceedToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unverified users go to AadhaarVerify; its request code 1100 makes
                // onActivityResult reload the promo data, which refreshes isAadharVerify.
                if (!isAadharVerify) {
                    Intent aadhaarVerify = new Intent(AddCashActivity.this, AadhaarVerify.class);
                    startActivityForResult(aadhaarVerify, 1100);
                } else if (addBalance > 0) {
                    order_amount = edEnterAmount.getText().toString();
                    createOrderId(order_amount);
                } else {
                    Toast.makeText(AddCashActivity.this, "Amount should be greater than Rs.1", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Feeds keyboardVisible, which the second amount watcher reads.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                keyboardVisible = isVisible;
            }
        });
        // Second watcher: keeps the preset selection, the promo state and addBalance consistent
        // with the typed amount.
        edEnterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Hides any promo success or minimum-amount message as soon as the amount changes.
                if (promocodeMsg.getVisibility() == View.VISIBLE) {
                    promocodeMsg.setVisibility(View.GONE);
                }

                // Typing by hand clears a previously picked preset amount
                if (keyboardVisible && chooseAmountFlag) {

                    // Only one preset can be selected, so the loop stops at the first selected
                    // entry and that row is redrawn.
                    int position = -1;
                    for (int i = 0; i < listChooseAmount.size(); i++) {
                        ChooseAmount chooseAmount = listChooseAmount.get(i);
                        if (chooseAmount.isSelected()) {
                            chooseAmount.setSelected(false);
                            position = i;
                            break;
                        }
                    }

                    chooseAmountAdapter.notifyItemChanged(position);
                    chooseAmountFlag = false;
                }
                // Drops an applied code on any edit, including the setText from a preset tap,
                // because its minimum was checked against the old amount.
                if (promocode.length() > 0) {
                    removePromocode();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Runs after every change, so addBalance always mirrors the field; empty or
                    // non-numeric text yields 0.
                    addBalance = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    addBalance = 0;
                }
            }
        });
    }

    /**
     * Requests offers, restricted states and verification status; request code 2 routes the reply
     * to the case 2 branch of webServiceResponse.
     */
    private void promocodeAPI() {
        String strParams = "api_key=YOUR_API_KEY"
                + "&user_id=" + Profile.getProfile().getUserId();
        new WebService(
                AddCashActivity.this,
                "https://backend.example/webservices/get_promocodes.php",
                2,
                strParams,
                true,
                this
        ).execute();
    }

    /**
     * Blocking location dialog, kept so a later successful check or a granted permission can
     * dismiss it.
     */
    Dialog dialog = null;
    /**
     * Location-services prompt, kept so it can be dismissed once a location is obtained.
     */
    AlertDialog alertDialog = null;

    /**
     * Gates payment on location. With GPS off it opens the settings prompt, and with permission
     * missing it requests it under code 1001; otherwise it geocodes the last known location and
     * checks it.
     */
    private void fetchLocation() {


        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (statusOfGPS) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {

                        // getLastLocation can yield null when no recent fix exists; that path
                        // shows a toast and leaves the screen.
                        Location location = task.getResult();

                        if (location != null) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            Geocoder geocoder = new Geocoder(AddCashActivity.this, Locale.getDefault());

                            try {
                                // Only the first geocoder match is used. Its admin area is the
                                // state name compared against state_list, and its country code
                                // decides the India check.
                                List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                myLoaction = addressList.get(0).getAdminArea();
                                countryCode = addressList.get(0).getCountryCode();
                                Log.d(">>>>>Location", "::::Location " + myLoaction);

                                // Compares against every restricted name, ignoring case; any hit
                                // sets the flag.
                                for (int i = 0; i < state_list.length(); i++) {
                                    if (myLoaction.equalsIgnoreCase(state_list.getString(i))) {
                                        isRestrictedLocation = true;
                                    }
                                }
                                // Payment needs country IN and no restricted match. A location in
                                // a listed state, or any location outside India, disables the
                                // button and shows the blocking dialog.
                                if (countryCode.equalsIgnoreCase("IN")) {
                                    if (isRestrictedLocation) {
                                        proceedToPay.setEnabled(false);
                                        proceedToPay.setFocusable(false);
                                        openLocationPopup();
                                    } else {
                                        // Sends unverified users to AadhaarVerify without a
                                        // request code, so their return does not trigger a reload.
                                        if (!isAadharVerify) {
                                            Intent intent = new Intent(AddCashActivity.this, AadhaarVerify.class);
                                            startActivity(intent);
                                        } else {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            proceedToPay.setEnabled(true);
                                            proceedToPay.setFocusable(true);
                                        }
                                    }

                                } else {
                                    proceedToPay.setEnabled(false);
                                    proceedToPay.setFocusable(false);
                                    openLocationPopup();
                                }

                                // Redraws the offer list after the check.
                                listAdapter.notifyData(arrOffers);
                                listAdapter.notifyDataSetChanged();
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Unable to fetch your location, Please try after some time.", Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                    }
                });
            } else {
                // The answer arrives in onRequestPermissionsResult under code 1001.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
            }
        } else {
            // Asks the user to turn location services on; the retry happens in onActivityResult
            // under code 1005.
            openLocationSettingPopup();
        }
    }

    /**
     * Only code 1001 is expected; any other request code throws IllegalStateException.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:

                // An empty grantResults array is treated as a denial, which blocks payment with
                // the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    fetchLocation();
                } else {
                    proceedToPay.setEnabled(false);
                    proceedToPay.setFocusable(false);
                    openLocationPopup();
                }
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    /**
     * Shows a non-cancelable dialog whose only button leaves the screen through onBackPressed; it
     * is stored in dialog so later success paths can dismiss it.
     */
    private void openLocationPopup() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_location_permission);

        Button btnPlayForFree = dialog.findViewById(R.id.btnPlayForFree);
        btnPlayForFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to enable location services. Returning from settings under code 1005 reruns
     * fetchLocation, while Cancel leaves the screen.
     */
    private void openLocationSettingPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Location Service Off");
        alertDialogBuilder.setMessage(R.string.enable_setting);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Goto Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        callGPSSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(callGPSSettingIntent, 1005);
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * 1100 from AadhaarVerify reloads the promo data, 1005 from the location settings retries the
     * location check, and the payment code reports the order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1100:
                promocodeAPI();
                break;
            case 1005:
                fetchLocation();
                break;
            case B2B_PG_REQUEST_CODE:
                // Runs for any resultCode from the payment screen, sending the stored order_id and
                // order_amount with an empty txn id.
                updateWalletAmount(order_id, "", order_amount, "PHONEPAY");
                break;
        }
    }

    /**
     * Handles code 0 (add-cash report) and code 2 (promo data); order creation uses its own
     * listener. Any exception, including a null reply in case 2, is swallowed and skips
     * fetchLocation.
     */
    @Override
    public void webServiceResponse(JSONObject jsonObject, int requestCode) {
        try {
            switch (requestCode) {
                case 0: {
                    if (jsonObject != null) {
                        // Reads the status with getString and compares it as text, ignoring case,
                        // against 200.
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            // Hands the launching intent back with RESULT_OK so the caller can
                            // tell the top-up succeeded.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    } else {
                        return;
                    }
                    break;
                }
                case 2: {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        message = jsonObject.getString("terms");
                        state_list = jsonObject.getJSONArray("state_list");
                        isAadharVerify = jsonObject.getBoolean("is_aadhar_verify");
                        // Appends each offer unselected; its min_amount is parsed as an int later,
                        // when the offer is tapped.
                        JSONArray promocodeArr = jsonObject.getJSONArray("promocodes");
                        for (int j = 0; j < promocodeArr.length(); j++) {
                            Promocodes offer = new Promocodes();
                            JSONObject object = promocodeArr.getJSONObject(j);
                            offer.setCode(object.getString("code"));
                            offer.setSelected(false);
                            offer.setMessage(object.getString("message"));
                            offer.setEnd_dt(object.getString("end_dt"));
                            offer.setMinAmount(object.getString("min_amount"));
                            arrOffers.add(offer);
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                    // Also checked after a non-200 status, when isAadharVerify keeps its previous
                    // value.
                    if (!isAadharVerify) {
                        Intent openAadhar = new Intent(AddCashActivity.this, AadhaarVerify.class);
                        startActivityForResult(openAadhar, 1100);
                        // Closes this screen right after launching verification and skips the
                        // location check.
                        finish();
                        return;
                    }
                    break;
                }
                default:
                    jsonObject.getString("status").equals("200");
                    break;
            }
            // Reached after case 0 (including after finish on a 200 status), after a verified case
            // 2, and after the default branch.
            fetchLocation();

        } catch (Exception exp) {

        }
    }

    /**
     * Binds one row: flag 0 renders a preset amount card and any other flag an offer card;
     * selected rows get the highlighted background and white text.
     */
    @Override
    public void getAdapterView(View convertView, List list, int position, int flag) {
        if (flag == 0) {
            final ChooseAmount chooseAmount = (ChooseAmount) list.get(position);
            TextView title = convertView.findViewById(R.id.title);
            LinearLayout contentPanel = convertView.findViewById(R.id.contentPanel);

            if (chooseAmount.isSelected()) {
                contentPanel.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_background_boundry_highlight));
                title.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                contentPanel.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_background_round_boundry));
                title.setTextColor(getResources().getColor(R.color.primaryColor));
            }

            contentPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before setText so the second watcher does not treat this change as
                    // typing and undo the new selection.
                    keyboardVisible = false;

                    Utility.hideKeyboardFrom(AddCashActivity.this, edEnterAmount);
                    chooseAmountFlag = true;
                    // Fires both watchers: the button is enabled, any applied code is dropped, and
                    // addBalance takes the preset value.
                    edEnterAmount.setText(chooseAmount.getPay());
                    int previous = -1;
                    // Deselects the earlier choice and selects the tapped row in one pass, then
                    // redraws both rows; when nothing was selected, only the tapped row is
                    // redrawn.
                    for (int i = 0; i < listChooseAmount.size(); i++) {
                        ChooseAmount amount = listChooseAmount.get(i);
                        if (amount.isSelected()) {
                            amount.setSelected(false);
                            previous = i;
                        }
                        if (i == position) {
                            amount.setSelected(true);
                        }
                    }
                    if (previous != -1) {
                        chooseAmountAdapter.notifyItemChanged(previous);
                    }
                    chooseAmountAdapter.notifyItemChanged(position);
                }
            });

            // Shows the amount with a rupee-sign prefix.
            title.setText("₹  " + (chooseAmount.getPay()));
        } else {
            final Promocodes offers = (Promocodes) list.get(position);
            TextView title = convertView.findViewById(R.id.title);
            TextView offer = convertView.findViewById(R.id.offer);
            TextView validTill = convertView.findViewById(R.id.valid_till);
            LinearLayout contentPanel = convertView.findViewById(R.id.contentPanel);
            if (offers.isSelected()) {
                contentPanel.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_background_boundry_highlight));
                title.setTextColor(Color.parseColor("#FFFFFF"));
                validTill.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                contentPanel.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_background_round_boundry));
                title.setTextColor(getResources().getColor(R.color.textgrey));
                validTill.setTextColor(getResources().getColor(R.color.textgrey));
            }
            contentPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the offer that is already applied removes it.
                    if (offers.isSelected()) {
                        removePromocode();
                    } else {
                        if (promocodeMsg.getVisibility() == View.GONE) {
                            promocodeMsg.setVisibility(View.VISIBLE);
                        }
                        // Applies the offer only when the current amount meets its minimum. For
                        // example, addBalance 200 against min_amount 500 shows the red minimum
                        // message and leaves promocode unchanged.
                        if (addBalance >= Integer.parseInt(offers.getMinAmount())) {
                            promocode = offers.getCode();
                            promocodeMsg.setText("Promocode applied successfully");
                            promocodeMsg.setTextColor(getResources().getColor(R.color.green));
                            setPromocode(position);
                        } else {
                            promocodeMsg.setText("Amount should be greater than or equals to ₹ " + offers.getMinAmount());
                            promocodeMsg.setTextColor(getResources().getColor(R.color.brightred));
                        }
                    }
                }
            });
            title.setText(offers.getMessage());
            offer.setText(offers.getCode());
            // Shows the text of end_dt before its first space, the date part of a date-time value.
            validTill.setText("Offer valid till : " + offers.getEnd_dt().substring(0, offers.getEnd_dt().indexOf(" ")));
        }
    }

    /**
     * Keeps a single offer selected: it clears any earlier selection, marks position, and redraws
     * the previous and the new rows.
     */
    private void setPromocode(int position) {
        int tempPos = -1;
        for (int i = 0; i < arrOffers.size(); i++) {
            Promocodes offer = arrOffers.get(i);
            if (offer.isSelected()) {
                offer.setSelected(false);
                tempPos = i;

            }
            if (i == position) {
                offer.setSelected(true);
            }
        }
        if (tempPos != -1) {
            listAdapter.notifyItemChanged(tempPos);
        }
        listAdapter.notifyItemChanged(position);
    }

    /**
     * Clears the code, deselects the first selected offer, redraws that row and hides the message.
     */
    private void removePromocode() {
        promocode = "";
        int position_pro = -1;
        for (int i = 0; i < arrOffers.size(); i++) {
            Promocodes offer_new = arrOffers.get(i);
            if (offer_new.isSelected()) {
                offer_new.setSelected(false);
                position_pro = i;
                break;
            }
        }
        listAdapter.notifyItemChanged(position_pro);
        promocodeMsg.setVisibility(View.GONE);
    }

    /**
     * UPI apps reported by the SDK after init, filled in onCreate.
     */
    List<UPIApplicationInfo> upiApps;

    /**
     * Builds the pay request from the server's base64 payload and checksum for the /pg/v1/pay path
     * and launches it under B2B_PG_REQUEST_CODE; if the SDK is not initialised, it only logs.
     */
    private void payByPhonepay(String base_64, String checkSum, String packageName) {
        B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder()
                .setData(base_64)
                .setChecksum(checkSum)
                .setUrl("/pg/v1/pay")
                .build();

        try {
            startActivityForResult(PhonePe.getImplicitIntent(this, b2BPGRequest, packageName), B2B_PG_REQUEST_CODE);
        } catch (PhonePeInitException e) {
            Log.e("fxcgh", e.getMessage() + "");
        }
    }

    /**
     * Asks the server for a payment order with the user's contact details, the amount and the
     * applied code; the reply goes to the anonymous listener below, not to webServiceResponse.
     */
    private void createOrderId(String amount) {
        txn_id = Utility.getOrderID();
        String strParams = "user_id=" + Profile.getProfile().getUserId()
                + "&amount=" + amount
                + "&userPhone=" + Profile.getProfile().getPhone()
                + "&userEmailId=" + Profile.getProfile().getEmailID()
                + "&gateway_name=" + "PHONEPAY"
                + "&promocode=" + (promocode + "")
                + "&upi_package_name=" + ""
                + "&type=" + "PAY_PAGE";

        new WebService(this, "https://backend.example/webservices/create_payment_order_v2.php", 1, strParams, true, new WebService.iWebService() {
            @Override
            public void webServiceResponse(JSONObject jsonObject, int requestCode) {
                try {

                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    if (status.equalsIgnoreCase("200")) {
                        // Keeps order_id for updateWalletAmount after the payment screen returns.
                        order_id = jsonObject.getString("order_id");
                        JSONObject paymentResponse = jsonObject.getJSONObject("response");
                        String base_64 = paymentResponse.getString("base_64");
                        String checkSum = paymentResponse.getString("checksum");
                        // Passes an empty package name, matching the empty upi_package_name sent
                        // in the order request.
                        payByPhonepay(base_64, checkSum, "");
                    } else {
                        // A non-200 status only shows the server's msg, and no payment screen
                        // opens.
                        Toast.makeText(AddCashActivity.this.getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Reports the order to the add-cash endpoint with status SUCCESS; request code 0 sends the
     * reply to case 0 of webServiceResponse, which finishes the screen on 200.
     */
    private void updateWalletAmount(String orderId, String txnId, String amount, String gateway) {
        String strParams = "api_key=YOUR_API_KEY"
                + "&txn_id=" + (txnId + "")
                + "&order_id=" + (orderId + "")
                + "&user_id=" + Profile.getProfile().getUserId()
                + "&amount=" + (amount + "")
                + "&message=" + ""
                + "&from=" + (gateway + "")
                + "&status=" + "SUCCESS"
                + "&promocode=" + promocode;
        new WebService(
                AddCashActivity.this,
                "https://backend.example/webservices/add_cash_v1.php",
                0,
                strParams,
                true,
                this
        ).execute();
    }

}
