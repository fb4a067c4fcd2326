/*
 * Shows the prize breakup of one league. It takes the LeagueDetails passed through arguments,
 * shows its total winning amount, and requests the winner breakup for the league id. Each returned
 * entry becomes a RankCalculation row of rank and amount in a RecyclerView. The network callback
 * replaces listRankeds, and getAdapterView reads rows from that field by position.
 */
package com.norvodex.hittso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.LeagueDetails;
import com.norvodex.hittso.models.RankCalculation;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinningLeaderBoardFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView recylerview;
    LeagueDetails leagueDetail;
    LinearLayout progressBar;
    TextView tvPointsLabel,tvTotalAmount;

    LinearLayout header, noData;

    CommonRecycleViewAdapter recycleViewAdapter;
    /**
     * The web callback may replace this reference with a new list, so the adapter is told about it
     * through notifyData.
     */
    ArrayList<RankCalculation> listRankeds = new ArrayList<>();

    LinearLayout recyclerviewHeader;
    TextView tvRankLable,tvJoinWith;

    /**
     * The league is stored as a Serializable argument, and onCreate reads it back into
     * leagueDetail.
     */
    public static WinningLeaderBoardFragment newInstance(LeagueDetails leagueDetailsNew) {
        WinningLeaderBoardFragment fragment = new WinningLeaderBoardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, leagueDetailsNew);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast restores the LeagueDetails that newInstance stored under ARG_PARAM1.
            leagueDetail = (LeagueDetails) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public static WinningLeaderBoardFragment newInstance() {
        WinningLeaderBoardFragment fragment = new WinningLeaderBoardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winning_leader_board, container, false);
        tvTotalAmount = view.findViewById(R.id.tvTotalAmount);
        recyclerviewHeader = view.findViewById(R.id.list_header);
        TextView tvHeaderLable = view.findViewById(R.id.textChange);
        header = view.findViewById(R.id.header);
        noData = view.findViewById(R.id.no_team);
        tvPointsLabel = view.findViewById(R.id.points_label);
        tvRankLable = view.findViewById(R.id.tvRankLable);
        progressBar = view.findViewById(R.id.progressBar);
        tvJoinWith = view.findViewById(R.id.fragment_join_team_tv_join_with);
        TextView tvDescription = view.findViewById(R.id.textDesciprion);

        tvHeaderLable.setText("Total Winnings");
        tvDescription.setVisibility(View.GONE);
        recyclerviewHeader.setVisibility(View.VISIBLE);
        // This needs leagueDetail to have been set in onCreate from the arguments.
        tvTotalAmount.setText("₹ "+leagueDetail.getWinningAmount());

        recylerview = view.findViewById(R.id.recylerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recylerview.setLayoutManager(layoutManager);
        recycleViewAdapter = new CommonRecycleViewAdapter(listRankeds, getActivity(), R.layout.view_list_rank_calculation, this, 1);
        recylerview.setAdapter(recycleViewAdapter);
        // The breakup is fetched once each time the view is created.
        calcuateRankDataWithoutwinner(leagueDetail);

        return view;
    }

    /**
     * Sends the league id as contest_id with flag 2. The anonymous callback parses the response
     * into a fresh list before touching the field.
     */
    public void calcuateRankDataWithoutwinner(LeagueDetails leagueDetails) {
        try {
            String str_id_contest = "" + leagueDetails.getLeagueId();
            String param = "contest_id=" + str_id_contest;
            new WebService(getActivity(), "https://quizapp.example/webservices/winner_breakup.php", 2, param, true, new WebService.iWebService() {
                @Override
                public void webServiceResponse(JSONObject response, int flag) {
                    try {
                        // Any status other than "200" leaves the list and the header and no-data
                        // visibility as they were.
                        if (response.getString("status").equalsIgnoreCase("200")) {
                            JSONArray winnerList = response.getJSONArray("winner_breakup");
                            ArrayList<RankCalculation> listNew = new ArrayList<>();
                            for (int i = 0; i < winnerList.length(); i++) {
                                JSONObject objElement = winnerList.getJSONObject(i);
                                int idWinner = objElement.getInt("id");
                                String rank = objElement.getString("ranks");
                                String percent = objElement.getString("percent");
                                String winningAmount = objElement.getString("amount");
                                // The second constructor argument is passed empty; only id, rank,
                                // percent and amount come from the response.
                                RankCalculation rankCalculation = new RankCalculation(idWinner, "", rank, percent, winningAmount);
                                listNew.add(rankCalculation);
                            }
                            // An empty breakup keeps the previous rows. For example, after 3 rows
                            // have loaded, an empty reply still shows those 3, and no-data appears
                            // only if nothing was ever loaded.
                            if (listNew.size() > 0) {
                                listRankeds = listNew;
                            }
                            if (listRankeds != null && listRankeds.size() > 0) {
                                noData.setVisibility(View.GONE);
                                header.setVisibility(View.VISIBLE);
                            } else {
                                noData.setVisibility(View.VISIBLE);
                                header.setVisibility(View.GONE);
                            }
                            // The adapter is given the current list because listRankeds may now
                            // refer to a different object than the one it was built with.
                            recycleViewAdapter.notifyData(listRankeds);
                            recycleViewAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getAdapterView(View convertView, List listModel, int position, int flag) {
        // Reads listRankeds by position rather than listModel, and prefixes the amount with the
        // rupee sign as the header does.
        RankCalculation rankCalculation = listRankeds.get(position);
        TextView itemRankRank = convertView.findViewById(R.id.item_rank_rank);
        TextView itemRankPrice = convertView.findViewById(R.id.item_rank_price);
        itemRankRank.setText("Rank: " + rankCalculation.getRank());
        itemRankPrice.setText("₹ " + rankCalculation.getWinning_amount());
    }
}
