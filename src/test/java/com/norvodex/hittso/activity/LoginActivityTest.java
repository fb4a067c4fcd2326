/*
 * Tests for phone and Google login started from a shared link. login() opens SplashActivity with
 * an ACTION_VIEW link and takes the intent it launches. It builds LoginActivity from that intent,
 * fills the mobile number and both checkboxes, and taps login. For phone login, enter() runs the
 * launched OtpActivity with the code the stub server recorded, through code(). It then passes the
 * OTP screen's result code and intent back to the login screen by hand through receiveResult,
 * because the two activities are built separately. The assertions read the Profile singleton and
 * the MainActivity intent, whose boolean extras carry the link's query flag.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /** The login screen as a logged-out start of the link opens it, with the mobile number typed. */
    private LoginActivity login(String link, String mobile, boolean adult, boolean terms) {
        // A logged-out splash forwards to the login screen, and the intent it starts carries the
        // link on to the login.
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.login_ed_username)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.login_chk_18_plus)).setChecked(adult);
        ((CheckBox) login.findViewById(R.id.chk_tc)).setChecked(terms);
        // The tap happens even when the checkboxes are unticked; the caller then reads the toast
        // or the next started intent.
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    /** Types the code into the OTP screen's six boxes, the last of which sends it. */
    static void type(Activity otp, String code) {
        // Box order matters, because one character goes into each box in turn. A code shorter than
        // six characters makes substring throw, and characters past the sixth are ignored.
        int[] boxes = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** The OTP screen the login opened, given the code; it hands its result back to the login. */
    private void enter(LoginActivity login, Intent otpIntent, String code) {
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, otpIntent).setup().get();
        type(otp, code);
        // The OTP screen finishes only after the server accepts the code, so its result is read
        // only once it is finishing.
        waitFor(otp::isFinishing);
        shadowOf(login).receiveResult(otpIntent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    }

    @Test
    public void knownMobileLogsInWithTheTextedCodeAndMainGetsTheSharedLinksAction() {
        // The ADD_CASH=true query should come out as the isAddCash extra on the MainActivity
        // intent.
        LoginActivity login = login("http://quizshare.example/?ADD_CASH=true", "9876543210", true, true);
        Intent otp = nextStarted(login);
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // A known mobile number arrives at the OTP screen with its account id, 1 here; a new
        // number gets an empty id.
        assertEquals("1", otp.getStringExtra("userId"));

        enter(login, otp, code("9876543210"));

        assertEquals("1", Profile.getProfile().getUserId());
        assertEquals("Ravi Kumar", Profile.getProfile().getName());
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isAddCash", false));
    }

    @Test
    public void newMobileGetsAVerifyIdAndItsCodeMakesTheAccount() throws Exception {
        // REFER_NOW=1 in the link maps to the isReferNow extra.
        LoginActivity login = login("http://quizshare.example/?REFER_NOW=1", "9123456780", true, true);
        Intent otp = nextStarted(login);
        assertEquals("", otp.getStringExtra("userId"));

        enter(login, otp, code("9123456780"));

        assertEquals("9123456780", Profile.getProfile().getPhone());
        // The new account's id is whatever the server assigned when the code was verified, so it
        // is looked up by phone rather than hard-coded.
        assertEquals(server.find("phone", "9123456780").getString("id"), Profile.getProfile().getUserId());
        assertTrue(nextStarted(login).getBooleanExtra("isReferNow", false));
    }

    @Test
    public void wrongCodeIsRefusedAndTheScreenStays() {
        LoginActivity login = login("http://quizshare.example/?x=1", "9876543210", true, true);
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, nextStarted(login)).setup().get();
        // Picks a six-digit code that cannot match the real one: 000000 unless the server happened
        // to issue exactly that, then 111111.
        String wrong = code("9876543210").equals("000000") ? "111111" : "000000";

        type(otp, wrong);

        assertTrue(waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(otp.isFinishing());
        // An empty user id means the refused code left the profile logged out.
        assertEquals("", Profile.getProfile().getUserId());
    }

    /**
     * A 360x640dp xxhdpi screen with native graphics gives real layout sizes, so the terms line
     * can be checked for clipping.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutAgeOrTermsNothingIsSent() {
        // The first attempt leaves the age box unticked and the second the terms box, each with
        // its own toast.
        login("http://quizshare.example/?x=1", "9876543210", false, true);
        assertEquals("Please accept the age", ShadowToast.getTextOfLatestToast());
        LoginActivity login = login("http://quizshare.example/?x=1", "9876543210", true, false);
        assertEquals("Please accept the condition", ShadowToast.getTextOfLatestToast());
        View terms = login.findViewById(R.id.chk_tc_terms);
        // The terms text must end inside its parent's height, so it is not cut off on a small
        // screen.
        assertTrue(terms.getBottom() <= ((View) terms.getParent()).getHeight());
        login.findViewById(R.id.ll_regiter_now).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // No code was recorded for the number, so neither refused attempt asked the server for an
        // OTP.
        assertNull(code("9876543210"));
    }

    @Test
    public void googleAccountLogsInWithItsDetails() {
        // The fields are left empty and the boxes unticked, because the Google path does not
        // depend on them.
        LoginActivity login = login("http://quizshare.example/?x=1", "", false, false);
        login.findViewById(R.id.login_btn_google).performClick();
        // The sign-in request is started for a result, so its reply is delivered by hand with the
        // account's email and name.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;

        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("email", "ravi@quizmail.example").putExtra("name", "Ravi K"));

        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", Profile.getProfile().getUserId());
        assertEquals("9876543210", Profile.getProfile().getPhone());
        // Google login loads the existing account matched by email, including its phone number and
        // its wallet amount written as a decimal string.
        assertEquals("170.0", Profile.getProfile().getWalletAmount());
    }

    @Test
    public void googleAccountKeepsReservedCharacters() throws Exception {
        LoginActivity login = login("http://quizshare.example/?x=1", "", false, false);
        login.findViewById(R.id.login_btn_google).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("email", "asha+quiz@quizmail.example").putExtra("name", "Asha & Ravi"));

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The + in the email and the & in the name must reach the server verbatim for the new
        // account to be found by that email.
        assertEquals("Asha & Ravi", server.find("email", "asha+quiz@quizmail.example").getString("name"));
    }

    @Test
    public void phoneLoginWorksAfterARefusedGoogleLogin() {
        LoginActivity login = login("http://quizshare.example/?x=1", "", false, false);
        // The normal login script is kept so it can be restored after the failing one has run.
        Server.Script logins = server.scripts.get("login_v1.php");
        server.scripts.put("login_v1.php", request -> new JSONObject().put("status", "500").put("msg", "Google login failed"));
        login.findViewById(R.id.login_btn_google).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("email", "ravi@quizmail.example").putExtra("name", "Ravi K"));
        // The progress dialog must close after the 500 reply, or the screen would stay busy for
        // the phone login.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        server.scripts.put("login_v1.php", logins);

        ((EditText) login.findViewById(R.id.login_ed_username)).setText("9123456780");
        ((CheckBox) login.findViewById(R.id.login_chk_18_plus)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.chk_tc)).setChecked(true);
        login.findViewById(R.id.login_btn_login).performClick();
        // Phone login must still open the OTP screen after the refused Google attempt.
        assertEquals(OtpActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
