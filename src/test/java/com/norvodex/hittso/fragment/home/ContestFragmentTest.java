/*
 * Robolectric tests for the My contests section of the main screen, which lists the quizzes the
 * logged-in user has joined, one page per quiz type. myContests starts from the splash screen,
 * opens the section from the bottom bar and waits until the section's first two pages have views
 * and the first page's list is either filled or hidden. The tests read rows and cards from those
 * pages, follow the intents they start into ContestViewActivity and the leaderboard, and record
 * the history requests that a recreated section sends. Logging in and joining a league use the
 * static helpers of TournamentsFragmentTest.
 */
package com.norvodex.hittso.fragment.home;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.agreeToJoin;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.leagues;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.activity.ContestViewActivity;
import com.norvodex.hittso.activity.MainActivity;
import com.norvodex.hittso.activity.SplashActivity;
import com.norvodex.hittso.activity.ViewJoinLeaderBoardActivity;
import com.norvodex.hittso.fragment.MyJoinedQuizFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ContestFragmentTest extends ServerTest {

    /**
     * Set by myContests so that tests can read started intents and tabs from the same activity.
     */
    private MainActivity main;

    /** The My contests section, as the bottom bar of a logged-in start opens it, with the pages of the first two quiz types listed. */
    private List<MyJoinedQuizFragment> myContests() {
        // The splash screen's next intent is reused so that MainActivity starts as it would after
        // a logged-in launch.
        main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        // A click on this bottom-bar view switches the main screen to the contests section.
        main.findViewById(R.id.noneLayout).performClick();
        List<MyJoinedQuizFragment> pages = new ArrayList<>();
        // The page list is rebuilt on each poll, because the child fragments appear asynchronously
        // and would otherwise be added twice.
        waitFor(() -> {
            pages.clear();
            for (Fragment section : main.getSupportFragmentManager().getFragments()) {
                if (section instanceof ContestFragment) {
                    for (Fragment page : section.getChildFragmentManager().getFragments()) {
                        // Every child of the contests section is cast to MyJoinedQuizFragment, so
                        // any other child fragment type would throw here.
                        pages.add((MyJoinedQuizFragment) page);
                    }
                }
            }
            // Exactly two pages must exist with views, and the first page must have finished
            // loading: its list is either hidden as empty or holds at least one row.
            return pages.size() == 2 && pages.get(0).getView() != null && pages.get(1).getView() != null
                    && (rows(pages.get(0)).getVisibility() == View.GONE || rows(pages.get(0)).getChildCount() > 0);
        });
        return pages;
    }

    /**
     * Assumes the page's view is created; callers only use it after myContests has waited for
     * that.
     */
    private static RecyclerView rows(MyJoinedQuizFragment page) {
        return page.getView().findViewById(R.id.list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheJoinedQuizzesOfEachTypeColouredByStatus() throws Exception {
        loginAs("1");
        List<MyJoinedQuizFragment> pages = myContests();

        // The tab bar has three quiz types, while only the first two pages are expected as
        // fragments.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        View row = rows(pages.get(0)).getChildAt(0);
        assertEquals(1, rows(pages.get(0)).getChildCount());
        assertEquals("Yesterday's GK", text(row, R.id.name));
        assertEquals("COMPLETED", text(row, R.id.tv_match_status));
        // A completed quiz's status is drawn in this green, so the test checks the text colour as
        // well as the label.
        assertEquals(Color.parseColor("#239930"), ((TextView) row.findViewById(R.id.tv_match_status)).getCurrentTextColor());
        assertEquals("Winning Amount :100", text(row, R.id.tv_winning_amount));
        // The second quiz type has no joined quizzes for user 1, so its empty-state view is shown.
        assertTrue(waitFor(() -> pages.get(1).getView().findViewById(R.id.upcoming_no_match).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aQuizJoinedInItsLeaguesAppearsAsUpcoming() throws Exception {
        loginAs("1");
        // Joining through the league screen writes a real join on the stub server before the
        // contests section is opened.
        agreeToJoin(leagues("101", "Upcoming"), "Mega League");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_join_contest).performClick();
        assertTrue(waitFor(() -> "You have joined Mega League".equals(ShadowToast.getTextOfLatestToast())));

        RecyclerView rows = rows(myContests().get(0));
        // The newly joined quiz adds a second row next to the completed one.
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        // The upcoming quiz is listed above the completed one.
        assertEquals("Morning GK Quiz", text(rows.getChildAt(0), R.id.name));
        assertEquals("UPCOMING", text(rows.getChildAt(0), R.id.tv_match_status));
    }

    @Test
    public void aQuizsCardsShowTheLeaguesJoinedAndOpenTheirLeaderboards() throws Exception {
        loginAs("1");
        // Tapping the first row's main content opens the quiz's contest view, and the quiz id
        // travels as an int extra.
        rows(myContests().get(0)).getChildAt(0).findViewById(R.id.mainContent).performClick();
        Intent open = nextStarted(main);
        assertEquals(103, open.getIntExtra("quiz_id", 0));

        ContestViewActivity contests = Robolectric.buildActivity(ContestViewActivity.class, open).setup().get();
        RecyclerView cards = contests.findViewById(R.id.cust_list_query);
        // The contest view loads its cards from the server, so the test waits for the one league
        // that user 1 joined in quiz 103.
        assertTrue(waitFor(() -> cards.getChildCount() == 1));
        assertEquals("₹ 100", ((TextView) contests.findViewById(R.id.winning_amount)).getText().toString());
        View card = cards.getChildAt(0);
        assertEquals("₹ 150", text(card, R.id.prize));
        assertEquals("₹ 10", text(card, R.id.entryFees));
        assertEquals("8 Spots left ", text(card, R.id.tv_up_to));
        assertEquals(" Winning Amount ₹ 100", text(card, R.id.tv_winning_amount));
        card.findViewById(R.id.card_view).performClick();
        Intent board = nextStarted(contests);
        assertEquals(ViewJoinLeaderBoardActivity.class.getName(), board.getComponent().getClassName());
        // The leaderboard receives the league id as a string, along with a boolean flag that is
        // set to true.
        assertEquals("1031", board.getStringExtra("leagueid"));
        assertTrue(board.getBooleanExtra("BoolName", false));
    }

    @Test
    public void aRecreatedSectionKeepsEachPagesQuizType() throws Exception {
        loginAs("1");
        // A controller is kept instead of the activity so that the same activity can be recreated
        // afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup();
        controller.get().findViewById(R.id.noneLayout).performClick();
        // Idling the main looper lets the first section's requests run before recording starts, so
        // only requests sent after the recreation are captured.
        shadowOf(Looper.getMainLooper()).idle();
        List<Map<String, String>> requests = record("my_contest_history.php");

        // Recreation rebuilds the section and its pages from saved state, which is when a page
        // could lose the quiz type it was given.
        main = controller.recreate().get();

        // At least two history requests are expected from the recreated pages.
        assertTrue(waitFor(() -> requests.size() >= 2));
        for (Map<String, String> request : requests) {
            // A quiz_type_id of "0" would mean a recreated page lost its type, so every recorded
            // request must carry another value.
            assertNotEquals("0", request.get("quiz_type_id"));
        }
    }
}
