/*
 * Lists the friends the user has referred, along with the total earned. onCreate sets up the
 * toolbar and a RecyclerView over arrayList through CommonRecycleViewAdapter, then getData posts
 * the user id and page_no to the referral history endpoint. On status "200", webServiceResponse
 * shows the total and refills arrayList with one HashMap per invite, holding team_name and
 * photo_url; otherwise it shows the server's msg. getAdapterView binds each row's name and
 * Picasso-loaded picture. loadMore adds a null placeholder row and, one second later, advances
 * page_no and fetches again.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.WebService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReferEarnHistory extends BaseActivity implements WebService.iWebService, CommonRecycleViewAdapter.ReturnView{

private RecyclerView gridViewItems;
boolean isLoading = false;
CommonRecycleViewAdapter commonRecycleViewAdapter;
/**
 * Raw list shared with the adapter; it holds HashMap rows, plus a null placeholder while loadMore
 * waits.
 */
private List arrayList = new ArrayList();

    /**
     * Starts at page 0 and is only advanced by loadMore before it fetches again.
     */
    int page_no = 0;
    private String referralMessage;
    Button inviteFriends;
    LinearLayout noData;
 private   TextView earnings;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_refer_earn_history;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        earnings = findViewById(R.id.earnings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.label_refer_earn_history));
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        referralMessage = getIntent().getStringExtra("referralMessage");
        noData = findViewById(R.id.no_friends_data);

        gridViewItems = findViewById(R.id.main_grid_gv_items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReferEarnHistory.this);
        gridViewItems.setLayoutManager(layoutManager);
       inviteFriends= findViewById(R.id.invite_friends);
        commonRecycleViewAdapter=new CommonRecycleViewAdapter(arrayList,this,R.layout.friends_list_lay,this,0);
        gridViewItems.setAdapter(commonRecycleViewAdapter);
        getData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    private void getData() {
        String data = "api_key=" + "YOUR_API_KEY";
        data += ("&user_id=") + "" + Profile.getProfile().getUserId();
        // With page_no 0 the body ends in &page_no=0.
        data += "&page_no="+page_no;

        WebService webService = new WebService(ReferEarnHistory.this, "https://quizapp.example/webservices/get_referral_history.php", 0,data, true, this);
        webService.execute();
    }
    private void loadMore () {
        // The null placeholder reaches getAdapterView, where reading a key from it throws
        // NullPointerException, which is caught and printed, so that row is left unbound.
        arrayList.add(null);
        commonRecycleViewAdapter.notifyItemInserted(arrayList.size() - 1);
        // A Handler created without arguments posts to the current thread's Looper, so the
        // Runnable runs on that thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page_no++;
                getData();
                // The reply comes later; when it does, webServiceResponse clears arrayList, so the
                // placeholder and the earlier page are replaced by the new page alone.
                commonRecycleViewAdapter.notifyDataSetChanged();
                isLoading = false;
            }
        }, 1000);
    }


    @Override
    public void webServiceResponse(JSONObject response, int servicenumber) {

        if (response != null) {
            try {
                // The status is compared as the text "200", not as a number.
                if (response.getString("status").equalsIgnoreCase("200")) {

                    earnings.setText("Rs "+response.getString("total_earn"));
                    // A missing key throws JSONException, which the empty catch below swallows; if
                    // that happens mid-loop, the list is already cleared and partly refilled, but
                    // the adapter is not notified.
                    JSONArray jsonArray=response.getJSONArray("invite_details");
                    // Clearing first means each reply replaces the rows instead of adding to them.
                    arrayList.clear();
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject2=jsonArray.getJSONObject(i);
                        HashMap hmap=new HashMap();
                        hmap.put("team_name",jsonObject2.getString("team_name"));
                        hmap.put("photo_url",jsonObject2.getString("photo_url"));
                        arrayList.add(hmap);
                    }
                    commonRecycleViewAdapter.notifyDataSetChanged();

                } else {
                    // Any other status leaves the earnings text and the rows as they were.
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void getAdapterView(View convertView, List objects, int position, int code) {
        try {
            HashMap hashmap = (HashMap) objects.get(position);


            CircularImageView profilePic = convertView.findViewById(R.id.icon);

            TextView name = convertView.findViewById(R.id.name);

            name.setText((CharSequence) hashmap.get("team_name"));
            // The profile_user drawable shows while the picture loads and again if loading fails;
            // fit() waits until the view is measured, then resizes the picture to it.
            Picasso.get().load((String) hashmap.get("photo_url")).error(R.drawable.profile_user).fit().placeholder(R.drawable.profile_user).into(profilePic);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
