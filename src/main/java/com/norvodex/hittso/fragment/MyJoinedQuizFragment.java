/*
 * Lists the quizzes the current user has joined for one quiz type, showing each card's status,
 * date, prize and winning amount, and opens the contest view for a tapped card. onViewCreated
 * builds the list and calls apiCalling, which asks the contest-history service for the user's
 * entries. WebService answers through webServiceResponse with request code 1, which refills
 * contestDetails_list and switches between the list and the no-match layout. getAdapterView reads
 * the same list by position to fill each row. A request is made only when the view is created.
 */
package com.norvodex.hittso.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.ContestViewActivity;
import com.norvodex.hittso.adpaters.Adapter;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.ContestDetails;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJoinedQuizFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {

    /**
     * The quiz-type constructor does not store these keys, so mParam1 and mParam2 stay null unless
     * some other caller puts them in the arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView listQuery;
    LinearLayout layout_NoMessage;
    private String mParam1;
    private String mParam2;
    LinearLayout upcoming_no_match;
    CommonRecycleViewAdapter commonRecycleViewAdapter;
    /**
     * Passed to the adapter in onViewCreated. Each response refills this same object, and
     * getAdapterView reads it by position.
     */
    private List<ContestDetails> contestDetails_list = new ArrayList<>();
    /**
     * Stays 0 when the fragment comes from the no-argument constructor without arguments.
     */
    int quizTypeId;

    /**
     * The value stored in quizTypeId is sent to the server as quiz_type_id and passed on as
     * quiz_type_id when a row is opened.
     */
    public MyJoinedQuizFragment() {
    }

    /**
     * Stores the type under quiz_type_id, the key that onCreate reads back.
     */
    public MyJoinedQuizFragment(int quiz_type_id) {
        this.quizTypeId = quiz_type_id;
        Bundle arguments = new Bundle();
        arguments.putInt("quiz_type_id", quiz_type_id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read only when arguments were set. The constructor sets only the
        // quiz type, which a fragment that the system recreates keeps.
        if (getArguments() != null) {
            // getInt gives 0 if the key is absent.
            quizTypeId = getArguments().getInt("quiz_type_id");
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flick_basket_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout_NoMessage = view.findViewById(R.id.no_message);
        listQuery = view.findViewById(R.id.list);
        upcoming_no_match = view.findViewById(R.id.upcoming_no_match);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listQuery.setLayoutManager(layoutManager);
        // Rows use match_list_view2 with view type 0, and the adapter calls back into
        // getAdapterView on this fragment.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter(contestDetails_list, getActivity(), R.layout.match_list_view2, this, 0);

        // This manager replaces the one configured above; both lay rows out vertically.
        listQuery.setLayoutManager(new LinearLayoutManager(getActivity()));
        listQuery.setHasFixedSize(true);
        listQuery.setAdapter(commonRecycleViewAdapter);
        // This is the only request, so the list loads once each time the view is created.
        apiCalling();
    }

    /**
     * Each of the three tabs gets the same quizTypeId.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The adapter uses the child fragment manager, so the tab fragments belong to this
        // fragment. Tabs are added as Upcoming, Live, Completed, and that order fixes their pager
        // positions.
        Adapter adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(new JoinedUpcomingFragment(quizTypeId), "Upcoming");
        adapter.addFragment(new JoinedLiveFragment(quizTypeId), "Live");
        adapter.addFragment(new JoinedResultFragment(quizTypeId), "Completed");
        viewPager.setAdapter(adapter);
    }

    private void apiCalling() {
        // Only the user and type are sent. For example, user 17 and type 3 give
        // "user_id=17&quiz_type_id=3"; the trailing empty string adds nothing.
        String urlParameters = "user_id=" + Profile.getProfile().getUserId() + "&" + "quiz_type_id=" + quizTypeId + "";
        // Request code 1 matches the requestCode check in webServiceResponse.
        WebService webService = new WebService(getActivity(), "https://quizhub.example/webservices/my_contest_history.php", 1, urlParameters, true, this);
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject result, int requestCode) {
        // A null result changes nothing, so the previous rows and views stay as they were.
        if (result != null) {
            if (requestCode == 1) {
                try {
                    // The list is cleared before the status check, so a non-200 reply leaves it
                    // empty and the size test below then shows the no-match layout.
                    contestDetails_list.clear();
                    if (result.getString("status").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = result.getJSONArray("contest_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int quiz_id = jsonObject.getInt("quiz_id");
                            int quiz_type_id = jsonObject.getInt("quiz_type_id");
                            String quiz_name = jsonObject.getString("quiz_name");
                            String start_dt = jsonObject.getString("start_dt");
                            String end_dt = jsonObject.getString("end_dt");
                            String prize_pool = jsonObject.getString("prize_pool");
                            // Unlike the live list, each entry must also carry display_date,
                            // status and wining_amount. A missing key throws, and the catch below
                            // handles it.
                            String display_date = jsonObject.getString("display_date");
                            String status = jsonObject.getString("status");
                            String wining_amount = jsonObject.getString("wining_amount");
                            String total_joined_user = jsonObject.getString("total_joined_user");
                            ContestDetails details = new ContestDetails(quiz_name, quiz_id, quiz_type_id, end_dt, start_dt, total_joined_user);
                            details.setPrise_pool(prize_pool);
                            details.setDisplay_time(display_date);
                            details.setStatus(status);
                            details.setWining_amount(wining_amount);
                            contestDetails_list.add(details);
                        }
                        commonRecycleViewAdapter.notifyDataSetChanged();
                        // Also hands the refilled list to the adapter through notifyData.
                        commonRecycleViewAdapter.notifyData(contestDetails_list);
                    }
                    // Visibility follows the final list size, so both a non-200 status and an
                    // empty contest_list show the no-match layout.
                    if (contestDetails_list.size() > 0) {
                        upcoming_no_match.setVisibility(View.GONE);
                        listQuery.setVisibility(View.VISIBLE);
                    } else {
                        upcoming_no_match.setVisibility(View.VISIBLE);
                        listQuery.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    try {
                        Toast.makeText(getActivity(), "" + ex, Toast.LENGTH_SHORT).show();
                        upcoming_no_match.setVisibility(View.VISIBLE);
                        listQuery.setVisibility(View.GONE);
                    } catch (Exception exx) {
                        exx.printStackTrace();
                        Toast.makeText(getActivity(), "" + exx, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void getAdapterView(View v, List result, int position, int viewType) {
        ContestDetails contest = contestDetails_list.get(position);
        TextView name = v.findViewById(R.id.name);
        TextView tv_start_date_time = v.findViewById(R.id.view_list_tv_start_date_time);
        TextView total_contest = v.findViewById(R.id.total_contest);
        TextView prize = v.findViewById(R.id.prize);
        TextView tv_match_status = v.findViewById(R.id.tv_match_status);
        TextView tv_display_date = v.findViewById(R.id.tv_display_date);
        TextView tv_winning_amount = v.findViewById(R.id.tv_winning_amount);
        CardView cardDetails = v.findViewById(R.id.mainContent);
        name.setText("" + contest.getQuiz_name());
        // This view shows the joined-user count; the entry's total_contest is never read from the
        // reply.
        total_contest.setText(contest.getTotal_joined_user());
        prize.setText(contest.getPrise_pool());
        tv_match_status.setText(contest.getStatus());
        tv_display_date.setText(contest.getDisplay_time());
        tv_winning_amount.setText("Winning Amount :" + contest.getWining_amount());
        // The status is compared ignoring case. LIVE and UPCOMING each get their own colour, and
        // every other status gets a third colour.
        if (contest.getStatus().equalsIgnoreCase("LIVE")) {
            tv_match_status.setTextColor(Color.parseColor("#D32F2F"));
        } else if (contest.getStatus().equalsIgnoreCase("UPCOMING")) {
            tv_match_status.setTextColor(Color.parseColor("#464646"));
        } else {
            tv_match_status.setTextColor(Color.parseColor("#239930"));
        }
        cardDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), ContestViewActivity.class);
                // quiz_id is sent as an int here. quiz_type_id is this fragment's type, not the
                // type read from the row.
                myIntent.putExtra("quiz_id", contest.getQuiz_id());
                myIntent.putExtra("quiz_type_id", quizTypeId);
                myIntent.putExtra("winning_amount", contest.getWining_amount());
                startActivity(myIntent);
            }
        });
    }
}
