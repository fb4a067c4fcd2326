/*
 * Fetches the current profile's transaction history from a web service and shows it in tabbed
 * pages. onCreate finds the tab strip and pager, then posts a request with request code 1. The
 * reply arrives in webServiceResponse, which rebuilds the transaction list and the list of
 * distinct transaction types before passing the transactions to callViewPager. The adapter
 * receives the whole list, and the tab strip takes its titles from the pager.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.TranscationAdapter;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.Transaction;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionHistoryActivity extends BaseActivity implements WebService.iWebService {
    private TabLayout tabLayoutStatus;
    private ViewPager viewPager;
    private ArrayList<Transaction> arrListQuery = new ArrayList<>();
    List<String> transactionTypes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Toolbar)findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.back_arrow);
        // This class never calls setContentView, so these lookups depend on the content view
        // already being set when super.onCreate returns.
        tabLayoutStatus = findViewById(R.id.tabLayoutStatus);
        viewPager = findViewById(R.id.viewPager);
        apiCalling();
    }

    private void callViewPager(ArrayList<Transaction> arrLsQuery){
        TranscationAdapter transcationAdapter = new TranscationAdapter(getSupportFragmentManager(), arrLsQuery);
        viewPager.setAdapter(transcationAdapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // when swiped back.
        viewPager.setOffscreenPageLimit(4);
        tabLayoutStatus.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void apiCalling(){
        String parameter = "api_key=YOUR_API_KEY&user_id="+Profile.getProfile().getUserId();
        WebService webService = new WebService(this, "https://quiz-api.example/webservices/get_transaction_history.php",1,parameter,true,this);
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject jsonObject, int requestCode) {
        if (jsonObject!=null){
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("trans");
                // Clearing both lists first means a repeated response replaces earlier entries
                // rather than appending duplicates.
                arrListQuery.clear();
                transactionTypes.clear();
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject transactionObject = jsonArray.getJSONObject(i);
                    String txn_id = transactionObject.getString("txn_id");
                    String txn_date = transactionObject.getString("txn_dt");
                    double txn_amt = transactionObject.getDouble("txn_amt");
                    String txn_status = transactionObject.getString("txn_status");
                    String txn_type = transactionObject.getString("txn_type");
                    String txn_msg = transactionObject.getString("txn_msg");
                    Transaction transaction = new Transaction(txn_id,txn_date,txn_amt,txn_status,txn_type);
                    transaction.setTxn_Msg(txn_msg);
                    arrListQuery.add(transaction);

                    // Keeps each type once, in first-seen order, and skips blank ones: credit,
                    // debit, credit and a single space give [credit, debit]. The match is
                    // case-sensitive, and trimming applies only to the blank test.
                    if (!transactionTypes.contains(txn_type) && !txn_type.trim().equals("")) {
                        transactionTypes.add(txn_type);
                    }
                }
            }catch (Exception e){}
            // Runs even when parsing throws midway, so the pages show every transaction read
            // before the failing entry; a null response shows nothing.
            callViewPager(arrListQuery);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transaction_history;
    }
}
