/*
 * Shows the user's wallet balances and reloads them from a web service each time the fragment
 * resumes or the user pulls to refresh. It also routes taps to transaction history, verification,
 * add-cash and withdrawal screens. onViewCreated binds the views and registers this fragment as
 * their click listener. apiCalling posts with request code 1, and webServiceResponse copies the
 * returned amounts into the shared Profile, then redraws the labels from Profile.
 * isWithdrawRequest, MIN_AMOUNT and withdraw_type come from that response, and onClick uses them
 * to decide whether the withdrawal screen opens and what it receives.
 */
package com.norvodex.hittso.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.AddCashActivity;
import com.norvodex.hittso.activity.TransactionHistoryActivity;
import com.norvodex.hittso.activity.VerifyActivity;
import com.norvodex.hittso.activity.WithdrawActivity;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import org.json.JSONObject;

public class WalletFragment extends Fragment implements WebService.iWebService, View.OnClickListener {

    /**
     * Log tag for exceptions caught in webServiceResponse.
     */
    private String TAG = "MyAccountActivity";
    private LinearLayout btnTransactionHistory, requestLayout;
    private Button btnAddCash;
    private TextView tvVerifyBankDetails, tvAddCash, tvCashBonus, tvYourWinning, tvWalletAmount;

    private double wallet_amount = 0, add_cash = 0, referral_bonus = 0, cash_bonus = 0, cash_winning = 0;
    /**
     * Default minimum until a successful response replaces it with min_amount; it is passed to the
     * withdrawal screen.
     */
    private double MIN_AMOUNT = 300;
    /**
     * Starts false, so the withdrawal row only shows a snackbar until a response sets it true.
     */
    private boolean isWithdrawRequest = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String paytm_msg = "";
    private String withdraw_request_status = "";
    private String withdraw_type = "";

    public WalletFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setVisibility(View.GONE);


        requestLayout = view.findViewById(R.id.requestLayout);
        requestLayout.setOnClickListener(this);
        tvWalletAmount = view.findViewById(R.id.activity_my_account_tv_wallet_balance);
        tvAddCash = view.findViewById(R.id.activity_my_account_tv_add_cash);
        tvCashBonus = view.findViewById(R.id.activity_my_account_tv_cash_bonus);
        tvYourWinning = view.findViewById(R.id.activity_my_account_tv_your_winning);

        btnAddCash = view.findViewById(R.id.add_cash);
        btnAddCash.setOnClickListener(this);
        btnTransactionHistory = view.findViewById(R.id.activity_my_account_tran_history);
        btnTransactionHistory.setOnClickListener(this);

        tvVerifyBankDetails = view.findViewById(R.id.activity_my_account_tv_verify_bank_details);
        tvVerifyBankDetails.setOnClickListener(this);

        swipeRefreshLayout = view.findViewById(R.id.myaccount_swipe_refersh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on while the request runs; webServiceResponse turns it off.
                swipeRefreshLayout.setRefreshing(true);
                apiCalling();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means balances are fetched again after returning from any
        // screen this fragment opens.
        apiCalling();
    }


    private void apiCalling() {
        String post_data = "api_key=YOUR_API_KEY&user_id=" + Profile.getProfile().getUserId();
        // Request code 1 routes the response to the balance branch of webServiceResponse.
        new WebService(getActivity(), "https://quizshare.example/webservices/get_wallet.php", 1, post_data, true, this).execute();
    }

    @Override
    public void webServiceResponse(JSONObject jObject, int requestCode) {
        try {
            // Stopped first, so the spinner ends even for null responses, other request codes or
            // parse errors.
            swipeRefreshLayout.setRefreshing(false);
            if (requestCode == 1 && jObject != null) {
                String status = jObject.getString("status");
                if (status.equalsIgnoreCase("200")) {

                    // Each amount is read as a double and saved to Profile as a string by
                    // concatenation, so 150 becomes "150.0".
                    add_cash = jObject.getDouble("add_cash");
                    Profile.getProfile().setAddCash(add_cash + "");

                    referral_bonus = jObject.getDouble("referral_bonus");
                    Profile.getProfile().setReferralCash(referral_bonus + "");

                    cash_bonus = jObject.getDouble("cash_bonus");
                    Profile.getProfile().setCashBonus(cash_bonus + "");

                    cash_winning = jObject.getDouble("cash_winning");
                    Profile.getProfile().setWinningAmount(cash_winning + "");

                    // The server's minimum replaces the default of 300 and is later sent to the
                    // withdrawal screen.
                    MIN_AMOUNT = jObject.getDouble("min_amount");
                    isWithdrawRequest = jObject.getBoolean("is_withdraw_request");
                    withdraw_request_status = jObject.getString("withdraw_request_status");
                    withdraw_type = jObject.getString("withdraw_type");
                } else {
                    String msg = jObject.getString("msg");
                    Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                }

                // Labels are drawn from Profile in both branches, so after a failed status the
                // previously cached values stay on screen.
                tvAddCash.setText("₹ " + Profile.getProfile().getAddCash());
                tvCashBonus.setText("₹ " + Profile.getProfile().getCashBonus());
                tvYourWinning.setText("₹ " + Profile.getProfile().getWinningAmount());
                tvWalletAmount.setText("₹ " + Profile.getProfile().getWalletAmount());

                // When withdrawal is allowed, the request row gets the withdraw style and the
                // verify link is hidden. Otherwise the row turns grey and the verify link shows.
                if (isWithdrawRequest) {
                    requestLayout.setBackground(getResources().getDrawable(R.drawable.button_selector_theme_bg_withdraw));
                    tvVerifyBankDetails.setVisibility(View.GONE);
                } else {
                    requestLayout.setBackgroundResource(R.color.light_grey);
                    tvVerifyBankDetails.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 2 && jObject != null) {
                String status = jObject.getString("status");
                String msg = jObject.getString("msg");
                if (status.equals("200")) {
                    String cash_winning = jObject.getString("cash_winning");
                    Profile.getProfile().setWinningAmount(cash_winning);
                    tvYourWinning.setText("₹ " + cash_winning);
                }

                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // A missing key or wrong type stops processing at that point. Fields assigned before
            // it keep their new values.
            Utility.customLog(TAG, ":::::exception" + e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.activity_my_account_tran_history:
                intent = new Intent(getActivity(), TransactionHistoryActivity.class);
                // CLEAR_TOP finishes any activities above an existing instance of the target in
                // the task instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.activity_my_account_tv_verify_bank_details:
                intent = new Intent(getActivity(), VerifyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.add_cash:
                intent = new Intent(getActivity(), AddCashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.requestLayout:
                // Only an allowed withdrawal opens the screen; otherwise the user is asked to
                // verify the account.
                if (isWithdrawRequest) {
                    intent = new Intent(getActivity(), WithdrawActivity.class);
                    // MIN_AMOUNT travels as a double extra. paytm_msg is sent as held, and
                    // bank_msg is always empty.
                    intent.putExtra("min_amount", MIN_AMOUNT);
                    intent.putExtra("paytm_msg", paytm_msg);
                    intent.putExtra("withdraw_type", withdraw_type);
                    intent.putExtra("bank_msg", "");
                    startActivity(intent);
                } else {
                    Utility.showSnackBarMessage(view, "Verify your account");
                }
                break;

        }
    }
}
