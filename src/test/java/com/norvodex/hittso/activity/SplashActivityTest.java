/*
 * Checks where SplashActivity goes on launch. It loads the quiz types from the server into
 * ApiURL.quizTabArrayList, then opens login when no user id is stored, main when one is, and
 * register when it is started by a referral link. A reply that lacks the list stops it on the
 * splash screen. Each test reads the intent the splash screen started through nextStarted.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.ApiURL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

    private Intent launch(String link) {
        // ACTION_MAIN stands for a plain launch; a link replaces it with an ACTION_VIEW intent
        // that carries the link as its data.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        return nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    @Test
    public void loadsQuizTypesAndOpensMobileLoginWhenLoggedOut() {
        // The list is static and outlives earlier tests, so it is reset here to make the count of
        // 3 reflect this load only.
        ApiURL.quizTabArrayList = new ArrayList<>();

        Intent next = launch(null);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ApiURL.quizTabArrayList.size());
        assertEquals("Sports", ApiURL.quizTabArrayList.get(1).getName());
        // LoginActivity is built from the splash screen's own intent, so its mobile-number mode
        // must come from what the splash screen passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("Login with Mobile Number", ((TextView) login.findViewById(R.id.textchnage)).getText().toString());
        assertEquals("Mobile Number", ((EditText) login.findViewById(R.id.login_ed_username)).getHint().toString());
    }

    @Test
    public void storedUserOpensMain() {
        Profile.getProfile().setUserId("17");

        assertEquals(MainActivity.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void blankUserIdCountsAsLoggedOut() {
        // An id made only of spaces must be treated as no user at all.
        Profile.getProfile().setUserId("   ");

        assertEquals(LoginActivity.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void referralLinkOpensRegisterWithTheCode() {
        Intent next = launch("http://quizshare.example/?referral_code=AB12CD");

        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AB12CD", next.getStringExtra("referral_code"));
        // enter_code_flag goes with the code, so the register screen knows a code came in with the
        // link.
        assertTrue(next.getBooleanExtra("enter_code_flag", false));
    }

    @Test
    public void replyWithoutTheListLeavesTheSplashUp() {
        int[] asked = {0};
        // The reply carries status 200 but no quiz type list; asked counts how often the script is
        // called.
        server.scripts.put("get_all_quiz_type.php", request -> {
            asked[0]++;
            return new JSONObject().put("status", "200");
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No screen is started and the splash screen stays open, and the single call shows the
        // request was not repeated.
        assertNull(nextStarted(splash));
        assertEquals(1, asked[0]);
        assertFalse(splash.isFinishing());
    }
}
