/*
 * Takes an amount and rejects it if it is below the minimum from the min_amount extra; otherwise
 * it posts the amount with the user id and withdraw_type to the server. A reply with status 200
 * stores the returned cash_winning as the profile's winning amount and closes the screen; any
 * other reply only shows its msg.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.R;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to withdraw winnings, of at least min_amount, by the withdraw_type the server allows.
 * Extras: min_amount (double), withdraw_type, paytm_msg, bank_msg.
 */
public class WithdrawActivity extends AppCompatActivity implements WebService.iWebService {

    private double minAmount;
    private String withdrawType;
    private EditText edAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // 300 is used when the extra is absent. Being a double, it prints with a decimal, so the
        // note reads, for example, Minimum withdrawal ₹ 300.0.
        minAmount = getIntent().getDoubleExtra("min_amount", 300);
        withdrawType = getIntent().getStringExtra("withdraw_type");
        edAmount = findViewById(R.id.amount_tv);
        TextView note = findViewById(R.id.note);
        TextView bankType = findViewById(R.id.tv_selecte_banktype);
        Button submit = findViewById(R.id.submit);
        note.setText("Minimum withdrawal ₹ " + minAmount + ". Winnings ₹ " + Profile.getProfile().getWinningAmount());
        bankType.setText(withdrawType + " " + getIntent().getStringExtra("bank_msg"));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        submit.setOnClickListener(v -> requestWithdraw());
    }

    private void requestWithdraw() {
        double amount;
        // Text that does not parse, including an empty box, counts as 0, so it fails the check
        // below whenever the minimum is above 0.
        try {
            amount = Double.parseDouble(edAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // For example, with the default minimum, 250 is refused, and 300 is sent as 300.0, the
        // double's string form.
        if (amount < minAmount) {
            Toast.makeText(this, "Amount should be at least ₹ " + minAmount, Toast.LENGTH_SHORT).show();
            return;
        }
        String params = "api_key=YOUR_API_KEY&user_id=" + Profile.getProfile().getUserId()
                + "&amount=" + amount + "&withdraw_type=" + withdrawType;
        new WebService(this, "https://quizhub.example/webservices/withdraw_request.php", 0, params, true, this).execute();
    }

    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        if (response == null) {
            return;
        }
        try {
            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            if (response.getString("status").equalsIgnoreCase("200")) {
                // The new balance comes from the server rather than being computed here. A missing
                // or non-numeric cash_winning throws before finish, so the screen stays open.
                Profile.getProfile().setWinningAmount("" + response.getDouble("cash_winning"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
