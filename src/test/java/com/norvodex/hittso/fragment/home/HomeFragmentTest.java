/*
 * Robolectric tests for the Home tab of the main screen against the stub server. home logs in a
 * fixed user, starts from the splash screen and waits until the Home fragment's two child pages,
 * Upcoming and Live, each have a list. The tests then change the server's seed or scripts, trigger
 * the pages' pull-to-refresh listeners through reflection, and advance the main looper to check
 * countdowns, banner paging, the update dialog and the download of the update. Two tests recreate
 * the activity to check that the pages keep their quiz type and that the old pages stop their
 * subscriptions.
 */
package com.norvodex.hittso.fragment.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.activity.AddCashActivity;
import com.norvodex.hittso.activity.LeagueActivity;
import com.norvodex.hittso.activity.MainActivity;
import com.norvodex.hittso.activity.ReferEarnActivity;
import com.norvodex.hittso.activity.SplashActivity;
import com.norvodex.hittso.fragment.LiveFragment;
import com.norvodex.hittso.fragment.UpcomingFragment;
import com.norvodex.hittso.models.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;
import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    /**
     * Set by home so that tests can read started intents from the activity that holds the tab.
     */
    private MainActivity main;

    /** The first quiz type's Home tab, as a logged-in start opens it. */
    private HomeFragment home() {
        // Setting a user id in the Profile singleton is enough for the splash screen to send a
        // logged-in user on to MainActivity.
        Profile.getProfile().setUserId("17");
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The Home fragment is taken as the first fragment of the main screen's manager.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Both child pages must exist and have created their list views, because the tests read
        // both lists right away.
        waitFor(() -> home.getChildFragmentManager().getFragments().size() == 2 && rows(home, 0) != null && rows(home, 1) != null);
        return home;
    }

    /**
     * Tab 0 selects the Upcoming page and any other value selects the Live page; the first child
     * of that type wins, and null comes back when none exists yet.
     */
    private static Fragment page(HomeFragment home, int tab) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            // Pages are matched by type, not by index, since the child manager's order is not
            // relied on.
            if (tab == 0 ? fragment instanceof UpcomingFragment : fragment instanceof LiveFragment) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Returns null while the page or its view is missing, which lets waitFor poll this safely.
     */
    private static RecyclerView rows(HomeFragment home, int tab) {
        Fragment page = page(home, tab);
        // The null check on the page comes first so that getView is never called on a missing
        // page.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.list);
    }

    /**
     * The update dialog is the shown dialog that contains an update button; null means none was
     * ever shown.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.update) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The pull to refresh listener, which only a drag would reach. */
    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared on a superclass
        // throws NoSuchFieldException.
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        // The fields read here are not public, so access must be opened before get.
        field.setAccessible(true);
        return field.get(object);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsUpcomingAndLiveQuizzesWithMovingCountdownsAndOpensLeagues() throws Exception {
        HomeFragment home = home();
        RecyclerView upcoming = rows(home, 0);
        RecyclerView live = rows(home, 1);
        // Each list should hold one quiz from the seed before any row is read.
        waitFor(() -> upcoming.getChildCount() == 1 && live.getChildCount() == 1);

        View row = upcoming.getChildAt(0);
        assertEquals("Morning GK Quiz", text(row, R.id.name));
        assertEquals("1135", text(row, R.id.prize));
        assertEquals("3", text(row, R.id.total_contest));
        assertEquals("1", text(row, R.id.tv_total_user_joined));
        // A quiz due in about an hour and a half shows a countdown that begins with 01:29, since
        // the minutes run down from 90.
        assertTrue(waitFor(() -> text(row, R.id.view_list_tv_start_date_time).startsWith("01:29:")));
        String before = text(row, R.id.view_list_tv_start_date_time);
        // A change of the text after the first reading proves that the countdown ticks on its own.
        assertTrue(waitFor(() -> !text(row, R.id.view_list_tv_start_date_time).equals(before)));
        View liveRow = live.getChildAt(0);
        assertEquals("Capitals Live", text(liveRow, R.id.name));
        assertTrue(waitFor(() -> text(liveRow, R.id.view_list_tv_start_date_time).startsWith("00:49:")));

        // After the second seeded quiz is moved to start in 30 minutes, a refresh of the Live page
        // gets an empty list back.
        server.seed.getJSONArray("quizzes").getJSONObject(1).put("starts_in_minutes", 30);
        // Refresh is triggered by calling the layout's stored listener, because a drag gesture is
        // not simulated.
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) field(
                page(home, 1).getView().findViewById(R.id.swipe_refresh), "mListener");
        refresh.onRefresh();
        // An empty reply hides the list and shows the page's no-match view.
        assertTrue(waitFor(() -> live.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, page(home, 1).getView().findViewById(R.id.upcoming_no_match).getVisibility());
        // Setting the first quiz to 60 minutes makes its countdown start at 00:59 after a refresh.
        server.seed.getJSONArray("quizzes").getJSONObject(0).put("starts_in_minutes", 60);
        ((SwipeRefreshLayout.OnRefreshListener) field(page(home, 0).getView().findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        assertTrue(waitFor(() -> text(upcoming.getChildAt(0), R.id.view_list_tv_start_date_time).startsWith("00:59:")));
        // Two more seconds in steps of 100 ms check that the refreshed row stays in the new hour
        // rather than falling back to an older countdown.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(text(upcoming.getChildAt(0), R.id.view_list_tv_start_date_time).startsWith("00:59:"));
        }

        row.findViewById(R.id.mainContent).performClick();
        Intent league = nextStarted(main);
        assertEquals(LeagueActivity.class.getName(), league.getComponent().getClassName());
        assertEquals("101", league.getStringExtra("quiz_id"));
        assertEquals("Morning GK Quiz", league.getStringExtra("sports_name"));

        // Fourteen copies of the first quiz start at 60 * i + 150 minutes, so quiz 0 starts in 150
        // minutes and shows 02:, and quiz i shows i + 2 hours.
        for (int i = 0; i < 14; i++) {
            server.seed.getJSONArray("quizzes").put(new JSONObject(server.seed.getJSONArray("quizzes").getJSONObject(0).toString())
                    .put("id", 900 + i).put("name", "Quiz " + i).put("starts_in_minutes", 60 * i + 150));
        }
        ((SwipeRefreshLayout.OnRefreshListener) field(page(home, 0).getView().findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        // 2 seeded quizzes plus 14 copies gives 16 items.
        assertTrue(waitFor(() -> upcoming.getAdapter().getItemCount() == 16));
        // Scrolling 30 steps down and then 30 back up makes rows recycle, so each view is bound to
        // several quizzes in turn.
        for (int dy : new int[] {100, -100}) {
            for (int i = 0; i < 30; i++) {
                upcoming.scrollBy(0, dy);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // A further second lets pending scroll and bind work finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Over two seconds, each attached row's countdown must match the quiz at its own adapter
        // position and not one it showed before being recycled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int r = 0; r < upcoming.getChildCount(); r++) {
                int position = upcoming.getChildAdapterPosition(upcoming.getChildAt(r));
                // The first two quizzes start within the hour, quiz i at position i + 2 in i + 2 hours
                assertTrue(text(upcoming.getChildAt(r), R.id.view_list_tv_start_date_time).startsWith(String.format("%02d:", position < 2 ? 0 : position)));
            }
        }
    }

    @Test
    public void bannersScrollAndOpenReferTelegramOrAddCash() {
        HomeFragment home = home();
        // The banner pager is read from the Home fragment's own view, not from a child page.
        AutoScrollViewPager banners = home.getView().findViewById(R.id.main_grid_vf_banner);
        assertEquals(3, banners.getAdapter().getCount());
        // After 3.6 seconds of looper time the auto-scrolling pager has moved from page 0 to page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(1, banners.getCurrentItem());

        ((View) banners.getAdapter().instantiateItem(banners, 0)).findViewById(R.id.viewpager_image).performClick();
        assertEquals(ReferEarnActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The second banner opens a view intent aimed at a messaging app's package, so that intent
        // is registered with an activity for the app to resolve.
        Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/hittso_quiz")).setPackage("org.telegram.messenger");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.telegram.messenger";
        app.activityInfo.name = "Chat";
        // Without this resolve entry the package manager would find no activity for the intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(telegram, app);
        ((View) banners.getAdapter().instantiateItem(banners, 1)).findViewById(R.id.viewpager_image).performClick();
        assertEquals("https://t.me/hittso_quiz", shadowOf(main).getNextStartedActivity().getDataString());
        ((View) banners.getAdapter().instantiateItem(banners, 2)).findViewById(R.id.viewpager_image).performClick();
        Intent addCash = nextStarted(main);
        assertEquals(AddCashActivity.class.getName(), addCash.getComponent().getClassName());
        // The third banner opens Add Cash with an amount extra of 100.0.
        assertEquals(100.0, addCash.getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsTheServersApkAndOpensTheInstaller() throws Exception {
        // Raising the served versionCode makes the update check offer an update.
        server.seed.getJSONObject("app_update").put("versionCode", 8);
        home();
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        // Skip dismisses the dialog, but the dialog object stays usable, so its update button can
        // still be clicked afterwards.
        dialog.findViewById(R.id.skip).performClick();
        assertFalse(dialog.isShowing());

        // The external directory and the storage permission are set up so that the download path
        // can be created.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.update).performClick();
        Intent[] installer = new Intent[1];
        // The array holds the intent found by the lambda, since a lambda cannot assign a local
        // variable.
        assertTrue(waitFor(() -> (installer[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The download must land under the app's files directory and equal, byte for byte, the
        // resource that the stub server serves.
        File apk = new File(main.getFilesDir(), "Download/demo.apk");
        try (InputStream served = Server.class.getResourceAsStream("/files/hittso.apk")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void aHardUpdateCannotBeSkipped() throws Exception {
        // With isHardUpdate set to 1, the dialog has to block the user.
        server.seed.getJSONObject("app_update").put("versionCode", 8).put("isHardUpdate", 1);
        home();
        Dialog dialog = updateDialog();

        assertEquals(View.GONE, dialog.findViewById(R.id.skip).getVisibility());
        // A hard update hides the skip button and makes the dialog not cancelable, so back and
        // outside taps cannot dismiss it either.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theSameVersionOffersNoUpdate() {
        home();

        // With the seeded versionCode, no dialog with an update button is ever shown.
        assertNull(updateDialog());
    }

    @Test
    public void aRecreatedHomeKeepsItsQuizTypeAndTheOldPagesStopTheirCountdowns() throws Exception {
        Profile.getProfile().setUserId("17");
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Recording starts before MainActivity is built, so the first load and the load after
        // recreation are both captured.
        List<Map<String, String>> requests = record("get_all_quiz.php");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        HomeFragment old = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // The old pages are kept so that their subscriptions can be checked after they are
        // destroyed.
        List<Fragment> oldPages = old.getChildFragmentManager().getFragments();

        main = controller.recreate().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The test waits until the recreated Home shows its quiz and at least six quiz requests
        // have been recorded across both creations.
        assertTrue(waitFor(() -> rows(home, 0) != null && rows(home, 0).getChildCount() == 1 && requests.size() >= 6));
        assertEquals("Morning GK Quiz", text(rows(home, 0).getChildAt(0), R.id.name));
        for (Map<String, String> request : requests) {
            // A type_id of "0" would mean a page had lost its quiz type, so every request must
            // carry another value.
            assertNotEquals("0", request.get("type_id"));
        }
        // An empty CompositeDisposable on each old page shows that its countdown subscriptions
        // were cleared when it went away.
        for (Fragment page : oldPages) {
            assertEquals(0, ((CompositeDisposable) field(page, "disposable")).size());
        }
    }

    @Test
    public void aBrokenBannerOrARefusedReplyLeavesHomeStandingWithEmptyLists() throws Exception {
        // The seeded script is kept so the wrapper can change its reply instead of building one
        // from scratch.
        Server.Script quizzes = server.scripts.get("get_all_quiz.php");
        server.scripts.put("get_all_quiz.php", request -> {
            JSONObject reply = quizzes.run(request);
            // The first banner loses its type, which should leave the pager without an adapter.
            reply.getJSONArray("banners").getJSONObject(0).remove("banner_type");
            if ("LIVE".equals(request.get("status"))) {
                // Only the Live reply loses a required field, so the Upcoming list still fills
                // while the Live list stays empty.
                reply.getJSONArray("contest_list").getJSONObject(0).remove("total_contest");
            }
            return reply;
        });
        HomeFragment home = home();
        assertTrue(waitFor(() -> rows(home, 0).getChildCount() == 1));
        assertEquals(0, rows(home, 1).getChildCount());
        // A null adapter means the banner parse failed, yet the rest of Home went on loading.
        assertNull(((AutoScrollViewPager) home.getView().findViewById(R.id.main_grid_vf_banner)).getAdapter());

        // Every quiz request now gets an error status with a message, which tests how both pages
        // handle a refused reply.
        server.scripts.put("get_all_quiz.php", request -> new JSONObject().put("status", "500").put("msg", "Try again later"));
        for (int tab = 0; tab < 2; tab++) {
            ((SwipeRefreshLayout.OnRefreshListener) field(page(home, tab).getView().findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        }
        // Both lists are hidden once the refused replies are handled.
        assertTrue(waitFor(() -> rows(home, 0).getVisibility() == View.GONE && rows(home, 1).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, page(home, 0).getView().findViewById(R.id.upcoming_no_match).getVisibility());
        // The Upcoming adapter is also cleared, so it keeps no rows from the earlier load.
        assertEquals(0, rows(home, 0).getAdapter().getItemCount());
    }
}
