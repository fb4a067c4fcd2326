/*
 * Drives the wallet screen, the withdraw screen and the transaction history against the server.
 * The wallet shows the server's balances, reloads them when pulled, and opens the add-cash,
 * history and bank verification screens. Withdrawals are checked against a minimum and the user's
 * winnings. The history test creates its transactions by calling the server's scripts directly,
 * then reads the tabs and the colours of the rows.
 */
package com.norvodex.hittso.activity;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WalletActivityTest extends ServerTest {

    /**
     * Reads a TextView's text on a screen by id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The wallet as the drawer's My Account opens it, with the server's balances in. */
    private static WalletActivity wallet() {
        // The balances come from a server reply, so the wallet is returned only once the add-cash
        // amount is no longer empty.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> wallet.findViewById(R.id.activity_my_account_tv_add_cash) != null
                && !text(wallet, R.id.activity_my_account_tv_add_cash).isEmpty());
        return wallet;
    }

    /**
     * Clicks a button and returns the class name of the screen it starts.
     */
    private static String opened(WalletActivity wallet, int button) {
        wallet.findViewById(button).performClick();
        return nextStarted(wallet).getComponent().getClassName();
    }

    @Test
    public void showsTheServersBalancesReloadsOnPullAndOpensItsScreens() throws Exception {
        loginAs("1");
        // The stored add-cash amount is set to 0, so the ₹ 150.0 shown below must come from the
        // server and not from the profile.
        Profile.getProfile().setAddCash("0");
        WalletActivity wallet = wallet();
        assertEquals("₹ 150.0", text(wallet, R.id.activity_my_account_tv_add_cash));
        assertEquals("₹ 20.0", text(wallet, R.id.activity_my_account_tv_cash_bonus));
        assertEquals("₹ 0.0", text(wallet, R.id.activity_my_account_tv_your_winning));
        // The wallet balance is the sum of the other three: 150 + 20 + 0 = 170.
        assertEquals("₹ 170.0", text(wallet, R.id.activity_my_account_tv_wallet_balance));

        // With winnings raised to 40 on the server, a reload must show 150 + 20 + 40 = 210.
        server.find("id", "1").put("cash_winning", 40);
        SwipeRefreshLayout pull = wallet.findViewById(R.id.myaccount_swipe_refersh);
        // mListener is SwipeRefreshLayout's private listener field; calling its onRefresh does
        // what a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertTrue(waitFor(() -> text(wallet, R.id.activity_my_account_tv_wallet_balance).equals("₹ 210.0")));

        assertEquals(AddCashActivity.class.getName(), opened(wallet, R.id.add_cash));
        assertEquals(TransactionHistoryActivity.class.getName(), opened(wallet, R.id.activity_my_account_tran_history));
        assertEquals(VerifyActivity.class.getName(), opened(wallet, R.id.activity_my_account_tv_verify_bank_details));
        wallet.findViewById(R.id.requestLayout).performClick();
        // For user 1 the withdraw row starts no screen.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void withdrawsBetweenTheMinimumAndTheWinnings() throws Exception {
        loginAs("4");
        WalletActivity wallet = wallet();
        // For user 4 the bank verification row is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.activity_my_account_tv_verify_bank_details).getVisibility());
        wallet.findViewById(R.id.requestLayout).performClick();
        Intent open = nextStarted(wallet);
        assertEquals(200, open.getDoubleExtra("min_amount", 0), 0);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        EditText amount = withdraw.findViewById(R.id.amount_tv);

        amount.setText("100");
        withdraw.findViewById(R.id.submit).performClick();
        // ₹ 100 is below the ₹ 200 minimum and is refused at once, without waiting for the server.
        assertEquals("Amount should be at least ₹ 200.0", ShadowToast.getTextOfLatestToast());
        amount.setText("600");
        withdraw.findViewById(R.id.submit).performClick();
        // ₹ 600 is above user 4's winnings of ₹ 500; this refusal is awaited because it arrives
        // after a server reply.
        assertTrue(waitFor(() -> "You can withdraw up to your winnings of ₹ 500.0".equals(ShadowToast.getTextOfLatestToast())));
        amount.setText("300");
        withdraw.findViewById(R.id.submit).performClick();

        assertTrue(waitFor(withdraw::isFinishing));
        // A withdrawal of ₹ 300 from ₹ 500 leaves 200, both on the server and in the stored
        // profile.
        assertEquals(200, server.find("id", "4").getDouble("cash_winning"), 0);
        assertEquals("200.0", Profile.getProfile().getWinningAmount());
    }

    /** Calls a script of the server as the app would. */
    private static JSONObject call(String script, String... fields) throws Exception {
        Map<String, String> request = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            request.put(fields[i], fields[i + 1]);
        }
        // The script runs straight from the server's table, without going through the app's
        // network calls.
        return server.scripts.get(script).run(request);
    }

    @Test
    public void theHistoryHasATabPerTransactionTypeWithItsRowsColouredByStatus() throws Exception {
        // The gateway approves every order, so the add-cash call below succeeds.
        server.gateway = (orderId, amount) -> true;
        loginAs("4");
        call("contest_joined_v1.php", "user_id", "4", "league_id", "1011", "txn_id", "TXN1");
        // The order id from the payment order is what add_cash_v1.php needs to credit the amount.
        String order = call("create_payment_order_v2.php", "user_id", "4", "amount", "100", "promocode", "").getString("order_id");
        call("add_cash_v1.php", "user_id", "4", "order_id", order);
        call("withdraw_request.php", "user_id", "4", "amount", "250");

        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        TabLayout tabs = history.findViewById(R.id.tabLayoutStatus);
        assertTrue(waitFor(() -> tabs.getTabCount() == 4));
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Withdraw", tabs.getTabAt(1).getText().toString());
        assertEquals("Add Cash", tabs.getTabAt(2).getText().toString());
        assertEquals("Contest", tabs.getTabAt(3).getText().toString());
        RecyclerView all = history.findViewById(R.id.cust_list_query);
        // The All tab lists all three transactions; the withdrawal, made last, must be its first
        // row.
        assertTrue(waitFor(() -> all.getChildCount() == 3));
        View withdrawal = all.getChildAt(0);
        assertEquals("₹  250.0", ((TextView) withdrawal.findViewById(R.id.view_list_tran_amount)).getText().toString());
        assertEquals("DEBIT", ((TextView) withdrawal.findViewById(R.id.view_list_tran_status)).getText().toString());
        assertEquals(history.getColor(R.color.debit_bg), ((ColorDrawable) ((LinearLayout) withdrawal).getBackground()).getColor());
        // The second row is the add-cash credit and takes the credit colour.
        assertEquals(history.getColor(R.color.credit_bg), ((ColorDrawable) all.getChildAt(1).getBackground()).getColor());
        tabs.getTabAt(3).select();
        // The pager's fourth child holds the Contest tab's list, which must show only the contest
        // entry.
        RecyclerView contest = (RecyclerView) ((ViewGroup) history.findViewById(R.id.viewPager)).getChildAt(3).findViewById(R.id.cust_list_query);
        assertTrue(waitFor(() -> contest.getChildCount() == 1));
        assertEquals("Contest", ((TextView) contest.getChildAt(0).findViewById(R.id.txn_type)).getText().toString());
    }
}
