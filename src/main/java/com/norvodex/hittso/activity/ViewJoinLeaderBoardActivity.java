/*
 * Shows one league's prize, spots and joined teams, with a leaderboard tab and a winnings tab.
 * onCreate reads the league id and a joined flag from the intent, sets the entry-fee area to
 * match, and posts request code 1 for page 0 of the joined teams. webServiceResponse fills the
 * header and a new LeagueDetails from league_details and reloads the static listMyTeams from
 * teams. setupViewPager then hands both to the two fragments. The pager is set up even after a
 * parse exception, with whatever was read.
 */
package com.norvodex.hittso.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.Adapter;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.fragment.LeaderBoardFragment;
import com.norvodex.hittso.fragment.WinningLeaderBoardFragment;
import com.norvodex.hittso.models.LeagueDetails;
import com.norvodex.hittso.models.MyTeam;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewJoinLeaderBoardActivity extends AppCompatActivity implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {

    TextView winningAmount, sportsLeft, teamCount;
    ViewPager viewPager;
    TabLayout mTabLayout;
    AppCompatButton entryFees;
    TextView tv_quize_name,tv_joined;
    ProgressBar progressBar;

    LinearLayout toolbar;

    /**
     * Static, so the list is shared by every instance of this activity and outlives it; each
     * response clears and refills it.
     */
    public static List<MyTeam> listMyTeams = new ArrayList<MyTeam>();
    String leagueId="";
    /**
     * Starts empty and is replaced by a new object when league_details is parsed; the winnings tab
     * receives whichever object is current when the pager is set up.
     */
    LeagueDetails mLeagueDetails=new LeagueDetails();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_join_leader_boad);
        winningAmount = findViewById(R.id.winningAmount);
        sportsLeft = findViewById(R.id.sportsLeft);
        teamCount = findViewById(R.id.teamCount);
        mTabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        entryFees = findViewById(R.id.entryFees);
        toolbar = findViewById(R.id.toolbar);
        tv_quize_name = findViewById(R.id.tv_quize_name);
        tv_joined = findViewById(R.id.tv_joined);
        leagueId = getIntent().getStringExtra("leagueid");
        // A missing BoolName extra reads as false, which shows the entry-fee button.
        Boolean joined = getIntent().getExtras().getBoolean("BoolName");
        /*
         * Horizontal Progress Bar
         */
        progressBar = findViewById(R.id.horizontal_progress_bar);

        if (joined) {
            entryFees.setVisibility(View.GONE);
            tv_joined.setVisibility(View.VISIBLE);

        } else {
            entryFees.setVisibility(View.VISIBLE);
            tv_joined.setVisibility(View.GONE);
            entryFees.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        }

        // The toolbar here is a LinearLayout, so a tap anywhere on it closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        apiCalling();
    }

    private void apiCalling(){
        // Always asks for page 0; no later page is requested here.
        String params = "user_id="+ Profile.getProfile().getUserId()+"&league_id="+leagueId+"&page_id="+0;
        WebService ws = new WebService(this, "https://quiz-api.example/webservices/get_join_teams_v1.php", 1,params,true,this);
        ws.execute();
    }
    /**
     * Creates a new adapter each time, so each response rebuilds the tabs: LeaderBoard at position
     * 0 with the team list, the league id and the sportsId extra, and Winning at 1 with
     * mLeagueDetails.
     */
    private void setupViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setupWithViewPager(viewPager);

        Adapter adapter = new Adapter(getSupportFragmentManager());
        mTabLayout.setVisibility(View.VISIBLE);
        adapter.addFragment(LeaderBoardFragment.newInstance(getIntent().getStringExtra("sportsId"), listMyTeams,leagueId), "LeaderBoard");
        adapter.addFragment(WinningLeaderBoardFragment.newInstance(mLeagueDetails), "Winning");
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side alive, which covers both tabs.
        viewPager.setOffscreenPageLimit(3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAdapterView(View v, List list, int position, int itemType) {

    }

    @Override
    public void webServiceResponse(JSONObject jsonObject, int requestCode) {
        if (requestCode==1){
            // Cleared before parsing, so a failed parse leaves only the teams read before the
            // failure.
            listMyTeams.clear();
            try {
                String status= jsonObject.getString("status");
                // Only an exact 200 status updates the header and the league details.
                if (status.equals("200")){
                    // The list was cleared above, so teams read below for any status replace
                    // those of an earlier screen.
                    if (jsonObject.getJSONObject("league_details") !=null) {
                        JSONObject league_details = jsonObject.getJSONObject("league_details");

                        int id = league_details.getInt("id");
                        String winning_amount = league_details.getString("winning_amount");
                        String winner = league_details.getString("winner");
                        String quiz_name = league_details.getString("quiz_name");
                        String quiz_id = league_details.getString("quiz_id");
                        int contest_size = league_details.getInt("contest_size");
                        String entry_fees = league_details.getString("entry_fees");
                        // Read without being stored, so a missing team_name still throws and skips
                        // the rest.
                        league_details.getString("team_name");
                        String spot_left = league_details.getString("spot_left");

                        winningAmount.setText("₹  "+winning_amount);
                        tv_quize_name.setText(quiz_name);
                        sportsLeft.setText("Only "+spot_left +" spot left");
                        entryFees.setText("₹ " +entry_fees);
                        mLeagueDetails=new LeagueDetails();
                        mLeagueDetails.setLeagueId(id);
                        mLeagueDetails.setQuizId(quiz_id);
                        mLeagueDetails.setWinners(winner);
                        mLeagueDetails.setContestSize(contest_size);
                        // Integer.parseInt throws on a non-numeric spot_left; the catch then sets
                        // up the pager with an mLeagueDetails that already has its id, quiz id,
                        // winners and contest size, but not its spot count or winning amount.
                        mLeagueDetails.setSpotleft(Integer.parseInt(spot_left));
                        mLeagueDetails.setWinningAmount(winning_amount);
                        progressBar.setMax(mLeagueDetails.getContestSize());
                        // Progress counts filled spots: a contest size of 100 with 25 spots left
                        // gives max 100 and progress 75.
                        progressBar.setProgress(mLeagueDetails.getContestSize() - mLeagueDetails.getSpotleft());
                        teamCount.setText(mLeagueDetails.getContestSize()+" Spots");
                    }
                }
                JSONArray jsonArray =jsonObject.getJSONArray("teams");
                if (jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        int id = jsonObj.getInt("id");
                        String league_id = jsonObj.getString("league_id");
                        String photo = jsonObj.getString("photo");
                        String user_team_name = jsonObj.getString("user_team_name");
                        String rank = jsonObj.getString("rank");
                        String points = jsonObj.getString("points");
                        String quiz_id = jsonObj.getString("quiz_id");
                        String user_id = jsonObj.getString("user_id");
                        String winning_amount = jsonObj.getString("winning_amount");
                        String contest_status = jsonObj.getString("contest_status");

                        MyTeam myTeam = new MyTeam(id, league_id, "", photo, user_team_name, "", rank, points, winning_amount, contest_status,winning_amount);
                        myTeam.setQuiz_id(quiz_id);
                        myTeam.setUser_id(user_id);
                        listMyTeams.add(myTeam);
                    }
                }
                // Called after every parse, including when teams is empty, so the tabs always
                // appear.
                setupViewPager(viewPager);
            } catch (Exception e) {
                // A null response also lands here, since getString on null throws; the tabs then
                // show an empty team list.
                setupViewPager(viewPager);
                Utility.customLog(">>>>>>>>>",e.toString());
            }
        }
    }
}
