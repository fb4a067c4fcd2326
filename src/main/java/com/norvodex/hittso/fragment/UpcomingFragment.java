/*
 * Fetches the upcoming quizzes for one type id from a web service, lists them in a RecyclerView
 * with a live countdown on each row, and may prompt for an app update that downloads an APK and
 * opens the installer. onViewCreated, onResume and pull-to-refresh all call apiCalling, whose
 * response returns through webServiceResponse with flag 1. That callback rebuilds contestDetails,
 * drops every row countdown, and then passes the app_update block to checkAppUpdate. The adapter
 * calls getAdapterView for each row. contestDetails, disposable and app_link are shared between
 * these callbacks and the DownloadNewVersion task.
 */
package com.norvodex.hittso.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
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
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingFragment extends Fragment implements CommonRecycleViewAdapter.ReturnView, WebService.iWebService {

    /**
     * The same list object is handed to the adapter and later cleared and refilled in place, never
     * replaced. getAdapterView reads it by position.
     */
    ArrayList<ContestDetails> contestDetails = new ArrayList<ContestDetails>();
    private RecyclerView listQuery;
    private CommonRecycleViewAdapter recycleAdapter;
    /**
     * Holds one countdown subscription per bound row. It is cleared on every response and in
     * onDestroyView.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    MatchCountDown matchCountDown;
    private LinearLayout upcoming_no_match;
    SwipeRefreshLayout swipeRefreshLayout;
    int type_id;
    /**
     * Filled from the response's app_update block and read later by
     * DownloadNewVersion.doInBackground. It stays empty until the first response arrives.
     */
    private String app_link = "";


    public UpcomingFragment() {
    }

    /**
     * type_id goes into the arguments bundle as well as the field, so an instance rebuilt through
     * the no-argument constructor gets it back in onViewCreated.
     */
    public UpcomingFragment(int type_id) {
        this.type_id = type_id;
        Bundle arguments = new Bundle();
        arguments.putInt("type_id", type_id);
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_joined_upcoming2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-reads type_id from the arguments, which survive recreation, rather than relying on
        // the field.
        if (getArguments() != null) type_id = getArguments().getInt("type_id");
        matchCountDown = new MatchCountDown();

        listQuery = view.findViewById(R.id.list);
        upcoming_no_match = view.findViewById(R.id.upcoming_no_match);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);

        listQuery.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext()));
        recycleAdapter = new CommonRecycleViewAdapter(contestDetails, getActivity(), R.layout.match_list_view, this, 0);
        listQuery.setHasFixedSize(true);
        listQuery.setAdapter(recycleAdapter);

        // On first display onResume also runs after this, so two requests are issued.
        apiCalling();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apiCalling();
            }
        });


    }

    /**
     * Builds a form-style query string from the type id and the Profile singleton's FCM token and
     * user id. Flag 1 marks this request, and webServiceResponse acts only on that flag.
     */
    private void apiCalling() {
        String param = "api_key=YOUR_API_KEY&type_id=" + type_id + "&status=UPCOMING" + "&app_version=1.4" +
                "&fcm_id=" + Profile.getProfile().getFcmToken() +
                "&user_id=" + Profile.getProfile().getUserId() ;

        new WebService(getActivity(), "https://quizapp.example/webservices/get_all_quiz.php", 1, param, true, this).execute();
    }

    @Override
    public void webServiceResponse(JSONObject response, int flag) {
        // Stops the pull-to-refresh spinner on every callback, including a null response.
        swipeRefreshLayout.setRefreshing(false);
        if (flag == 1 && response != null) {
            // Rows and countdowns are dropped before parsing so stale entries never survive a
            // refresh. If parsing throws midway, the list keeps only the rows read up to that
            // point.
            contestDetails.clear();
            disposable.clear();
            try {
                // The status is compared as the text "200", not as a number.
                if(response.getString("status").equalsIgnoreCase("200")) {
                    upcoming_no_match.setVisibility(View.GONE);
                    listQuery.setVisibility(View.VISIBLE);

                    JSONArray jsonArray = response.getJSONArray("contest_list");
                    // An empty contest_list under status 200 still shows the no-match placeholder.
                    if (jsonArray.length() == 0) {
                        upcoming_no_match.setVisibility(View.VISIBLE);
                        listQuery.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getInt and getString throw JSONException on a missing key. That ends the
                        // loop and also skips the app_update check below.
                        JSONObject object = jsonArray.getJSONObject(i);
                        int quiz_id = object.getInt("quiz_id");
                        int quiz_type_id = object.getInt("quiz_type_id");
                        String quiz_name = object.getString("quiz_name");
                        String start_dt = object.getString("start_dt");
                        String end_dt = object.getString("end_dt");
                        String prize_pool = object.getString("prize_pool");
                        String total_joined_user = object.getString("total_joined_user");
                        String total_contest = object.getString("total_contest");

                        // Arguments follow the ContestDetails constructor's order, with end_dt
                        // passed before start_dt.
                        ContestDetails details = new ContestDetails(quiz_name, quiz_id, quiz_type_id,end_dt, start_dt, total_joined_user);
                        details.setPrise_pool(prize_pool);
                        details.setTotal_contest(total_contest);
                        contestDetails.add(details);
                    }

                    recycleAdapter.notifyDataSetChanged();
                } else {
                    upcoming_no_match.setVisibility(View.VISIBLE);
                    listQuery.setVisibility(View.GONE);
                }

                // app_update is read whatever the status was. If it is absent, the JSONException
                // skips checkAppUpdate.
                JSONObject jsonObject = response.getJSONObject("app_update");
                int versionCode = jsonObject.getInt("versionCode");
                String versionDesc = jsonObject.getString("versionDesc");
                String versionName = jsonObject.getString("versionName");
                String updated_by = jsonObject.getString("updated_by");
                app_link = jsonObject.getString("app_link");
                int isHardUpdate = jsonObject.getInt("isHardUpdate");

                checkAppUpdate(versionCode, versionDesc, versionName, app_link, isHardUpdate, updated_by);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This repeats the refresh for the non-200 and exception paths, where the list was
            // cleared but not yet redrawn.
            recycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAdapterView(View convertView, List listModel, final int position, int flag) {

        final ContestDetails data = contestDetails.get(position);

        TextView name = convertView.findViewById(R.id.name);
        TextView total_joined = convertView.findViewById(R.id.tv_total_user_joined);
        TextView total_contest = convertView.findViewById(R.id.total_contest);
        total_contest.setText(data.getTotal_contest());
        final TextView tv_start_date_time = convertView.findViewById(R.id.view_list_tv_start_date_time);
        TextView prize = convertView.findViewById(R.id.prize);
        CardView mainContent = convertView.findViewById(R.id.mainContent);

        name.setText("" + data.getQuiz_name());
        total_joined.setText(data.getTotal_joined_user());
        prize.setText(data.getPrise_pool());

        // A recycled row stops the countdown of the quiz that it showed before
        if (tv_start_date_time.getTag() != null) disposable.remove((Disposable) tv_start_date_time.getTag());
        // Each bus event re-renders the countdown from the quiz start time. The subscription is
        // kept as the view's tag so a later rebind of this view can find it and remove it.
        tv_start_date_time.setTag(MyRxBus.instanceOf().getEvents().subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tv_start_date_time.setText(MatchCountDown.getCountTimeDownTime(data.getMatchStartTime()));
            }
        }));
        // Adding it to the composite lets clear() in webServiceResponse and onDestroyView stop
        // every row's countdown at once.
        disposable.add((Disposable) tv_start_date_time.getTag());

        mainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quiz id is sent as a String extra, not an int.
                startActivity(new Intent(getActivity(), LeagueActivity.class)
                        .putExtra("quiz_id", "" + data.getQuiz_id())
                        .putExtra("sports_name", data.getQuiz_name())
                        .putExtra("from", "Upcoming"));
                // The transition override must follow startActivity to apply to this launch.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground.
        apiCalling();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes all row subscriptions so no countdown callback writes to views that no longer
        // exist.
        disposable.clear();
    }


    /*************************************************************************
     ************************    check App Update    **************************
     ************************************************************************/
    private void checkAppUpdate(int versionCode, String versionDesc, String versionName, String link, int isHardUpdate, String updated_by) {
        // Shows the update dialog only when the server's versionCode is greater than the installed
        // code. For example, a server value of 8 against 7 shows it, while 7 shows nothing.
        Utility.customLog("VERSION_CODE=" ,"" + versionCode);

        // The installed version is a fixed value here, not read from the package.
        String app_versionCode = "7";
        Utility.customLog("app_versionCode=" ,"" + app_versionCode);

        if(Integer.parseInt(app_versionCode) < versionCode) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View v = getLayoutInflater().inflate(R.layout.dialog_update_app, null);
            builder.setView(v);

            TextView textTitle = v.findViewById(R.id.title_text);
            textTitle.setText("Update App");
            TextView textDesciprion = v.findViewById(R.id.msg);
            textDesciprion.setText("" + Html.fromHtml(versionDesc, Html.FROM_HTML_MODE_COMPACT));
            textDesciprion.setClickable(true);
            textDesciprion.setMovementMethod(LinkMovementMethod.getInstance());
            String text = versionDesc + "<a href='https://quizapp.example/'>  </a>";
            // This second setText replaces the first one. LinkMovementMethod, set just above,
            // makes the anchors in the HTML tappable.
            textDesciprion.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));

            Button btnUpdate = v.findViewById(R.id.update);
            final Button btnSkip = v.findViewById(R.id.skip);

            final AlertDialog alert = builder.create();

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isProceed = false;

                    // On API 30 and later the download needs all-files access. If it has not been
                    // granted, only the settings screen opens, and the user must tap Update again
                    // after granting. Older versions defer the decision to
                    // Utility.checkWritePermission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        isProceed = Environment.isExternalStorageManager();

                        if (!isProceed) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                    else {
                        isProceed = Utility.checkWritePermission(getActivity());
                    }

                    if (isProceed) {
                        new DownloadNewVersion().execute();
                    }
                }
            });

            // For a hard update the skip button is hidden and back cannot cancel the dialog.
            // Update never dismisses it, so it stays open.
            if (isHardUpdate == 1) {
                btnSkip.setVisibility(View.GONE);
                alert.setCancelable(false);
            }

            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });

            alert.show();
        }
    }

    /**
     * Runs the download in three stages. onPreExecute shows a blocking progress dialog, and
     * doInBackground streams app_link into demo.apk and launches the installer. onPostExecute then
     * dismisses the dialog and shows a toast for the outcome.
     */
    class DownloadNewVersion extends AsyncTask<String, Integer, Boolean> {
        ProgressDialog bar;
        String TAG = "DownloadNewVersion";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar = new ProgressDialog(getActivity());
            bar.setCancelable(false);
            bar.setMessage("Downloading...");
            // Because the bar stays indeterminate, progress appears only as message text.
            bar.setIndeterminate(true);
            bar.setCanceledOnTouchOutside(false);
            bar.show();
        }

        @Override
        protected void onProgressUpdate(final Integer... values) {
            super.onProgressUpdate(values);
            String msg = "";
            // Any value above 99 shows "Finishing..." instead of a percentage.
            if (values[0] > 99) {
                msg = "Finishing... ";
            } else {
                msg = "Downloading... " + values[0] + "%";
            }
            bar.setMessage(msg);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            bar.dismiss();
            if (result) {
                Toast.makeText(getActivity(), "Update Done", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Error: Try Again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            Boolean flag = false;
            try {
                URL url = new URL(app_link);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                // This is -1 when the server sends no length, which makes progress negative. A
                // length of 0 throws ArithmeticException on division, and the catch turns that
                // into false.
                int lenghtOfFile = c.getContentLength();
                // The file goes under the app's internal files directory. The path ends in "/", so
                // OpenNewVersion can append "demo.apk" directly.
                String extstore = getActivity().getFilesDir() + "/Download/";
                File myNewPath = new File(extstore);
                myNewPath.mkdirs();
                File file = new File(myNewPath, "demo.apk");
                // Removes any earlier download before writing the new one.
                if (file.exists()) {
                    file.delete();
                }
                InputStream is = c.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                int total = 0;
                int progress = 0;
                int lastProgress = 0;
                FileOutputStream fos = new FileOutputStream(file);
                while ((len1 = is.read(buffer)) != -1) {
                    total += len1;
                    // long arithmetic keeps the percentage correct for files larger than ~21 MB
                    progress = (int) ((total * 100L) / lenghtOfFile);
                    publishProgress(progress);

                    if ((progress % 10 == 0) && (lastProgress != progress)) {
                        lastProgress = progress;
                    }
                    fos.write(buffer, 0, len1);
                }
                fos.close();
                is.close();
                // The installer is launched from the background thread, after both streams have
                // been closed.
                OpenNewVersion(extstore);
                flag = true;

            } catch (Exception e) {
                // Any failure, including a detached fragment making getActivity() null, is logged
                // and reported as false, so the user sees "Error: Try Again".
                Utility.customLog(TAG, "Update Error: " + e.getMessage());
                flag = false;
            }
            return flag;
        }

        void OpenNewVersion(String location) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority must match a FileProvider declared with this package-name-based
            // authority, and the file must lie in a path that provider exposes, or getUriForFile
            // throws.
            Uri apkUri = FileProvider.getUriForFile(
                    getActivity(),
                    getActivity().getPackageName() + ".com.norvodex.hittso.provider",
                    new File(location + "demo"+".apk"));
            intent.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive");
            // NEW_TASK and the read grant let the package installer open the content URI outside
            // this app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }
}
