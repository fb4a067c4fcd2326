/*
 * Opens the support screen and waits for the support email, which arrives from the server, to be
 * shown beside the WhatsApp number. It then checks both actions: the email button starts a chooser
 * that wraps a mailto intent addressed to that email, and the WhatsApp button opens WhatsApp's
 * store page.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest extends ServerTest {

    @Test
    public void showsTheSupportDetailsAndEmailsTheSupportAddressOrOpensWhatsApp() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        TextView email = support.findViewById(R.id.text);
        // The email is filled in after a server reply, so it is polled rather than read at once.
        assertTrue(waitFor(() -> email.getText().toString().equals("support@hittso.example")));
        assertEquals("9000012345", ((TextView) support.findViewById(R.id.whatsapp_num)).getText().toString());

        support.findViewById(R.id.btn_email_us).performClick();

        // getNextStartedActivity removes the intent it returns, so the later call reads only what
        // the WhatsApp button started.
        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is the chooser's EXTRA_INTENT, and its recipients are in EXTRA_EMAIL,
        // not in the mailto data.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@hittso.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        support.findViewById(R.id.whatsApp).performClick();
        // In this test the WhatsApp button starts the store page for WhatsApp's package rather
        // than a chat.
        assertEquals("market://details?id=com.whatsapp", shadowOf(support).getNextStartedActivity().getDataString());
    }
}
