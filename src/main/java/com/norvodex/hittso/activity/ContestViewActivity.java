/*
 * Shows the contests the current user joined for one quiz. onCreate reads the quiz id, quiz type
 * and winning amount from the launching Intent, binds a RecyclerView to arrListLeagueDetails and
 * starts a request with code 1. webServiceResponse parses the reply into LeagueDetails rows,
 * refills that list and switches between the list and the empty view. getAdapterView binds each
 * row and opens ViewJoinLeaderBoardActivity when its card is tapped.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.LeagueDetails;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the row binder (ReturnView) for its own adapter and the callback for its
 * WebService request.
 */
public class ContestViewActivity extends BaseActivity implements CommonRecycleViewAdapter.ReturnView,WebService.iWebService {

    /**
     * Passed to the adapter in onCreate and refilled by webServiceResponse, which notifies the
     * adapter afterwards; getAdapterView casts its items to LeagueDetails.
     */
    private ArrayList<LeagueDetails> arrListLeagueDetails = new ArrayList<>();

   private CommonRecycleViewAdapter recycleAdapter;
   private RecyclerView listQuery;
   private RelativeLayout nodata;
   private TextView tvwinningAmount;
   private TextView  tvStartDateTime;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contest_view;
    }



    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        tvwinningAmount =findViewById(R.id.winning_amount);
        tvStartDateTime = findViewById(R.id.view_list_tv_start_date_time);
        nodata = findViewById(R.id.nodata);
        listQuery = findViewById(R.id.cust_list_query);

        // Missing extras give 0 for both ids, and that 0 is then sent in the request.
        int quizid = getIntent().getIntExtra("quiz_id",0);
        int quiztypeid = getIntent().getIntExtra("quiz_type_id",0);
        String winigamt = getIntent().getStringExtra("winning_amount");
        // A missing winning_amount extra makes getStringExtra return null, so string concatenation
        // shows "₹ null".
        tvwinningAmount.setText("₹ "+winigamt);

        // Passing this as the ReturnView routes every row bind to getAdapterView, using the
        // view_list_my_contest row layout.
        recycleAdapter =new CommonRecycleViewAdapter(arrListLeagueDetails, this,R.layout.view_list_my_contest,this,0);

        listQuery.setLayoutManager(new LinearLayoutManager(this));
        listQuery.setHasFixedSize(true);
        listQuery.setAdapter(recycleAdapter);
        recycleAdapter.notifyDataSetChanged();
        apiCalling(quizid,quiztypeid);



        // Runs after the request has been started; if the list is still empty here, the empty view
        // is shown, and webServiceResponse switches back to the list once a status "200" reply has
        // been parsed.
        if(arrListLeagueDetails.size()<1){

            nodata.setVisibility(View.VISIBLE);
            listQuery.setVisibility(View.GONE);

        }
    }

    private void apiCalling(int quizid,int quiztypeid) {
        // Form-style body, e.g. quiz 5, user 12, type 2 gives "quiz_id=5&user_id=12&quiz_type=2";
        // the user id comes from the Profile.getProfile() instance.
        String param = "quiz_id=" + quizid + "&user_id="+ Profile.getProfile().getUserId()+"&quiz_type="+quiztypeid;
        String url = "https://quizapp.example/webservices/get_contest_joined_history_v1.php";

        // Request code 1 must match the requestCode check in webServiceResponse, or the reply is
        // ignored.
        WebService webService = new WebService(ContestViewActivity.this, url, 1, param, true, this);
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject result, int requestCode) {
        try{
            if (result != null) {
                if (requestCode == 1) {
                    try {
                        // Cleared before the status check, so each handled reply replaces the
                        // previous rows rather than adding to them.
                        arrListLeagueDetails.clear();
                        // The status is read as a string and compared without regard to case, so
                        // only the text "200" fills the list.
                        if (result.getString("status").equalsIgnoreCase("200")) {
                            JSONArray contestJoined = result.getJSONArray("contest_joined");
                            JSONObject quizdetail = result.getJSONObject("quiz_details");

                            for ( int i = 0; i <contestJoined.length(); i++) {
                                JSONObject c = contestJoined.getJSONObject(i);
                                // Any key read with getString/getInt throws JSONException when
                                // absent, which skips the rest of the loop and lands in the catch
                                // below.
                                result.getString("ttl_winning");

                                // Quiz name and type name come from quiz_details, so every row
                                // built for this reply carries the same values.
                                String league_name = quizdetail.getString("quiz_name");
                                String leauge_type_name = quizdetail.getString("quiz_type_name");
                                int joined_id  =  c.getInt("joined_id");
                                String quiz_type_id =  c.getString("quiz_type_id");
                                String quizId =  c.getString("quiz_id");
                                int spot_left = c.getInt("spot_left");
                                String entry_fees = c.getString("entry_fees");
                                int league_id = c.getInt("league_id");
                                c.getInt("team_id");
                                String type = c.getString("type");
                                String winning_amount = c.getString("winning_amount");
                                String winning_amount_str = c.getString("winning_amount_str");
                                int contest_size = c.getInt("contest_size");
                                String winner  = c.getString("winner");
                                String league_joined_count = c.getString("league_joined_count");

                                boolean  is_joined = c.getBoolean("is_joined");

                                // The setters below fill contest size, league name, join state,
                                // quiz type id, league id, league type, joined count, joined id,
                                // winners, entry fee and prize text from the parsed JSON; cash
                                // bonus is always set to 0.0.
                                LeagueDetails mLeagueDetails = new LeagueDetails(league_id,"","league_name",quizId,type,
                                        winning_amount,"contest_size",winner,""+entry_fees,"start_time",
                                                              "end_time", "image",spot_left);
                                                        mLeagueDetails.setContestSize(contest_size);
                                                        mLeagueDetails.setLeagueName(league_name);
                                                        mLeagueDetails.setJoinStatus(is_joined);
                                                        // The quiz_type_id is stored as the sports id and
                                                        // later sent as the "sportsId" extra when a row is
                                                        // tapped.
                                                        mLeagueDetails.setSportsId(quiz_type_id);
                                                        mLeagueDetails.setLeagueId(league_id);
                                                        mLeagueDetails.setLeagueType(leauge_type_name);
                                                        mLeagueDetails.setLeague_joined_count(""+league_joined_count);

                                                        mLeagueDetails.setJoined_id(joined_id);
                                                        mLeagueDetails.setCashBonus(0.0);
                                                        mLeagueDetails.setWinners(winner);
                                                        mLeagueDetails.setEntryfeeAmount(entry_fees);
                                                        mLeagueDetails.setWinning_amount_str(winning_amount_str);



                                arrListLeagueDetails.add(mLeagueDetails);
                            }
                            // Rows are added to the list one by one but the adapter is notified
                            // only once, after the whole array has been parsed.
                            recycleAdapter.notifyDataSetChanged();

                            listQuery.setVisibility(View.VISIBLE);
                            nodata.setVisibility(View.GONE);
                        }
                    }catch (JSONException e){
                        // Rows added before the failing entry stay in the list; the empty view is
                        // shown only if no row was parsed.
                        if(arrListLeagueDetails.size()<1){
                            nodata.setVisibility(View.VISIBLE);
                            listQuery.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }catch (Exception e){
            // any other failure while handling the response is ignored
        }

    }


    /**
     * Called by CommonRecycleViewAdapter for each visible position; list is the adapter's item
     * list.
     */
    @Override
    public void getAdapterView(final View itemView, final List list, final int position, int flag) {


            final LeagueDetails mLeagueDetails = (LeagueDetails) list.get(position);


            TextView tvLeauge_type = itemView.findViewById(R.id.view_list_tv_league_type);
            TextView tvPrize = itemView.findViewById(R.id.prize);
            TextView tvPlayer = itemView.findViewById(R.id.player);
            TextView tvWinining_amt = itemView.findViewById(R.id.tv_winning_amount);
            TextView tvWinners = itemView.findViewById(R.id.winner);
            TextView tvUPTo = itemView.findViewById(R.id.tv_up_to);

            CardView btn_join_now = itemView.findViewById(R.id.card_view);
            AppCompatButton tv_entry_fee = itemView.findViewById(R.id.entryFees);
            final ProgressBar progressBar = itemView.findViewById(R.id.horizontal_progress_bar);


            tvLeauge_type.setText(mLeagueDetails.getLeagueName());
            // The prize uses the raw winningAmount field, while the line further down shows the
            // preformatted winning_amount_str.
            tvPrize.setText("₹ "+mLeagueDetails.winningAmount);
            tv_entry_fee.setText("₹ "+mLeagueDetails.getEntryfeeAmount());
            // winner is shown as a percentage, e.g. "30" becomes "30% winners".
            tvWinners.setText(mLeagueDetails.getWinners()+"% winners");
            tvPlayer.setText(mLeagueDetails.getContestSize()+" Spots ");
            tvUPTo.setText(mLeagueDetails.getSpotleft()+" Spots left ");
            // The bar fills with filled spots: a contest size of 10 with 3 spots left gives
            // progress 7 of 10.
            progressBar.setMax(mLeagueDetails.getContestSize());
            progressBar.setProgress(mLeagueDetails.getContestSize() - mLeagueDetails.getSpotleft());
            tvWinining_amt.setText(" Winning Amount ₹ "+mLeagueDetails.getWinning_amount_str());



            // A new listener is set on every bind and captures this position's mLeagueDetails, so
            // a recycled view opens the row it currently shows.
            btn_join_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mHomeIntentJoinContestNow = new Intent(ContestViewActivity.this, ViewJoinLeaderBoardActivity.class);
                    // The league id and sports id are sent as strings, and the join status as a
                    // boolean under "BoolName".
                    mHomeIntentJoinContestNow.putExtra("leagueid", String.valueOf(mLeagueDetails.getLeagueId()));
                    mHomeIntentJoinContestNow.putExtra("sportsId", String.valueOf(mLeagueDetails.getSportsId()));
                    mHomeIntentJoinContestNow.putExtra("BoolName",mLeagueDetails.isJoinStatus());
                    startActivity(mHomeIntentJoinContestNow);
                }
            });

    }
}
