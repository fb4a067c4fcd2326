/*
 * Lists the user's upcoming contests for one quiz type and opens a contest when its row is tapped.
 * onViewCreated reads quizTypeId back from the arguments, attaches a CommonRecycleViewAdapter over
 * contestDetails_list and then requests the contest history with status UPCOMING.
 * webServiceResponse empties and refills that same list and chooses between the list and the
 * no-match view, and the adapter calls getAdapterView to bind each row from it.
 * ContestViewActivity receives the row's quiz id and this fragment's quizTypeId.
 */
package com.norvodex.hittso.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.ContestViewActivity;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.databinding.FragmentJoinedUpcomingBinding;
import com.norvodex.hittso.models.ContestDetails;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinedUpcomingFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService
{
    FragmentJoinedUpcomingBinding binding;

    CommonRecycleViewAdapter commonRecycleViewAdapter;
    int quizTypeId;
    /**
     * The adapter and getAdapterView both use this one list object, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<ContestDetails> contestDetails_list= new ArrayList<>();


    public JoinedUpcomingFragment() {
        // Required empty public constructor
    }

    /**
     * quiz_type_id is sent as quiz_type_id and also passed on to ContestViewActivity.
     */
    public JoinedUpcomingFragment(int quiz_type_id) {
        // The field alone is lost when the system recreates the fragment through the empty
        // constructor; the arguments Bundle is kept, which is why onViewCreated reads the value
        // back from it.
        quizTypeId=quiz_type_id;
        Bundle arguments = new Bundle();
        arguments.putInt("quiz_type_id", quiz_type_id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= FragmentJoinedUpcomingBinding.inflate(inflater,container,false);
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, as with the empty constructor, quizTypeId stays 0 and 0 is sent to
        // the server.
        if (getArguments() != null) quizTypeId = getArguments().getInt("quiz_type_id");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.list.setLayoutManager(layoutManager);


        commonRecycleViewAdapter = new CommonRecycleViewAdapter(contestDetails_list, getActivity(), R.layout.match_list_view2, this,0);

        // This replaces the layout manager set just above; both lay rows out vertically.
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(commonRecycleViewAdapter);


        // Runs each time the view is created, so coming back to this fragment fetches the list
        // again.
        apiCalling();

    }


    private void apiCalling() {
        StringBuilder sb = new StringBuilder();
        sb.append("user_id=").append(Profile.getProfile().getUserId())
                .append("&quiz_type_id=").append(quizTypeId+"")
                .append("&status=").append("UPCOMING")
        ;

        new WebService(getActivity(), "https://quiz.example/webservices/my_contest_history.php", 1, sb.toString(), true, this).execute();

    }


    @Override
    public void getAdapterView(final View view, List list, final int position, int plus_pos) {
        // Rows are looked up by position in contestDetails_list, not in the list parameter.
        final ContestDetails contestDetails=contestDetails_list.get(position);
        TextView total_contest=view.findViewById(R.id.tv_total_contest);
        TextView name=view.findViewById(R.id.name);
        TextView view_list_tv_start_date_time=view.findViewById(R.id.view_list_tv_start_date_time);
        TextView total_joinded=view.findViewById(R.id.total_contest);
        TextView prize=view.findViewById(R.id.prize);

        CardView mainContent=view.findViewById(R.id.mainContent);
        name.setText(""+contestDetails.getQuiz_name());
        total_joinded.setText(contestDetails.getTotal_joined_user());
        prize.setText(contestDetails.getPrise_pool());
        mainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fragment's quizTypeId, not the quiz_type_id parsed for this row.
                Intent i=new Intent(getActivity(), ContestViewActivity.class);
                i.putExtra("quiz_id",contestDetails.getQuiz_id());
                i.putExtra("quiz_type_id",quizTypeId);
                startActivity(i);
            }
        });
    }


    @Override
    public void webServiceResponse(JSONObject response, int requestcode) {
        // A null reply or another request code changes nothing, so the previous list and views
        // stay as they were.
        if (response!=null && requestcode == 1) {
            try {
                // The list is emptied before the status check, so any status other than 200 leaves
                // it empty and the size check below shows the no-match view.
                contestDetails_list.clear();
                if (response.getString("status").equalsIgnoreCase("200")){
                    JSONArray contest_list=response.getJSONArray("contest_list");
                    // Each of the seven keys is required; a missing or mistyped one throws out of
                    // the loop into the catch, which shows the no-match view even though earlier
                    // items are already in the list.
                    for (int i=0; i<contest_list.length(); i++) {
                        JSONObject jsonObject = contest_list.getJSONObject(i);
                        int quiz_id = jsonObject.getInt("quiz_id");
                        int quiz_type_id = jsonObject.getInt("quiz_type_id");
                        String quiz_name = jsonObject.getString("quiz_name");
                        String start_dt = jsonObject.getString("start_dt");
                        String end_dt = jsonObject.getString("end_dt");
                        String prise_pool = jsonObject.getString("prize_pool");
                        String total_joined_user = jsonObject.getString("total_joined_user");
                        // Prize pool is not a constructor argument, so it is set right after
                        // construction.
                        ContestDetails contestDetails = new ContestDetails(quiz_name, quiz_id, quiz_type_id, end_dt, start_dt, total_joined_user);
                        contestDetails.setPrise_pool(prise_pool);
                        contestDetails_list.add(contestDetails);
                    }
                    commonRecycleViewAdapter.notifyDataSetChanged();
                    commonRecycleViewAdapter.notifyData(contestDetails_list);

                }

                if (contestDetails_list.size()>0){
                    binding.upcomingNoMatch.setVisibility(View.GONE);
                    binding.list.setVisibility(View.VISIBLE);
                }else{
                    binding.upcomingNoMatch.setVisibility(View.VISIBLE);
                    binding.list.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // If showing the no-match view itself throws, the exception is printed and its
                // text shown as a toast.
                try {
                    binding.upcomingNoMatch.setVisibility(View.VISIBLE);
                    binding.list.setVisibility(View.GONE);

                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(getActivity(), ""+e1, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
