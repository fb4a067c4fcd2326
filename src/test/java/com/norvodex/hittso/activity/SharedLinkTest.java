/*
 * Opens the splash screen with a shared link and checks which screen it starts next and which
 * extras it passes. A logged-in user's add-cash link reaches MainActivity with only the add-cash
 * flag set. A logged-out user's link with several parameters shows that only the first query
 * parameter is acted on.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest extends ServerTest {

    /**
     * Returns the intent the splash screen started after handling the link.
     */
    private Intent open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    @Test
    public void addCashLinkIsHandedToMain() {
        // A stored user id makes the splash screen treat the user as logged in, so the link goes
        // to main rather than to login.
        Profile.getProfile().setUserId("17");

        Intent next = open("http://quizshare.example/?ADD_CASH=true");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAddCash", false));
        assertFalse(next.getBooleanExtra("isReferNow", false));
    }

    @Test
    public void onlyTheFirstParameterCounts() {
        // invite_code comes first, so the referral code and REFER_NOW after it are ignored, and
        // the logged-out user lands on login instead of register.
        Intent next = open("http://quizshare.example/?invite_code=INV9&referral_code=AB12CD&REFER_NOW=1");

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("INV9", next.getStringExtra("invite_code"));
        assertFalse(next.hasExtra("referral_code"));
        assertFalse(next.getBooleanExtra("isReferNow", false));
    }
}
