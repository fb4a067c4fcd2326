/*
 * Lets the signed-in user edit the profile held in the Profile singleton and upload a new profile
 * picture. onCreate fills the form from Profile, wires the click handlers and the state drawer,
 * then requests verification details. That reply locks verified email and phone fields, refills
 * the shared state list and calls profileView to highlight the gender and select the saved state.
 * Submitting validates the form and posts it, copying the values back into Profile only on status
 * 200. Picking, capturing or cropping a picture sets a file path in onActivityResult and starts
 * ImageAsync, which uploads it off the main thread through uploadFile and then refreshes the
 * picture shown by MainActivity.
 */
package com.norvodex.hittso.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.StateAdapter;
import com.norvodex.hittso.fragment.SliderFragment;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.State;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.FileUploader;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener, as the web-service callback for the verification request, and
 * as the SliderFragment callback that binds rows in the state drawer and receives searches.
 */
public class EditProfile extends AppCompatActivity implements View.OnClickListener, WebService.iWebService, SliderFragment.ReturnView,SliderFragment.Searchresponse {
    final String TAG = "EditProfile";
    private RelativeLayout img_back;
    private LinearLayout rbMale, rbFemale,changePassword;
    private EditText edName, edDOB, edEmail, edMobile, edAddress, edState, edPincode;
    private Button btnSubmit;
    private TextView maleText, femaleText;


    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private CircleImageView circleImageView;
    private RelativeLayout profilePic;


    /**
     * Stays null until profileView finds male or female in the profile or the user taps a gender
     * button, and updateProfile refuses to submit while it is null or empty. Its case depends on
     * the source: "Male" or "female" from the profile, "MALE" or "FEMALE" from a tap.
     */
    private String gender;
    /**
     * Local path of the picture to upload. It is set in onActivityResult, read by ImageAsync on a
     * background thread, and cleared after a successful upload.
     */
    private String filePath;

    private Spinner stateSpinner;
    StateAdapter mStateAdapter;
    /**
     * Id of the chosen state, sent with the profile update. It is set from the profile in
     * onCreate, from a spinner row, or from a drawer row, and stays 0 if the profile's id does not
     * parse.
     */
    private int state_id;
    /**
     * onCreate reassigns this to the same list object as ApiURL.listState, so the clear-and-refill
     * in webServiceResponse changes what this field and both adapters see.
     */
    ArrayList<State> listState = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        changePassword =  findViewById(R.id.changePassword);

        Toolbar mToolbar =  findViewById(R.id.toolbar);
        img_back = findViewById(R.id.img_back);

        femaleText =  findViewById(R.id.femaleText);
        maleText =  findViewById(R.id.maleText);

        profilePic =  findViewById(R.id.rl1);
        circleImageView =  findViewById(R.id.profile_pic);

        stateSpinner = findViewById(R.id.stateSpinner);

        // Aliases the shared list rather than copying it, so the spinner shows the states loaded
        // last and follows the in-place refill when the verification reply arrives.
        listState = ApiURL.listState;
        mStateAdapter = new StateAdapter(getApplicationContext(), listState);
        stateSpinner.setAdapter(mStateAdapter);
        stateSpinner.setPrompt("Select State");
        mStateAdapter.notifyDataSetChanged();


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // An empty photo string keeps the layout's default image instead of asking Picasso to load
        // it.
        if(!Profile.getProfile().getPhoto().isEmpty()) {

            Picasso.get().load(Profile.getProfile().getPhoto()).error(R.drawable.profile_user)
                    .placeholder(R.drawable.profile_user).fit().into(circleImageView);

        }



        edName =  findViewById(R.id.view_profile_ed_name);
        edName.setText(Profile.getProfile().getName());

        edEmail = findViewById(R.id.view_profile_ed_email);
        edEmail.setText(Profile.getProfile().getEmailID());


        edMobile =findViewById(R.id.view_profile_ed_mobile);
        edMobile.setText(Profile.getProfile().getPhone());

        edDOB = findViewById(R.id.view_profile_ed_dob);
        edDOB.setText(Profile.getProfile().getDob());
        edDOB.setOnClickListener(this);

        edAddress = findViewById(R.id.view_profile_ed_address);
        edAddress.setText(Profile.getProfile().getAddress());

        edPincode = findViewById(R.id.view_profile_ed_pincode);
        edPincode.setText(Profile.getProfile().getPincode());


        btnSubmit = findViewById(R.id.view_profile_btn_update_submit);
        btnSubmit.setOnClickListener(this);

        rbMale = findViewById(R.id.view_profile_rb_male);
        rbMale.setOnClickListener(this);
        rbFemale = findViewById(R.id.view_profile_rb_female);
        rbFemale.setOnClickListener(this);


        drawerLayout =  findViewById(R.id.drawer_layout);

        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks run before the test, so each can raise its own permission prompt.
                // The chooser opens only when both report true.
                boolean promptcalled = Utility.checkPermission(EditProfile.this);
                boolean promptcalledWrite = Utility.checkWritePermission(EditProfile.this);
                if (promptcalled && promptcalledWrite) {
                    browseImage();
                }
            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is treated as the prompt row, and the adapter is rebuilt on the
                // shared list unless the spinner already shows it: setting an adapter selects
                // position 0 again. Any other row carries its numeric id in a TextView with id
                // R.id.Id. If that text does not parse, state_id keeps its previous value.
                if (i == 0) {

                    if (stateSpinner.getAdapter() != mStateAdapter) {
                        mStateAdapter = new StateAdapter(getApplicationContext(), listState);
                        stateSpinner.setPrompt("Select State");
                        stateSpinner.setAdapter(mStateAdapter);
                    }

                } else {

                    try {
                        TextView textViewState = view.findViewById(R.id.Id);
                        state_id = Integer.valueOf(textViewState.getText().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // A parse failure, for example on an empty id string, leaves state_id at 0. That matches a
        // loaded state only if one has id 0.
        try {
         state_id = Integer.valueOf(Profile.getProfile().getStateId());
        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }

         edState = findViewById(R.id.view_profile_ed_state);

         // The literal text "null" in the state name counts as no state. Both name and id are
         // blanked in the shared Profile, so later screens also see empty values.
         if(Profile.getProfile().getState().equalsIgnoreCase("null"))
         {
             Profile.getProfile().setState("");
             Profile.getProfile().setStateId("");
         }

        edState.setText(Profile.getProfile().getState());
        edState.setOnClickListener(this);

        drawerLayout =  findViewById(R.id.drawer_layout);
        // Places a SliderFragment in the drawer frame. Tapping the state field fills the drawer's
        // list through SliderFragment.getInstance(), and each row is bound in getAdapterView.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, new SliderFragment());
        fragmentTransaction.commit();

        // The reply arrives in webServiceResponse with request type 1. profileView runs only from
        // there, so the gender highlight and the spinner selection wait for it.
        apiCalling();

    }

    /**
     * Posts the api key and user id as a form body. Request type 1, with this activity as
     * callback, routes the reply to webServiceResponse.
     */
    private void apiCalling() {


        String paramsData = "api_key=" + "YOUR_API_KEY" + "&" + "user_id=" + Profile.getProfile().getUserId();
        WebService webService = new WebService(this, "https://quiz-service.example/webservices/get_user_verification_details.php", 1, paramsData, true, this);
        webService.execute();

    }


    /**
     * Shows the saved gender and selects the saved state in the spinner. The gender test ignores
     * case, so a stored "MALE" from an earlier edit is highlighted too. An empty or null gender is
     * stored as "" and leaves the gender field null, so the user must tap a button before
     * submitting.
     */
    private void profileView() {

        if (TextUtils.isEmpty(Profile.getProfile().getGender())) {


            Profile.getProfile().setGender("");

        } else if (Profile.getProfile().getGender()
                .equalsIgnoreCase("male")) {


            rbMale.setBackgroundResource(R.drawable.button_curve);
            gender = "Male";

            maleText.setTextColor(Color.parseColor("#ffffff"));
            rbFemale.setBackgroundResource(R.drawable.unseleted_layout);
            femaleText.setTextColor(Color.parseColor("#B2B8C5"));
        } else if (Profile.getProfile().getGender()
                .equalsIgnoreCase("female")) {


            rbFemale.setBackgroundResource(R.drawable.button_curve);
            gender = "female";

            femaleText.setTextColor(Color.parseColor("#ffffff"));
            maleText.setTextColor(Color.parseColor("#B2B8C5"));
            rbMale.setBackgroundResource(R.drawable.unseleted_layout);
        } else {

            rbMale.setBackgroundResource(R.drawable.unseleted_layout);
            rbFemale.setBackgroundResource(R.drawable.unseleted_layout);
            femaleText.setTextColor(Color.parseColor("#B2B8C5"));
            maleText.setTextColor(Color.parseColor("#B2B8C5"));
        }


        // Linear scan by id. Each match calls setSelection, so with duplicate ids the last row
        // wins; with no match the spinner keeps its current row. The loop body does not run on an
        // empty list.
        for (int i = 0; i < listState.size(); i++) {
            if (listState.get(i).getId() == state_id) {
                stateSpinner.setSelection(i);
            }
            mStateAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Dispatches by view id. Submit, the date field, the state field and the two gender buttons
     * are wired to this listener in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_profile_btn_update_submit:
                updateProfile();
                break;
            case R.id.view_profile_ed_city:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.view_profile_ed_dob:
                int day = 0;
                int month = 0;
                int year = 0;
                // Falls back to 1 January 1990 when the field holds the text "null", is empty, or
                // does not split into exactly three parts.
                if (!edDOB.getText().toString().equalsIgnoreCase("null")){
                    if (edDOB.getText().toString().length() > 0) {
                        // The stored date is year-month-day split on "-", so "1995-07-23" gives
                        // year 1995, month 7, day 23. A date picked on this screen is written so too.
                        String[] array = edDOB.getText().toString().split("-");
                        if (array.length == 3) {
                            day = Integer.parseInt(array[2]);
                            month = Integer.parseInt(array[1]);
                            year = Integer.parseInt(array[0]);
                        } else {
                            day = 1;
                            month = 1;
                            year = 1990;
                        }
                    } else {
                        day = 1;
                        month = 1;
                        year = 1990;
                    }


                    // The arguments are in the order year, day, month to match openDatePicker's
                    // parameters.
                    openDatePicker(year, day, month);
                }

                else {
                    day = 1;
                    month = 1;
                    year = 1990;

                    openDatePicker(year, day, month);
                }

                break;
            case R.id.view_profile_ed_state:
                SliderFragment.getInstance().setReturnView(this);
                SliderFragment.getInstance().setFirstSearchList(listState, R.id.view_profile_ed_state, this);
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.view_profile_rb_male:
                rbMale.setBackgroundResource(R.drawable.button_curve);
                rbFemale.setBackgroundResource(R.drawable.unseleted_layout);
                gender = "MALE";

                femaleText.setTextColor(Color.parseColor("#B2B8C5"));
                maleText.setTextColor(Color.parseColor("#ffffff"));

                break;
            case R.id.view_profile_rb_female:
                gender = "FEMALE";

                rbFemale.setBackgroundResource(R.drawable.button_curve);
                rbMale.setBackgroundResource(R.drawable.unseleted_layout);

                femaleText.setTextColor(Color.parseColor("#ffffff"));
                maleText.setTextColor(Color.parseColor("#B2B8C5"));

                break;
            default:
                break;

        }
    }

    /**
     * Opens a date dialog at the given date, with the month passed 1-based. DatePickerDialog
     * counts months from 0, hence m - 1, and onDateSet adds 1 back. A picked 2001, month 0, day 5
     * is written as "2001-01-05", the same shape onClick parses.
     */
    private void openDatePicker(int y, int d, int m) {
        final Calendar c = Calendar.getInstance();

        try {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    edDOB.setText(String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                }
            }, y, m - 1, d);

            // Allowed birth dates: between 118 and 18 years ago
            c.add(Calendar.YEAR, -18);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            // The calendar was already moved back 18 years, so subtracting 100 more yields the
            // lower bound.
            c.add(Calendar.YEAR, -100);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            // Any exception while building or showing the dialog is swallowed, and the date field
            // keeps its text.
            datePickerDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Form body from the latest call to updateProfile.
     */
    String content;

    /**
     * Validates name, email, gender and date of birth in that order, stopping at the first failure
     * with a toast or a field error, then posts the form. Name, email and address are URL-encoded;
     * gender, date and state id are appended unencoded.
     */
    private void updateProfile() {

        final String name = edName.getText().toString().trim();
        final String email = edEmail.getText().toString().trim();
        final String dob = edDOB.getText().toString().trim();
        final String address = edAddress.getText().toString().trim();

        if (name == null || name.length() < 1) {

            Toast.makeText(getApplicationContext(), getString(R.string.error_name), Toast.LENGTH_SHORT).show();
            edName.setError(getString(R.string.error_name));
            return;
        }
        if ((email == null) || !Utility.isValidEmail(email)) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_email_empty_email), Toast.LENGTH_SHORT).show();
            edEmail.setError(getString(R.string.error_email_empty_email));
            return;
        }

        if (gender == null || gender.length() < 1) {
            Toast.makeText(getApplicationContext(), "Need to select any gender", Toast.LENGTH_SHORT).show();
            Toast.makeText(EditProfile.this, "Need to select any gender", Toast.LENGTH_SHORT).show();
            return;
        }

        if (dob == null || dob.length() < 1) {

            edDOB.setError(getString(R.string.error_dob));
            return;
        }


        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("id=" + Profile.getProfile().getUserId());
        stringBuilder.append("&name=" + Uri.encode(name));
        stringBuilder.append("&email=" + Uri.encode(email));
        stringBuilder.append("&gender=" + gender);
        stringBuilder.append("&dob=" + edDOB.getText().toString());
        stringBuilder.append("&address=" + Uri.encode(address));
        stringBuilder.append("&state=" + state_id);
        content = stringBuilder.toString();

        // This inline callback, not the activity's webServiceResponse, handles the reply, so
        // profileView is not rerun after an update.
        WebService webService = new WebService(this, "https://quiz-service.example/webservices/update_profile.php", 0, content, true, new WebService.iWebService() {
            @Override
            public void webServiceResponse(JSONObject result, int reqType) {
                if (result != null) {
                    try {
                        String status = result.getString("status");
                        String msg = result.getString("msg");
                        // Only status "200" copies the form into the shared Profile and closes the
                        // screen. The state name is looked up by id in the loaded list and stays
                        // unchanged if no state matches. The toast after this block runs on
                        // success too, so the message is shown twice then.
                        if (status.equalsIgnoreCase("200")) {
                            Profile.getProfile().setName(name);
                            Profile.getProfile().setEmailID(email);
                            Profile.getProfile().setDob(edDOB.getText().toString());
                            Profile.getProfile().setStateId(state_id + "");
                            for (State state : listState) {
                                if (state.getId() == state_id) Profile.getProfile().setState(state.getState());
                            }
                            Log.e("setStateId", state_id + " ");
                            Profile.getProfile().setAddress(edAddress.getText().toString());
                            Profile.getProfile().setGender(gender);

                            Toast.makeText(EditProfile.this, "" + msg, Toast.LENGTH_SHORT).show();
                            finish();

                        }

                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webService.execute();


    }

    @Override
    public void webServiceResponse(JSONObject result, int reqType) {
        try {
            if (reqType == 1) {
                if (result != null) {

                    String status = result.getString("status");
                    if (status.equalsIgnoreCase("200")) {

                        JSONObject jsonObj = result.getJSONObject("verification_details");

                        if (jsonObj != null && jsonObj.toString().length() > 5) {

                            String verifyEmailID = jsonObj.getString("is_verify_email");
                            String verifyPhone = jsonObj.getString("is_verify_mobile");
                            String panVerify = jsonObj.getString("pan_is_verify");

                            if (verifyEmailID.equalsIgnoreCase("SUCCESS")) {

                                edEmail.setFocusable(false);
                            }
                            if (verifyPhone.equalsIgnoreCase("SUCCESS")) {

                                edMobile.setFocusable(false);
                            }

                            // Clearing empties listState and the spinner's data as well, because
                            // they are the same object. The adapter is refreshed by the
                            // notifyDataSetChanged calls in profileView's loop.
                            ApiURL.listState.clear();

                            JSONArray mJsonArrayState = result.getJSONArray("state");
                            for (int j = 0; j < mJsonArrayState.length(); j++) {

                                JSONObject mJSONObjectState = mJsonArrayState.getJSONObject(j);
                                int id = mJSONObjectState.getInt("id");
                                String state = mJSONObjectState.getString("state");
                                String slug = mJSONObjectState.getString("slug");

                                State mState = new State(id, state, slug);
                                ApiURL.listState.add(mState);

                            }

                        }

                    } else {
                        String msg = result.getString("msg");
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                    }
                }
            }
            profileView();

        } catch (Exception e) {

            Utility.customLog(TAG, ":::::exception" + e.getMessage());
        }
    }

    /**
     * Binds one row of the drawer list for the field id given to setFirstSearchList. For the state
     * field it shows the state name, and a tap copies the name and id into the form and closes the
     * drawer. Rows for other ids are left as inflated.
     */
    @Override
    public void getAdapterView(View view, List list, final int position, int id) {
        TextView inflatespinner = view.findViewById(R.id.spinner_item);

        switch (id) {
            case R.id.view_profile_ed_state:

                final State state = (State) list.get(position);
                inflatespinner.setText(state.getState());
                inflatespinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edState.setText(state.getState());
                        state_id = state.getId();
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                });

                break;
        }

    }


    /**
     * Offers camera or gallery. Request code 101 means camera and 100 means gallery, matching
     * onActivityResult. Items are matched by label, so a changed label must also change its
     * comparison.
     */
    private void browseImage() {
        final CharSequence[] items = {"Take Photo", "From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 101);
                } else if (items[item].equals("From Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), 100);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Acts only on RESULT_OK. Gallery (100) and camera (101) results show the new picture on this
     * screen and in MainActivity's static image view before any upload reply, then start
     * ImageAsync, which reads filePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 100) {
                Uri selectedImage = data.getData();

                if (selectedImage != null) {

                    filePath = getPathFromURI(selectedImage);
                    circleImageView.setBackground(null);
                    circleImageView.setImageURI(null);
                    circleImageView.setImageURI(selectedImage);
                    MainActivity.imgProfilePic.setImageURI(selectedImage);
                    new ImageAsync().execute();

                }
            } else if (requestCode == 101) {
                // The camera returns a small bitmap in the "data" extra. getImageUri saves it to
                // the media store to get a content URI that getPathFromURI can resolve.
                Uri selectedImage = getImageUri((Bitmap) data.getExtras().get("data"));
                if (selectedImage != null) {

                    filePath = getPathFromURI(selectedImage);

                    if (filePath.isEmpty()) {
                        Toast.makeText(this, "File path is empty", Toast.LENGTH_SHORT).show();
                    }

                    circleImageView.setImageURI(null);
                    circleImageView.setImageURI(selectedImage);
                    MainActivity.imgProfilePic.setImageURI(selectedImage);
                    new ImageAsync().execute();
                }
            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

                // The cropped output is decoded and passed to Utility.modifyOrientation, with any
                // exception ignored. It is then saved to internal storage as "profile_pic" plus a
                // number from 1 to 10000, since nextInt(10000) gives 0 to 9999 and 1 is added. The
                // saved path is what gets uploaded.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    Utility.customLog(">>>>>>>>>>>>>>>>", "" + resultUri);

                    filePath = getPathFromURI(resultUri);
                    Bitmap resized = null;

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    resized = BitmapFactory.decodeFile(filePath, options);

                    Random rand = new Random();
                    int n = rand.nextInt(10000);
                    n += 1;
                    try {
                        Utility.modifyOrientation(resized, filePath);

                    } catch (Exception e) {

                    }
                    filePath = Utility.saveToInternalStorage(resized, this, "profile_pic" + n + ".jpg");

                    circleImageView.setImageURI(null);
                    circleImageView.setImageURI(resultUri);

                    new ImageAsync().execute();
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
            }
        }
    }

    /**
     * Resolves a URI to a file path through the media DATA column. With no cursor it falls back to
     * the URI's own path; with no row or no DATA column it returns an empty string.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = "";
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && column_index >= 0) {
                res = cursor.getString(column_index);
            }
            cursor.close();
        }
        return res;
    }

    /**
     * Inserts the bitmap into the media store under the title "Title" and parses the returned
     * string into a URI.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Uploads filePath on a background thread while a spinner dialog is shown. onPostExecute
     * parses the reply as JSON. The empty string that uploadFile returns on failure does not
     * parse, so its exception message is shown instead.
     */
    private class ImageAsync extends AsyncTask<Void, Void, String> {
        private ProgressDialog pd;

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(EditProfile.this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage("Updating...");
            pd.show();
        }


        @Override
        protected String doInBackground(Void... voids) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add("" + filePath);

            return uploadFile(paths);
        }

        @Override
        public void onPostExecute(String response) {
            pd.dismiss();
            try {


                JSONObject result = new JSONObject(response);
                String status = result.getString("status");
                String msg = result.getString("message");
                // On status 200 the server's image_name becomes the profile photo, and the drawer
                // picture is reloaded from it. The message is shown either way.
                if (status.equalsIgnoreCase("200")) {

                    String image = result.getString("image_name");
                    filePath = null;
                    Profile.getProfile().setPhoto(image);
                    updateDrawableProfilePic();
                }
                Toast.makeText(EditProfile.this, "" + msg, Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                Toast.makeText(EditProfile.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends one multipart request with user_id, the session key as api_key, and each path as an
     * "image" part, then returns the first element of the reply. Any exception is printed and
     * turns into an empty string, including one from get(0) on an empty reply.
     */
    public String uploadFile(ArrayList<String> paths) {
        File[] files = new File[paths.size()];

        for (int i = 0; i < paths.size(); i++) {
            files[i] = new File(paths.get(i));
        }

        try {
            String requestURL = "https://quiz-service.example/webservices/upload_profile_picture.php";
            String charset = "UTF-8";
            FileUploader multipart = new FileUploader(requestURL, charset);
            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");

            multipart.addFormField("user_id", Profile.getProfile().getUserId());
            multipart.addFormField("api_key", Profile.getSessionKey());

            for (int i = 0; i < paths.size(); i++) {
                multipart.addFilePart("image", files[i]);
            }

            List<String> response = multipart.finish();

            System.out.println("SERVER REPLIED:" + response);

            return response.get(0);
        } catch (Exception ex) {
            System.err.println("Error in exception " + ex);
        }


        return "";
    }


    /**
     * Reloads MainActivity's static profile image from the stored photo URL. An empty photo string
     * skips the load.
     */
    public void updateDrawableProfilePic() {
        if (!Profile.getProfile().getPhoto().isEmpty()) {
            Picasso.get().load(Profile.getProfile().getPhoto()).error(R.drawable.ic_profile_con)
                    .placeholder(R.drawable.ic_profile_con).fit().into(MainActivity.imgProfilePic);
        }
    }

    /**
     * Required by SliderFragment.Searchresponse. A search typed in the drawer has no effect on
     * this screen.
     */
    @Override
    public void search(String editable, int type) {

    }
}
