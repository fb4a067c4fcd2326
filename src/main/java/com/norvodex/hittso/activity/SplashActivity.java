/*
 * Starts the app by setting up Firebase, reading any pending dynamic link, and loading the
 * quiz-type list from a web service, then routing to registration, login or the main screen. The
 * deep-link listener only stores values in the invite_code, referral_code, isAddCash and
 * isReferNow fields. downloadData's callback fills the shared quiz_tab_list and calls LaunchApp,
 * whose delayed task reads those fields and the stored user id to choose the next activity.
 * Storage and camera permissions are requested in parallel, and the FCM token is saved on the
 * Profile when it arrives. onDestroy clears the handler, so a pending launch is dropped if the
 * activity goes away first.
 */
package com.norvodex.hittso.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvodex.hittso.R;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.QuizTab;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Posts the delayed launch task. It is created in onCreate before downloadData, because the
     * download callback calls LaunchApp, which posts to it.
     */
    Handler handler;
    private JSONArray jsonArray;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Static list that is cleared and refilled on each successful download, then assigned to
     * ApiURL.quizTabArrayList as the same object, so both names refer to one list.
     */
    public static List<QuizTab> quiz_tab_list = new ArrayList<>();
    /**
     * login holds the stored user id, and a null or blank value means no user is signed in.
     * invite_code is set only from a dynamic link.
     */
    private String login = "",invite_code ="";
    String referral_code = "";
    boolean isAddCash = false;
    boolean isReferNow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Firebase is initialised before the dynamic-link and messaging calls below use it.
        FirebaseApp.initializeApp(this);

        getDeepLinkURL();

        handler = new Handler();
        Profile profile = Profile.getProfile();
        login = profile.getUserId();
        downloadData();

        // checkPermission is true only when none of the three permissions is held.
        if (checkPermission()) {
            requestPermissionAndContinue();
        }

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the Profile keeps whatever token it already had.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        Profile.getProfile().setFcmToken(token);
                    }
                });

    }

    private boolean checkPermission() {
        // Returns true only when write storage, camera and read storage are all ungranted. If any
        // one of them is granted, it returns false and nothing is requested.
        return ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED));
    }

    private void requestPermissionAndContinue() {
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // The explanation dialog appears only when all three permissions report that a
            // rationale should be shown. In that case the request is made only if the user taps
            // the positive button; otherwise the request is made straight away.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("This permission is important for application.");
                alertBuilder.setMessage("Important permission required");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(SplashActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_CODE);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                Log.e("", "permission denied, show dialog");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, which cancels a LaunchApp task
        // that has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    private void downloadData() {

        WebService ws = new WebService(this, "https://quizhub.example/webservices/get_all_quiz_type.php", 0, "", false, new WebService.iWebService() {
            @Override
            public void webServiceResponse(JSONObject response, int responseId) {
                try {
                    // Expects a "list" array whose objects each carry id, name and slug. A missing
                    // key throws a JSONException, which is only logged, so LaunchApp is never
                    // called and the splash screen stays up.
                    jsonArray = response.getJSONArray("list");
                    // Cleared before refilling, so a repeated response replaces the entries rather
                    // than adding duplicates.
                    quiz_tab_list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        int id = obj.getInt("id");
                        String name = obj.getString("name");
                        String slug = obj.getString("slug");
                        // The last two QuizTab arguments are empty strings, and the id is set
                        // separately after construction.
                        QuizTab quizTab = new QuizTab(name, slug, "", "");
                        quizTab.setId(id);
                        quiz_tab_list.add(quizTab);
                    }
                    // Because the list was cleared first, the sizes match once every element has
                    // parsed. For example, 5 entries give a size of 5, and the launch goes ahead.
                    if (quiz_tab_list.size() == jsonArray.length()) {
                        ApiURL.quizTabArrayList = quiz_tab_list;
                        LaunchApp();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorMessage = e.getMessage() + "";
                    Log.e("gvbn", errorMessage);
                }
            }
        });
        ws.execute();
    }


    public void LaunchApp() {
        // The 1000 ms delay means the fields are read when the task runs, so deep-link values
        // stored by the dynamic-link listener before then are used in routing.
        handler.postDelayed(() -> {
            try {
                // A null or whitespace-only user id counts as signed out.
                if (login == null || login.trim().length() < 1) {
                    // A non-empty referral code sends a signed-out user to RegisterActivity, with
                    // the two extras that RegisterActivity needs before it pre-fills the code.
                    if (referral_code != null && referral_code.length() > 0) {
                        Intent i = new Intent(SplashActivity.this, RegisterActivity.class);
                        i.putExtra("referral_code", referral_code);
                        i.putExtra("enter_code_flag", true);
                        startActivityForResult(i, 1);
                        finish();
                    } else if (referral_code != null && referral_code.length() == 0) {
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TOP starts login on a fresh stack, clearing any
                        // activities above it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("startMain",false);
                        i.putExtra("value", "Login with Mobile Number");

                        if (invite_code != null && invite_code.length() > 0) {
                            i.putExtra("invite_code", invite_code);
                        }
                        if (isAddCash){
                            i.putExtra("isAddCash", true);
                        }
                        if (isReferNow){
                            i.putExtra("isReferNow", true);
                        }
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                } else {
                    // A signed-in user goes to MainActivity with the same invite and flag extras;
                    // referral_code is not forwarded on this path.
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (invite_code != null && invite_code.length() > 0) {
                        i.putExtra("invite_code", invite_code);
                    }
                    if (isAddCash){
                        i.putExtra("isAddCash", true);
                    }
                    if (isReferNow){
                        i.putExtra("isReferNow", true);
                    }
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
            }
        }, 1000);
    }

    private void getDeepLinkURL() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        // getBooleanQueryParameter returns false when the parameter is missing or
                        // its value is "false" or "0", so a link with invite_code=0 skips this
                        // branch. The branches are exclusive, so a link carrying both invite_code
                        // and referral_code sets only invite_code.
                        if (deepLink != null && deepLink.getBooleanQueryParameter("invite_code", false)) {
                            invite_code = deepLink.getQueryParameter("invite_code");
                        } else if (deepLink != null && deepLink.getBooleanQueryParameter("referral_code", false)) {
                            referral_code = deepLink.getQueryParameter("referral_code");
                        } else if (deepLink != null && deepLink.getBooleanQueryParameter("ADD_CASH", false)){
                            // The condition already established the value as true, so this
                            // assignment always sets true.
                            isAddCash = deepLink.getBooleanQueryParameter("ADD_CASH", false);
                        } else if (deepLink != null && deepLink.getBooleanQueryParameter("REFER_NOW", false)){
                            isReferNow = deepLink.getBooleanQueryParameter("REFER_NOW", false);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure all four fields keep their defaults, so routing falls back to
                        // plain login or the main screen.
                        Utility.customLog(">>>>>", "getDynamicLink:onFailure" + e);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
            // requested. An empty result array, as when the request is interrupted, takes the else
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Utility.checkWritePermission(this);
                Toast.makeText(SplashActivity.this, "Permission required for upload image from gallery or camera", Toast.LENGTH_LONG).show();
            }
        }
    }
}
