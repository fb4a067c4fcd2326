/*
 * Shows the user's referral code and referral count, loads referral data from a web service, and
 * prepares a share link used by the copy, share and history actions. onCreateView binds the views,
 * shows the code cached in Profile and starts the request. The result arrives in
 * webServiceResponse, which stores the share message, rebuilds DEEP_LINK_URL with the returned
 * code and starts building a short dynamic link. That build finishes asynchronously and sets
 * deepLink, either to the short link or, on failure, to the long link from buildDeepLink. The
 * click handlers read referralMessage and deepLink when tapped, so they use whatever the latest
 * response and link build left.
 */
package com.norvodex.hittso.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.ReferEarnHistory;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.json.JSONObject;

public class ReferFragment extends Fragment implements WebService.iWebService {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout lay_share, llCopy;
    private TextView tvReferralCode;
    private String messsage_how_it_works, referralMessage,referral_count;
    TextView countText;
    private ImageView imageView;
    /**
     * Base link whose value after the first '=' is replaced by the current referral code. It is
     * rewritten in onCreateView and again when the response arrives, and read whenever a dynamic
     * link is built.
     */
    private String  DEEP_LINK_URL = "http://quizshare.example/?referral_code=";
    /**
     * Dynamic link domain used by both the short and the long link builders.
     */
    private String   domain = "links.quizshare.example";

    public ReferFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReferFragment.
     */
    public static ReferFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments Bundle, so they survive re-creation by the
        // framework and are read back in onCreate.
        ReferFragment fragment = new ReferFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the bare constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_refer, container, false);

        lay_share = view.findViewById(R.id.lay_share);
        llCopy = view.findViewById(R.id.llCopy);
        countText =view.findViewById(R.id.activity_my_account_tv_cash_bonus);
        imageView = view.findViewById(R.id.refer_earn_image);


        tvReferralCode = view.findViewById(R.id.activity_refer_tv_code);
        // Shows the cached code at once; a successful response replaces it.
        tvReferralCode.setText(Profile.getProfile().getReferralID());

        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // referralMessage is set only by a successful response, so taps before then do
                // nothing.
                if (referralMessage == null) {
                    return;
                }
                // The share text holds the placeholder DYNAMIC_LINK, which is replaced with
                // deepLink. deepLink is assigned only when the asynchronous link build completes.
                String msgshare = referralMessage.replace("DYNAMIC_LINK",deepLink+"");
                Utility.copyToClipboard(getActivity(), msgshare);
            }
        });

        lay_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (referralMessage == null) {
                    return;
                }
                String msgshare = referralMessage.replace("DYNAMIC_LINK",deepLink+"");
                // ACTION_SEND inside a chooser lets the user pick any app that accepts plain text.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Invite Friend");
                shareIntent.putExtra(Intent.EXTRA_TEXT, msgshare);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        // Keeps everything up to and including the first '=' and appends the code, so a rebuild
        // replaces the old code instead of adding to it. With code AB12 the query ends in
        // referral_code=AB12.
        DEEP_LINK_URL = DEEP_LINK_URL.substring(0, DEEP_LINK_URL.indexOf('=') + 1) + Profile.getProfile().getReferralID() ;

        // The response is delivered to webServiceResponse after this method has returned.
        getReferralData();

        Button refer_earn_history=view.findViewById(R.id.refer_earn_history);
        refer_earn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), ReferEarnHistory.class);
                // Passes the share message as loaded so far; it is null if no successful response
                // has arrived.
                intent.putExtra("referralMessage",referralMessage);
                startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void webServiceResponse(JSONObject jObject, int requestCode) {

        // requestCode is not checked; getReferralData is the only request this fragment sends, and
        // it uses code 0.
        if (jObject == null) {
            return;
        }
        try {

            String status = jObject.getString("status");
            // msg is read before the status check, so a response without it throws and ends in the
            // outer catch, even when the status is 200.
            String msg = jObject.getString("msg");
            // The status is compared as text. Any status other than 200 shows the server's msg as
            // a toast, and nothing else changes.
            if (status.equalsIgnoreCase("200")) {
                String page_msg = jObject.getString("page_msg");
                messsage_how_it_works = jObject.getString("msg_how_it_works");
                referralMessage = jObject.getString("share_msg");
                page_msg = jObject.getString("page_msg");
                String referral_code = jObject.getString("referral_code");
                // The returned code overwrites the cached Profile value and the label.
                // DEEP_LINK_URL is rebuilt before the link build below reads it.
                Profile.getProfile().setReferralID(referral_code);
                tvReferralCode.setText(referral_code);
                DEEP_LINK_URL = DEEP_LINK_URL.substring(0, DEEP_LINK_URL.indexOf('=') + 1) + referral_code;

                String banner_link = jObject.getString("banner_link");
                String app_link = jObject.getString("app_link");
                String ios_app_link = jObject.getString("ios_app_link");
                // The value stored under ios_app_id becomes the App Store id in the iOS link
                // parameters.
                String ps_app_link = jObject.getString("ios_app_id");
                referral_count = jObject.getString("referral_count");

                countText.setText(referral_count);
                // Both minimum versions are fixed at 0 and passed unchanged to the link builders.
                int min_android_version = 0, min_ios_version = 0;
                buidShortDynamicLink(app_link,ios_app_link,ps_app_link,min_android_version,min_ios_version);

                try {
                    URL url = new URL("http://quizshare.example/cpanel/banners/" + banner_link);
                    url.toURI();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
        }
    }

    private void getReferralData() {
        // Form-encoded body carrying the user id from the cached Profile.
        String post_data = "api_key=YOUR_API_KEY&user_id=" + Profile.getProfile().getUserId();
        new WebService(getActivity(), "https://quizshare.example/webservices/user_referral.php", 0, post_data, true, this).execute();
    }

    /**
     * Assembles the long dynamic link locally from the domain, the app parameters and the current
     * DEEP_LINK_URL, with no network round trip. It supplies deepLink when shortening fails.
     */
    public Uri buildDeepLink(String android_app_link,
                             String ios_app_link,
                             String ios_app_id,
                             int min_android_version,
                             int min_ios_version) {



        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();

        DynamicLink dynamicLink = dynamicLinks.createDynamicLink()
                .setDynamicLinkDomain(domain)
                // Set parameters
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .setMinimumVersion(min_android_version)
                                .setFallbackUrl(Uri.parse(android_app_link))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder(
                                "com.norvodex.hittso")
                                .setAppStoreId(ios_app_id)
                                .setMinimumVersion(min_ios_version+"")
                                .setFallbackUrl(Uri.parse(ios_app_link))
                                .build())
                .setLink(Uri.parse(DEEP_LINK_URL))
                .buildDynamicLink();

        return dynamicLink.getUri();
    }

    /**
     * Null until the first link build completes; after that it holds the link put into the share
     * and copy text.
     */
    Uri deepLink;

    /**
     * Takes the same parameters as buildDeepLink, but asks Firebase to shorten the link, and the
     * result arrives in the listener later.
     */
    void buidShortDynamicLink(String android_app_link,
                              String ios_app_link,
                              String ios_app_id,
                              int min_android_version,
                              int min_ios_version) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDynamicLinkDomain(domain)

                // Set parameters
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .setMinimumVersion(min_android_version)
                                .setFallbackUrl(Uri.parse(android_app_link))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder(
                                "com.norvodex.hittso")
                                .setAppStoreId(ios_app_id)
                                .setMinimumVersion(min_ios_version+"")
                                .setFallbackUrl(Uri.parse(ios_app_link))
                                .build())
                .setLink(Uri.parse(DEEP_LINK_URL))
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The listener is tied to the activity, so the Tasks API drops it once
                        // that activity stops. On failure the error is logged and the long link is
                        // built from the same arguments, so either outcome sets deepLink.
                        if (task.isSuccessful()) {
                            deepLink = task.getResult().getShortLink();
                        }

                        else
                        {
                            // Fall back to the long link when shortening fails
                            Utility.customLog("Short Dynamic link error",task.getException()+"");
                            deepLink = buildDeepLink(android_app_link
                                    ,ios_app_link, ios_app_id, min_android_version,  min_ios_version);
                        }
                    }
                });

    }
}
