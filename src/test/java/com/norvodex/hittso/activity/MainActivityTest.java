/*
 * Tests of the home screen's tabs, bottom bar, drawer and offline handling. start() takes the
 * intent a logged-in splash launches and builds MainActivity from it. pick() fires a drawer menu
 * item and returns the intent that item started. Each test first sets a user id on the Profile
 * singleton, so the app treats the player as logged in. The offline test swaps the shadow
 * connectivity state between building and recreating the activity.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    private MainActivity start() {
        // The splash routes a logged-in user to the home screen, and its outgoing intent is reused
        // so the home screen starts with the same extras.
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private Intent pick(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.cust_right_drawer)).getMenu().performIdentifierAction(item, 0);
        return nextStarted(main);
    }

    @Test
    public void showsATabPerQuizTypeTheBottomBarAndTheDrawer() {
        Profile.getProfile().setUserId("17");
        Profile.getProfile().setName("Asha Rao");
        MainActivity main = start();

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // One tab per seeded quiz type, three in all, with Sports second.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Sports", tabs.getTabAt(1).getText().toString());
        // The profile tab hides the quiz tabs and retitles the screen; going back home shows the
        // tabs and hides the frame that held the profile.
        main.findViewById(R.id.ProfileLayout).performClick();
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals("My Profile", ((TextView) main.findViewById(R.id.activity_home_title)).getText().toString());
        main.findViewById(R.id.homeLayout).performClick();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frame_layout).getVisibility());

        // The drawer header shows the profile's name and user id as they were set before start.
        assertEquals("Asha Rao", ((TextView) main.findViewById(R.id.nv_header_label)).getText().toString());
        assertEquals("17", ((TextView) main.findViewById(R.id.userID)).getText().toString());
        assertEquals(WalletActivity.class.getName(), pick(main, R.id.my_account).getComponent().getClassName());
        assertEquals(PrivacyPolicy.class.getName(), pick(main, R.id.privacy_policy).getComponent().getClassName());
        assertEquals(SupportActivity.class.getName(), pick(main, R.id.support).getComponent().getClassName());
        // Logout opens the login screen, clears the stored id and name, and finishes the home
        // screen.
        assertEquals(LoginActivity.class.getName(), pick(main, R.id.logout).getComponent().getClassName());
        assertEquals("", Profile.getProfile().getUserId());
        assertEquals("", Profile.getProfile().getName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharedLinkFlagsOpenAddCashAndRefer() {
        Profile.getProfile().setUserId("17");
        // The flags are given directly as extras, without a link or splash, to show the home
        // screen alone opens the matching screen.
        MainActivity addCash = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isAddCash", true)).setup().get();
        assertEquals(AddCashActivity.class.getName(), nextStarted(addCash).getComponent().getClassName());
        MainActivity refer = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isReferNow", true)).setup().get();
        assertEquals(ReferEarnActivity.class.getName(), nextStarted(refer).getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheErrorScreenAndTryAgainRestartsOnceOnline() {
        Profile.getProfile().setUserId("17");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The network is removed only after the splash has run, so it is the home screen that sees
        // the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The error layout is shown asynchronously, so the test waits for its try-again button to
        // exist.
        waitFor(() -> controller.get().findViewById(R.id.network_btn_tryagain) != null);

        controller.get().findViewById(R.id.network_btn_tryagain).performClick();
        // While still offline, try again must neither start anything nor finish the screen.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity() == null && !controller.get().isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The system may recreate the error screen before the player tries again
        MainActivity main = controller.recreate().get();
        // The recreated instance must still offer try again, and its click, now online, restarts
        // home.
        main.findViewById(R.id.network_btn_tryagain).performClick();

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart carries FLAG_ACTIVITY_CLEAR_TOP, tested by masking the flag bits.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
    }
}
