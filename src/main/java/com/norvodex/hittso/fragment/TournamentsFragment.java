/*
 * Shows the leagues of one quiz, loaded from a web service into a RecyclerView whose rows this
 * fragment binds through the adapter's callback, and lets the user re-sort them by winner count or
 * entry fee. Request code 1 loads the league list and request code 2 joins a contest; both answers
 * come back through webServiceResponse. Joining runs from the row button through a terms dialog, a
 * profile check and a wallet check that may detour through AddCashActivity, then a confirmation
 * dialog and the join call, and the list is reloaded on success. Playing shows a Ready/Set/GO
 * countdown dialog before opening QuestionActivity. The dialog field, leagueDetails and the
 * payable amounts are shared across these steps, so each step depends on an earlier one having set
 * them.
 */
package com.norvodex.hittso.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.AddCashActivity;
import com.norvodex.hittso.activity.EditProfile;
import com.norvodex.hittso.activity.LeagueActivity;
import com.norvodex.hittso.activity.QuestionActivity;
import com.norvodex.hittso.activity.ViewJoinLeaderBoardActivity;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.LeagueDetails;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.MatchCountDown;
import com.norvodex.hittso.utility.SortLeagueDetailsbyEntryFee;
import com.norvodex.hittso.utility.SortLeagueDetailsbyWinnerCount;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ReturnView so the adapter calls getAdapterView for each row, and iWebService so both
 * web requests report back to webServiceResponse.
 */
public class TournamentsFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {

    /**
     * Key under which newInstance stores the quiz id that onCreate reads back into quiz_id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = "TournamentsFragment";

    /**
     * Stays empty when the fragment has no arguments; it is sent as quiz_id with every league list
     * request.
     */
    private String quiz_id = "";
    RecyclerView listQuery;
    LinearLayout layout_NoMessage;
    TabLayout mTabLayout;
    MatchCountDown matchCountDown;
    private TextView tv_entry_Fee, tv_winners;
    CommonRecycleViewAdapter commonRecycleViewAdapter;
    /**
     * One list instance serves the whole fragment: it is handed to the adapter at construction and
     * again through notifyData, sorted in place by the header clicks, and cleared and refilled by
     * each league list response.
     */
    List<LeagueDetails> arrListLeagueDetails = new ArrayList<>();
    /**
     * The league the user last acted on; set by the row button and by joinTeam, then read by
     * joiningConfirmation, joinCalling and the join response.
     */
    public LeagueDetails leagueDetails;
    /**
     * The Play countdown; it is cancelled when its dialog is cancelled and in onDestroy so that
     * onFinish does not open QuestionActivity afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the countdown or confirmation dialog currently open, so that the countdown's onFinish
     * and the join response can dismiss it.
     */
    private Dialog dialog = null;
    /**
     * Each flag tells which way the next tap on its header sorts: true means the tap sorts
     * ascending with an up arrow and flips the flag to false; false means descending with a down
     * arrow and flips it back to true.
     */
    boolean winnersAscFlag;
    boolean entryFeeAscFlag;
    /**
     * Request code for AddCashActivity, matched in onActivityResult to resume the join.
     */
    public final int TYPE_ADD_CASH = 102;

    /**
     * Entry fee minus the wallet amount usable for this league; a value above 1 sends the user to
     * add cash first.
     */
    double payable_amount = 0;
    /**
     * Entry fee minus the usable bonus, floored at zero; shown as the amount to pay in the
     * confirmation dialog.
     */
    double to_payable_amount = 0;
    /**
     * Usable bonus for the current league, shown as the cash bonus line of the confirmation
     * dialog.
     */
    double usableBal = 0;

    /**
     * Starting winnersAscFlag at false makes the initial sort in onViewCreated descending by
     * winners; starting entryFeeAscFlag at true makes the first entry-fee tap sort ascending.
     */
    public TournamentsFragment() {
        winnersAscFlag = false;
        entryFeeAscFlag = true;
    }

    /**
     * Puts the quiz id into the fragment arguments, which the framework keeps when it recreates
     * the fragment, instead of passing it through a constructor.
     */
    public static TournamentsFragment newInstance(String param1) {
        TournamentsFragment fragment = new TournamentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quiz_id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tournaments, container, false);
    }

    /**
     * Looks up the views, attaches the adapter, starts the league load and applies the initial
     * winners sort with its header arrow.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        layout_NoMessage = view.findViewById(R.id.no_message);
        listQuery = view.findViewById(R.id.list);
        mTabLayout = view.findViewById(R.id.tabs);

        tv_winners = view.findViewById(R.id.winners);
        tv_entry_Fee = view.findViewById(R.id.entry);
        matchCountDown = new MatchCountDown();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listQuery.setLayoutManager(layoutManager);
        // Passing this fragment as the ReturnView means every tournament_row is bound by
        // getAdapterView below.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter(arrListLeagueDetails, getActivity(), R.layout.tournament_row, this, 0);
        listQuery.setLayoutManager(new LinearLayoutManager(getActivity()));
        listQuery.setHasFixedSize(true);
        listQuery.setAdapter(commonRecycleViewAdapter);
        // The response is handled in webServiceResponse under request code 1, which clears and
        // refills arrListLeagueDetails.
        apiCalling();
        // Both headers are reset to black with no arrow before the initial winners arrow is set.
        tv_winners.setTextColor(getResources().getColor(R.color.black));
        tv_entry_Fee.setTextColor(getResources().getColor(R.color.black));
        tv_winners.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_entry_Fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // With the constructor's false value this takes the else branch: winners descending, down
        // arrow, and the flag becomes true so the first tap sorts ascending.
        if (winnersAscFlag) {
            winnersAscFlag = false;
            tv_winners.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            Collections.sort(arrListLeagueDetails, new SortLeagueDetailsbyWinnerCount());

        } else {
            winnersAscFlag = true;
            tv_winners.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
            Collections.sort(arrListLeagueDetails, Collections.reverseOrder(new SortLeagueDetailsbyWinnerCount()));

        }
        // Each tap alternates the winners order between ascending (up arrow) and descending (down
        // arrow) and clears the entry-fee arrow; entryFeeAscFlag is left as it was, so the
        // entry-fee direction carries over.
        tv_winners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_winners.setTextColor(getResources().getColor(R.color.black));
                tv_entry_Fee.setTextColor(getResources().getColor(R.color.black));
                tv_entry_Fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (winnersAscFlag) {
                    winnersAscFlag = false;
                    tv_winners.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    Collections.sort(arrListLeagueDetails, new SortLeagueDetailsbyWinnerCount());

                } else {
                    winnersAscFlag = true;
                    tv_winners.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    Collections.sort(arrListLeagueDetails, Collections.reverseOrder(new SortLeagueDetailsbyWinnerCount()));

                }
                // Sorting in place does not notify the adapter, so the rows are redrawn here.
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        });

        // Same toggle for entry fee: the first tap sorts ascending since the flag starts true,
        // then descending, and so on; it clears the winners arrow but keeps winnersAscFlag.
        tv_entry_Fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_winners.setTextColor(getResources().getColor(R.color.black));
                tv_winners.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (entryFeeAscFlag) {
                    entryFeeAscFlag = false;
                    tv_entry_Fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    Collections.sort(arrListLeagueDetails, new SortLeagueDetailsbyEntryFee());

                } else {
                    entryFeeAscFlag = true;
                    tv_entry_Fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    Collections.sort(arrListLeagueDetails, Collections.reverseOrder(new SortLeagueDetailsbyEntryFee()));

                }
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        });


    }

    // Request code 1: league list
    private void apiCalling() {

        // User id and quiz id are sent as a form-style parameter string.
        String params = "user_id=" + Profile.getProfile().getUserId() + "&quiz_id=" + quiz_id;
        String url = "https://quiz.example/webservices/league_v1.php";
        // Request code 1 routes the answer to the league list branch of webServiceResponse.
        WebService webService = new WebService(getActivity(), url, 1, params, true, this);
        webService.execute();
    }

    /**
     * Called by the adapter for each position; it fills one row from its LeagueDetails and chooses
     * the label, colour and enabled state of the entry button.
     */
    @Override
    public void getAdapterView(View row, List list, int position, int viewType) {
        final LeagueDetails mLeagueDetails = (LeagueDetails) list.get(position);

        LinearLayout layout = row.findViewById(R.id.mainContent);
        ImageView leagueIcon = row.findViewById(R.id.leagaueIcon);
        TextView leagueName = row.findViewById(R.id.leagueName);
        TextView endDate = row.findViewById(R.id.endDate);
        TextView player = row.findViewById(R.id.player);
        TextView prize = row.findViewById(R.id.prize);
        TextView winner = row.findViewById(R.id.winner);
        TextView upTo = row.findViewById(R.id.tv_up_to);
        TextView entryFeeText = row.findViewById(R.id.tv_entry_feee);
        AppCompatButton entryFees = row.findViewById(R.id.entryFees);
        ProgressBar progressBar = row.findViewById(R.id.horizontal_progress_bar);
        // setOnClickListener further down makes the button clickable again, so whether taps land
        // is decided by the enabled state set below.
        entryFees.setClickable(false);
        // The bar shows filled spots: with a contest size of 100 and 30 spots left, max is 100 and
        // progress is 70.
        progressBar.setMax(mLeagueDetails.getContestSize());
        progressBar.setProgress(mLeagueDetails.getContestSize() - mLeagueDetails.getSpotleft());
        leagueName.setText(mLeagueDetails.getLeagueName());

        // Default green tint; each branch below then sets its own tint or clears it.
        Drawable replaced_drawable = DrawableCompat.wrap(entryFees.getBackground());
        DrawableCompat.setTint(replaced_drawable, getResources().getColor(R.color.green));
        entryFees.setBackground(replaced_drawable);

        player.setText(mLeagueDetails.getContestSize() + " Spots ");
        upTo.setText(mLeagueDetails.getSpotleft() + " Spots left ");

        // Branches are tried in order: on the Upcoming screen a joined non-practice league shows a
        // disabled Joined; on the live screen a joined league shows Play or Played; otherwise the
        // fee label is greyed and disabled once contest_joined reaches 2 for non-practice leagues,
        // else enabled. LeagueActivity.from is a static value set outside this fragment.
        if (LeagueActivity.from.equalsIgnoreCase("Upcoming") && mLeagueDetails.isJoinStatus() && !mLeagueDetails.getLeagueType().equalsIgnoreCase("Practice")) {
            entryFees.setText("Joined");
            entryFeeText.setText("Entry Fee: ₹ " + mLeagueDetails.getEntryfeeAmount());
            entryFees.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            entryFees.setEnabled(false);
        } else if (LeagueActivity.from.equalsIgnoreCase("LiveFragment") && mLeagueDetails.isJoinStatus()) {

            // A joined league on the live screen stays playable until the server marks it played.
            if (!mLeagueDetails.isPlayed()) {
                entryFees.setText("Play");
                entryFeeText.setText("Entry Fee: ₹ " + mLeagueDetails.getEntryfeeAmount());
                entryFees.setEnabled(true);
                // Clearing the tint list lets the button's own background colour show.
                entryFees.setBackgroundTintList(null);
            } else {
                entryFees.setText("Played");
                entryFeeText.setText("Entry Fee:  ₹ " + mLeagueDetails.getEntryfeeAmount());
                entryFees.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                entryFees.setEnabled(false);
            }
        } else if (Integer.parseInt(mLeagueDetails.getContest_joined()) >= 2 && !mLeagueDetails.getLeagueType().equalsIgnoreCase("Practice")) {
            entryFees.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            entryFees.setText("₹ " + mLeagueDetails.getEntryfeeAmount());
            entryFees.setEnabled(false);
        } else {
            entryFees.setText("₹ " + mLeagueDetails.getEntryfeeAmount());
            entryFees.setEnabled(true);
            entryFees.setBackgroundResource(R.drawable.button_bg_green);
            entryFees.setBackgroundTintList(null);
        }
        // A full league stays usable only for Play, so a user who already joined can still play;
        // any other label is disabled.
        if (mLeagueDetails.getSpotleft() == 0) {
            if (entryFees.getText().toString().equalsIgnoreCase("Play")) {
                entryFees.setEnabled(true);
            } else {
                entryFees.setEnabled(false);
            }
        }


        // The click branches on the button text: Play starts the countdown, any other enabled
        // label opens the terms dialog that leads to joinTeam.
        entryFees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Stored so the countdown, join and response steps work on this row's league.
                leagueDetails = mLeagueDetails;
                if (entryFees.getText().toString().equalsIgnoreCase("Play")) {
                    // Stored in the dialog field because the countdown's onFinish dismisses
                    // whatever dialog that field holds.
                    dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_join_contest);

                    LinearLayout linearlayout1 = dialog.findViewById(R.id.linearlayout1);
                    LinearLayout linearlayout2 = dialog.findViewById(R.id.linearlayout2);
                    linearlayout1.setVisibility(View.GONE);
                    linearlayout2.setVisibility(View.VISIBLE);
                    TextView timer_count = dialog.findViewById(R.id.timer_count);
                    startCountdown(timer_count, linearlayout1, linearlayout2, leagueDetails.getQuizId(), leagueDetails.getJoined_id(), leagueDetails.getLeagueId());
                    // Cancelling the dialog stops the timer so QuestionActivity is not opened
                    // after the user backs out.
                    dialog.setOnCancelListener(d -> countDownTimer.cancel());
                    dialog.show();
                } else {

                    // A local variable hides the dialog field, so the terms dialog is never the
                    // one that onFinish or the join response dismisses.
                    final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_PopupOverlay);
                    dialog.setContentView(R.layout.activity_test_condition);
                    Button btn_agree_and_continue = dialog.findViewById(R.id.btn_agree_and_continue);
                    ImageView ib_back = dialog.findViewById(R.id.ib_back);
                    ib_back.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    btn_agree_and_continue.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // joinTeam runs before this dialog closes; it may open EditProfile,
                            // AddCashActivity or the confirmation dialog.
                            joinTeam(mLeagueDetails);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        endDate.setText(mLeagueDetails.getEnd_time());

        prize.setText("₹ " + mLeagueDetails.getWinningAmount());
        // Winner count and the word are joined with no space between them.
        winner.setText(mLeagueDetails.getWinners() + "winners");

        // Tapping the row body opens the leaderboard, passing league and sports ids as strings and
        // the join status as a boolean.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), ViewJoinLeaderBoardActivity.class);
                intent.putExtra("leagueid", String.valueOf(mLeagueDetails.getLeagueId()));
                intent.putExtra("sportsId", String.valueOf(mLeagueDetails.getSportsId()));

                intent.putExtra("BoolName", mLeagueDetails.isJoinStatus());

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
    }

    /**
     * Public entry to the join flow; it needs email, name, date of birth and address all filled in
     * the profile before any wallet check.
     */
    public void joinTeam(LeagueDetails leagueDetails) {


        // Recorded here as well because this method is public and may be called with a league
        // other than the last tapped row.
        this.leagueDetails = leagueDetails;
        if (Profile.getProfile().getEmailID().trim().equalsIgnoreCase("") || Profile.getProfile().getName().trim().equalsIgnoreCase("") || Profile.getProfile().getDob().trim().equalsIgnoreCase("") || Profile.getProfile().getAddress().equalsIgnoreCase("")) {
            // An incomplete profile only opens EditProfile; the user has to tap the league again
            // afterwards.
            Intent intent = new Intent(getActivity(), EditProfile.class);
            startActivity(intent);

        } else {
            checkWalletAmount(leagueDetails);

        }
    }

    /**
     * Computes what the user still owes from the profile's usable wallet and bonus amounts for
     * this league's bonus limits, then either asks for cash or goes straight to confirmation.
     */
    private void checkWalletAmount(LeagueDetails leagueDetails) {
        // Entry fee is stored as a string built from an int, such as "50"; a non-numeric value
        // would throw NumberFormatException.
        double entryfees = Double.valueOf(leagueDetails.getEntryfeeAmount());
        // Example: fee 50 with 20 returned as usable wallet amount gives 30, which is above 1 and
        // leads to AddCashActivity with amount 30.0; with 50 usable it gives 0 and confirmation
        // follows.
        payable_amount = entryfees - Profile.getProfile().getWalletAmountforJoinContest(entryfees, leagueDetails.getCashBonus(), leagueDetails.getReferralBonus());
        to_payable_amount = entryfees - Profile.getProfile().getCashBonusforJoinContest(entryfees, leagueDetails.getCashBonus(), leagueDetails.getReferralBonus());
        // Same call as the line above, kept separately so the confirmation dialog can show the
        // usable bonus.
        usableBal = Profile.getProfile().getCashBonusforJoinContest(entryfees, leagueDetails.getCashBonus(), leagueDetails.getReferralBonus());

        // A bonus larger than the fee, such as 12 against a fee of 10, would give -2; it is shown
        // as 0 instead.
        if (to_payable_amount < 0)
            to_payable_amount = 0;

        // The threshold is above 1, so a shortfall such as 0.5 still goes straight to
        // confirmation.
        if (payable_amount > 1) {
            Intent intent = new Intent(getActivity(), AddCashActivity.class);
            intent.putExtra("amount", payable_amount);
            intent.putExtra("from", "LeagueActivity");
            // Started from the fragment so the result returns to this fragment's onActivityResult
            // with TYPE_ADD_CASH.
            startActivityForResult(intent, TYPE_ADD_CASH);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            joiningConfirmation(String.valueOf(leagueDetails.getLeagueId()), to_payable_amount);
        }
    }

    /**
     * Resumes the join after AddCashActivity: any non-null result intent with TYPE_ADD_CASH opens
     * the confirmation, whatever the result code, using the league and to_payable_amount stored
     * before leaving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Utility.customLog(TAG, "::::Result Code " + resultCode);
        Toast.makeText(getActivity(), "" + requestCode, Toast.LENGTH_SHORT).show();
        if (intent != null) {
            if (requestCode == TYPE_ADD_CASH) {
                joiningConfirmation("", to_payable_amount);
            }

        }
    }

    /**
     * Builds the confirmation dialog with wallet amount, usable bonus, entry fee and amount to
     * pay, and stores it in the dialog field so the join response can dismiss it.
     */
    private void joiningConfirmation(String team_id, double payAble) {
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_join_contest);
        TextView tv_dialog_wallet_amount = dialog.findViewById(R.id.dialog_tv_wallet_amount);


        tv_dialog_wallet_amount.setText("₹ " + Profile.getProfile().getWalletAmount());
        TextView tv_cash_bonus = dialog.findViewById(R.id.dialog_tv_cash_bonus);
        tv_cash_bonus.setText("₹ " + usableBal);
        TextView tv_dialog_entry_fees = dialog.findViewById(R.id.dialog_tv_entry_fees);
        // Parsing as a double formats the fee like "50.0" rather than "50".
        tv_dialog_entry_fees.setText("₹ " + Double.parseDouble(leagueDetails.getEntryfeeAmount()));
        TextView tv_dialog_pay_amount = dialog.findViewById(R.id.dialog_tv_pay_amount);
        tv_dialog_pay_amount.setText("₹ " + payAble);


        Button btn_dialog_join_contest = dialog.findViewById(R.id.dialog_btn_join_contest);

        final LinearLayout linearlayout1 = dialog.findViewById(R.id.linearlayout1);
        final LinearLayout linearlayout2 = dialog.findViewById(R.id.linearlayout2);


        // The dialog stays open and switches to its other layout while request code 2 runs; the
        // response handler dismisses it.
        btn_dialog_join_contest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                linearlayout1.setVisibility(View.VISIBLE);
                linearlayout2.setVisibility(View.GONE);
                joinCalling();
            }
        });

        // Cancel only closes the dialog; no request is sent and leagueDetails keeps its value.
        Button btn_dialog_cancel = dialog.findViewById(R.id.dialog_btn_cancel);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Contest joined cancelled.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Runs a six-second countdown that ticks every second; the remaining milliseconds are divided
     * by 1000, and only seconds 5, 3 and 1 change the text, so Ready, Set and GO each stay on
     * screen for about two ticks.
     */
    private void startCountdown(final TextView timer_count, final LinearLayout linearlayout1, final LinearLayout linearlayout2, final String quiz_id, final int joined_id, final int league_id) {
        linearlayout1.setVisibility(View.GONE);
        linearlayout2.setVisibility(View.VISIBLE);
        timer_count.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                if (sec == 5) {
                    timer_count.setText("Ready");
                } else if (sec == 3) {
                    timer_count.setText("Set");
                } else if (sec == 1) {
                    timer_count.setText("GO");
                }
            }

            // Clears the text, closes the Play dialog held in the dialog field and opens
            // QuestionActivity with the quiz, joined and league ids, the last two converted to
            // strings.
            public void onFinish() {
                timer_count.setText("");
                dialog.dismiss();


                Intent intent = new Intent(getActivity(), QuestionActivity.class);
                intent.putExtra("quiz_id", quiz_id);
                intent.putExtra("joined_id", "" + joined_id);
                intent.putExtra("league_id", "" + league_id);
                startActivity(intent);

            }

        }.start();

    }

    // Request code 2: contest join
    private void joinCalling() {


        // leagueDetails must already be set by the row button or joinTeam; each call gets a fresh
        // transaction id from Utility, and the full entry fee is sent as the amount.
        String params = "user_id=" + Profile.getProfile().getUserId() + "&league_type=" + leagueDetails.getLeagueType() + "&txn_id=" + Utility.getTransactionID()
                + "&amount=" + leagueDetails.getEntryfeeAmount() + "&league_id=" + leagueDetails.getLeagueId();
        String url = "https://quiz.example/webservices/contest_joined_v1.php";
        // Request code 2 routes the answer to the join branch of webServiceResponse.
        WebService webService = new WebService(getActivity(), url, 2, params, true, this);
        webService.execute();
    }

    /**
     * Dispatches on the request code given when the WebService was built; a null response does
     * nothing, leaving the list and any open dialog as they are.
     */
    @Override
    public void webServiceResponse(JSONObject jsonObject, int requestCode) {

        if (jsonObject != null) {
            switch (requestCode) {

                case 1:
                    try {
                        // Clearing first means each load replaces the list rather than adding to
                        // it, and any failure below leaves an empty list behind the no-message
                        // view.
                        arrListLeagueDetails.clear();
                        String status = jsonObject.getString("status");
                        // Read at top level before the status check, so a missing contest_joined
                        // throws and ends in the no-message view even for status 200.
                        String contest_joined = jsonObject.getString("contest_joined");

                        if (status.equalsIgnoreCase("200")) {
                            layout_NoMessage.setVisibility(View.GONE);
                            listQuery.setVisibility(View.VISIBLE);

                            JSONArray jsonArray = jsonObject.getJSONArray("league");
                            // Every field is required: a missing key in any one league throws,
                            // aborts the whole loop and shows the no-message view.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject leagueObject = jsonArray.getJSONObject(i);
                                int id = leagueObject.getInt("id");
                                String quiz_id = leagueObject.getString("quiz_id");
                                String type = leagueObject.getString("type");
                                String league_name = leagueObject.getString("league_name");
                                Log.v(TAG, "::::Type Name" + league_name);
                                String winning_amount = leagueObject.getString("winning_amount");
                                String contest_size = leagueObject.getString("contest_size");
                                String winners = leagueObject.getString("winners");
                                String quiz_type_name = leagueObject.getString("quiz_type_name");
                                int entry_fees = leagueObject.getInt("entry_fees");
                                // Integer flags become booleans: multi_joined and is_played are
                                // true when 1, while cancel_contest is true when 0 and is stored
                                // as the confirm-contest flag.
                                boolean multi_joined = leagueObject.getInt("multi_joined") == 1;
                                boolean cancel_contest = leagueObject.getInt("cancel_contest") == 0;
                                boolean is_played = leagueObject.getInt("is_played") == 1;
                                String start_dt = leagueObject.getString("start_dt");
                                String end_dt = leagueObject.getString("end_dt");
                                String image = leagueObject.getString("image");
                                double max_cash_bonus_used = leagueObject.getDouble("max_cash_bonus_used");
                                double max_referral_bonus_used = leagueObject.getDouble("max_referral_bonus_used");
                                // Read with getBoolean, which takes a JSON boolean or the strings
                                // "true" and "false"; a number here throws.
                                boolean is_joined = leagueObject.getBoolean("is_joined");
                                int spot_left = leagueObject.getInt("spot_left");
                                int league_joined_count = leagueObject.getInt("league_joined_count");
                                int joined_id = leagueObject.getInt("joined_id");
                                int max_teams = leagueObject.getInt("max_teams");
                                int joined_count = leagueObject.getInt("joined_count");
                                String slug = leagueObject.getString("slug");

                                // The constructor receives an empty string as its third argument
                                // and the fee as a string; the setters below fill the fields the
                                // constructor does not take.
                                LeagueDetails mLeagueDetails = new LeagueDetails(id, quiz_id, "", league_name,
                                        type, winning_amount, contest_size, winners, entry_fees + "", start_dt, end_dt, image, spot_left);
                                // contest_size arrives as a string and is parsed to the int that
                                // getAdapterView uses for the progress bar.
                                mLeagueDetails.setContestSize(Integer.parseInt(contest_size));
                                mLeagueDetails.setLeague_joined_count("" + league_joined_count);
                                mLeagueDetails.setJoined_id(joined_id);
                                mLeagueDetails.setCashBonus(max_cash_bonus_used);
                                mLeagueDetails.setMaxTeams(max_teams);
                                // quiz_type_name becomes the league type that getAdapterView and
                                // joinCalling use, compared there with "Practice".
                                mLeagueDetails.setLeagueType(quiz_type_name);
                                mLeagueDetails.setWinners(winners);
                                mLeagueDetails.setReferralBonus(max_referral_bonus_used);
                                mLeagueDetails.setMultiJoined(multi_joined);
                                mLeagueDetails.setSlug(slug);
                                mLeagueDetails.setIcon(image);
                                mLeagueDetails.setPlayed(is_played);
                                mLeagueDetails.setJoined_count(joined_count);
                                // The same response-level value is stored on every league.
                                mLeagueDetails.setContest_joined(contest_joined);
                                mLeagueDetails.setConfirmContest(cancel_contest);
                                mLeagueDetails.setJoinStatus(is_joined);
                                arrListLeagueDetails.add(mLeagueDetails);
                            }

                            // A status of 200 with an empty league array still shows the
                            // no-message view.
                            if (arrListLeagueDetails.size() == 0) {
                                listQuery.setVisibility(View.GONE);
                                layout_NoMessage.setVisibility(View.VISIBLE);
                            }
                            // The list is handed to the adapter and then redrawn.
                            commonRecycleViewAdapter.notifyData(arrListLeagueDetails);
                            commonRecycleViewAdapter.notifyDataSetChanged();
                        } else {
                            listQuery.setVisibility(View.GONE);
                            layout_NoMessage.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure in the league branch falls back to the
                        // empty-state view.
                        try {
                            listQuery.setVisibility(View.GONE);
                            layout_NoMessage.setVisibility(View.VISIBLE);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Log.e(">>>>>>>>", "" + e1.getMessage());
                        }
                    }
                    break;
                // On status 200, copies the new add-cash, referral, bonus and winning balances
                // into the profile, marks the league joined, bumps the joined counter on
                // LeagueActivity and reloads the list; the message toast and dialog dismissal run
                // for any status.
                case 2:
                    try {
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");
                        if (status.equalsIgnoreCase("200")) {
                            // A missing balance key throws here and only logs, leaving the
                            // confirmation dialog open.
                            double add_cash = jsonObject.getDouble("add_cash");
                            Profile.getProfile().setAddCash("" + add_cash);
                            double referral_bonus = jsonObject.getDouble("referral_bonus");
                            Profile.getProfile().setReferralCash("" + referral_bonus);
                            double cash_bonus = jsonObject.getDouble("cash_bonus");
                            Profile.getProfile().setCashBonus("" + cash_bonus);
                            double cash_winning = jsonObject.getDouble("cash_winning");
                            Profile.getProfile().setWinningAmount("" + cash_winning);
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            commonRecycleViewAdapter.notifyDataSetChanged();
                            leagueDetails.setJoinStatus(true);
                            ++LeagueActivity.contestJoinedValue;
                            // Reloading fetches the new spot counts and join states, which change
                            // the row buttons.
                            apiCalling();
                        }
                        Utility.showToastMessage(getActivity(), "" + msg);
                        // Closes the confirmation dialog held in the dialog field.
                        dialog.dismiss();
                    } catch (Exception e) {
                        try {
                            Utility.customLog(">>>>>>>>>>>>>>", e.toString());


                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Log.e(">>>>>>>>", "" + e1.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shrinks the text from twice to half its size around its centre over one second, red while
     * running and white at the end; setFillAfter keeps the final scale.
     */
    private void zoomOutAnimation(final TextView timer_count) {
        ScaleAnimation zoomOut = new ScaleAnimation(2.0f, 0.5f,
                2.0f, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOut.setDuration(1000);
        zoomOut.setFillAfter(true);
        zoomOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                timer_count.setTextColor(Color.RED);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                timer_count.setTextColor(Color.WHITE);
            }
        });
        timer_count.startAnimation(zoomOut);
    }

    /**
     * Reloads whenever the fragment resumes, such as after EditProfile, the leaderboard or
     * QuestionActivity. On first display it follows the load started in onViewCreated, and because
     * case 1 clears the list first, the two responses do not stack.
     */
    @Override
    public void onResume() {
        super.onResume();
        apiCalling();
    }

    /**
     * Cancelling here stops a running countdown from dismissing its dialog or starting
     * QuestionActivity after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
