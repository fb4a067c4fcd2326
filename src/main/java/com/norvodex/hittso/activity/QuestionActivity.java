/*
 * Runs a timed quiz: it fetches the questions for the quiz id passed in the intent, shows them one
 * at a time with four answer rows and a countdown, and submits each tapped choice or a timeout
 * before moving on. Every server call goes through WebService and returns to webServiceResponse,
 * which branches on the request code. Code 1 fills questionslists and shows the first question, 4
 * advances next_question or asks for the result after the last one, and 5 shows a score dialog.
 * The state shared across these steps is next_question as the current index, the static
 * countDownTimer, and the is_clicked flag that admits one submission per question.
 */
package com.norvodex.hittso.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.R;
import com.norvodex.hittso.models.Options;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.QuestionsList;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionActivity extends AppCompatActivity implements WebService.iWebService {
    ImageView iv_cheack, iv_check_img1, iv_check_img2, iv_check_img3, iv_check_img4;
    TextView question_tv, timer, answer_tv1, answer_tv2, answer_tv3, answer_tv4, total_question, tv_right_answer, tv_skip;
    /**
     * Filled once by response 1 in the order the server sends the questions; next_question indexes
     * into it.
     */
    List<QuestionsList> questionslists = new ArrayList<QuestionsList>();
    /**
     * Index of the question on screen. It is advanced only when a submit response returns status
     * "200", so ChangeBg and onFinish can use it to name the question being answered.
     */
    int next_question = 0;
    private Dialog dialog = null;
    private String league_id = "";
    private String joined_id = "";
    private String quiz_id = "";
    LinearLayout no_question,main_layout;
    LinearLayout linearlayout1, linearlayout2, linearlayout3, linearlayout4,ll_answer;
    /**
     * Holds "1" to "4" for the tapped answer row; ChangeBg maps this to option index 0 to 3.
     */
    String click_value = "";
    ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance of this activity; reverseTimer, submit_answer and
     * onDestroy each cancel it and set it to null before it is replaced or dropped.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Milliseconds for the current question; reverseTimer overwrites it from each question's
     * question_time, so the 15 second start value only holds until the first question begins.
     */
    int total_time = 1000 * 15;
    /**
     * time_use is the remaining time in milliseconds below one minute, and use_total_time is the
     * milliseconds spent so far; both are refreshed on every tick and sent as time_stamp when an
     * answer is tapped.
     */
    int time_use,use_total_time;
    /**
     * Gate that lets one submission through per question; submit_answer clears it and response 4
     * sets it again.
     */
    private boolean is_clicked = true;
    /**
     * Created on the main thread, so the delayed submission posted to it runs there and can touch
     * views.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        question_tv = findViewById(R.id.quiz_questions);
        timer = findViewById(R.id.quiz_timer);
        answer_tv1 = findViewById(R.id.answer1);
        answer_tv2 = findViewById(R.id.answer2);
        answer_tv3 = findViewById(R.id.answer3);
        answer_tv4 = findViewById(R.id.answer4);
        linearlayout1 = findViewById(R.id.linearlayout1);
        linearlayout2 = findViewById(R.id.linearlayout2);
        linearlayout3 = findViewById(R.id.linearlayout3);
        linearlayout4 = findViewById(R.id.linearlayout4);
        iv_check_img1 = findViewById(R.id.iv_check_img1);
        iv_check_img2 = findViewById(R.id.iv_check_img2);
        iv_check_img3 = findViewById(R.id.iv_check_img3);
        iv_check_img4 = findViewById(R.id.iv_check_img4);
        progressBar = findViewById(R.id.question_progress_bar);
        total_question = findViewById(R.id.total_question);
        tv_right_answer = findViewById(R.id.tv_right_answer);
        iv_cheack = findViewById(R.id.iv_cheack);
        ll_answer = findViewById(R.id.ll_answer);
        tv_skip = findViewById(R.id.tv_skip);
        no_question=findViewById(R.id.no_question);
        main_layout=findViewById(R.id.main_layout);

        // quiz_id selects the questions, league_id is handed on from the result dialog, and
        // joined_id is sent with every answer and with the result request.
        quiz_id = getIntent().getStringExtra("quiz_id");
        league_id = getIntent().getStringExtra("league_id");
        joined_id = getIntent().getStringExtra("joined_id");
        quiz_question_api(quiz_id+"");
    }

    // Request ids: 1 = quiz questions, 4 = submit answer, 5 = quiz result
    private void quiz_question_api( String quizId) {
        // The request body is a plain key=value string built by concatenation; request code 1
        // routes the reply to the first branch of webServiceResponse.
        String params = "quiz_id=" + quizId;
        WebService webService = new WebService(this, "https://quiz.example/webservices/quiz_question.php", 1, params, true, this);
        webService.execute();
    }

    @Override
    public void webServiceResponse(JSONObject jsonObjectResponse, int requestCode) {

        try {
            // A null response skips all handling, so the screen stays as it was.
            if (jsonObjectResponse != null) {
                switch (requestCode) {
                    case 1:

                        // A missing key or a wrong value type throws JSONException, which is
                        // caught below and stops parsing at that point.
                        JSONArray jsonArray = jsonObjectResponse.getJSONArray("quiz_question");
                        // An empty list swaps the question area for the no-question view.
                        if (jsonArray.length() == 0){
                            no_question.setVisibility(View.VISIBLE);
                            main_layout.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String quiz_type_id = jsonObject.getString("quiz_type_id");
                            int question_id = jsonObject.getInt("question_id");
                            String quiz_id = jsonObject.getString("quiz_id");
                            String question_title = jsonObject.getString("question");
                            String status = jsonObject.getString("status");
                            String created_dt = jsonObject.getString("created_dt");
                            int question_time = jsonObject.getInt("question_time");
                            JSONArray options_array = jsonObject.getJSONArray("options");
                            List<Options> optionsArrayList = new ArrayList<Options>();
                            for (int j = 0; j < options_array.length(); j++) {
                                JSONObject obj = options_array.getJSONObject(j);
                                int choice_id = obj.getInt("choice_id");
                                // The server marks the correct option with 1; any other number
                                // counts as wrong.
                                boolean is_right_choice = obj.getInt("is_right_choice") == 1;
                                String choice = obj.getString("choice");
                                optionsArrayList.add(new Options(choice_id, is_right_choice, choice));
                            }
                            // Each question keeps its own option list in the order sent, which is
                            // the order of the four answer rows on screen.
                            QuestionsList questionsList = new QuestionsList(question_id, quiz_id, question_title, status, created_dt, question_time);
                            questionsList.setOptions(optionsArrayList);
                            questionslists.add(questionsList);
                        }
                        // Starts the first question and its timer only after every question has
                        // been parsed.
                        openQuestionPopup(0);

                        break;
                    case 4:
                        // Re-opens the gate for the next submission, whatever status comes back.
                        is_clicked=true;
                        String status = jsonObjectResponse.getString("status");
                       if (status.equalsIgnoreCase("200")) {
                            // Moving past the last index ends the quiz: with 5 questions, the
                            // fifth answer makes next_question 5, equal to size(), so the result
                            // is requested instead of another question.
                            next_question++;
                            if (next_question != questionslists.size()) {
                                openQuestionPopup(next_question);
                            }
                           else {
                                // This quiz_id comes from the response and shadows the field of
                                // the same name.
                                String quiz_id = jsonObjectResponse.getString("quiz_id");
                               quiz_result_show(quiz_id);
                            }
                            JSONArray choicesArray = jsonObjectResponse.getJSONArray("choices");
                            for (int i = 0; i < choicesArray.length(); i++) {
                                JSONObject jsonObject = choicesArray.getJSONObject(i);
                                 int choice_id = jsonObject.getInt("choice_id");
                                int user_answer = jsonObject.getInt("user_answer");
                                }
                            }
                        break;
                    case 5:
                        // The result values are read as strings, except the two times, which are
                        // read as doubles and turned back into text for the dialog.
                        String right_ans = jsonObjectResponse.getString("right_ans");
                        String total_question = jsonObjectResponse.getString("total_question");
                        String your_score = jsonObjectResponse.getString("your_score");
                        double total_answer_time = jsonObjectResponse.getDouble("total_answer_time");
                        double correct_answer_time = jsonObjectResponse.getDouble("correct_answer_time");
                        String total_attempt_question = jsonObjectResponse.getString("total_attempt_question");
                        String dis_msg = jsonObjectResponse.getString("dis_msg");
                        quiz_ResultPopup(right_ans, total_question, your_score,String.valueOf(total_answer_time),total_attempt_question,
                                String.valueOf(correct_answer_time));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void quiz_result_show(String quizId) {
        // The result request carries the user, quiz and joined ids plus type=FINISH; its reply
        // arrives as request code 5.
        String params = "user_id=" + Profile.getProfile().getUserId() + "&quiz_id=" + quizId +"&joined_id="+joined_id+"&type=FINISH";
        WebService webService = new WebService(this, "https://quiz.example/webservices/quiz_result.php", 5, params, true, this);
        webService.execute();
    }

    private void openQuestionPopup(int position) {
        // The countdown starts before the texts are filled, so each question gets a fresh timer of
        // its own question_time seconds.
        List<Options> options = questionslists.get(position).getOptions();
        reverseTimer(questionslists.get(position).getQuestion_time(), timer);
        question_tv.setText(questionslists.get(position).getQuestion());
        // Shows a 1-based counter: position 2 out of 10 questions reads 3/10.
        total_question.setText((position + 1) + "/" + questionslists.size());

        // Only questions with at least four options get their rows filled and bound, and options
        // beyond the fourth are not shown.
        if (options.size() >= 4) {
           answer_tv1.setText(options.get(0).getChoice());
           answer_tv2.setText(options.get(1).getChoice());
           answer_tv3.setText(options.get(2).getChoice());
           answer_tv4.setText(options.get(3).getChoice());
          // In Android, setting a click listener also makes the view clickable again, which undoes
          // the setClickable(false) calls from the previous question. Each listener captures this
          // question's options list.
          answer_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_value = "1";
                    ChangeBg(options);
                }
            });
            answer_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_value = "2";
                    ChangeBg(options);
                }
            });
            answer_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_value = "3";
                    ChangeBg(options);
                }
            });
            answer_tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click_value = "4";
                    ChangeBg(options);
                }
            });
        }
    }


    /**
     * Disables the three rows that were not tapped so a second tap cannot pick another answer,
     * then shows right or wrong feedback on the tapped row. It then submits that option's
     * choice_id with use_total_time as the time spent.
     */
    private void ChangeBg(List<Options> options) {
        if (click_value.equalsIgnoreCase("1")) {
            answer_tv2.setClickable(false);
            answer_tv3.setClickable(false);
            answer_tv4.setClickable(false);
            submitAnswer(iv_check_img1, linearlayout1, options.get(0).isIs_right_choice(), iv_cheack, tv_right_answer, ll_answer);
            // next_question still points at the question on screen, because it only advances when
            // this answer's response arrives.
            submit_answer(questionslists.get(next_question).getQuestion_id()+"", options.get(0).getChoice_id()+"", questionslists.get(next_question).getQuiz_id()+"",use_total_time+"",joined_id);

        } else if (click_value.equalsIgnoreCase("2")) {
            answer_tv1.setClickable(false);
            answer_tv3.setClickable(false);
            answer_tv4.setClickable(false);
            submitAnswer(iv_check_img2, linearlayout2, options.get(1).isIs_right_choice(), iv_cheack, tv_right_answer, ll_answer);
            submit_answer(questionslists.get(next_question).getQuestion_id()+"", options.get(1).getChoice_id()+"", questionslists.get(next_question).getQuiz_id()+"",use_total_time+"",joined_id);

        } else if (click_value.equalsIgnoreCase("3")) {
            answer_tv1.setClickable(false);
            answer_tv2.setClickable(false);
            answer_tv4.setClickable(false);
            submitAnswer(iv_check_img3, linearlayout3, options.get(2).isIs_right_choice(), iv_cheack, tv_right_answer, ll_answer);
            submit_answer(questionslists.get(next_question).getQuestion_id()+"", options.get(2).getChoice_id()+"", questionslists.get(next_question).getQuiz_id()+"",use_total_time+"",joined_id);

        } else if (click_value.equalsIgnoreCase("4")) {
            answer_tv1.setClickable(false);
            answer_tv2.setClickable(false);
            answer_tv3.setClickable(false);
            submitAnswer(iv_check_img4, linearlayout4, options.get(3).isIs_right_choice(), iv_cheack, tv_right_answer, ll_answer);
            submit_answer(questionslists.get(next_question).getQuestion_id()+"", options.get(3).getChoice_id()+"", questionslists.get(next_question).getQuiz_id()+"",use_total_time+"",joined_id);

        }

    }
    /**
     * Shows a check or a cross on the tapped row and in the shared answer banner, and sets the row
     * background, banner text and text colour; submit_answer clears these again after its delay.
     */
    private void submitAnswer(ImageView iv_check, LinearLayout linearLayout, boolean is_answer, ImageView imageView_cheack, TextView tv_right_answer, LinearLayout ll_answer) {
        if (is_answer) {
            iv_check.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.VISIBLE);
            iv_check.setImageResource(R.drawable.check);
            linearLayout.setBackgroundResource(R.drawable.right_edit_text_layout);
            imageView_cheack.setImageResource(R.drawable.check);
            tv_right_answer.setText("Right Answer");
            tv_right_answer.setTextColor(Color.parseColor("#00C21F"));

        } else {
            iv_check.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.VISIBLE);
            iv_check.setImageResource(R.drawable.wrong);
            linearLayout.setBackgroundResource(R.drawable.wrong_bg);
            imageView_cheack.setImageResource(R.drawable.wrong);
            tv_right_answer.setText("Wrong Answer");
            tv_right_answer.setTextColor(Color.parseColor("#EFAAAA"));
        }
    }
    /*setting and your score pop up*/
    private void quiz_ResultPopup(String right_answer, String total_question, String score, String answer_time, String  total_attemptquestion, String currentquestion_time) {
        // The dialog uses the custom style with no title and a transparent window background, so
        // only the layout's own shape shows.
        dialog = new Dialog(QuestionActivity.this, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.scored_layout);

        TextView dialog_ans_right = dialog.findViewById(R.id.dialog_tv_correct_ans);
        TextView dialog_total_question = dialog.findViewById(R.id.dialog_tv_total_question);
        TextView dialog_score = dialog.findViewById(R.id.dialog_tv_your_score);
        TextView dialog_answer_time = dialog.findViewById(R.id.dialog_tv_answer_time);
        TextView dialog_view_rank = dialog.findViewById(R.id.tv_view_rank);
        TextView tv_question_details = dialog.findViewById(R.id.tv_question_details);
        TextView tv_total_attemp =  dialog.findViewById(R.id.dialog_tv_attemp_ans);
        TextView tv_answer_time =  dialog.findViewById(R.id.tv_currect_question_time);
        dialog_total_question.setText(total_question);
        // The score gets a percent suffix, and the answer time has "Seconds" appended directly, so
        // 42.5 becomes "42.5Seconds".
        dialog_score.setText(score+"% Score");
        dialog_ans_right.setText(right_answer);
        dialog_answer_time.setText(answer_time +"Seconds");
        tv_total_attemp.setText(total_attemptquestion);
        tv_answer_time.setText(currentquestion_time);

        // Both dialog actions open another screen and finish this one, so going back does not
        // return to a finished quiz.
        dialog_view_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(QuestionActivity.this, ViewJoinLeaderBoardActivity.class);
                // league_id is passed under the key "leagueid", together with BoolName set to
                // true.
                intent.putExtra("leagueid",league_id+"");
                intent.putExtra("BoolName", true);
                startActivity(intent);
                finish();
            }
        });

        tv_question_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the quiz, the league and the current user's id.
                Intent intent=new Intent(QuestionActivity.this,QuestionDetailsActivity.class);
                intent.putExtra("quiz_id",quiz_id);
                intent.putExtra("league_id",league_id);
                intent.putExtra("user_id",Profile.getProfile().getUserId());
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }



    private void submit_answer(String ques_id, String choice_id, String quiz_id,String time_stamp,String joined_id) {

        // Only the first call for a question proceeds until response 4 resets is_clicked, so a tap
        // racing the timeout is not submitted twice.
        if (is_clicked){
            is_clicked=false;

                    // Stopping the timer here keeps onFinish from sending a timeout submission for
                    // a question that has already been answered.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

            // Keep the answer feedback visible briefly before resetting and submitting
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Resets all four rows and the banner for the next question before the request
                    // goes out; the next question appears only after the response.
                    linearlayout1.setBackgroundResource(R.drawable.edit_text_layout);
                    linearlayout2.setBackgroundResource(R.drawable.edit_text_layout);
                    linearlayout3.setBackgroundResource(R.drawable.edit_text_layout);
                    linearlayout4.setBackgroundResource(R.drawable.edit_text_layout);
                    iv_check_img1.setVisibility(View.GONE);
                    iv_check_img2.setVisibility(View.GONE);
                    iv_check_img3.setVisibility(View.GONE);
                    iv_check_img4.setVisibility(View.GONE);
                    ll_answer.setVisibility(View.GONE);
                    // The question, choice and time values were captured when the answer was
                    // tapped, so the delay does not change what is submitted.
                    String params = "user_id=" + Profile.getProfile().getUserId() + "&question_id=" + ques_id + "&choice_id=" + choice_id + "&quiz_id=" + quiz_id + "&time_stamp=" + time_stamp + "&contest_joined_id=" + joined_id;
                    WebService webService = new WebService(QuestionActivity.this, "https://quiz.example/webservices/submit_answer.php", 4, params, true, QuestionActivity.this::webServiceResponse);
                    webService.execute();
                }
            }, 1500);

        }
    }


    /**
     * Cancels any running timer first so that only one counts down, then counts Seconds seconds
     * with a tick every 100 ms.
     */
    public void reverseTimer(int Seconds, final TextView tv) {
        if (countDownTimer!= null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        total_time = 1000 * Seconds;
        countDownTimer = new CountDownTimer(total_time, 100) {

            public void onTick(long millisUntilFinished) {
                // Example: 12345 ms left gives 0 minutes, 12 seconds and 345 ms, shown as
                // 00:12:345.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int miliseconds = (int) (millisUntilFinished % 1000);
                int minutes = (int) ((millisUntilFinished / 1000) / 60);
                tv.setText("" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + ":" + String.format("%03d", miliseconds));
                // For a 15 second question, that tick gives time_use 12345 and use_total_time
                // 15000 - 12345 = 2655 ms spent; minutes are left out of time_use, so this holds
                // while less than a minute remains.
                time_use=seconds*1000+miliseconds;
                use_total_time=total_time-time_use;
                // Progress is set to the whole seconds remaining, so the bar drains as time runs
                // out.
                progressBar.setProgress(seconds);

            }

            // On timeout all rows are locked, and choice 0 with time 0 is submitted for the
            // current question. The bounds check skips this once the last answer has moved
            // next_question to size().
            public void onFinish() {
                tv.setText("Timeout");
                answer_tv1.setClickable(false);
                answer_tv2.setClickable(false);
                answer_tv3.setClickable(false);
                answer_tv4.setClickable(false);
                if (next_question < questionslists.size()){
                submit_answer( questionslists.get(next_question).getQuestion_id() +"", 0+"", questionslists.get(next_question).getQuiz_id()+"",0+"",joined_id+"");
                }
            }

        }.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog keeps its window from outliving the activity. Cancelling the
        // static timer stops ticks from writing to these views, and removing callbacks drops a
        // pending delayed submission.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
