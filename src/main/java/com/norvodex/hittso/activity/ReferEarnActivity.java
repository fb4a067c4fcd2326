/*
 * Shows the referral screen: it gives activity_refer_earn to BaseActivity as its layout, and
 * onCreate puts a new ReferFragment into frame_layout, tagged with the label_refer string.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvodex.hittso.R;
import com.norvodex.hittso.fragment.home.ReferFragment;

public class ReferEarnActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_refer_earn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout, new ReferFragment(), getResources().getString(R.string.label_refer));
        transaction.commit();
    }
}
