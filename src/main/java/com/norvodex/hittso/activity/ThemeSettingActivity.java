/*
 * Shows the theme setting screen, whose next button opens SplashActivity and closes this one.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.R;

public class ThemeSettingActivity extends AppCompatActivity {

    private int SETTINGS_ACTION = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_setting2);


        Button btnNext = findViewById(R.id.btn_next);


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThemeSettingActivity.this, SplashActivity.class);
                startActivity(intent);

                // Finishing after starting the splash screen removes this activity from the back
                // stack, so pressing back there does not return here.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu items are handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
