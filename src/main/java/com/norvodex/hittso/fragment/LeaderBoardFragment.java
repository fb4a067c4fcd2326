/*
 * Shows a ranked list of teams handed in through newInstance and, when a row is tapped, fetches
 * that player's quiz result and shows it in a dialog. newInstance packs the team list and a league
 * id into the arguments and onCreate unpacks them; onViewCreated then shows either the list or the
 * no-message layout. A row tap stores the user id in a field and calls ApiCalling with request
 * code 5, webServiceResponse parses the reply and quiz_ResultPopup builds the dialog. The dialog's
 * details button opens QuestionDetailsActivity with league_id, quiz_id and user_id read from
 * fields at click time.
 */
package com.norvodex.hittso.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.QuestionDetailsActivity;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.MyTeam;
import com.norvodex.hittso.utility.WebService;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * A simple {@link Fragment} subclass.
 * Use the {@link LeaderBoardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LeaderBoardFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key under which the team list is stored as a Serializable.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Key for the league id, which onCreate copies into league_id.
     */
    private static final String ARG_PARAM3 = "param3";

    LinearLayout layout_NoMessage;
    CommonRecycleViewAdapter commonRecycleViewAdapter;
    RecyclerView listQuery;
    private ViewPager viewPager;
    TabLayout mTabLayout;
    /**
     * Holds the dialog most recently built by quiz_ResultPopup; its OK button dismisses whatever
     * this field holds when clicked.
     */
    private Dialog dialog = null;

    private String mParam1;
    private String mParam2;
    private String mParam3;
    /**
     * Starts empty so onViewCreated works when no arguments were set; onCreate replaces it with
     * the list from the arguments.
     */
    List<MyTeam> myTeams = new ArrayList<>();

    private String league_id = "";

    /**
     * Overwritten each time a row is bound, so it holds the quiz id of the row bound last, and
     * that is the value the details button sends.
     */
    private String quiz_id = "";
    /**
     * Set on a row tap before the result request, so the details button later sends the tapped
     * player's id.
     */
    private String user_id = "";


    public LeaderBoardFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to Serializable, so it must be a Serializable List implementation such as
     * ArrayList, or the cast throws.
     */
    public static LeaderBoardFragment newInstance(String param1, List<MyTeam> myTeams, String param3) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, (Serializable) myTeams);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Unchecked cast back to List<MyTeam>; a Bundle built by newInstance always has this
            // key, though its value is null if null was passed in.
            myTeams = (List<MyTeam>) getArguments().getSerializable(ARG_PARAM2);
            league_id = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_leader_board2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout_NoMessage = view.findViewById(R.id.no_message);
        listQuery = view.findViewById(R.id.list);
        mTabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listQuery.setLayoutManager(linearLayoutManager);
        // An empty list gets the no-message layout and no adapter at all.
        if (myTeams.size() > 0) {
            layout_NoMessage.setVisibility(View.GONE);
            listQuery.setVisibility(View.VISIBLE);
            commonRecycleViewAdapter = new CommonRecycleViewAdapter(myTeams, getActivity(), R.layout.view_join_team_fragment_list, this, 0);

            // Replaces the layout manager set above with another vertical one.
            listQuery.setLayoutManager(new LinearLayoutManager(getActivity()));
            listQuery.setHasFixedSize(true);
            listQuery.setAdapter(commonRecycleViewAdapter);

        } else {
            layout_NoMessage.setVisibility(View.VISIBLE);
            listQuery.setVisibility(View.GONE);
        }


    }


    @Override
    public void getAdapterView(View view, List list, final int position, int plus_pos) {
        // Rows are taken from myTeams by position, the same list the adapter was given.
        final MyTeam myTeam=myTeams.get(position);
        LinearLayout linearLayout=view.findViewById(R.id.contentPanel);
       CircularImageView cimg_picture =  view.findViewById(R.id.view_list_cimg_picture);
       TextView view_list_player_name =  view.findViewById(R.id.view_list_player_name);
       TextView tv_winning_amount =  view.findViewById(R.id.tv_winning_amount);
       TextView points =  view.findViewById(R.id.points);
       TextView rank =  view.findViewById(R.id.rank);


       points.setText(""+myTeam.getPoints());
       view_list_player_name.setText(""+myTeam.getUser_team_name());
       rank.setText(myTeam.getRank());
       tv_winning_amount.setText("Winning Amount \u20B9 "+myTeam.getWinning_amount());
       quiz_id=myTeam.getQuiz_id();
        // Picasso throws on an empty path. The catch shows the default picture instead, so a
        // recycled row does not keep the previous player's.
        try{
        // Both the placeholder and the error image are the default profile picture; fit() sizes
        // the image to the view's measured size.
        Picasso
                .get()
                .load(myTeam.getPhoto())
                .error(R.drawable.profile_user)
                .fit()
                .placeholder(R.drawable.profile_user)
                .into(cimg_picture);

            }catch (Exception e){
                cimg_picture.setImageResource(R.drawable.profile_user);
            }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user_id=myTeam.getUser_id();
                // The team id is sent as joined_id.
                ApiCalling(user_id,myTeam.getQuiz_id(),myTeam.getTeam_id());
            }
        });
    }


    /**
     * Each value goes in with an empty-string prefix, so a null user or quiz id is sent as the
     * text null, and type is sent with no value. Request code 5 routes the reply to
     * webServiceResponse.
     */
    private void ApiCalling(String user_id ,String quiz_id,int joined_id) {

        StringBuilder sb = new StringBuilder();
        sb.append("user_id=").append(""+user_id)
                .append("&quiz_id=").append(""+quiz_id)
                .append("&joined_id=").append(""+joined_id)
                .append("&type=");

        new WebService(getActivity(), "https://quiz.example/webservices/quiz_result.php", 5, sb.toString(), true, this).execute();

    }

    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        // Only request code 5 with a non-null reply is handled; anything else is ignored.
        if (response!=null && requestCode == 5) {

            try {
                // All seven keys must be present, dis_msg included, or getString or getDouble
                // throws and no dialog is shown.
                String right_ans = response.getString("right_ans");
                String total_question = response.getString("total_question");
                String your_score = response.getString("your_score");
                String total_attempt_question = response.getString("total_attempt_question");
                double total_answer_time = response.getDouble("total_answer_time");
                double correct_answer_time = response.getDouble("correct_answer_time");
                String dis_msg = response.getString("dis_msg");

                // The two times go in as double text, so 12 becomes 12.0 and 12.5 stays 12.5.
                quiz_ResultPopup(right_ans,total_question,your_score,total_answer_time+"",total_attempt_question,correct_answer_time+"");

            }catch (JSONException e){
                // A parse failure is only logged; the user sees nothing.
                e.printStackTrace();
                Log.e(">>>>",e.getMessage()+"");
            }
        }

    }

    private void quiz_ResultPopup(String correct_ans,String total_question,String your_score,String total_answer_time,String attempt_ans,String currect_question_time) {

        // A new dialog is built for every result; the title bar is removed and the window
        // background made transparent so only the layout's own background shows.
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.scored_layout);


        TextView dialog_tv_correct_ans = dialog.findViewById(R.id.dialog_tv_correct_ans);
        dialog_tv_correct_ans.setText(correct_ans);
        TextView dialog_tv_total_question = dialog.findViewById(R.id.dialog_tv_total_question);
        dialog_tv_total_question.setText(total_question);

        TextView dialog_tv_your_score = dialog.findViewById(R.id.dialog_tv_your_score);
        TextView dialog_tv_view_rank = dialog.findViewById(R.id.tv_view_rank);
        TextView dialog_tv_question_details = dialog.findViewById(R.id.tv_question_details);
        TextView dialog_tv_ok = dialog.findViewById(R.id.tv_ok);

        TextView tv_answer_time = dialog.findViewById(R.id.dialog_tv_answer_time);
        TextView tv_attemp_ans = dialog.findViewById(R.id.dialog_tv_attemp_ans);
        TextView tv_currect_question_time = dialog.findViewById(R.id.tv_currect_question_time);

        tv_currect_question_time.setText(currect_question_time);
        // A score of 85 reads as 85% Score, and an answer time of 12.0 reads as 12.0 Seconds.
        dialog_tv_your_score.setText(your_score+"% Score ");
        tv_answer_time.setText(total_answer_time+" Seconds ");
        tv_attemp_ans.setText(attempt_ans);

        // In this dialog the rank link is hidden while the OK and question details buttons are
        // shown.
        dialog_tv_view_rank.setVisibility(View.GONE);
        dialog_tv_ok.setVisibility(View.VISIBLE);
        dialog_tv_question_details.setVisibility(View.VISIBLE);

        dialog_tv_question_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // league_id, quiz_id and user_id are read from the fields when the button is
                // clicked, not when the dialog was built.
                Intent intent=new Intent(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("league_id",league_id);
                intent.putExtra("quiz_id",quiz_id);
                intent.putExtra("user_id",user_id);


                startActivity(intent);
            }
        });

        dialog_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
