/*
 * Shows the test condition layout, keeps the league details passed by the launching screen, and
 * attaches a listener to the agree-and-continue button.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.R;
import com.norvodex.hittso.models.LeagueDetails;

public class TestConditionActivity extends AppCompatActivity {

    Button btn_agree_and_continue;
    LeagueDetails leagueDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_condition);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stays null when the intent carries no extras; the cast expects a LeagueDetails under
            // the MLeagueDetails key and throws ClassCastException for any other type.
            leagueDetails=(LeagueDetails)extras.getSerializable("MLeagueDetails");
        }

        btn_agree_and_continue=findViewById(R.id.btn_agree_and_continue);
        btn_agree_and_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
