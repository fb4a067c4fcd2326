/*
 * Hosts one TournamentsFragment for the quiz_id extra in a view pager, and shows the wallet amount
 * and the count of leagues joined. Both values are reread in onResume, so changes made while
 * another screen was on top show on return.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.adpaters.Adapter;
import com.norvodex.hittso.databinding.ActivityFlickerContestBinding;
import com.norvodex.hittso.fragment.TournamentsFragment;
import com.norvodex.hittso.models.Profile;

/**
 * The leagues of one quiz (TournamentsFragment). Extras: quiz_id, sports_name, and from, the list
 * it was opened from ("Upcoming" or "LiveFragment").
 */
public class LeagueActivity extends AppCompatActivity {

    /**
     * Static, so it is shared across instances and readable without a reference to this screen. A
     * missing extra becomes an empty string rather than null.
     */
    public static String from = "";
    /** The leagues joined since this screen opened. */
    public static int contestJoinedValue;

    private ActivityFlickerContestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFlickerContestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        from = getIntent().getStringExtra("from") == null ? "" : getIntent().getStringExtra("from");
        // Reset for each new instance, so the count covers only this visit.
        contestJoinedValue = 0;
        binding.tvJkQuiz.setText(getIntent().getStringExtra("sports_name"));
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgWallet.setOnClickListener(v -> startActivity(new Intent(this, WalletActivity.class)));

        // The adapter's only page; its title is empty, and this screen attaches no tab layout to
        // the pager.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(TournamentsFragment.newInstance(getIntent().getStringExtra("quiz_id")), "");
        binding.viewpager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.tvTotalAmount.setText("₹ " + Profile.getProfile().getWalletAmount());
        binding.tvJoinContext.setText("Joined " + contestJoinedValue);
    }
}
