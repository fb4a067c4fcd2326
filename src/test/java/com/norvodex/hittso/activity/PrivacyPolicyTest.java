/*
 * Checks that each policy link opens BrowsePageActivity with the right title and a server URL from
 * ApiURL. opened() builds the page from the intent the source screen started and returns the URL
 * its WebView last loaded. tapLink() fires a clickable span inside a text view directly, because
 * Robolectric has no touch layout for spans. The privacy screen's rows, the login screen's terms
 * text and the register screen's terms text are each covered.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.utility.ApiURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest extends ServerTest {

    /** The URL that the page the activity opened loads, after checking its title. */
    private static String opened(Activity from, String title) {
        // Only the intent's extras decide the page title and URL, so building the page from the
        // started intent is enough.
        BrowsePageActivity page = Robolectric.buildActivity(BrowsePageActivity.class, nextStarted(from)).setup().get();
        assertEquals(title, ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The WebView shadow records the last URL handed to it, without fetching it.
        return shadowOf((WebView) page.findViewById(R.id.pointing_system_webview)).getLastLoadedUrl();
    }

    private static void tapLink(Activity screen, int textId, int link) {
        TextView text = screen.findViewById(textId);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[link].onClick(text);
    }

    @Test
    public void rowsAndTheLoginAndRegisterLinksOpenTheServersPages() throws Exception {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        policy.findViewById(R.id.termsLayout).performClick();
        String terms = opened(policy, "Terms & Conditions");
        assertEquals(ApiURL.URL_TERMS_CONDITION, terms);
        // The URL is fetched from the stub server itself to confirm it serves the terms page.
        try (InputStream page = new URL(terms).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Players must be 18 or older"));
        }
        policy.findViewById(R.id.aboutUsLayout).performClick();
        assertEquals(ApiURL.URL_ABOUT_US, opened(policy, "About Us"));

        // An empty intent is enough here, because only the terms text is used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        tapLink(login, R.id.chk_tc_terms, 1);
        assertEquals(ApiURL.URL_PRIVACY_POLICY, opened(login, "Privacy Policy"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tapLink(register, R.id.tv_terms_condiotn, 0);
        assertEquals(ApiURL.URL_TERMS_CONDITION, opened(register, "Terms and Conditions"));
    }
}
