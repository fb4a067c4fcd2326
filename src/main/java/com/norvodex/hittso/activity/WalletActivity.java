/*
 * Opens a screen that hosts WalletFragment in frame_layout under the tag My Account, with a back
 * arrow on the toolbar.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.norvodex.hittso.R;
import com.norvodex.hittso.fragment.home.WalletFragment;

public class WalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Toolbar)findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.back_arrow);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding the new one, and
        // commit schedules the change rather than applying it at once.
        transaction.replace(R.id.frame_layout,new WalletFragment(),"My Account");
        transaction.commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_account;
    }
}
