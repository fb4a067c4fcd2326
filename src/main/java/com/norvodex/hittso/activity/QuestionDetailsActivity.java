/*
 * Shows one user's answers to one quiz. The league, quiz and user ids come from the launching
 * Intent and are posted as form data to a quiz result endpoint through WebService. The JSON reply
 * is turned into QuestionDetalis objects, each holding its option list, and appended to
 * questionslists, the same list the CommonRecycleViewAdapter displays. The adapter calls back
 * getAdapterView for each row, which fills in the question, the user's answer and time, and four
 * options with the correct one highlighted. onCreate must build and attach the adapter before
 * apicalling runs, because webServiceResponse notifies that adapter.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.QuestionDetalis;
import com.norvodex.hittso.models.QuestionDetalisOptions;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both callbacks: WebService hands the reply to webServiceResponse, and the adapter
 * asks getAdapterView to bind each row.
 */
public class QuestionDetailsActivity extends AppCompatActivity implements WebService.iWebService, CommonRecycleViewAdapter.ReturnView {


    RecyclerView recylerView;
    CommonRecycleViewAdapter adapter;
    private String league_id = "";
    private String quiz_id = "";


    private String user_id = "";
    ImageView img_back;
    LinearLayout noResult;
    /**
     * The adapter is built over this list, so webServiceResponse appends to it directly and then
     * only has to notify the adapter.
     */
    ArrayList<QuestionDetalis> questionslists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        recylerView = findViewById(R.id.recylerView);
        img_back = findViewById(R.id.img_back);
        noResult = findViewById(R.id.upcoming_no_result);

        // getStringExtra returns null for a missing extra, and string concatenation in apicalling
        // would then send the text "null" for that field.
        league_id = getIntent().getStringExtra("league_id");
        quiz_id = getIntent().getStringExtra("quiz_id");
        user_id = getIntent().getStringExtra("user_id");


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // This manager is replaced at the setLayoutManager call below by a default
        // LinearLayoutManager, which also lays out vertically, so rows stack top to bottom either
        // way.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setLayoutManager(layoutManager);
        // The activity is passed as the ReturnView, so each row of question_details_item is bound
        // by getAdapterView.
        adapter = new CommonRecycleViewAdapter(questionslists, this, R.layout.question_details_item, this, 0);
        recylerView.setLayoutManager(new LinearLayoutManager(this));
        recylerView.setHasFixedSize(true);
        recylerView.setAdapter(adapter);

        // Runs last so that the adapter exists when the reply arrives.
        apicalling();
    }


    private void apicalling() {
        // Builds a body such as user_id=7&quiz_id=3&league_id=2, with each value appended as it
        // is.
        String data = "user_id=" + "" + user_id;

        data += ("&quiz_id=") + "" + quiz_id;
        data += ("&league_id=") + "" + league_id;

        // Service number 0 is the only request this activity makes, so webServiceResponse does not
        // branch on serviceNo.
        WebService webService = new WebService(QuestionDetailsActivity.this, "https://quizapp.example/webservices/my_quiz_result.php", 0, data, true, this);
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject response, int serviceNo) {
        // On a null reply nothing changes: the list stays empty and neither noResult nor the
        // RecyclerView is toggled.
        if (response != null) {
            try {
                // getString throws JSONException when status is missing, which jumps to the catch
                // before any row is added.
                String status = response.getString("status");

                JSONArray questionList = response.getJSONArray("quiz_questions");

                // An empty quiz_questions array shows the noResult panel in place of the list.
                if (questionList.length() == 0) {

                    noResult.setVisibility(View.VISIBLE);
                    recylerView.setVisibility(View.GONE);
                } else {

                    noResult.setVisibility(View.GONE);
                    recylerView.setVisibility(View.VISIBLE);

                }


                for (int i = 0; i < questionList.length(); i++) {

                    JSONObject datum = questionList.getJSONObject(i);

                    // This local quiz_id shadows the field of the same name within the loop.
                    String quiz_id = datum.getString("quiz_id");
                    int question_id = datum.getInt("question_id");
                    String quiz_type = datum.getString("quiz_type");
                    String question = datum.getString("question");
                    String choice_id = datum.getString("choice_id");
                    String choice = datum.getString("choice");
                    String answer_time = datum.getString("answer_time");


                    // Each question carries its own options under the key questions.
                    JSONArray optionsArray = datum.getJSONArray("questions");

                    List<QuestionDetalisOptions> optionsList = new ArrayList<>();

                    for (int j = 0; j < optionsArray.length(); j++) {
                        JSONObject optionObject = optionsArray.getJSONObject(j);
                        String choice_id_q = optionObject.getString("choice_id");
                        // Only the value 1 marks the correct option; any other value, such as 0 or
                        // 2, gives false.
                        int is_right_choice = optionObject.getInt("is_right_choice");

                        boolean isRight = false;

                        if (is_right_choice == 1) {
                            isRight = true;
                        } else {
                            isRight = false;
                        }

                        String choice_q = optionObject.getString("choice");

                        optionsList.add(new QuestionDetalisOptions(choice_id_q, isRight, choice_q));

                    }


                    // choice_id and choice are the user's own selection, which getAdapterView
                    // later compares with the option ids.
                    QuestionDetalis questionDetalis = new QuestionDetalis(quiz_id, question_id, quiz_type, question, choice_id, choice, answer_time);
                    questionDetalis.setQuestions(optionsList);
                    questionslists.add(questionDetalis);

                }
                // Notifies once after the whole loop; if question 3 fails to parse, the first two
                // stay in the list, but this call is skipped.
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                // Parse failures are only printed, so the screen keeps whatever rows were already
                // shown.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void getAdapterView(View convertView, List objects, int position, int code) {


        // objects is the list given to the adapter, so each entry is a QuestionDetalis.
        QuestionDetalis questionDetalis = (QuestionDetalis) objects.get(position);

        TextView tv_question = convertView.findViewById(R.id.tv_question);
        TextView user_answer = convertView.findViewById(R.id.user_answer);
        TextView tv_answer_time = convertView.findViewById(R.id.tv_answer_time);
        ImageView img_right = convertView.findViewById(R.id.img_right);

        // position + 1 is added as numbers before the string, so position 0 shows as "1. "
        // followed by the question.
        tv_question.setText(position + 1 + ". " + questionDetalis.getQuestion());
        user_answer.setText("Answer: " + questionDetalis.getChoice());
        tv_answer_time.setText("Answer Time: " + questionDetalis.getAnswer_time() + " seconds");


        List<QuestionDetalisOptions> listOptions = questionDetalis.getQuestions();

        TextView tv_answer_first = convertView.findViewById(R.id.tv_answer_first);
        TextView tv_answer_second = convertView.findViewById(R.id.tv_answer_second);
        TextView tv_answer_third = convertView.findViewById(R.id.tv_answer_third);
        TextView tv_answer_fourth = convertView.findViewById(R.id.tv_answer_fourth);


        // Needs at least four options: fewer throws IndexOutOfBoundsException here, which this
        // method does not catch, and any options after the fourth are not shown.
        tv_answer_first.setText("1. " + listOptions.get(0).getChoice());
        tv_answer_second.setText("2. " + listOptions.get(1).getChoice());
        tv_answer_third.setText("3. " + listOptions.get(2).getChoice());
        tv_answer_fourth.setText("4. " + listOptions.get(3).getChoice());

        //is_right_choice

        if (listOptions.get(0).isIs_right_choice() == true) {
            // Every option's background is set on each call, correct or plain, so a recycled row
            // does not keep a highlight from an earlier question.
            tv_answer_first.setBackgroundResource(R.drawable.right_edit_text_layout);

        } else {
            tv_answer_first.setBackgroundResource(R.drawable.edit_box_round_four);

        }

        if (listOptions.get(1).isIs_right_choice() == true) {
            tv_answer_second.setBackgroundResource(R.drawable.right_edit_text_layout);
        } else {
            tv_answer_second.setBackgroundResource(R.drawable.edit_box_round_four);

        }


        if (listOptions.get(2).isIs_right_choice() == true) {
            tv_answer_third.setBackgroundResource(R.drawable.right_edit_text_layout);
        } else {
            tv_answer_third.setBackgroundResource(R.drawable.edit_box_round_four);

        }


        if (listOptions.get(3).isIs_right_choice() == true) {
            tv_answer_fourth.setBackgroundResource(R.drawable.right_edit_text_layout);
        } else {
            tv_answer_fourth.setBackgroundResource(R.drawable.edit_box_round_four);

        }


        // recycled rows may have the marker hidden from an unanswered question
        img_right.setVisibility(View.VISIBLE);
        // The user's choice_id is compared with the four options in order and the first match
        // decides the marker; with no match the marker is hidden and user_answer gets the plain
        // background.
        if (questionDetalis.getChoice_id().equals(listOptions.get(0).getChoice_id())) {
            if (listOptions.get(0).isIs_right_choice() == true) {
                user_answer.setBackgroundResource(R.drawable.right_edit_text_layout);
                // A right choice pairs the right background on user_answer with the check image; a
                // wrong one pairs wrong_bg with the wrong image.
                img_right.setImageResource(R.drawable.check);
            } else {
                user_answer.setBackgroundResource(R.drawable.wrong_bg);
                img_right.setImageResource(R.drawable.wrong);
            }
        } else if (questionDetalis.getChoice_id().equals(listOptions.get(1).getChoice_id())) {
            if (listOptions.get(1).isIs_right_choice() == true) {
                user_answer.setBackgroundResource(R.drawable.right_edit_text_layout);
                img_right.setImageResource(R.drawable.check);
            } else {
                user_answer.setBackgroundResource(R.drawable.wrong_bg);
                img_right.setImageResource(R.drawable.wrong);
            }
        } else if (questionDetalis.getChoice_id().equals(listOptions.get(2).getChoice_id())) {
            if (listOptions.get(2).isIs_right_choice() == true) {
                user_answer.setBackgroundResource(R.drawable.right_edit_text_layout);
                img_right.setImageResource(R.drawable.check);
            } else {
                user_answer.setBackgroundResource(R.drawable.wrong_bg);
                img_right.setImageResource(R.drawable.wrong);
            }
        } else if (questionDetalis.getChoice_id().equals(listOptions.get(3).getChoice_id())) {
            if (listOptions.get(3).isIs_right_choice() == true) {
                user_answer.setBackgroundResource(R.drawable.right_edit_text_layout);
                img_right.setImageResource(R.drawable.check);
            } else {
                user_answer.setBackgroundResource(R.drawable.wrong_bg);
                img_right.setImageResource(R.drawable.wrong);
            }
        } else {
            img_right.setVisibility(View.GONE);
            user_answer.setBackgroundResource(R.drawable.edit_box_round_four);
        }

    }
}
