/*
 * Checks the Refer section of MainActivity and the ReferEarnHistory screen under Robolectric
 * against ServerTest's stub server. The section must show the server's referral code, copy a share
 * message with that code to the clipboard, put the same text in a share chooser and open the
 * history. When the referral request fails, sharing starts no activity. The history tests register
 * a referred player straight through the server's scripts, then check the listed friend, the shown
 * earnings and the wallet bonus.
 */
package com.norvodex.hittso.fragment.home;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.activity.MainActivity;
import com.norvodex.hittso.activity.ReferEarnHistory;
import com.norvodex.hittso.activity.SplashActivity;
import com.norvodex.hittso.models.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReferFragmentTest extends ServerTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The history as the Refer section's button opens it, once its reply is in. */
    private static ReferEarnHistory history() {
        // Built directly with an empty intent rather than by a tap; the filled earnings field
        // shows the history reply has arrived.
        ReferEarnHistory history = Robolectric.buildActivity(ReferEarnHistory.class, new Intent()).setup().get();
        waitFor(() -> !text(history.getWindow().getDecorView(), R.id.earnings).isEmpty());
        return history;
    }

    @Test
    public void theReferSectionShowsTheCodeCopiesAndSharesTheLinkAndOpensTheHistory() throws Exception {
        loginAs("1");
        // The server's code is the one shown and shared, whatever was stored before
        Profile.getProfile().setReferralID("OLD1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        main.findViewById(R.id.referLayout).performClick();
        // A one-slot array, since the lambda below can only assign through an effectively final
        // reference.
        View[] section = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                section[0] = fragment instanceof ReferFragment ? fragment.getView() : section[0];
            }
            // Waits until the code reads RAVI10 from the server instead of the stored OLD1, and
            // the cash bonus is filled.
            return section[0] != null && text(section[0], R.id.activity_refer_tv_code).equals("RAVI10")
                    && !text(section[0], R.id.activity_my_account_tv_cash_bonus).isEmpty();
        }));
        // User 1 has no referral bonus yet.
        assertEquals("0", text(section[0], R.id.activity_my_account_tv_cash_bonus));

        section[0].findViewById(R.id.llCopy).performClick();
        // The text of the clipboard's first item.
        String copied = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("Play quizzes and win on Hittso! Register with my code RAVI10: https://links.quizshare.example"));
        // The referral URL sits inside another URL's query value, so its = appears
        // percent-encoded: referral_code=RAVI10 shows up as referral_code%3DRAVI10.
        assertTrue(copied, copied.contains("referral_code%3DRAVI10"));
        section[0].findViewById(R.id.lay_share).performClick();
        // Sharing starts a chooser, and the wrapped intent must carry exactly the copied text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        section[0].findViewById(R.id.refer_earn_history).performClick();
        assertEquals(ReferEarnHistory.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void copyAndShareWaitForTheServersMessage() throws Exception {
        loginAs("1");
        List<Map<String, String>> asked = new ArrayList<>();
        // Replaces the user_referral.php reply with a status 500 failure and records each request,
        // so the section gets no usable message.
        server.scripts.put("user_referral.php", request -> {
            asked.add(request);
            return new JSONObject().put("status", "500").put("msg", "Try again later");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        main.findViewById(R.id.referLayout).performClick();
        // Waits until the request was sent and the latest dialog has closed, that is, until the
        // failure was handled.
        assertTrue(waitFor(() -> asked.size() > 0 && !ShadowDialog.getLatestDialog().isShowing()));
        View section = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ReferFragment).findFirst().get().getView();

        section.findViewById(R.id.llCopy).performClick();
        section.findViewById(R.id.lay_share).performClick();

        // Share started no activity after the failed reply.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPlayerRegisteredWithTheCodeIsListedAndTheBonusReachesTheWallet() throws Exception {
        // Neha signs up through the stub server's validate and register scripts and names RAVI10,
        // user 1's code, as referrer; the otp comes from code() for her phone.
        Map<String, String> request = new HashMap<>();
        request.put("phone", "9700011122");
        request.put("email", "neha@quizmail.example");
        request.put("name", "Neha Gupta");
        request.put("referred_by", "RAVI10");
        server.scripts.get("validate_user.php").run(request);
        request.put("otp", code("9700011122"));
        server.scripts.get("register_v1.php").run(request);
        loginAs("1");

        ReferEarnHistory history = history();
        // The 25 bonus is shown formatted as a double, Rs 25.0.
        assertEquals("Rs 25.0", text(history.getWindow().getDecorView(), R.id.earnings));
        RecyclerView friends = history.findViewById(R.id.main_grid_gv_items);
        assertTrue(waitFor(() -> friends.getChildCount() == 1));
        assertEquals("Neha Gupta", text(friends.getChildAt(0), R.id.name));
        // The same 25 is credited to user 1's wallet as referral_bonus.
        assertEquals(25, server.scripts.get("get_wallet.php").run(Map.of("user_id", "1")).getDouble("referral_bonus"), 0);
    }

    @Test
    public void aPlayerWhoReferredNobodySeesAnEmptyHistory() throws Exception {
        // User 2 referred nobody, so the screen shows zero earnings, the toolbar title and an
        // empty list.
        loginAs("2");

        ReferEarnHistory history = history();
        assertEquals("Rs 0.0", text(history.getWindow().getDecorView(), R.id.earnings));
        assertEquals("Referral History", ((Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.main_grid_gv_items)).getAdapter().getItemCount());
    }
}
