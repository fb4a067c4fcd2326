/*
 * Loads the current user's email, mobile, PAN and bank verification details plus a list of states,
 * then shows three tabs. onCreate creates an empty VerifyAccountDetails and posts request code 1.
 * webServiceResponse fills that object field by field and refills the shared ApiURL.listState
 * before createTabView builds the pager. Tabs are built on success, on a non-200 status and after
 * a parse exception, so they appear with whatever data was read. onActivityResult either reloads
 * everything or forwards the result to the attached fragments.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.fragment.BankFragment;
import com.norvodex.hittso.fragment.PANFragment;
import com.norvodex.hittso.fragment.home.EmailAndMobileFragment;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.models.State;
import com.norvodex.hittso.models.VerifyAccountDetails;
import com.norvodex.hittso.utility.ApiURL;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerifyActivity extends BaseActivity implements WebService.iWebService {


    public static final int UCOP_PAN_CARD = 105;
    public static final int UCOP_BANK = 106;
    String TAG="VerifyActivity";
    /**
     * Created once in onCreate and updated in place by each successful response; when the
     * verification details are too short to parse, the fields keep whatever they held before.
     */
    public VerifyAccountDetails verifyAccountDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyAccountDetails=new VerifyAccountDetails();
        ((Toolbar)findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.back_arrow);
        apiCalling();
    }

    /**
     * Builds a fresh adapter on every call, including after a reload. Tab order follows the add
     * order: Mobile & Email at 0, PAN at 1, Bank Account at 2. When the pager view is missing, no
     * adapter is set, but the tab layout is still bound to the null pager.
     */
    private void createTabView()
    {
        ViewPager viewPager=findViewById(R.id.viewpager_bank_details);
        Adapter adapter = new Adapter(getSupportFragmentManager());
        if (viewPager!=null) {
            adapter.addFragment(new EmailAndMobileFragment(), "Mobile & Email");
            adapter.addFragment(new PANFragment(), "PAN");
            adapter.addFragment(new BankFragment(), "Bank Account");
            viewPager.setAdapter(adapter);
        }
        final TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Fill gravity stretches the tabs to share the full width of the strip.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void apiCalling(){
        String param = "api_key=YOUR_API_KEY&user_id="+Profile.getProfile().getUserId();
        WebService ws = new WebService(this, "https://quiz-api.example/webservices/get_user_verification_details.php",1,param,true,this);
        ws.execute();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_verify;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 asks for the verification details to be reloaded
        if (resultCode==1001)
            apiCalling();
        else for ( Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void webServiceResponse(JSONObject jsonObject, int requestCode) {
        // Only request code 1, the one apiCalling sends, is handled; a null response leaves the
        // screen without tabs.
        if (requestCode==1){
            if (jsonObject!=null){
                try {
                    String msg="";
                    // The status is compared as text, ignoring case.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        JSONObject jObj = jsonObject.getJSONObject("verification_details");
                        // Skips the field copy for an object whose text is five characters or
                        // shorter, such as the empty {} at two characters.
                        if (jObj!=null && jObj.toString().length()>5){
                            String is_verify_email = jObj.getString("is_verify_email");
                            verifyAccountDetails.setEmailVerifyStatus(is_verify_email);
                            String is_verify_mobile = jObj.getString("is_verify_mobile");
                            verifyAccountDetails.setMobileVerifyStatus(is_verify_mobile);
                            String pan_name = jObj.getString("pan_name");
                            verifyAccountDetails.setPanName(pan_name);
                            String pan_no = jObj.getString("pan_no");
                            verifyAccountDetails.setPanNumber(pan_no);
                            String pan_dob = jObj.getString("pan_dob");
                            verifyAccountDetails.setPanDOB(pan_dob);
                            String pan_state = jObj.getString("pan_state");
                            verifyAccountDetails.setPanState(pan_state);
                            String pan_photo = jObj.getString("pan_photo");
                            verifyAccountDetails.setPanPhotoURL(pan_photo);
                            String pan_is_verify = jObj.getString("pan_is_verify");
                            verifyAccountDetails.setPanVerifyStatus(pan_is_verify);
                            String bank_name = jObj.getString("bank_name");
                            verifyAccountDetails.setBankName(bank_name);
                            // Read without being stored; a missing branch_name key still throws
                            // and stops the parse here.
                            jObj.getString("branch_name");
                            String account_no = jObj.getString("account_no");
                            verifyAccountDetails.setBankAccountNumber(account_no);
                            String ifcs = jObj.getString("ifcs");
                            verifyAccountDetails.setBankIFCS(ifcs);
                            String bank_proof = jObj.getString("bank_proof");
                            verifyAccountDetails.setBankProofPhoto(bank_proof);
                            String is_bank_verify = jObj.getString("is_bank_verify");
                            verifyAccountDetails.setBankVerifyStatus(is_bank_verify);
                        }
                        // listState is a static list shared through ApiURL, so clearing it before
                        // the loop keeps a reload from duplicating states for any other reader.
                        ApiURL.listState.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("state");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject stateObject = jsonArray.getJSONObject(i);
                                int id = stateObject.getInt("id");
                                String state = stateObject.getString("state");
                                String slug = stateObject.getString("slug");
                                State state1 = new State(id, state, slug);
                                ApiURL.listState.add(state1);
                            }
                    }else {
                        // On a non-200 status the server's msg is shown as a toast, and the tabs
                        // are still built below.
                        msg = jsonObject.getString("msg");
                        Toast.makeText(getApplicationContext(), ""+msg, Toast.LENGTH_SHORT).show();
                    }
                    createTabView();
                    } catch (Exception e) {
                    // After a failure partway through, the tabs are still created, and
                    // verifyAccountDetails holds only the fields set before the throw.
                    createTabView();
                    Utility.customLog(TAG, ":::::exception"+e.getMessage());
                }
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

       /**
        * Keeps fragments and titles in two parallel lists, so the title at index i belongs to the
        * fragment at index i; addFragment is the only way to add, which keeps both lists the same
        * length.
        */
       class Adapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<> ();
        private  List<String> mFragmentTitles = new ArrayList<> ();
         public Adapter(FragmentManager fm){
            super(fm);
        }
        public void addFragment (Fragment fragment , String title){
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }
        @Override
        public Fragment getItem(int position){
            return mFragments.get(position);
        }
        @Override
        public int getCount(){
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

}
