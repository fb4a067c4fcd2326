/*
 * Drives the add-cash flow under Robolectric against the server from ServerTest and checks both
 * the screen and the balances the server records. Each test logs in as a seeded player and fixes
 * the device location through a shadowed Geocoder. It then opens AddCashActivity from the wallet's
 * button. locateIn must run before addCash so the screen's location check sees the chosen place.
 * pay answers the pay page with whatever result the built PayActivity sets, then waits for the
 * dialog opened in response to close. server.gateway decides whether an order counts as paid.
 */
package com.norvodex.hittso.activity;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.phonepe.intent.sdk.api.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/**
 * The qualifier and the Place shadow apply to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp", shadows = AddCashActivityTest.Place.class)
public class AddCashActivityTest extends ServerTest {

    /** The geocoder's answer for any fix: the place set for the run. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Static and shared across tests, so a test that builds add cash sets it through locateIn
         * first.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // List.of throws on null, so this fails if no place has been set.
            return List.of(address);
        }
    }

    /** Puts the device in a state of a country, with the location on and allowed. */
    static void locateIn(String state, String country) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission and enables GPS with a last known fix. The coordinates only need
        // to exist, since Place gives the same address for any fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Place.address = new Address(Locale.ENGLISH);
        Place.address.setAdminArea(state);
        Place.address.setCountryCode(country);
    }

    /** Add cash as the wallet's button opens it, once the offers and the location check are in. */
    private AddCashActivity addCash() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Add cash is reached through the wallet's button, so it gets the same intent the wallet
        // sends.
        wallet.findViewById(R.id.add_cash).performClick();
        AddCashActivity addCash = Robolectric.buildActivity(AddCashActivity.class, nextStarted(wallet)).setup().get();
        // Waits until both offers are listed and the location check has ended, which either
        // enables proceed or shows a dialog. waitFor gives up after ten seconds, and the caller's
        // assertions then report the state that was reached.
        waitFor(() -> offers(addCash).getChildCount() == 2 && (addCash.findViewById(R.id.proceed).isEnabled() || ShadowDialog.getLatestDialog() != null));
        return addCash;
    }

    private static RecyclerView offers(AddCashActivity addCash) {
        return addCash.findViewById(R.id.cust_list_query);
    }

    private static View offer(AddCashActivity addCash, String code) {
        for (int i = 0; i < offers(addCash).getChildCount(); i++) {
            // Matches the row by its offer text and returns its clickable panel. The result is
            // null when no laid-out row matches, and clicking it then throws.
            if (((TextView) offers(addCash).getChildAt(i).findViewById(R.id.offer)).getText().toString().equals(code)) {
                return offers(addCash).getChildAt(i).findViewById(R.id.contentPanel);
            }
        }
        return null;
    }

    /** Proceeds to the PhonePe pay page and hands its answer back, then waits for the wallet's reply. */
    private static void pay(AddCashActivity addCash) {
        addCash.findViewById(R.id.proceed).performClick();
        Intent[] payPage = new Intent[1];
        // Unlike nextStarted, this takes the first started intent as it is, and the next line
        // asserts that it targets PayActivity.
        waitFor(() -> (payPage[0] = shadowOf(addCash).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), payPage[0].getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PayActivity.class, payPage[0]).setup().get();
        // Delivers the pay page's result code and intent back to add cash, as the system would on
        // return.
        shadowOf(addCash).receiveResult(payPage[0], shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Taken just after the result is delivered, so this is the dialog opened in response, and
        // its hiding means the follow-up finished.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void aPresetWithItsOfferGoesToThePayPageWhichComesBackUnpaid() throws Exception {
        // Player 4 in Karnataka, IN passes the location check, so proceed starts enabled.
        loginAs("4");
        locateIn("Karnataka", "IN");
        AddCashActivity addCash = addCash();
        assertTrue(addCash.findViewById(R.id.proceed).isEnabled());

        RecyclerView presets = addCash.findViewById(R.id.choose_amount_rv);
        presets.getChildAt(1).findViewById(R.id.contentPanel).performClick();
        assertEquals("500", ((EditText) addCash.findViewById(R.id.wallet_ed_balance)).getText().toString());
        // BIG500 needs at least 500, which the second preset has just filled in, so it applies.
        offer(addCash, "BIG500").performClick();
        assertEquals("Promocode applied successfully", ((TextView) addCash.findViewById(R.id.promocode_msg)).getText().toString());
        assertTrue(waitFor(() -> ((TextView) offer(addCash, "BIG500").findViewById(R.id.valid_till)).getCurrentTextColor() == Color.WHITE));
        pay(addCash);

        // The gateway is not set to pay here, so the screen stays open and neither balance moves.
        assertFalse(addCash.isFinishing());
        assertEquals(0, server.find("id", "4").getDouble("add_cash"), 0);
        assertEquals(0, server.find("id", "4").getDouble("cash_bonus"), 0);
    }

    @Test
    public void aPaidOrderCreditsTheAmountAndItsOffer() throws Exception {
        // The server treats every order as paid, whatever its id and amount.
        server.gateway = (orderId, amount) -> true;
        loginAs("4");
        locateIn("Karnataka", "IN");
        AddCashActivity addCash = addCash();
        ((EditText) addCash.findViewById(R.id.wallet_ed_balance)).setText("300");
        // ADD100 on 300 gives the bonus asserted below. The numbers show a tenth, so 300 yields
        // 30.
        offer(addCash, "ADD100").performClick();
        pay(addCash);

        assertTrue(addCash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addCash).getResultCode());
        assertEquals(300, server.find("id", "4").getDouble("add_cash"), 0);
        assertEquals(30, server.find("id", "4").getDouble("cash_bonus"), 0);
    }

    @Test
    public void anAmountOfZeroIsRefusedAndAnOfferUnderItsMinimumIsNotApplied() throws Exception {
        server.gateway = (orderId, amount) -> true;
        loginAs("4");
        locateIn("Karnataka", "IN");
        AddCashActivity addCash = addCash();
        ((EditText) addCash.findViewById(R.id.wallet_ed_balance)).setText("0");
        // Zero is refused with a toast before any pay page starts.
        addCash.findViewById(R.id.proceed).performClick();
        assertEquals("Amount should be greater than Rs.1", ShadowToast.getTextOfLatestToast());

        ((EditText) addCash.findViewById(R.id.wallet_ed_balance)).setText("200");
        // At 200 BIG500 is refused with its minimum message, and the payment goes on with no
        // offer, so 200 is credited and no bonus.
        offer(addCash, "BIG500").performClick();
        assertEquals("Amount should be greater than or equals to ₹ 500", ((TextView) addCash.findViewById(R.id.promocode_msg)).getText().toString());
        pay(addCash);
        assertEquals(200, server.find("id", "4").getDouble("add_cash"), 0);
        assertEquals(0, server.find("id", "4").getDouble("cash_bonus"), 0);
    }

    @Test
    public void aRestrictedStateOrALocationOutsideIndiaBlocksAddingCash() throws Exception {
        loginAs("4");
        locateIn("Assam", "IN");
        // Denying after locateIn granted the permission makes the screen ask again, with request
        // code 1001.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddCashActivity asking = addCash();
        assertEquals(1001, shadowOf(asking).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The test delivers the permission answer itself, since Robolectric does not call back.
        // Assam still leaves proceed disabled.
        asking.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(asking.findViewById(R.id.proceed).isEnabled());

        // A fresh screen in Assam shows the blocking dialog with its btnPlayForFree button.
        AddCashActivity restricted = addCash();
        assertFalse(restricted.findViewById(R.id.proceed).isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayForFree) != null);

        // locateIn replaces the shared address, so the next screen sees California, US.
        locateIn("California", "US");
        AddCashActivity abroad = addCash();
        assertFalse(abroad.findViewById(R.id.proceed).isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayForFree) != null);
    }

    @Test
    public void anUnverifiedPlayerChecksAadhaarWithTheTextedCodeThenAddsCash() throws Exception {
        // Player 1 is unverified, so add cash starts AadhaarVerify and finishes instead of going
        // to payment.
        loginAs("1");
        locateIn("Karnataka", "IN");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.add_cash).performClick();
        AddCashActivity addCash = Robolectric.buildActivity(AddCashActivity.class, nextStarted(wallet)).setup().get();
        Intent check = nextStarted(addCash);
        assertEquals(AadhaarVerify.class.getName(), check.getComponent().getClassName());
        // Only the verification intent is started, and nothing follows it.
        assertNull(shadowOf(addCash).getNextStartedActivity());
        assertTrue(addCash.isFinishing());

        AadhaarVerify aadhaar = Robolectric.buildActivity(AadhaarVerify.class, check).setup().get();
        ((EditText) aadhaar.findViewById(R.id.ed_aadhaar_no)).setText("123412341234");
        aadhaar.findViewById(R.id.aadhaar_btn_verify).performClick();
        // code reads the six characters after "To <number>: " in the last outbox message to that
        // number.
        assertTrue(waitFor(() -> code("9876543210") != null));
        ((EditText) aadhaar.findViewById(R.id.edAadharOTP)).setText(code("9876543210").equals("000000") ? "111111" : "000000");
        aadhaar.findViewById(R.id.aadhaar_btn_submit).performClick();
        assertTrue(waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) aadhaar.findViewById(R.id.edAadharOTP)).setText(code("9876543210"));
        aadhaar.findViewById(R.id.aadhaar_btn_submit).performClick();
        assertTrue(waitFor(aadhaar::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(aadhaar).getResultCode());

        // Once verified, a fresh add cash reaches payment with proceed enabled.
        assertTrue(addCash().findViewById(R.id.proceed).isEnabled());
    }
}
