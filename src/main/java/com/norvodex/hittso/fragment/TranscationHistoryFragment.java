/*
 * Lists the user's transactions of the type given as the first argument. onCreateView wires a
 * RecyclerView to a CommonRecycleViewAdapter over the transactions list and sends the history
 * request. webServiceResponse refills that same list from the reply's trans array and notifies the
 * adapter. The adapter calls getAdapterView for each row to fill its texts and colours. An error
 * layout replaces the list when the reply has no entries.
 */
package com.norvodex.hittso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.Transaction;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TranscationHistoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TranscationHistoryFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView recylerview;
    private ArrayList<Transaction> arrListQueryResponse = new ArrayList<>();
    private CommonRecycleViewAdapter recycleAdapter;
    /**
     * Distinct non-blank txn_type values in first-seen order, rebuilt on each response. For
     * example, the types A, B, A and a blank give A, B.
     */
    List<String> transactionTypes = new ArrayList<String>();

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Transaction> transactions = new ArrayList<Transaction>();
    LinearLayout errorLayout;

    public TranscationHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TranscationHistoryFragment.
     */
    public static TranscationHistoryFragment newInstance(String param1, String param2) {
        TranscationHistoryFragment fragment = new TranscationHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and apiCalling then sends txn_type=null, because
        // concatenating null gives the text null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transcation_history, container, false);
        recylerview = view.findViewById(R.id.cust_list_query);
        errorLayout = view.findViewById(R.id.errorLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recylerview.setLayoutManager(layoutManager);
        recylerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the live transactions list and this fragment as its row binder.
        recycleAdapter = new CommonRecycleViewAdapter(transactions, getActivity(), R.layout.view_list_transaction, this, 1);
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.setHasFixedSize(true);
        recylerview.setAdapter(recycleAdapter);
        // Runs on every view creation, so each return to this view fetches the list again. mParam1
        // is already set here because onCreate runs first.
        apiCalling(mParam1);
        return view;
    }

    /**
     * Values are joined without URL-encoding. Request code 1 is sent, but webServiceResponse
     * ignores it.
     */
    private void apiCalling(String txn_type) {
        String param = "";
        param += "api_key=YOUR_API_KEY" + "&";
        param += "user_id=" + Profile.getProfile().getUserId() + "&";
        param += "txn_type=" + txn_type;
        WebService webService = new WebService(getActivity(), "https://api.example/webservices/get_transaction_history.php", 1, param, true, this);
        webService.execute();
    }

    /**
     * Binds the row at pos from the list the adapter passes in, and each item must be a
     * Transaction. Any exception, such as one from a null status, is swallowed and leaves the row
     * partly filled.
     */
    @Override
    public void getAdapterView(View view, List transactionList, int pos, int task_id) {
        try {


            Transaction transaction = (Transaction) transactionList.get(pos);
            TextView view_list_tran_id = view.findViewById(R.id.view_list_tran_id);
            view_list_tran_id.setText(transaction.getTran_id() + "");

            TextView view_list_tran_date = view.findViewById(R.id.view_list_tran_date);
            view_list_tran_date.setText(transaction.getTran_dt() + "");

            TextView view_list_tran_amount = view.findViewById(R.id.view_list_tran_amount);
            // The amount follows a fixed symbol and two spaces.
            view_list_tran_amount.setText("\u20B9  " + transaction.getTxn_amount());


            TextView view_list_tran_status = view.findViewById(R.id.view_list_tran_status);
            TextView txn_type = view.findViewById(R.id.txn_type);

            txn_type.setText(transaction.getTxn_type() + "");
            LinearLayout tran_layout = view.findViewById(R.id.tran_layout);

            // Only a DEBIT status, in any letter case, gets the debit colours. Every other value,
            // such as CREDIT or an empty string, gets green text and the credit background.
            if (transaction.getTxn_status().equalsIgnoreCase("DEBIT")) {

                view_list_tran_status.setText(transaction.getTxn_status() + "");
                view_list_tran_status.setTextColor(ContextCompat.getColor(getActivity(), R.color.debit_textcolor));
                tran_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.debit_bg));

            } else {

                view_list_tran_status.setText(transaction.getTxn_status() + "");
                view_list_tran_status.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                tran_layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.credit_bg));
            }


        } catch (Exception error) {
        }


    }

    /**
     * The request code is ignored. A null response leaves the list as it was.
     */
    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        if (response != null) {
            try {


                // If "trans" is missing, nothing is cleared. If an entry lacks a field partway
                // through, earlier rows stay in the list and the adapter is notified, but the
                // layouts are not switched.
                JSONArray trans = response.getJSONArray("trans");
                transactions.clear();
                transactionTypes.clear();
                for (int i = 0; i < trans.length(); i++) {

                    JSONObject transactionObject = trans.getJSONObject(i);
                    // getString and getDouble throw when a field is missing, and getDouble also
                    // accepts numeric strings.
                    String txn_id = transactionObject.getString("txn_id");
                    String txn_dt = transactionObject.getString("txn_dt");
                    double txn_amt = transactionObject.getDouble("txn_amt");
                    String txn_status = transactionObject.getString("txn_status");
                    String txn_type = transactionObject.getString("txn_type");
                    String txn_msg = transactionObject.getString("txn_msg");

                    // txn_msg is set separately because the constructor takes only five values.
                    Transaction mTransaction = new Transaction(txn_id, txn_dt, txn_amt, txn_status, txn_type);
                    mTransaction.setTxn_Msg(txn_msg);
                    transactions.add(mTransaction);
                    if (!transactionTypes.contains(txn_type) && !txn_type.trim().equals(""))
                        transactionTypes.add(txn_type);

                }

                // An empty trans array shows the error layout in place of the list.
                if (transactions.size() > 0) {
                    errorLayout.setVisibility(View.GONE);
                    recylerview.setVisibility(View.VISIBLE);
                    recycleAdapter.notifyDataSetChanged();
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    recylerview.setVisibility(View.GONE);
                    recycleAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                recycleAdapter.notifyDataSetChanged();
            }

        }
    }

}
