/*
 * Drives the verification screen's email and mobile, PAN and bank account tabs against the
 * server's scripts. Helpers find a tab's view through the fragment manager once its fragment has a
 * view, type into its fields, and run an email check through OtpActivity, handing the OTP screen's
 * result back to VerifyActivity by hand. Each test logs in as a seeded user with loginAs, then
 * checks validation messages, what the server stores, and that verified sections lock when the
 * screen is opened again.
 */
package com.norvodex.hittso.activity;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.fragment.BankFragment;
import com.norvodex.hittso.fragment.PANFragment;
import com.norvodex.hittso.fragment.home.EmailAndMobileFragment;
import com.norvodex.hittso.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VerifyActivityTest extends ServerTest {

    /** The verification screen as MyProfile's verify button opens it, once its tabs are built. */
    private static VerifyActivity verify() {
        // The tabs are built after setup returns, so the screen is handed back only once the PAN
        // tab has a view.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        waitFor(() -> tab(verify, PANFragment.class) != null);
        return verify;
    }

    /** The Bank Account tab, once shown. */
    private static View bank(VerifyActivity verify) {
        ((ViewPager) verify.findViewById(R.id.viewpager_bank_details)).setCurrentItem(2);
        // The bank tab's view exists only after the pager has moved to it, so it is polled before
        // being read.
        waitFor(() -> tab(verify, BankFragment.class) != null);
        return tab(verify, BankFragment.class);
    }

    /**
     * Returns the view of the first fragment of the given type that has one, or null; callers poll
     * it with waitFor because tabs can still be building.
     */
    private static View tab(VerifyActivity verify, Class<? extends Fragment> type) {
        for (Fragment fragment : verify.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static void type(View tab, int id, String text) {
        ((EditText) tab.findViewById(id)).setText(text);
    }

    /** Verifies the e-mail with the code: the screen as it comes back to VerifyActivity. */
    private static VerifyActivity verifyEmail(VerifyActivity verify, boolean rightCode) {
        // The email button starts OtpActivity for a result, and the shadow captures that intent
        // along with its request.
        tab(verify, EmailAndMobileFragment.class).findViewById(R.id.verify_btn_email_status).performClick();
        ShadowActivity.IntentForResult otpScreen = shadowOf(verify).getNextStartedActivityForResult();
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, otpScreen.intent).setup().get();
        // The code is texted to the phone number the intent carries, so code() is looked up by
        // that number.
        String to = otpScreen.intent.getStringExtra("phone");
        waitFor(() -> code(to) != null);
        // A wrong code must differ from the texted one: if the real code is 000000, 111111 is
        // typed, otherwise 000000.
        LoginActivityTest.type(otp, rightCode ? code(to) : code(to).equals("000000") ? "111111" : "000000");
        // Either outcome ends the wait: the OTP screen finishing means it was accepted, and the
        // Invalid OTP toast means it was refused.
        waitFor(() -> otp.isFinishing() || "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        if (otp.isFinishing()) {
            // Robolectric does not deliver the OTP screen's result by itself, so it is passed back
            // to VerifyActivity as onActivityResult would receive it.
            shadowOf(verify).receiveResult(otpScreen.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        }
        return verify;
    }

    @Test
    public void theTextedCodeVerifiesTheEmailWhichLocksWithItsCheck() throws Exception {
        loginAs("1");
        VerifyActivity verify = verify();
        verifyEmail(verify, true);

        // The email tab can be rebuilt once the result arrives, so it is found again on each poll
        // until its verified mark shows.
        assertTrue(waitFor(() -> tab(verify, EmailAndMobileFragment.class) != null
                && tab(verify, EmailAndMobileFragment.class).findViewById(R.id.img_verify_email).getVisibility() == View.VISIBLE));
        View tab = tab(verify, EmailAndMobileFragment.class);
        assertEquals(View.GONE, tab.findViewById(R.id.verify_btn_email_status).getVisibility());
        assertEquals("SUCCESS", server.find("id", "1").getString("is_verify_email"));
    }

    @Test
    public void aWrongCodeLeavesTheEmailUnverified() throws Exception {
        loginAs("1");
        VerifyActivity verify = verify();
        // A malformed email is refused with a snackbar before any OTP screen is started.
        type(tab(verify, EmailAndMobileFragment.class), R.id.verify_ed_email, "ravi@");
        tab(verify, EmailAndMobileFragment.class).findViewById(R.id.verify_btn_email_status).performClick();
        assertTrue(waitFor(() -> verify.findViewById(com.google.android.material.R.id.snackbar_text) != null));
        assertEquals("Please enter a valid email address", ((TextView) verify.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        type(tab(verify, EmailAndMobileFragment.class), R.id.verify_ed_email, "ravi@quizmail.example");
        verifyEmail(verify, false);

        // optString gives an empty string when the field is absent, so this holds whether the
        // server left it unset or blank.
        assertEquals("", server.find("id", "1").optString("is_verify_email"));
        assertEquals(View.VISIBLE, tab(verify, EmailAndMobileFragment.class).findViewById(R.id.verify_btn_email_status).getVisibility());
    }

    @Test
    public void aVerifiedPanOpensTheBankFormWhoseDetailsVerifyAndLock() throws Exception {
        loginAs("2");
        // The stored state sets the spinner's starting choice, which the test saves and restores
        // after trying position 0.
        Profile.getProfile().setState("West Bengal");
        Profile.getProfile().setStateId("35");
        VerifyActivity verify = verify();
        // Before the PAN is verified, the bank form stays hidden.
        assertEquals(View.GONE, bank(verify).findViewById(R.id.fragment_bank_scroll).getVisibility());
        View pan = tab(verify, PANFragment.class);
        assertEquals("Asha Rao", ((TextView) pan.findViewById(R.id.pan_verify_ed_name)).getText().toString());
        type(pan, R.id.pan_verify_ed_dob, "2015-01-01");
        // Nine characters are refused by format; the ten-character ABCDE1234F that follows passes
        // the format check.
        type(pan, R.id.pan_verify_ed_pan_number, "ABCDE1234");
        pan.findViewById(R.id.pan_verify_btn_submit).performClick();
        assertEquals("Please enter a valid PAN number", ShadowToast.getTextOfLatestToast());
        type(pan, R.id.pan_verify_ed_pan_number, "ABCDE1234F");
        Spinner states = pan.findViewById(R.id.stateSpinner);
        int chosen = states.getSelectedItemPosition();
        // Position 0 counts as no state chosen.
        states.setSelection(0);
        pan.findViewById(R.id.pan_verify_btn_submit).performClick();
        assertEquals("Please select your state", ShadowToast.getTextOfLatestToast());
        states.setSelection(chosen);
        pan.findViewById(R.id.pan_verify_btn_submit).performClick();
        // A date of birth in 2015 is under 18, so the PAN is refused on age even though the format
        // and the state are accepted.
        assertTrue(waitFor(() -> "You must be 18 or older".equals(ShadowToast.getTextOfLatestToast())));
        type(pan, R.id.pan_verify_ed_dob, "1994-09-30");
        pan.findViewById(R.id.pan_verify_btn_submit).performClick();
        assertTrue(waitFor(() -> "PAN verified".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("West Bengal", server.find("id", "2").getString("pan_state"));

        // A fresh screen reads the PAN verification back from the server and shows it as SUCCESS.
        VerifyActivity again = verify();
        assertEquals("SUCCESS", ((TextView) tab(again, PANFragment.class).findViewById(R.id.result)).getText().toString());
        View bank = bank(again);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.fragment_bank_scroll).getVisibility());
        type(bank, R.id.bank_ed_name, "Punjab & Sind Bank");
        type(bank, R.id.bank_ed_account_no, "123456789012");
        // A re-entered number that differs from the first is reported as an error on that field,
        // not as a toast.
        type(bank, R.id.bank_ed_re_account_no, "123456789013");
        type(bank, R.id.bank_ed_ed_ifcs_code, "SBIN0001234");
        bank.findViewById(R.id.bank_verify_btn_submit).performClick();
        assertEquals("Account numbers do not match", ((EditText) bank.findViewById(R.id.bank_ed_re_account_no)).getError().toString());
        type(bank, R.id.bank_ed_re_account_no, "123456789012");
        // The real script is saved so it can be put back after the failed attempt.
        Server.Script details = server.scripts.get("update_bank_details.php");
        // The script throws to make the request fail; the submit button must come back visible so
        // the user can try again.
        server.scripts.put("update_bank_details.php", request -> {
            throw new IllegalStateException("down");
        });
        bank.findViewById(R.id.bank_verify_btn_submit).performClick();
        assertTrue(waitFor(() -> bank.findViewById(R.id.bank_verify_btn_submit).getVisibility() == View.VISIBLE));
        server.scripts.put("update_bank_details.php", details);
        bank.findViewById(R.id.bank_verify_btn_submit).performClick();
        assertTrue(waitFor(() -> "Bank account verified".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Punjab & Sind Bank", server.find("id", "2").getString("bank_name"));

        // A third screen shows the bank details as verified, with the submit button hidden.
        View locked = bank(verify());
        assertEquals("SUCCESS", ((TextView) locked.findViewById(R.id.result)).getText().toString());
        assertEquals(View.GONE, locked.findViewById(R.id.bank_verify_btn_submit).getVisibility());
    }
}
