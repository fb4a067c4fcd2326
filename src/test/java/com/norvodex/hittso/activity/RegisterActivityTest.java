/*
 * Drives registration from start to finish under Robolectric. A referral link opened on the splash
 * screen leads to the register screen, whose form is filled, ticked and submitted, and the texted
 * code is then typed on the OTP screen. Each step builds the next activity from the intent the
 * previous one started, so the steps must run in that order. One test covers the accepted path,
 * where the server stores the user and credits the referrer; the other covers refusals for a bad
 * email, a short mobile number and an already registered number.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    /** The register screen as a shared referral link opens it, filled in and sent. */
    private RegisterActivity register(String name, String email, String mobile) {
        // The referral code in this link's query is what the register form must later show
        // prefilled in its referral field.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://quizshare.example/?referral_code=RAVI10"));
        // The splash screen is set up first so that the intent it starts, not a hand-built one,
        // carries the code into RegisterActivity.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get())).setup().get();
        ((EditText) register.findViewById(R.id.et_username)).setText(name);
        ((EditText) register.findViewById(R.id.et_email)).setText(email);
        ((EditText) register.findViewById(R.id.et_mobile_number)).setText(mobile);
        ((CheckBox) register.findViewById(R.id.age_checkbox)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.terms_condition_chek_box)).setChecked(true);
        // Both checkboxes are ticked before the click, so any refusal can only come from the typed
        // name, email or mobile number.
        register.findViewById(R.id.btn_register).performClick();
        return register;
    }

    @Test
    public void registersWithTheTextedCodeAndCreditsTheReferrer() throws Exception {
        // Recording starts before the form is sent, so the validation request made on submit lands
        // in checks; the email assertion below reads its first entry.
        List<Map<String, String>> checks = record("validate_user.php");
        RegisterActivity register = register("Meera & Das", "meera+quiz@quizmail.example", "9988776655");
        assertEquals("RAVI10", ((EditText) register.findViewById(R.id.et_refreal_code)).getText().toString());
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, nextStarted(register)).setup().get();

        // code() supplies the code texted to this number, so the OTP screen accepts it.
        LoginActivityTest.type(otp, code("9988776655"));

        assertEquals(LoginActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        JSONObject user = server.find("phone", "9988776655");
        assertEquals("meera+quiz@quizmail.example", checks.get(0).get("email"));
        assertEquals("Meera & Das", user.getString("name"));
        assertEquals("meera+quiz@quizmail.example", user.getString("email"));
        assertEquals(user.getString("id"), Profile.getProfile().getUserId());
        // The server resolves RAVI10 to user 1, so the new user is linked to that referrer and
        // user 1's referral bonus must then read 25.
        assertEquals("1", user.getString("referred_by"));
        assertEquals(25, server.find("id", "1").getDouble("referral_bonus"), 0);
    }

    @Test
    public void invalidEmailShortMobileOrARegisteredMobileIsRefused() {
        register("Meera Das", "meera@", "9988776655");
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        register("Meera Das", "meera@quizmail.example", "99887");
        assertEquals("Please enter a valid 10-digit mobile number", ShadowToast.getTextOfLatestToast());
        // No code was texted after either refused attempt, which shows both were stopped before
        // any OTP was sent.
        assertNull(code("9988776655"));

        // 9876543210 must already belong to a user on the server for this refusal to happen.
        RegisterActivity again = register("Ravi", "ravi2@quizmail.example", "9876543210");
        // This refusal arrives in the server's reply, so the toast is polled with waitFor instead
        // of being read at once.
        assertTrue(waitFor(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(nextStarted(again));
    }
}
