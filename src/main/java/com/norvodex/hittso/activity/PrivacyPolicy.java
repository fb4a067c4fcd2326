/*
 * Shows a screen of tappable rows, each of which opens BrowsePageActivity with a title and a web
 * address. onCreate looks up four row layouts and registers this activity as the single click
 * listener for all of them. onClick then picks a string resource and an ApiURL constant by the
 * tapped view's id and passes them on.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norvodex.hittso.R;
import com.norvodex.hittso.utility.ApiURL;

/**
 * To show the Privacy Policy
 */
public class PrivacyPolicy extends BaseActivity implements View.OnClickListener {

    private LinearLayout aboutUsLayout;
    private LinearLayout withdrawLayout;
    private LinearLayout termsLayout;
    private LinearLayout privacy_policyLayout;

    @Override
    protected int getLayoutResource() {
        // The views looked up in onCreate must exist in this layout, otherwise findViewById
        // returns null and the setOnClickListener calls below throw.
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.back_arrow);

        // The four rows are looked up only after super.onCreate, once the layout is in place.
        aboutUsLayout = findViewById(R.id.aboutUsLayout);
        withdrawLayout = findViewById(R.id.withdrawLayout);
        termsLayout = findViewById(R.id.termsLayout);
        privacy_policyLayout = findViewById(R.id.privacy_policyLayout);

        // One listener object serves every row, so onClick has to tell them apart by view id.
        aboutUsLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        privacy_policyLayout.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {

        int id=v.getId();

        if(id == R.id.aboutUsLayout){

            // All three branches send the same two extras, "title" and "url", and differ only in
            // the string resource and the ApiURL constant they pass.
            Intent intent = new Intent(PrivacyPolicy.this, BrowsePageActivity.class);
            intent.putExtra("title", getResources().getString(R.string.label_about_us));
            intent.putExtra("url", ApiURL.URL_ABOUT_US);
            startActivity(intent);
        }
        else if(id == R.id.privacy_policyLayout){

            Intent intent = new Intent(PrivacyPolicy.this, BrowsePageActivity.class);
            intent.putExtra("title", getResources().getString(R.string.label_privacy_policy));
            intent.putExtra("url", ApiURL.URL_PRIVACY_POLICY);
            startActivity(intent);
        }
        else if(id == R.id.termsLayout){

            Intent intent = new Intent(PrivacyPolicy.this, BrowsePageActivity.class);
            intent.putExtra("title", getResources().getString(R.string.label_terms_condition));
            intent.putExtra("url",ApiURL.URL_TERMS_CONDITION);
            startActivity(intent);
        }
    }
}
