/*
 * Tests of the OTP screen: resending after the countdown, filling the boxes from an incoming SMS,
 * and verifying an email address. otp() reaches the screen through the same splash-to-login path a
 * known mobile number takes, so the server has already issued a code. code() reads the latest code
 * the stub server sent to a number or address, and record() captures the parameters sent to one
 * server script. sms() builds the broadcast intent that the manifest-declared receiver is handed.
 */
package com.norvodex.hittso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.broadCastReciver.OTP_Receiver;
import com.norvodex.hittso.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest extends ServerTest {

    /** The OTP screen as a known mobile number's login opens it. */
    private OtpActivity otp() {
        // A link with no recognised flag, so the login takes the plain phone path.
        String link = "http://quizshare.example/?x=1";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get())).setup().get();
        ((EditText) login.findViewById(R.id.login_ed_username)).setText("9876543210");
        ((CheckBox) login.findViewById(R.id.login_chk_18_plus)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.chk_tc)).setChecked(true);
        login.findViewById(R.id.login_btn_login).performClick();
        return Robolectric.buildActivity(OtpActivity.class, nextStarted(login)).setup().get();
    }

    @Test
    public void resendAfterTheCountdownReplacesTheCode() {
        OtpActivity otp = otp();
        String first = code("9876543210");
        TextView resend = otp.findViewById(R.id.resend_otp);
        // Resend stays disabled until the countdown ends; 31 seconds of looper time is enough for
        // it to run out.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());

        // Requests to the resend script are captured from here on, so the first issued code is not
        // among them.
        List<Map<String, String>> resends = record("resend_otp_v1.php");
        resend.performClick();
        // Two codes in the outbox: the original and the resent one.
        assertTrue(waitFor(() -> server.outbox.size() == 2));
        // The resend request carries no otp parameter, so the new code comes from the server.
        assertFalse(resends.get(0).containsKey("otp"));
        String second = code("9876543210");
        // The first code must now be refused, because the resend replaced it.
        LoginActivityTest.type(otp, first);
        assertTrue(waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(otp.isFinishing());

        LoginActivityTest.type(otp, second);
        assertTrue(waitFor(otp::isFinishing));
        assertEquals("1", Profile.getProfile().getUserId());
    }

    @Test
    public void textedCodeFillsTheBoxesThroughTheSmsReceiver() {
        OtpActivity otp = otp();
        String code = code("9876543210");

        // The system hands the SMS to a new instance of the receiver that the manifest declares.
        new OTP_Receiver().onReceive(RuntimeEnvironment.getApplication(), sms(code + " is your Hittso verification code."));

        // The sixth digit of the texted code lands in the last box, which shows the receiver
        // reached the open screen.
        assertEquals(code.substring(5), ((EditText) otp.findViewById(R.id.edit6)).getText().toString());
        assertTrue(waitFor(otp::isFinishing));
    }

    @Test
    public void emailVerificationSendsTheTypedCodeToTheServer() throws Exception {
        Profile.getProfile().setUserId("1");
        // Email verification needs no login screen: the address goes in the phone extra, and type
        // EMAIL switches the screen to email verification.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, new Intent().putExtra("phone", "ravi@quizmail.example")
                .putExtra("type", "EMAIL").putExtra("from", "EmailAndMobileFragment")).setup().get();
        // The server sends the email code asynchronously after the screen starts, so the test
        // waits until one exists.
        assertTrue(waitFor(() -> code("ravi@quizmail.example") != null));

        LoginActivityTest.type(otp, code("ravi@quizmail.example"));

        assertTrue(waitFor(otp::isFinishing));
        // Email verification returns result code 1001 to its caller and marks the email as
        // verified on the server.
        assertEquals(1001, shadowOf(otp).getResultCode());
        assertEquals("SUCCESS", server.find("id", "1").getString("is_verify_email"));
    }

    /** An SMS_RECEIVED broadcast from 9000012345 with one GSM SMS-DELIVER PDU in UCS-2. */
    private static Intent sms(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The body is encoded as UTF-16BE, two bytes per character, to match the UCS-2 coding the
        // PDU declares.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.writeBytes(new byte[]{0x00, 0x04, 0x0A, (byte) 0x81, 0x09, 0x00, 0x10, 0x32, 0x54});
        // The last header byte is the body's length in bytes.
        pdu.writeBytes(new byte[]{0x00, 0x08, 0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00, (byte) text.length});
        pdu.writeBytes(text);
        // The 3gpp format tells the platform's SMS parser which PDU kind to expect.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }
}
