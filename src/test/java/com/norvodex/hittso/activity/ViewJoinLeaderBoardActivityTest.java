/*
 * Opens a league's leaderboard by tapping its row in the live quiz's leagues, then checks what is
 * shown: the prize pool, the spots left, the ranked teams with their winnings, the prize breakup
 * and a team's score dialog. From that dialog it follows a player's answers to
 * QuestionDetailsActivity. It also checks that a refused leaderboard shows an empty list rather
 * than the league's teams loaded before. board() logs in as user 1 and waits for the two seeded
 * teams, so each test starts from the same loaded state.
 */
package com.norvodex.hittso.activity;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.leagues;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static com.norvodex.hittso.fragment.TournamentsFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ViewJoinLeaderBoardActivityTest extends ServerTest {

    /**
     * Reads a TextView's text by id from any view or row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The Capitals League leaderboard, as a tap on its row in the live quiz's leagues opens it. */
    private ViewJoinLeaderBoardActivity board() throws Exception {
        // Quiz 102's leagues are opened as LiveFragment lists them, which is where the Capitals
        // League row is found.
        loginAs("1");
        LeagueActivity leagues = leagues("102", "LiveFragment");
        row(leagues, "Capitals League").findViewById(R.id.mainContent).performClick();
        ViewJoinLeaderBoardActivity board = Robolectric.buildActivity(ViewJoinLeaderBoardActivity.class, nextStarted(leagues)).setup().get();
        // Teams arrive after a server reply, so the board is returned only once both rows are laid
        // out.
        waitFor(() -> teams(board) != null && teams(board).getChildCount() == 2);
        return board;
    }

    private static RecyclerView teams(ViewJoinLeaderBoardActivity board) {
        return board.findViewById(R.id.list);
    }

    @Test
    public void ranksThePlayersTiesByTimeWithThePrizeBreakupAndATeamsScore() throws Exception {
        ViewJoinLeaderBoardActivity board = board();
        View root = board.getWindow().getDecorView();
        assertEquals("₹  500", text(root, R.id.winningAmount));
        // The spots-left text comes back from the league as it is, without adjusting "spot" to the
        // plural.
        assertEquals("Only 48 spot left", text(root, R.id.sportsLeft));
        assertEquals(View.VISIBLE, board.findViewById(R.id.entryFees).getVisibility());

        View first = teams(board).getChildAt(0);
        assertEquals("kiran_s", text(first, R.id.view_list_player_name));
        assertEquals("1", text(first, R.id.rank));
        assertEquals("Winning Amount ₹ 250", text(first, R.id.tv_winning_amount));
        assertEquals("asha_r", text(teams(board).getChildAt(1), R.id.view_list_player_name));
        RecyclerView prizes = board.findViewById(R.id.recylerView);
        assertTrue(waitFor(() -> prizes.getChildCount() == 2));
        // The second prize row covers ranks 2 to 3 with one amount, ₹ 125, while rank 1 wins ₹
        // 250.
        assertEquals("Rank: 2-3", text(prizes.getChildAt(1), R.id.item_rank_rank));
        assertEquals("₹ 125", text(prizes.getChildAt(1), R.id.item_rank_price));

        first.findViewById(R.id.contentPanel).performClick();
        // The dialog is polled until its OK view exists, so its text views are filled in before
        // they are read.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null));
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("66% Score ", text(score.getWindow().getDecorView(), R.id.dialog_tv_your_score));
        assertEquals("7.0", text(score.getWindow().getDecorView(), R.id.tv_currect_question_time));
    }

    @Test
    public void aPlayersAnswersShowTheRightChoiceAndTheirs() throws Exception {
        // The second question timed out
        server.seed.getJSONArray("joins").getJSONObject(0).getJSONObject("answers").getJSONObject("1202").put("choice", 0);
        ViewJoinLeaderBoardActivity board = board();
        // The second row is asha_r's team, so the answers opened below are user 2's.
        teams(board).getChildAt(1).findViewById(R.id.contentPanel).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_question_details).performClick();
        Intent details = nextStarted(board);
        assertEquals("2", details.getStringExtra("user_id"));

        QuestionDetailsActivity answers = Robolectric.buildActivity(QuestionDetailsActivity.class, details).setup().get();
        RecyclerView rows = answers.findViewById(R.id.recylerView);
        // The quiz has three questions, one row each.
        assertTrue(waitFor(() -> rows.getChildCount() == 3));
        assertEquals("1. What is the capital of Australia?", text(rows.getChildAt(0), R.id.tv_question));
        assertEquals("Answer: Canberra", text(rows.getChildAt(0), R.id.user_answer));
        assertEquals("Answer: Osaka", text(rows.getChildAt(2), R.id.user_answer));
        assertEquals("Answer Time: 3.0 seconds", text(rows.getChildAt(2), R.id.tv_answer_time));
        // The wrong answer's row, bound again to the unanswered question, drops its verdict
        Drawable wrong = rows.getChildAt(2).findViewById(R.id.user_answer).getBackground();
        // Rebinding this holder to position 1 through the adapter does what recycling during a
        // scroll would, without a scroll.
        RecyclerView.ViewHolder recycled = rows.getChildViewHolder(rows.getChildAt(2));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).onBindViewHolder(recycled, 1);
        assertNotEquals(wrong.getConstantState(), recycled.itemView.findViewById(R.id.user_answer).getBackground().getConstantState());
    }

    @Test
    public void aRefusedLeaderboardShowsNoTeamsOfTheLeagueBefore() throws Exception {
        // The first board loads this league's two teams, which the second board must not show.
        board();
        // The refused reply still carries a teams array, but an empty one, with status 404.
        server.scripts.put("get_join_teams_v1.php", request -> new JSONObject().put("status", "404").put("msg", "No such league")
                .put("teams", new JSONArray()));
        LeagueActivity leagues = leagues("102", "LiveFragment");
        row(leagues, "Capitals League").findViewById(R.id.mainContent).performClick();
        ViewJoinLeaderBoardActivity other = Robolectric.buildActivity(ViewJoinLeaderBoardActivity.class, nextStarted(leagues)).setup().get();

        assertTrue(waitFor(() -> teams(other) != null));
        // The main looper runs a second ahead so any pending reply is handled before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An empty list can be either no adapter or an adapter with no items; both count as
        // showing no teams.
        assertTrue(teams(other).getAdapter() == null || teams(other).getAdapter().getItemCount() == 0);
    }
}
