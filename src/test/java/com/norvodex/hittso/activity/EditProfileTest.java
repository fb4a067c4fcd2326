/*
 * Robolectric tests of the profile editor against the stub server that ServerTest provides. Each
 * test logs in with loginAs and builds the screen through edit(), then drives its views. One test
 * walks the whole save path: the date picker, the gender radio, the state drawer and text fields
 * holding reserved characters. It then checks both the server's stored user record and the
 * in-memory Profile singleton. The other test checks the toasts that block submission and that the
 * server record stays untouched.
 */
package com.norvodex.hittso.activity;

import static com.norvodex.hittso.fragment.TournamentsFragmentTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.ServerTest;
import com.norvodex.hittso.models.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class EditProfileTest extends ServerTest {

    /** Edit profile as MyProfile's edit icon opens it, once the states are in. */
    private static EditProfile edit() {
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Waits for more than one spinner entry, so the states fetched from the server are in
        // before a test touches the state controls.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.stateSpinner)).getCount() > 1);
        return edit;
    }

    private static String text(EditProfile edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheFieldsWithThePickedDateGenderAndStateThenCloses() throws Exception {
        loginAs("1");
        // Starting as MALE means the FEMALE stored at the end can only come from the radio tap,
        // not from the loaded profile.
        Profile.getProfile().setGender("MALE");
        EditProfile edit = edit();
        assertEquals("Ravi Kumar", text(edit, R.id.view_profile_ed_name));
        assertEquals("12 MG Road", text(edit, R.id.view_profile_ed_address));
        Spinner spinner = edit.findViewById(R.id.stateSpinner);
        Object states = spinner.getAdapter();
        // After a second of looper time the spinner must still hold the same adapter object, so no
        // later load swaps the states list out from under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(states, spinner.getAdapter());

        edit.findViewById(R.id.view_profile_ed_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June and the field must read 1991-06-15.
        picker.updateDate(1991, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1991-06-15", text(edit, R.id.view_profile_ed_dob));
        // Reopening the picker must land on day 15, so the dialog is seeded from the date already
        // chosen rather than from today.
        edit.findViewById(R.id.view_profile_ed_dob).performClick();
        assertEquals(15, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getDayOfMonth());
        ShadowDialog.getLatestDialog().dismiss();
        edit.findViewById(R.id.view_profile_rb_female).performClick();
        edit.findViewById(R.id.view_profile_ed_state).performClick();
        ListView drawer = edit.findViewById(R.id.list_slider);
        // The drawer fills asynchronously; position 5 is Karnataka in the seeded states order.
        assertTrue(waitFor(() -> drawer.getChildCount() > 5));
        View karnataka = drawer.getChildAt(5);
        assertEquals("Karnataka", ((TextView) karnataka).getText().toString());
        karnataka.performClick();
        assertEquals("Karnataka", text(edit, R.id.view_profile_ed_state));
        ((EditText) edit.findViewById(R.id.view_profile_ed_name)).setText("Ravi & K Kumar");
        ((EditText) edit.findViewById(R.id.view_profile_ed_address)).setText("12 MG Road, Floor=2");
        // The new name and address hold & , and =, which are reserved in form-encoded requests, so
        // reading them back verbatim from the server shows they were encoded.
        edit.findViewById(R.id.view_profile_btn_update_submit).performClick();

        // Saving is asynchronous and the screen finishes only once the request completes, so the
        // server record is read after that.
        assertTrue(waitFor(edit::isFinishing));
        JSONObject user = server.find("id", "1");
        assertEquals("Ravi & K Kumar", user.getString("name"));
        assertEquals("12 MG Road, Floor=2", user.getString("address"));
        assertEquals("FEMALE", user.getString("gender"));
        assertEquals("1991-06-15", user.getString("dob"));
        assertEquals("Karnataka", user.getString("state"));
        assertEquals("Ravi & K Kumar", Profile.getProfile().getName());
        // The state id stored locally is the picked state's id from the seeded list, not its name.
        assertEquals("17", Profile.getProfile().getStateId());
        assertEquals("Karnataka", Profile.getProfile().getState());
    }

    @Test
    public void anInvalidEmailOrNoGenderIsRefused() throws Exception {
        loginAs("3");
        EditProfile edit = edit();
        // User 3 is logged in with no gender chosen, so the first submit stops at the gender
        // check.
        edit.findViewById(R.id.view_profile_btn_update_submit).performClick();
        assertEquals("Need to select any gender", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.view_profile_rb_male).performClick();
        ((EditText) edit.findViewById(R.id.view_profile_ed_email)).setText("kiran@");
        edit.findViewById(R.id.view_profile_btn_update_submit).performClick();
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The stored email is unchanged, showing the refused form sent nothing.
        assertEquals("kiran@quizmail.example", server.find("id", "3").getString("email"));
    }
}
