/*
 * Gathers static helpers for the app's screens, most of which wrap a single platform call for
 * messages, input checks, system services, permissions or images. The two id getters share one
 * atomic counter, so their numbers stay distinct and increasing within a process. The permission
 * checks request whatever is missing as a side effect and report only whether everything was
 * already granted. The answer to such a request comes later through the activity's
 * onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
 */
package com.norvodex.hittso.utility;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class Utility {

    /** The request code of the storage and camera permission requests. */
    public static final int PERMISSION_REQUEST_CODE = 123;

    /**
     * Shared by getOrderID and getTransactionID, so the numeric part is unique across both kinds
     * of id.
     */
    private static final AtomicLong lastId = new AtomicLong();

    public static void customLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBarMessage(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    /** Opens a Telegram link in the Telegram app, or its store page when it is not installed. */
    public static void openMessageTelegram(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("org.telegram.messenger");
        // resolveActivity returns null when no installed app in that package handles the link, and
        // the store page is opened in its place.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger"));
        }
        context.startActivity(intent);
    }

    /** Whether the camera and storage may be read; if not, asks for them. */
    public static boolean checkPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Whether storage may be written; if not, asks for it. */
    public static boolean checkWritePermission(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted and requests the whole group at once, then
            // returns false. A true result means every permission was already held and nothing was
            // requested.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    /** A new id for a payment order. */
    public static String getOrderID() {
        return "ORD" + nextId();
    }

    /** A new id for a wallet transaction. */
    public static String getTransactionID() {
        return "TXN" + nextId();
    }

    private static long nextId() {
        // Takes the current time in milliseconds but always moves at least one past the previous
        // id. If the last id is T and the clock still reads T, the next id is T+1, so two calls in
        // the same millisecond still differ.
        return lastId.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
    }

    /** The bitmap turned upright as the photo's EXIF orientation says. */
    public static Bitmap modifyOrientation(Bitmap bitmap, String path) throws IOException {
        // A missing orientation tag reads as normal, falls to default and returns the same bitmap
        // without copying it.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // Mirroring uses preScale, where -1 on x flips left to right and -1 on y flips top
                // to bottom. Other EXIF values, such as transpose, reach default.
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            default:
                return bitmap;
        }
        // Creates a new bitmap drawn through the matrix with filtering on, and the source bitmap
        // is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap as a JPEG in the app's files and returns its path. */
    public static String saveToInternalStorage(Bitmap bitmap, Context context, String fileName) {
        // The FileOutputStream replaces any existing file of that name in getFilesDir.
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure is only logged and the path is still returned, so the result alone
            // does not show whether the file holds the image.
            customLog("Utility", "saveToInternalStorage " + e);
        }
        return file.getAbsolutePath();
    }
}
