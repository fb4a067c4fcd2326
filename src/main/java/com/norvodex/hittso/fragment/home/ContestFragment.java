/*
 * Shows the user's joined quizzes as swipeable tabs, with one page per entry in the shared
 * ApiURL.quizTabArrayList. Each page is built from that entry's id and titled with its name.
 * onCreateView inflates the layout, links the tab strip to the pager, and then fills the pager.
 */
package com.norvodex.hittso.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvodex.hittso.R;
import com.norvodex.hittso.adpaters.Adapter;
import com.norvodex.hittso.fragment.MyJoinedQuizFragment;
import com.norvodex.hittso.utility.ApiURL;

public class ContestFragment extends Fragment {

    TabLayout tabLayout;
    private Adapter adapter;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contest_joined, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);
        //setup viewpager with tab
        if (viewPager != null) {
            // Linking before the adapter is set still works, because the tab strip follows later
            // adapter changes on the pager.
            tabLayout.setupWithViewPager(viewPager);
            setupViewPager(viewPager);
        }
        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getChildFragmentManager());
        // The list is read once, here. An empty list leaves the pager with no pages, and later
        // changes to the list add no pages unless this method runs again.
        for (int i = 0; i < ApiURL.quizTabArrayList.size(); i++) {
            adapter.addFragment(new MyJoinedQuizFragment(ApiURL.quizTabArrayList.get(i).getId()), ApiURL.quizTabArrayList.get(i).getName());
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        adapter.notifyDataSetChanged();
    }
}
