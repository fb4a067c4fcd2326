/*
 * Drives the Profile section of MainActivity under Robolectric against ServerTest's stub server,
 * after loginAs. profile() starts the app through the splash screen, opens the Profile tab and
 * waits for the section to show server data. It stores main and section for text, opened and
 * pickAndCrop, so it must run before them. The picture tests go through the permission answer, the
 * chooser, a picked file and the uCrop screen, then check the upload on the server and in
 * MainActivity.imgProfilePic.
 */
package com.norvodex.hittso.fragment.home;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.activity.EditProfile;
import com.norvodex.hittso.activity.MainActivity;
import com.norvodex.hittso.activity.ReferEarnActivity;
import com.norvodex.hittso.activity.SplashActivity;
import com.norvodex.hittso.activity.VerifyActivity;
import com.norvodex.hittso.activity.WalletActivity;
import com.norvodex.hittso.models.Profile;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest extends ServerTest {

    private MainActivity main;
    /**
     * Root view of the MyProfile fragment; it stays null until that fragment is found, which the
     * wait in profile() depends on.
     */
    private View section;

    /** The Profile section, as the bottom bar of a logged-in start opens it, once the server's details are in. */
    private View profile() {
        // The splash is set up first and the intent it starts builds MainActivity, so the app
        // starts as it would for the logged-in user.
        main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        main.findViewById(R.id.ProfileLayout).performClick();
        waitFor(() -> {
            // Other fragments leave section as it was, so a view found on an earlier pass is kept.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                section = fragment instanceof MyProfile ? fragment.getView() : section;
            }
            // A filled series field marks that the server's profile reply has been shown.
            return section != null && !text(R.id.series).isEmpty();
        });
        return section;
    }

    private String text(int id) {
        return ((TextView) section.findViewById(id)).getText().toString();
    }

    private String opened(int button) {
        section.findViewById(button).performClick();
        // Class name of the next activity main started, e.g. EditProfile after tapping
        // iv_edit_img.
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void showsTheDetailsCountsAndChecksAndOpensItsScreens() throws Exception {
        loginAs("1");
        profile();

        assertEquals("Ravi Kumar", text(R.id.name));
        assertEquals("9876543210", text(R.id.phone));
        // User 1 on the stub server has one contest and one win, and only the phone check is
        // shown.
        assertEquals("1", text(R.id.contest));
        assertEquals("1", text(R.id.wins));
        assertEquals(View.VISIBLE, section.findViewById(R.id.phone_check).getVisibility());
        assertEquals(View.GONE, section.findViewById(R.id.email_check).getVisibility());
        assertEquals(View.GONE, section.findViewById(R.id.bank_check).getVisibility());
        assertEquals(EditProfile.class.getName(), opened(R.id.iv_edit_img));
        assertEquals(WalletActivity.class.getName(), opened(R.id.btn_wallet));
        assertEquals(VerifyActivity.class.getName(), opened(R.id.btn_verify));
        assertEquals(ReferEarnActivity.class.getName(), opened(R.id.invite_friends));
    }

    /** Taps the picture, grants what the app asks, picks a gallery picture and crops it. */
    private void pickAndCrop() throws Exception {
        section.findViewById(R.id.profile_pic).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(ask.requestedPermissions);
        // The permissions are granted in the shadow application first, then the callback gets 0,
        // which is PackageManager.PERMISSION_GRANTED, for each one.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0, 0});
        // Index 1 of the chooser's list leads to picking an existing picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        File picture = new File(main.getCacheDir(), "picked.png");
        // Real PNG bytes are copied into the cache so the crop and the upload have an actual image
        // to work on.
        try (InputStream banner = Server.class.getResourceAsStream("/files/banner_refer.png")) {
            Files.write(picture.toPath(), banner.readAllBytes());
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // uCrop really runs on the crop intent, and the result code and intent it sets go back to
        // main unchanged.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void aGalleryPictureIsCroppedUploadedAndBecomesThePhoto() throws Exception {
        loginAs("1");
        profile();
        pickAndCrop();

        // The photo URL names user 1 once the upload reply is handled.
        assertTrue(waitFor(() -> Profile.getProfile().getPhoto().contains("/uploads/profile_1_")));
        assertEquals(Profile.getProfile().getPhoto(), server.find("id", "1").getString("photo"));
        try (InputStream served = new URL(Profile.getProfile().getPhoto()).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
        // A PicassoDrawable there shows the new photo was loaded through Picasso.
        assertTrue(waitFor(() -> MainActivity.imgProfilePic.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
    }

    @Test
    public void leavingTheProfileWhileThePictureUploadsKeepsTheAppGoing() throws Exception {
        loginAs("1");
        profile();
        pickAndCrop();
        // The dialog showing right after the crop is the upload's progress dialog.
        Dialog uploading = ShadowDialog.getLatestDialog();

        main.findViewById(R.id.referLayout).performClick();

        // After the Refer tab replaces the section, the dialog must still close and the upload
        // must still land.
        assertTrue(waitFor(() -> !uploading.isShowing()));
        assertTrue(server.find("id", "1").getString("photo").contains("/uploads/profile_1_"));
    }

    @Test
    public void aPictureWithNoFilePathStillGoesToTheCrop() throws Exception {
        loginAs("1");
        profile();
        // Registers Pictures under this authority so the content URI below reaches it.
        Robolectric.setupContentProvider(Pictures.class, "com.norvodex.hittso.test.pictures");
        // Only CAMERA is granted up front; no permission request is answered here as it is in
        // pickAndCrop.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        section.findViewById(R.id.profile_pic).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();

        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.norvodex.hittso.test.pictures/1")));

        assertEquals(UCropActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A document provider whose pictures have no file path (no DATA column), as under scoped storage. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets one row with only DISPLAY_NAME, whatever the URI or projection, so
            // no DATA path exists.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"picked.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
