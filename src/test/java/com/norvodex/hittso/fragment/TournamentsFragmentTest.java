/*
 * Robolectric tests for the league list of one quiz, run against a stub server that the shared
 * test base seeds. loginAs copies a server user into the Profile singleton. leagues opens
 * LeagueActivity for a quiz and waits until rows are listed and no progress dialog shows. The
 * tests then drive the screen through view clicks, its dialogs and toasts, and check the result
 * both on screen and in the server's stored user. The row, text and agreeToJoin helpers are public
 * and static so the home-section tests can join leagues the same way.
 */
package com.norvodex.hittso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.activity.AddCashActivity;
import com.norvodex.hittso.activity.EditProfile;
import com.norvodex.hittso.activity.LeagueActivity;
import com.norvodex.hittso.activity.TestConditionActivity;
import com.norvodex.hittso.models.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TournamentsFragmentTest extends ServerTest {

    /** Logs in as the server's user, as the OTP screen stores the reply's details. */
    public static void loginAs(String userId) throws Exception {
        // find throws nothing here for a missing user, so an unknown id leaves user null and the
        // first optString call fails.
        JSONObject user = server.find("id", userId);
        // Profile is a process-wide singleton, so every later screen in the test reads the values
        // set below.
        Profile profile = Profile.getProfile();
        profile.setUserId(userId);
        profile.setName(user.optString("name"));
        profile.setEmailID(user.optString("email"));
        profile.setDob(user.optString("dob"));
        profile.setAddress(user.optString("address"));
        profile.setPhone(user.optString("phone"));
        profile.setReferralID(user.optString("r_id"));
        // Money is stored as the string form of a double, so a stored 150 becomes "150.0".
        // getDouble throws if the key is missing, unlike the optString calls above, which fall
        // back to an empty string.
        profile.setAddCash("" + user.getDouble("add_cash"));
        profile.setCashBonus("" + user.getDouble("cash_bonus"));
        profile.setWinningAmount("" + user.getDouble("cash_winning"));
    }

    /** The leagues of a quiz, as a tap on it in the Upcoming or Live tab opens them, once listed. */
    public static LeagueActivity leagues(String quizId, String from) {
        // The extras match what a tap on a quiz row sends: the quiz id, a fixed sports name and
        // the tab it came from.
        LeagueActivity leagues = Robolectric.buildActivity(LeagueActivity.class, new Intent()
                .putExtra("quiz_id", quizId).putExtra("sports_name", "Quiz").putExtra("from", from)).setup().get();
        // The wait ends only when at least one row is attached and every progress dialog is
        // hidden, so the list and the wallet are both filled in.
        waitFor(() -> rows(leagues).size() > 0 && answered());
        return leagues;
    }

    /** Whether every request made so far is answered: no progress dialog shows. */
    public static boolean answered() {
        // getShownDialogs also keeps dialogs that were dismissed, so each one is checked with
        // isShowing rather than just being counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** The rows of the league list, top first. */
    public static List<View> rows(LeagueActivity leagues) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = leagues.findViewById(R.id.list);
        // Only attached child views are read, so a row scrolled off screen is not returned; the
        // 1000dp-tall screen in the config gives room for more rows. A list not yet inflated
        // yields an empty list instead of failing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Finds the first attached row whose league name matches exactly, or returns null when none
     * does.
     */
    public static View row(LeagueActivity leagues, String name) {
        for (View row : rows(leagues)) {
            if (text(row, R.id.leagueName).equals(name)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Assumes the view with this id is a TextView; any other view type throws ClassCastException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> names(LeagueActivity leagues) {
        List<String> names = new ArrayList<>();
        for (View row : rows(leagues)) {
            names.add(text(row, R.id.leagueName));
        }
        return names;
    }

    /** Taps a league's fee button and agrees to the terms. */
    public static void agreeToJoin(LeagueActivity leagues, String name) {
        // The fee button opens the terms dialog, so the latest dialog at that point is the one
        // that holds the agree button.
        row(leagues, name).findViewById(R.id.entryFees).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree_and_continue).performClick();
    }

    @Test
    public void listsTheQuizsLeaguesWithTheWalletAndSortsThem() throws Exception {
        loginAs("1");
        LeagueActivity leagues = leagues("101", "Upcoming");

        // Default order as the screen first shows it; the two sort buttons below reorder the same
        // three leagues.
        assertEquals(List.of("Mega League", "Head to Head", "Practice League"), names(leagues));
        // 170.0 is the total of user 1's wallet as the screen sums it from the server.
        assertEquals("₹ 170.0", ((TextView) leagues.findViewById(R.id.tvTotalAmount)).getText().toString());
        View mega = row(leagues, "Mega League");
        assertEquals("₹ 1000", text(mega, R.id.prize));
        assertEquals("100 Spots ", text(mega, R.id.player));
        assertEquals("₹ 50", text(mega, R.id.entryFees));
        // The winners and entry buttons re-sort the same adapter, so each check waits for the new
        // order instead of reading it right away.
        leagues.findViewById(R.id.winners).performClick();
        assertTrue(waitFor(() -> names(leagues).equals(List.of("Practice League", "Head to Head", "Mega League"))));
        leagues.findViewById(R.id.entry).performClick();
        assertTrue(waitFor(() -> names(leagues).equals(List.of("Practice League", "Mega League", "Head to Head"))));
    }

    @Test
    public void joinPaysTheFeeFromBonusThenCashAndTakesASpot() throws Exception {
        loginAs("1");
        LeagueActivity leagues = leagues("101", "Upcoming");

        agreeToJoin(leagues, "Mega League");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation splits the 50 fee into 5 from cash bonus and 45 to pay from cash, so 5
        // + 45 = 50.
        assertEquals("₹ 50.0", ((TextView) confirm.findViewById(R.id.dialog_tv_entry_fees)).getText().toString());
        assertEquals("₹ 5.0", ((TextView) confirm.findViewById(R.id.dialog_tv_cash_bonus)).getText().toString());
        assertEquals("₹ 45.0", ((TextView) confirm.findViewById(R.id.dialog_tv_pay_amount)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_join_contest).performClick();

        // Taking one spot drops the Mega League from 100 open spots to 99 left.
        assertTrue(waitFor(() -> text(row(leagues, "Mega League"), R.id.tv_up_to).equals("99 Spots left ")));
        assertEquals("Joined", text(row(leagues, "Mega League"), R.id.entryFees));
        // The joined row, bound again to a league still open, drops the joined colour
        RecyclerView list = leagues.findViewById(R.id.list);
        // Binding the holder that showed the joined Mega League to the Head to Head position
        // checks that the adapter clears the joined tint instead of keeping it on a recycled view.
        RecyclerView.ViewHolder joined = list.getChildViewHolder(row(leagues, "Mega League"));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(joined, list.getChildAdapterPosition(row(leagues, "Head to Head")));
        assertNull(joined.itemView.findViewById(R.id.entryFees).getBackgroundTintList());
        // The server keeps the split shown in the dialog: cash drops to 105 after paying 45, and
        // bonus drops to 15 after giving 5.
        assertEquals(105, server.find("id", "1").getDouble("add_cash"), 0);
        assertEquals(15, server.find("id", "1").getDouble("cash_bonus"), 0);
        // The wallet in Profile drops by the full fee: 170 - 50 = 120.
        assertEquals("120.0", Profile.getProfile().getWalletAmount());
    }

    @Test
    public void tooLittleCashAddsTheShortfallAndAnIncompleteProfileIsEditedFirst() throws Exception {
        loginAs("2");
        LeagueActivity leagues = leagues("101", "Upcoming");
        agreeToJoin(leagues, "Mega League");
        // User 2 cannot cover the fee, so the join opens Add Cash rather than the confirmation
        // dialog.
        Intent addCash = nextStarted(leagues);
        assertEquals(AddCashActivity.class.getName(), addCash.getComponent().getClassName());
        // The amount extra is the shortfall that Add Cash should propose, 45.0 here.
        assertEquals(45.0, addCash.getDoubleExtra("amount", 0), 0);

        // A second login on the same singleton replaces user 2's details with user 3's before a
        // fresh screen is built.
        loginAs("3");
        LeagueActivity incomplete = leagues("101", "Upcoming");
        agreeToJoin(incomplete, "Mega League");
        // User 3's profile is incomplete, so the same tap leads to the profile editor before any
        // payment.
        assertEquals(EditProfile.class.getName(), nextStarted(incomplete).getComponent().getClassName());
    }

    @Test
    public void aFullLeagueOrASecondJoinIsRefusedWithTheServersMessage() throws Exception {
        loginAs("1");
        LeagueActivity leagues = leagues("101", "Upcoming");
        // The first join of the practice league succeeds, and the server's message comes back as a
        // toast.
        agreeToJoin(leagues, "Practice League");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_join_contest).performClick();
        assertTrue(waitFor(() -> "You have joined Practice League".equals(ShadowToast.getTextOfLatestToast())));

        // Joining the same league again reaches the server, which refuses it, and the refusal text
        // is shown unchanged.
        agreeToJoin(leagues, "Practice League");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_join_contest).performClick();
        assertTrue(waitFor(() -> "You have already joined this league".equals(ShadowToast.getTextOfLatestToast())));

        // A join by user 2 is written straight into the seed so that the Head to Head league has
        // no spot left when user 1 asks for one.
        server.seed.getJSONArray("joins").put(new JSONObject().put("id", 9).put("quiz_id", 101).put("league_id", 1012)
                .put("user_id", "2").put("played", false).put("answers", new JSONObject()));
        agreeToJoin(leagues, "Head to Head");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_join_contest).performClick();
        assertTrue(waitFor(() -> "This league is full".equals(ShadowToast.getTextOfLatestToast())));
        // User 1's cash stays at 150 after the three attempts.
        assertEquals(150, server.find("id", "1").getDouble("add_cash"), 0);
    }

    @Test
    public void theTermsScreenShowsTheContestTerms() {
        TestConditionActivity terms = Robolectric.buildActivity(TestConditionActivity.class).setup().get();

        // The terms text is read as the second child of the agree button's parent, so this depends
        // on the layout's child order.
        assertTrue(((TextView) ((android.view.ViewGroup) terms.findViewById(R.id.btn_agree_and_continue).getParent()).getChildAt(1))
                .getText().toString().contains("ranked by right answers, then by the least time"));
    }
}
