/*
 * Shows the signed-in user's profile and lets them replace their photo. Name, email and phone come
 * from the shared Profile singleton. Counts, balances and verification states come from the
 * profile-details request, which is sent on view creation and on each resume; webServiceResponse
 * writes the reply back into Profile, the text views and four verification icons. Tapping the
 * photo, once the camera is granted, offers camera or gallery. A gallery pick is cropped, decoded,
 * re-saved as a JPEG and uploaded by ImageAsync through uploadFile. The filePath field carries the
 * image path from step to step: each result branch overwrites it and the background upload reads
 * it.
 */
package com.norvodex.hittso.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.EditProfile;
import com.norvodex.hittso.activity.MainActivity;
import com.norvodex.hittso.activity.ReferEarnActivity;
import com.norvodex.hittso.activity.VerifyActivity;
import com.norvodex.hittso.activity.WalletActivity;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.GamePlayerModel;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.VerifyAccountDetails;
import com.norvodex.hittso.utility.FileUploader;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Serves as the WebService reply callback (webServiceResponse) and as the row binder for a
 * CommonRecycleViewAdapter (getAdapterView), so both interfaces' methods must stay here.
 */
public class MyProfile extends Fragment implements WebService.iWebService, CommonRecycleViewAdapter.ReturnView {

    TextView name, phone, contest, wins, fullProfile, series, matches, emailID, tv_pan;
    Button btn_refer, inviteFriends, btn_verify, btn_wallet;
    ImageView phone_image, iv_edit_img, bank_icon, pan_icon, email_icon, bank_check, pan_check, email_check, phone_check;
    LinearLayout panLayout, walletLayout, phoneLayout, emailLayout, bankLayout, kycLayout;
    private URI uri;
    CircularImageView profilePic;
    private double cash_winning = 0.0;
    /**
     * EDITPROFILEACTIVITY is the request code for the full-profile screen. The camera uses 101,
     * the gallery 100 and the crop step UCrop.REQUEST_CROP, and onActivityResult routes on these
     * values, so none of them may be equal.
     */
    private int EDITPROFILEACTIVITY = 2, WITHDRAWREQUESTACTIVITY = 1;
    /**
     * Path of the image ImageAsync will upload. It is set in onActivityResult, read on the
     * background thread, and set to null after a reply with status 200.
     */
    private String filePath;
    File file;
    /**
     * Initialised from Profile's referral ID when the fragment object is built; replaced by the
     * server's share_msg on every successful profile reply.
     */
    private String referralMessage = Profile.getProfile().getReferralID();
    /**
     * onCreateView appends the user's referral ID to this base each time it runs.
     */
    private String DEEP_LINK_URL = "http://quizapp.example/?referral_code=";
    public VerifyAccountDetails verifyAccountDetails;
    /**
     * Passed as an extra to WalletActivity; nothing in this class reassigns it.
     */
    private String is_verify_paytm = "";

    /**
     * Inflates the profile layout, binds every view, wires the click listeners, fills the text
     * from Profile and starts the details request. The edit icon and the full-profile text both
     * open EditProfile, but only the full-profile text waits for a result, so only it makes
     * onActivityResult refresh the texts. The verify button and the phone, email, PAN and bank
     * rows all open VerifyActivity with CLEAR_TOP and NEW_TASK.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_my_profile, container, false);
        DEEP_LINK_URL += Profile.getProfile().getReferralID();

        kycLayout = v.findViewById(R.id.kycLayout);
        verifyAccountDetails = new VerifyAccountDetails();
        bank_icon = v.findViewById(R.id.bank_icon);
        panLayout = v.findViewById(R.id.panLayout);
        phoneLayout = v.findViewById(R.id.phoneLayout);
        emailLayout = v.findViewById(R.id.emailLayout);
        bankLayout = v.findViewById(R.id.bankLayout);
        emailID = v.findViewById(R.id.emailID);
        bank_check = v.findViewById(R.id.bank_check);
        pan_icon = v.findViewById(R.id.pan_icon);
        pan_check = v.findViewById(R.id.pan_check);
        email_check = v.findViewById(R.id.email_check);
        walletLayout = v.findViewById(R.id.walletLayout);
        tv_pan = v.findViewById(R.id.tv_pan);
        email_icon = v.findViewById(R.id.email_icon);
        phone_image = v.findViewById(R.id.phone_image);
        phone_check = v.findViewById(R.id.phone_check);

        inviteFriends = v.findViewById(R.id.invite_friends);
        iv_edit_img = v.findViewById(R.id.iv_edit_img);
        matches = v.findViewById(R.id.matches);
        series = v.findViewById(R.id.series);
        contest = v.findViewById(R.id.contest);
        wins = v.findViewById(R.id.wins);
        name = v.findViewById(R.id.name);
        phone = v.findViewById(R.id.phone);
        fullProfile = v.findViewById(R.id.full_profile);
        profilePic = v.findViewById(R.id.profile_pic);
        btn_verify = v.findViewById(R.id.btn_verify);
        btn_wallet = v.findViewById(R.id.btn_wallet);
        btn_refer = v.findViewById(R.id.btn_refer);

        iv_edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditProfile.class);
                startActivity(intent);
            }
        });

        btn_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                intent.putExtra("paytm", is_verify_paytm);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        panLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        });

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        });

        name.setText(Profile.getProfile().getName());
        emailID.setText(Profile.getProfile().getEmailID());
        phone.setText(Profile.getProfile().getPhone());
        // getPhoto() must not be null, because isEmpty() is called on it. While loading, and on
        // error, Picasso shows the default user drawable, and fit() scales the image to the view's
        // size.
        if (!Profile.getProfile().getPhoto().isEmpty())
            Picasso.get().load(Profile.getProfile().getPhoto()).error(R.drawable.profile_user).placeholder(R.drawable.profile_user).fit().into(profilePic);
        fullProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditProfile.class);
                startActivityForResult(intent, EDITPROFILEACTIVITY);
            }
        });
        inviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReferEarnActivity.class);
                startActivity(intent);
            }
        });

        btn_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReferEarnActivity.class);
                startActivity(intent);
            }
        });
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // onResume sends the same request again, so values changed on other screens show when the
        // user comes back.
        getProfileDetails();
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the CAMERA grant decides whether the picker opens; the storage permissions
                // are requested together with it under Utility.PERMISSION_REQUEST_CODE, which this
                // fragment answers.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    browseImage();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Utility.PERMISSION_REQUEST_CODE);
                }
            }
        });

        return v;
    }

    /**
     * Posts user_id as a form body with request code 1. The reply arrives in webServiceResponse,
     * which does not look at the code.
     */
    private void getProfileDetails() {
        String content = "user_id=" + Profile.getProfile().getUserId();
        Utility.customLog(">>>>>>", "::::Content " + content);
        new WebService(getActivity(), "https://quizapp.example/webservices/profile_details.php", 1, content, true, this).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        getProfileDetails();
    }

    @Override
    public void getAdapterView(View v, List taskData, int position, int itemViewType) {
        GamePlayerModel model = (GamePlayerModel) taskData.get(position);

        LinearLayout content = v.findViewById(R.id.content);
        ImageView img = v.findViewById(R.id.viewpager_image);
        TextView text = v.findViewById(R.id.text);

        text.setVisibility(View.VISIBLE);
        text.setText(model.getSlug());

        try {
            // The logo URL is checked by going through URL and then URI. A malformed one is only
            // logged, and the row image is left as it was.
            // The field holds the logo of whichever row was bound last.
            uri = new URL(model.getLogo_url()).toURI();
            Picasso.get().load(uri.toString()).error(R.drawable.place_holder_icon).fit().placeholder(R.drawable.place_holder_icon).into(img);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    //Browse Image

    private void browseImage() {
        // Opens a three-item chooser. The choice is found by comparing label text, so renaming an
        // entry in items needs the same change in the equals checks. Take Photo starts the camera
        // under 101 without an output URI, so the result carries only a thumbnail bitmap. From
        // Gallery opens a picker under 100.
        final CharSequence[] items = {"Take Photo", "From Gallery", "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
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


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the requested array, so index 0 is the
        // READ_EXTERNAL_STORAGE result. Any other request code is ignored here.
        if (requestCode == Utility.PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                browseImage();
            } else {
                Toast.makeText(getActivity(), "Permission required for upload image from gallery or camera", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This refresh runs for any result code and even with null data, re-reading the three
        // texts from Profile.
        if (requestCode == EDITPROFILEACTIVITY) {
            name.setText(Profile.getProfile().getName());
            emailID.setText(Profile.getProfile().getEmailID());
            phone.setText(Profile.getProfile().getPhone());
        }
        // The camera, gallery and crop branches act only on RESULT_OK with non-null data; a
        // cancelled pick or crop changes nothing.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    // filePath is set here, but the crop branch overwrites it before anything is
                    // uploaded. Clearing the image URI to null first makes ImageView reload even
                    // when the new URI equals the one it already shows.
                    filePath = getPathFromURI(selectedImageUri);
                    profilePic.setBackground(null);
                    profilePic.setImageURI(null);
                    profilePic.setImageURI(selectedImageUri);
                    // Also updates the static profile image held by MainActivity, so both screens
                    // preview the picked photo before it is uploaded.
                    MainActivity.imgProfilePic.setImageURI(selectedImageUri);

                    // The crop's result (UCrop.REQUEST_CROP below) is what gets uploaded.
                    startCrop(selectedImageUri);
                }
            } else if (requestCode == 101) {
                // The camera returns its thumbnail under the "data" extra. getImageUri stores it
                // in the media store and returns a content URI, or null, in which case nothing
                // happens. An empty resolved path only raises a toast; the upload is still
                // started.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri = getImageUri(photo);
                if (tempUri != null) {
                    filePath = getPathFromURI(tempUri);
                    if (filePath.isEmpty()) {
                        Toast.makeText(getContext(), "File path is empty", Toast.LENGTH_SHORT).show();
                    }
                    profilePic.setImageURI(null);
                    profilePic.setImageURI(tempUri);
                    MainActivity.imgProfilePic.setImageURI(tempUri);

                    new ImageAsync().execute();
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    Utility.customLog(">>>>>>>>>>>>>>>>", "" + resultUri);
                    filePath = getPathFromURI(resultUri);
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Decodes the cropped file at full size with default options; decodeFile
                    // returns null if the file cannot be read.
                    Bitmap compressedBitmap = BitmapFactory.decodeFile(filePath, opt);
                    Random r = new Random();
                    // fileNumber is between 1 and 10000, giving a file name such as profile_pic4821.jpg.
                    int fileNumber = r.nextInt(10000) + 1;
                    try {
                        Utility.modifyOrientation(compressedBitmap, filePath);
                    } catch (Exception e) {
                    }
                    // Re-encodes the bitmap at JPEG quality 40 into a new, randomly named file.
                    // filePath now points at that copy, which is the file ImageAsync sends.
                    filePath = saveToInternalStorage(compressedBitmap, getActivity(), "profile_pic" + fileNumber + ".jpg");
                    profilePic.setImageURI(null);
                    profilePic.setImageURI(resultUri);
                    new ImageAsync().execute();
                }
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 40 to a file named image_name directly under the
     * external storage directory. It returns that absolute path even if opening or writing the
     * file threw, since the catch only prints the trace. The activity argument plays no part in
     * where the file goes.
     */
    public String saveToInternalStorage(Bitmap bitmapImage, Activity activity, String image_name) {
        ContextWrapper cw = new ContextWrapper(activity);
        File mypath = new File(Environment.getExternalStorageDirectory() + "/" + image_name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mypath.getAbsolutePath();
    }

    public String getPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        String result = "";
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx >= 0) {
                result = cursor.getString(idx);
            }
            cursor.close();
        }

        return result;
    }

    /**
     * The crop target is always the same "profilePics" file in the cache directory, so each crop
     * overwrites the last one. Passing this fragment to start sends the result to its
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        file = new File(getActivity().getCacheDir(), "profilePics");
        UCrop.of(uri, Uri.fromFile(file))
                .start(getActivity(), this);
    }

    /**
     * insertImage adds the bitmap to the device gallery titled "Title" and returns a content URI
     * string, or null on failure. That null becomes a null Uri, which the caller checks.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Makes a blocking multipart request, so it must run off the main thread, as it does from
     * ImageAsync.doInBackground. It adds the user_id and api_key fields, plus one "image" part per
     * path, all under that same field name. It returns the first element of the list that finish()
     * returns. Any exception, such as a network error or an empty list, is printed and turned into
     * an empty string.
     */
    public String uploadFile(ArrayList<String> fileArrayList) {
        File[] files = new File[fileArrayList.size()];
        for (int i = 0; i < fileArrayList.size(); i++) {
            files[i] = new File(fileArrayList.get(i));
        }
        // charset
        String charset = "UTF-8";
        String requestURL = "https://quizapp.example/webservices/upload_profile_picture.php";
        try {
            FileUploader multipart = new FileUploader(requestURL, charset);
            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");

            multipart.addFormField("user_id", Profile.getProfile().getUserId());
            multipart.addFormField("api_key", Profile.getSessionKey());

            for (int i = 0; i < fileArrayList.size(); i++) {
                multipart.addFilePart("image", files[i]);
            }

            List response = multipart.finish();
            System.out.println("SERVER REPLIED:" + response);
            return (String) response.get(0);

        } catch (Exception ex) {
            System.err.println("Error in exception " + ex);
            return "";
        }

    }

    /**
     * Uploads filePath with a spinner on screen. A null filePath is sent as the literal path
     * "null", because of the string concatenation.
     */
    private class ImageAsync extends AsyncTask<Void, Void, String> {
        private ProgressDialog pd;

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(getActivity());
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage("Updating...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(filePath + "");
            return uploadFile(arrayList);
        }

        @Override
        public void onPostExecute(String response) {
            // Dismisses the dialog only while its window is still attached, since dismissing one
            // whose activity has gone can throw.
            if (pd.getWindow().getDecorView().isAttachedToWindow()) {
                pd.dismiss();
            }
            // A fragment that was left meanwhile reads the new photo with its next profile.
            if (!isAdded()) {
                return;
            }
            try {
                // An empty string from a failed upload makes this constructor throw JSONException,
                // so the catch shows that exception's message instead of a server message.
                JSONObject jsonObject = new JSONObject(response);
                String statusCode = jsonObject.getString("status");
                String msg = jsonObject.getString("message");
                // The status is compared as text, ignoring case. On "200" the returned image_name
                // becomes the Profile photo and the host, which must be a MainActivity or the cast
                // fails, redraws its drawer picture. The server message is shown in both cases.
                if (statusCode.equalsIgnoreCase("200")) {
                    String image_name = jsonObject.getString("image_name");
                    filePath = null;
                    Profile.getProfile().setPhoto(image_name);
                    ((MainActivity) getActivity()).updateDrawableProfilePic();

                }
                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        try {
            if (response.getString("status").equals("200")) {
                JSONObject profileDetails = response.getJSONArray("profile_details").getJSONObject(0);

                String dob = profileDetails.getString("dob");
                Profile.getProfile().setDob(dob);

                String photoUrl = profileDetails.getString("photo_url");
                Profile.getProfile().setPhoto(photoUrl);

                String seriesCnt = profileDetails.getString("series_count");
                series.setText(seriesCnt);
                referralMessage = profileDetails.getString("share_msg");

                String winsCnt = profileDetails.getString("wins_count");
                wins.setText(winsCnt);

                String contestCnt = profileDetails.getString("contest_count");
                contest.setText(contestCnt);

                String matchCnt = profileDetails.getString("match_count");
                matches.setText(matchCnt);

                String state = profileDetails.getString("state");
                Profile.getProfile().setStateId(state);

                String cashWin = profileDetails.getString("cash_winning");
                // Double.parseDouble throws on an empty or non-numeric cash_winning, which skips
                // all the steps below, including the verification icons.
                cash_winning = Double.parseDouble(cashWin);
                Profile.getProfile().setWinningAmount(cash_winning + "");

                String cashBonus = profileDetails.getString("cash_bonus");

                String referalBon = profileDetails.getString("referral_bonus");

                String addCash = profileDetails.getString("add_cash");

                // Adds the four balances; for example cash_bonus 10, referral_bonus 5,
                // cash_winning 20.5 and add_cash 100 give 135.5.
                Double total_amount = Double.parseDouble(cashBonus);
                total_amount = total_amount + Double.parseDouble(referalBon);
                total_amount = total_amount + Double.parseDouble(cashWin);
                total_amount = total_amount + Double.parseDouble(addCash);

                JSONObject verifyAccountObj = response.getJSONObject("verification_details");
                String mobileVerifyStatus = verifyAccountObj.getString("is_verify_mobile");
                verifyAccountDetails.setMobileVerifyStatus(mobileVerifyStatus);

                String emailVerifyStatus = verifyAccountObj.getString("is_verify_email");
                verifyAccountDetails.setEmailVerifyStatus(emailVerifyStatus);

                String bankVerifyStatus = verifyAccountObj.getString("is_verify_bank");
                verifyAccountDetails.setBankVerifyStatus(bankVerifyStatus);

                String panVerifyStatus = verifyAccountObj.getString("is_verify_pan");
                verifyAccountDetails.setPanVerifyStatus(panVerifyStatus);

                // Each of the four statuses works the same way. "SUCCESS", in any case, shows the
                // verified drawable and the check mark. Any other value shows the unverified
                // drawable and hides the check.
                if (verifyAccountDetails.getMobileVerifyStatus().equalsIgnoreCase("SUCCESS")) {
                    phone_image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.phone_verify));
                    phone_check.setVisibility(View.VISIBLE);
                } else {
                    phone_check.setVisibility(View.GONE);
                    phone_image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.phone_pic));
                }


                if (verifyAccountDetails.getEmailVerifyStatus().equalsIgnoreCase("SUCCESS")) {
                    email_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.verfy_mail));
                    email_check.setVisibility(View.VISIBLE);
                } else {

                    email_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.email_verify));
                    email_check.setVisibility(View.GONE);
                }

                if (verifyAccountDetails.getPanVerifyStatus().equalsIgnoreCase("SUCCESS")) {
                    pan_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pancardverify));
                    pan_check.setVisibility(View.VISIBLE);
                } else {
                    pan_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pan_verify));
                    pan_check.setVisibility(View.GONE);
                }

                if (verifyAccountDetails.getBankVerifyStatus().equalsIgnoreCase("SUCCESS")) {
                    bank_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bank));
                    bank_check.setVisibility(View.VISIBLE);
                } else {
                    bank_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bank_verify));
                    bank_check.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getActivity(), response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utility.customLog(">>>>>>>", e.toString());
        }
    }
}
