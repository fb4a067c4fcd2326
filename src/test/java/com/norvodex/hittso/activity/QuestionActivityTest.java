/*
 * Tests of the live quiz flow, from joining a league in LeagueActivity to QuestionActivity's
 * questions, timers, score dialog and leaderboard link. The league helpers come from
 * TournamentsFragmentTest. Time is advanced with the main looper's idleFor so countdowns expire
 * without real waiting. Server-side effects are read back from the stub server's seed data or from
 * record(). The second test checks that leaving a quiz cancels its pending work.
 */
package com.norvodex.hittso.activity;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.agreeToJoin;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.leagues;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class QuestionActivityTest extends ServerTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheJoinedLiveLeagueQuestionByQuestionAndShowsTheScore() throws Exception {
        loginAs("1");
        // The last question gives five seconds
        server.seed.getJSONArray("quizzes").getJSONObject(1).getJSONArray("questions").getJSONObject(2).put("time", 5);
        LeagueActivity leagues = leagues("102", "LiveFragment");
        // Agreeing to join opens the confirm dialog, whose join button spends the entry fee.
        agreeToJoin(leagues, "Capitals League");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_join_contest).performClick();
        // Once joined, the row's entry-fee button reads Play.
        assertTrue(waitFor(() -> "Play".equals(((TextView) row(leagues, "Capitals League").findViewById(R.id.entryFees)).getText().toString())));
        row(leagues, "Capitals League").findViewById(R.id.entryFees).performClick();
        // Cancelling the pre-quiz dialog and waiting seven seconds must start nothing, so
        // cancelling aborts the countdown.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(leagues).getNextStartedActivity());
        row(leagues, "Capitals League").findViewById(R.id.entryFees).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // A second tap left to run for seven seconds launches the quiz with the quiz and league
        // ids.
        Intent play = nextStarted(leagues);
        assertEquals("102", play.getStringExtra("quiz_id"));
        assertEquals("1021", play.getStringExtra("league_id"));

        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, play).setup().get();
        // Questions load asynchronously, so the test waits for the first question text.
        assertTrue(waitFor(() -> text(quiz, R.id.quiz_questions).equals("What is the capital of Australia?")));
        assertEquals("1/3", text(quiz, R.id.total_question));
        assertEquals("Canberra", text(quiz, R.id.answer2));
        quiz.findViewById(R.id.answer2).performClick();
        // Each answer shows right or wrong feedback, then moves on by itself to the next question
        // counter.
        assertEquals("Right Answer", text(quiz, R.id.tv_right_answer));
        assertTrue(waitFor(() -> text(quiz, R.id.total_question).equals("2/3")));
        quiz.findViewById(R.id.answer1).performClick();
        assertEquals("Wrong Answer", text(quiz, R.id.tv_right_answer));
        assertTrue(waitFor(() -> text(quiz, R.id.total_question).equals("3/3")));
        // Seven seconds outlasts the last question's five-second timer, so it expires unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_your_score) != null));
        Dialog score = ShadowDialog.getLatestDialog();
        // One right answer out of three questions gives 1 * 100 / 3 = 33 percent; two were
        // attempted because the timed-out one does not count.
        assertEquals("33% Score", text(score, R.id.dialog_tv_your_score));
        assertEquals("1", text(score, R.id.dialog_tv_correct_ans));
        assertEquals("2", text(score, R.id.dialog_tv_attemp_ans));
        JSONArray joins = server.seed.getJSONArray("joins");
        // The timed-out question is still submitted, with choice 0, in the most recent join
        // record.
        JSONObject timedOut = joins.getJSONObject(joins.length() - 1).getJSONObject("answers").getJSONObject("1203");
        assertEquals(0, timedOut.getInt("choice"));
        score.findViewById(R.id.tv_view_rank).performClick();
        Intent rank = nextStarted(quiz);
        assertEquals(ViewJoinLeaderBoardActivity.class.getName(), rank.getComponent().getClassName());
        // The leaderboard opens with BoolName set to true.
        assertTrue(rank.getBooleanExtra("BoolName", false));
    }

    @Test
    public void leavingTheQuizStopsItsTimerAndSubmitsNothing() throws Exception {
        loginAs("1");
        // Every submit_answer request is captured from here on.
        List<Map<String, String>> answers = record("submit_answer.php");
        // Runs once after answering the first question and once without answering, leaving by back
        // both times.
        for (boolean answered : new boolean[]{true, false}) {
            ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class, new Intent()
                    .putExtra("quiz_id", "102").putExtra("joined_id", "1").putExtra("league_id", "1021")).setup();
            QuestionActivity quiz = controller.get();
            assertTrue(waitFor(() -> text(quiz, R.id.quiz_questions).equals("What is the capital of Australia?")));
            if (answered) {
                quiz.findViewById(R.id.answer2).performClick();
            }
            quiz.onBackPressed();
            // A full teardown, so any timer the activity left would fire on a destroyed screen.
            controller.pause().stop().destroy();
        }
        // Twenty seconds of looper time plus two real seconds give timers and background requests
        // time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(2000);

        // Nothing reached the submit script in either pass.
        assertTrue(answers.isEmpty());
    }
}
