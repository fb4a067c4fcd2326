/*
 * Home screen for one sports type: it asks a web service for that type's quiz data, fills an
 * auto-scrolling banner pager from the reply, and then adds Upcoming and Live tabs for the same
 * type. onViewCreated links the tabs, sends the request with code 1 and attaches a wrap-around
 * listener to the banner pager. The reply arrives in webServiceResponse, which rebuilds
 * listBanners and then calls bannerload and setupViewPager. ViewPagerAdapter calls addPagerItem
 * back for each banner page to load its image and route its clicks by banner type. listBanners is
 * shared by the reply handler, the wrap-around listener and page binding.
 */
package com.norvodex.hittso.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.MyApplication;
import com.norvodex.hittso.R;
import com.norvodex.hittso.activity.AddCashActivity;
import com.norvodex.hittso.activity.ReferEarnActivity;
import com.norvodex.hittso.adpaters.CommonRecycleViewAdapter;
import com.norvodex.hittso.adpaters.ViewPagerAdapter;
import com.norvodex.hittso.fragment.LiveFragment;
import com.norvodex.hittso.fragment.UpcomingFragment;
import com.norvodex.hittso.models.Banners;
import com.norvodex.hittso.models.Profile;
import com.norvodex.hittso.utility.MatchCountDown;
import com.norvodex.hittso.utility.Utility;
import com.norvodex.hittso.utility.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class HomeFragment extends Fragment implements
        CommonRecycleViewAdapter.ReturnView, WebService.iWebService, ViewPagerAdapter.ViewPagerReturnView {

    LinearLayout upcoming_no_match, main_match;
    TabLayout tabLayout;
    MatchCountDown matchCountDown;
    private ViewPager viewPager;
    private AutoScrollViewPager viewPagerBanners;
    /**
     * These page indexes are used by the wrap-around listener: currentPosition is the latest
     * scrolled position, and lastPosition is the position seen at the previous idle state.
     */
    private int currentPosition,lastPosition;
    ArrayList<Banners> listBanners = new ArrayList<Banners>();
    int type_id;
    /**
     * With this constructor no arguments are set, so type_id stays 0.
     */
    public HomeFragment() {

    }

    /**
     * type_id is sent to the server and passed to the Upcoming and Live pages. It is kept in the
     * arguments, so a fragment that the system recreates keeps it.
     */
    public HomeFragment(int type_id) {
        this.type_id = type_id;
        Utility.customLog(MyApplication.TAG,"::::Sports Type " +type_id);
        Bundle arguments = new Bundle();
        arguments.putInt("type_id", type_id);
        setArguments(arguments);
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the field keeps whatever value the constructor set.
        if (getArguments() != null) type_id = getArguments().getInt("type_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        matchCountDown = new MatchCountDown();
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        upcoming_no_match = view.findViewById(R.id.upcoming_no_match);
        main_match = view.findViewById(R.id.main_match);
        // The pager has no adapter yet; setupViewPager gives it one once the server reply arrives.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The reply comes back through webServiceResponse with request code 1, and tabs and
        // banners are built only there.
        apiCalling();
        viewPagerBanners = getView().findViewById(R.id.main_grid_vf_banner);

        // Wraps the banner pager around when the user drags past either end
        viewPagerBanners.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Keeps the index of the page being scrolled so that the idle check below can
                // compare it.
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                if(state == ViewPager.SCROLL_STATE_IDLE) {

                    // The same position at two idle states in a row means the drag did not change
                    // page, so at an end the pager jumps to the other end. With 4 banners,
                    // dragging past page 3 and settling back on 3 gives 3 == 3 and jumps to page
                    // 0. Settling back on 0 the same way jumps to page 3.
                    if(currentPosition==lastPosition){

                        if (currentPosition == listBanners.size()-1) {
                            viewPagerBanners.setCurrentItem(0);
                        } else if (currentPosition == 0) {
                            viewPagerBanners.setCurrentItem(listBanners.size()-1);
                        }
                    }else{
                        // A real page change only records the new position, so the next idle state
                        // on that same page counts as a drag past the end.
                        lastPosition=currentPosition;
                    }
                    Log.d("ScrollState", "currentPosition: " + currentPosition);
                }
            }

        });
    }

    /**
     * Builds the two tab pages with this fragment's own inner Adapter and passes type_id to both.
     * The child fragment manager ties the pages to this fragment's lifecycle.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(new UpcomingFragment(type_id), "Upcoming");
        adapter.addFragment(new LiveFragment(type_id), "Live");
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


    }

    /**
     * Stores pages and titles in two lists that addFragment keeps in step, so index i is both the
     * i-th page and its title. getItem returns the stored instances rather than creating new ones.
     */
    public class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    /**
     * Builds a form-encoded request body from the user id, type_id, a fixed UPCOMING status, the
     * app version and the FCM token, each appended as it is.
     */
    private void apiCalling() {
        StringBuilder builder = new StringBuilder();
        builder.append("api_key=YOUR_API_KEY&user_id=");
        builder.append(Profile.getProfile().getUserId());
        builder.append("&");
        builder.append("type_id=");
        builder.append(type_id);
        builder.append("&");
        builder.append("status=UPCOMING");
        builder.append("&");
        builder.append("app_version=1.4");
        builder.append("&");
        builder.append("fcm_id=");
        builder.append(Profile.getProfile().getFcmToken());
        // Request code 1 here is the code that webServiceResponse checks for.
        new WebService(getActivity()
                , "https://quizhost.example/webservices/get_all_quiz.php", 1,
                builder.toString(), true,
                this).execute();
    }

    @Override
    public void getAdapterView(View view, List items, final int position, int flag) {

    }

    @Override
    public void addPagerItem(View view, List items, final int position) {
        ImageView viewpager_image = view.findViewById(R.id.viewpager_image);
        final Banners banners = (Banners) items.get(position);

        // The banner's name field holds the image URL that is loaded into the page.
        String url = banners.getName() + "";
        Glide.with(getActivity()).load(url)
                .dontAnimate()
                .into(viewpager_image);

        viewpager_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listBanners.get(position);
                // The TELEGRAM and ADD_CASH checks form a separate chain that also runs after the
                // REFERRAL check. Because the types differ, at most one branch acts, and any other
                // type does nothing.
                if (banners.getType().equalsIgnoreCase("REFERRAL")) {
                    Intent intent = new Intent(getActivity(), ReferEarnActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } if (banners.getType().equalsIgnoreCase("TELEGRAM")) {
                    Utility.openMessageTelegram(getActivity(), banners.getBannerURL());
                }else if (banners.getType().equalsIgnoreCase("ADD_CASH")) {
                    Intent intent = new Intent(getActivity(), AddCashActivity.class);
                    // ADD_CASH banners open the add-cash screen with a preset amount of 100, an
                    // empty "from", and request code 103.
                    intent.putExtra("amount", 100.0);
                    intent.putExtra("from", "");
                    startActivityForResult(intent, 103);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public void webServiceResponse(JSONObject response, int requestCode) {
        if (requestCode == 1) {
            // A null reply, or a view that is already destroyed, skips everything, so neither
            // banners nor tabs are set up.
            if (response != null && getView() != null) {
                // The list is cleared first so it holds only this response's banners. A missing
                // field stops the banners partway; the tabs are still set up.
                listBanners.clear();
                try {
                        // Each entry needs an integer "id", plus "name" and "banner_type"; a link
                        // such as a Telegram banner's comes as "banner_url".
                        JSONArray jsonArray = response.getJSONArray("banners");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            String bannerType = jsonObject.getString("banner_type");
                            Banners banners = new Banners(id, name, bannerType, jsonObject.optString("banner_url"));
                            listBanners.add(banners);
                        }
                    // The banner pager is built only after the loop finishes, so it sees the full
                    // list. The catch path below sets up the tabs but never gives the banner pager
                    // an adapter.
                    bannerload();
                    setupViewPager(viewPager);
                } catch (JSONException e) {
                    Log.e(">>>>>>",""+e.getMessage());
                    setupViewPager(viewPager);
                }
            }
        }
    }

    private void bannerload() {

        // Finds the pager again through the current view. ViewPagerAdapter then binds each banner
        // through this fragment's addPagerItem.
        viewPagerBanners = getView().findViewById(R.id.main_grid_vf_banner);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getActivity(), listBanners, R.layout.layout_view_pager, this);
        viewPagerBanners.setAdapter(viewPagerAdapter);
        // Auto-scroll moves right every 3500 ms and cycles back at the ends while it runs. This is
        // separate from the manual wrap-around listener set in onViewCreated.
        viewPagerBanners.setInterval(3500);
        viewPagerBanners.setDirection(AutoScrollViewPager.Direction.RIGHT);
        viewPagerBanners.setCycle(true);
        viewPagerBanners.setBorderAnimation(true);
        viewPagerBanners.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.TO_PARENT);

        viewPagerBanners.startAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
