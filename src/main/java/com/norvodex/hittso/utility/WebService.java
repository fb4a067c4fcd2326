/*
 * Runs one form-encoded POST per instance as an AsyncTask, and execute checks the network before
 * anything starts. onPreExecute may show a blocking progress dialog, and doInBackground sends
 * params and parses the reply. onPostExecute then dismisses the dialog and passes the result, with
 * the caller's requestCode, to the listener. Any failure in the background, from connecting to
 * parsing, is logged and becomes null, so every listener must handle a null response. The
 * requestCode lets one listener tell its several calls apart.
 */
package com.norvodex.hittso.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.norvodex.hittso.fragment.NetworkErrorFragment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Posts the form body to a web service on the server of ApiURL.BASE_URL and hands the JSON reply, or
 * null when there is none, to the callback on the main thread. With no network the activity shows
 * NetworkErrorFragment instead.
 */
public class WebService extends AsyncTask<Void, Void, JSONObject> {

    public interface iWebService {
        void webServiceResponse(JSONObject response, int requestCode);
    }

    private final Context context;
    private final String url;
    private final int requestCode;
    private final String params;
    private final boolean showProgress;
    private final iWebService listener;
    private ProgressDialog progressDialog;

    public WebService(Context context, String url, int requestCode, String params, boolean showProgress, iWebService listener) {
        this.context = context;
        this.url = url;
        this.requestCode = requestCode;
        this.params = params;
        this.showProgress = showProgress;
        this.listener = listener;
    }

    /**
     * A call without arguments resolves here rather than to AsyncTask's varargs execute. When an
     * activity is offline the task never starts and the listener gets no callback. A context that
     * is not an Activity skips the check.
     */
    public void execute() {
        if (context instanceof Activity && !Utility.isNetworkAvailable(context)) {
            NetworkErrorFragment fragment = new NetworkErrorFragment();
            fragment.setActivity((Activity) context);
            ((Activity) context).getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).commitAllowingStateLoss();
            return;
        }
        super.execute();
    }

    @Override
    protected void onPreExecute() {
        // No dialog is made for a finishing activity or a non-Activity context, and progressDialog
        // then stays null.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) ApiURL.serverURL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Fifteen seconds to connect and thirty to read, and a timeout throws and ends as
            // null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // params are written exactly as given, so they must already be URL-encoded
                // name=value pairs joined by '&'.
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for statuses of 400 and above, so such replies also end as
            // null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            Utility.customLog("WebService", url + " " + params + " -> " + body);
            // A body that is not a JSON object, such as an empty body or a JSON array, throws
            // JSONException and yields null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Utility.customLog("WebService", url + " " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        // The dismiss applies only when onPreExecute showed the dialog. The listener is called
        // whether the request succeeded or not.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        listener.webServiceResponse(response, requestCode);
    }
}
