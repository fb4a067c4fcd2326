/*
 * Builds the home screen from a list of quiz tabs, one HomeFragment page each, taken from the
 * quiz_tab_list extra or else from ApiURL.quizTabArrayList. The bottom bar switches between that
 * tab pager and a frame that holds one section fragment at a time, and highlight colours the
 * chosen label. The drawer on the end side opens account screens or logs out. Back first closes
 * the drawer, then leaves a section for home, and only then leaves the screen.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.Adapter;
import com.norvodex.hittso.databinding.ActivityMainBinding;
import com.norvodex.hittso.databinding.NvHeaderBinding;
import com.norvodex.hittso.fragment.home.ContestFragment;
import com.norvodex.hittso.fragment.home.HomeFragment;
import com.norvodex.hittso.fragment.home.MyProfile;
import com.norvodex.hittso.fragment.home.ReferFragment;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.QuizTab;
import com.norvodex.hittso.utility.ApiURL;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The home shell: one Home tab a quiz type, a bottom bar for My Contest, Refer and Profile, and a
 * drawer for the account screens. A shared link's add cash or refer flag opens that screen.
 */
public class MainActivity extends AppCompatActivity {

    /** The drawer's photo, which the profile screens update. */
    public static ImageView imgProfilePic;

    private ActivityMainBinding binding;
    private NvHeaderBinding headerBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toggle keeps the drawer state in sync with the icon; its click handler on the
        // toolbar is replaced just below.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.custDrawerLayout, binding.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.custDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Set after the toggle, so this listener, which opens the end-side drawer, is the one the
        // toolbar keeps.
        binding.toolbar.setNavigationOnClickListener(v -> binding.custDrawerLayout.openDrawer(Gravity.END));

        // Stored in the static field before updateDrawableProfilePic runs, because that method
        // loads into the field.
        headerBinding = NvHeaderBinding.bind(binding.custRightDrawer.getHeaderView(0));
        imgProfilePic = headerBinding.nvHeaderImgPhoto;
        headerBinding.nvHeaderLabel.setText(Profile.getProfile().getName());
        headerBinding.userID.setText(Profile.getProfile().getUserId());
        updateDrawableProfilePic();
        binding.custRightDrawer.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        // Any failure reading the package info leaves the version label blank instead of stopping
        // the screen.
        try {
            binding.version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            binding.version.setText("");
        }

        // Unchecked cast: the extra must hold a List of QuizTab. When the extra is absent, the
        // shared ApiURL list supplies the tabs.
        List<QuizTab> quizTabs = (List<QuizTab>) getIntent().getSerializableExtra("quiz_tab_list");
        if (quizTabs == null) {
            quizTabs = ApiURL.quizTabArrayList;
        }
        Adapter adapter = new Adapter(getSupportFragmentManager());
        // Pages are added before setAdapter, since the pager adapter does not announce later
        // additions.
        for (QuizTab quizTab : quizTabs) {
            adapter.addFragment(new HomeFragment(quizTab.getId()), quizTab.getName());
        }
        binding.viewpager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewpager);

        binding.homeLayout.setOnClickListener(v -> showHome());
        binding.noneLayout.setOnClickListener(v -> showSection(v, new ContestFragment(), getString(R.string.label_my_contest)));
        binding.referLayout.setOnClickListener(v -> showSection(v, new ReferFragment(), getString(R.string.refer)));
        binding.ProfileLayout.setOnClickListener(v -> showSection(v, new MyProfile(), getString(R.string.my_profile)));
        // Home is the starting section, so its label starts highlighted.
        showHome();

        // Checked in order, so when both flags are set only the add-cash screen opens.
        if (getIntent().getBooleanExtra("isAddCash", false)) {
            startActivity(new Intent(this, AddCashActivity.class));
        } else if (getIntent().getBooleanExtra("isReferNow", false)) {
            startActivity(new Intent(this, ReferEarnActivity.class));
        }
    }

    private void showHome() {
        binding.activityHomeTitle.setText(getString(R.string.home));
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        binding.frameLayout.setVisibility(View.GONE);
        highlight(binding.homeLayout);
    }

    /**
     * Each click builds a new fragment and replaces whatever the frame holds. The tab pager is
     * only hidden, not removed, so showHome can bring it back as it was.
     */
    private void showSection(View section, Fragment fragment, String title) {
        binding.activityHomeTitle.setText(title);
        highlight(section);
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewpager.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    /**
     * sections and labels are parallel arrays, so the label at an index must belong to the section
     * at that index, and the selected view is matched by identity. For example, clicking Refer
     * paints referText in primaryColor and the other three labels grey.
     */
    private void highlight(View selected) {
        View[] sections = {binding.homeLayout, binding.noneLayout, binding.referLayout, binding.ProfileLayout};
        TextView[] labels = {binding.hometext, binding.mycontext, binding.referText, binding.profileText};
        for (int i = 0; i < sections.length; i++) {
            labels[i].setTextColor(ContextCompat.getColor(this, sections[i] == selected ? R.color.primaryColor : R.color.grey));
        }
    }

    /**
     * Closes the drawer for every item. An id not listed returns false, so the item is not treated
     * as handled.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        binding.custDrawerLayout.closeDrawer(Gravity.END);
        switch (item.getItemId()) {
            case R.id.my_account:
                startActivity(new Intent(this, WalletActivity.class));
                return true;
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyPolicy.class));
                return true;
            case R.id.support:
                startActivity(new Intent(this, SupportActivity.class));
                return true;
            case R.id.logout:
                // The stored user is cleared before LoginActivity starts. The new-task and
                // clear-task flags drop every screen in this task, so back cannot return to the
                // logged-in screens.
                Profile.getProfile().clear();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("value", "Login with Mobile Number");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
        }
        return false;
    }

    /** Loads the profile photo into the drawer; an empty photo leaves the current image. */
    public void updateDrawableProfilePic() {
        // getPhoto must not return null here, since isEmpty is called on its result.
        if (!Profile.getProfile().getPhoto().isEmpty()) {
            Picasso.get().load(Profile.getProfile().getPhoto()).error(R.drawable.ic_profile_con)
                    .placeholder(R.drawable.ic_profile_con).fit().into(imgProfilePic);
        }
    }

    @Override
    public void onBackPressed() {
        // A section is showing exactly when the pager is hidden, so back returns to home before
        // leaving.
        if (binding.custDrawerLayout.isDrawerOpen(Gravity.END)) {
            binding.custDrawerLayout.closeDrawer(Gravity.END);
        } else if (binding.viewpager.getVisibility() != View.VISIBLE) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }
}
