/*
 * Shows the LIVE quizzes of one type as a list of cards, each with a ticking countdown, and opens
 * the league screen for a tapped card. apiCalling sends the type, user and device token to the
 * quiz service. WebService answers through webServiceResponse with request code 1, which refills
 * contestDetails in place and redraws the adapter. getAdapterView fills each row and subscribes it
 * to the shared tick bus. Each subscription is kept as the date view's tag and in a
 * CompositeDisposable, which is emptied on each response and when the view is destroyed.
 */
package com.norvodex.hittso.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookSdk;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.LeagueActivity;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.ContestDetails;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.MatchCountDown;
import com.norvodex.hittso.utility.MyRxBus;
import com.norvodex.hittso.utility.WebService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {

    private RecyclerView listQuery;
    private CommonRecycleViewAdapter recycleAdapter;
    private LinearLayout upcoming_no_match;
    MatchCountDown matchCountDown;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list given to the adapter at creation. Responses clear and refill this same object, and
     * getAdapterView reads rows from it by position.
     */
    ArrayList<ContestDetails> contestDetails = new ArrayList<>();
    /**
     * Holds one countdown subscription per bound row. It is cleared on each response and in
     * onDestroyView, so ticks stop updating rows that no longer show current data.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Stays 0 when the fragment comes from the no-argument constructor and no arguments were set.
     */
    int type_id;

    /**
     * The system recreates fragments through this constructor, and onCreate then restores type_id
     * from the arguments.
     */
    public LiveFragment() {

    }
    /**
     * type_id is sent as the type_id request parameter. It is kept in the arguments, so a fragment
     * that the system recreates keeps it.
     */
    public LiveFragment(int type_id) {
            this.type_id = type_id;
            Bundle arguments = new Bundle();
            arguments.putInt("type_id", type_id);
            setArguments(arguments);
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type_id keeps whatever value it already has.
        if (getArguments() != null) type_id = getArguments().getInt("type_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_joined_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        matchCountDown = new MatchCountDown();

        listQuery = view.findViewById(R.id.list);
        upcoming_no_match = view.findViewById(R.id.upcoming_no_match);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        listQuery.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext()));
        // Rows use match_list_view with view type 0, and the adapter calls back into
        // getAdapterView on this fragment.
        recycleAdapter = new CommonRecycleViewAdapter(contestDetails, getActivity(), R.layout.match_list_view, this, 0);

        listQuery.setHasFixedSize(true);
        listQuery.setAdapter(recycleAdapter);

        // onResume, which follows on first display, also calls apiCalling.
        apiCalling();

        // Pull-to-refresh sends the same request again, and webServiceResponse stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apiCalling();
            }
        });
    }

    private void apiCalling() {
        // status=LIVE limits the reply to live quizzes. For example, type 3 and user 17 give
        // "...type_id=3&...&user_id=17&status=LIVE".
        String urlParameters = "api_key=YOUR_API_KEY&type_id="+type_id+"&app_version=1.4&fcm_id="+ Profile.getProfile().getFcmToken()+"&user_id="+Profile.getProfile().getUserId()+"&status=LIVE";

        // Request code 1 must match the requestCode check in webServiceResponse, or the
        // response is ignored.
        WebService webService = new WebService(getActivity(), "https://quizhub.example/webservices/get_all_quiz.php", 1, urlParameters, true, this);
        // The reply arrives later through webServiceResponse on this fragment.
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject result, int requestCode) {
        // The spinner stops for every reply. A null result then leaves the list and views as they
        // were.
        swipeRefreshLayout.setRefreshing(false);
        if (result != null) {
            if (requestCode == 1) {
                // The list is emptied before the status check, so a non-200 status leaves it
                // empty and shows the no-match layout.
                contestDetails.clear();
                // Drops every row countdown. Rows bound again after the notify below subscribe
                // anew.
                disposable.clear();

                try {
                    // getString turns a numeric status into text, so both 200 and "200" pass the
                    // case-insensitive comparison.
                    if (result.getString("status").equalsIgnoreCase("200")) {
                        upcoming_no_match.setVisibility(View.GONE);
                        listQuery.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = result.getJSONArray("contest_list");
                        // An empty contest_list still counts as success but shows the no-match
                        // layout instead of the list.
                        if (jsonArray.length() == 0) {
                            upcoming_no_match.setVisibility(View.VISIBLE);
                            listQuery.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A missing key throws JSONException, which ends the loop and keeps
                            // the rows added so far.
                            int quiz_id = jsonObject.getInt("quiz_id");
                            int quiz_type_id = jsonObject.getInt("quiz_type_id");
                            String quiz_name = jsonObject.getString("quiz_name");
                            String start_dt = jsonObject.getString("start_dt");
                            String end_dt = jsonObject.getString("end_dt");
                            String prize_pool = jsonObject.getString("prize_pool");
                            String total_joined_user = jsonObject.getString("total_joined_user");
                            String total_contest = jsonObject.getString("total_contest");

                            // The constructor takes the end time before the start time, the
                            // reverse of the order they are read.
                            ContestDetails details = new ContestDetails(quiz_name,quiz_id,quiz_type_id,end_dt,start_dt,total_joined_user);
                            details.setPrise_pool(prize_pool);
                            details.setTotal_contest(total_contest);

                            contestDetails.add(details);
                        }
                        recycleAdapter.notifyDataSetChanged();
                    } else {
                        upcoming_no_match.setVisibility(View.VISIBLE);
                        listQuery.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This also runs after a JSONException, so rows added before the failure are
                // shown.
                recycleAdapter.notifyDataSetChanged();


            }
        }
    }

    @Override
    public void getAdapterView(View v, List result, int position, int viewType) {
        // Rows come from contestDetails by position; the result list the adapter passes in is not
        // read.
        ContestDetails contest = contestDetails.get(position);
        TextView name = v.findViewById(R.id.name);
        TextView tv_total_user_joined = v.findViewById(R.id.tv_total_user_joined);
        TextView total_contest = v.findViewById(R.id.total_contest);
        total_contest.setText(contest.getTotal_contest());
        TextView tvStartDateTime = v.findViewById(R.id.view_list_tv_start_date_time);
        TextView prize = v.findViewById(R.id.prize);
        CardView mainContent = v.findViewById(R.id.mainContent);
        // Concatenating with an empty string turns a null name into the text "null".
        name.setText("" + contest.getQuiz_name());
        tv_total_user_joined.setText(contest.getTotal_joined_user());
        prize.setText(contest.getPrise_pool());

        // A recycled row stops the countdown of the quiz that it showed before
        if (tvStartDateTime.getTag() != null) disposable.remove((Disposable) tvStartDateTime.getTag());
        // Refresh the countdown on every tick from the bus
        tvStartDateTime.setTag(MyRxBus.instanceOf().getEvents().subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long s) throws Exception {
                // Each tick recomputes the remaining time from the contest captured when this row
                // was bound. The tick value itself is not used.
                tvStartDateTime.setText(MatchCountDown.getCountTimeDownTime(contest.getMatchEndTime()));
            }
        }));
        // Adding the subscription to the composite lets a response or onDestroyView dispose it
        // together with the others.
        disposable.add((Disposable) tvStartDateTime.getTag());
        mainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), LeagueActivity.class);
                // quiz_id is sent as a string, so 42 becomes "42". from is set to LiveFragment.
                myIntent.putExtra("quiz_id",contest.getQuiz_id()+"");
                myIntent.putExtra("sports_name",contest.getQuiz_name());
                myIntent.putExtra("from","LiveFragment");
                startActivity(myIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, so the list picks up quizzes
        // that went live or ended meanwhile.
        apiCalling();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops every row subscription, so ticks no longer write into views of the destroyed
        // layout. contestDetails itself is kept for the next onViewCreated.
        disposable.clear();
    }
}
