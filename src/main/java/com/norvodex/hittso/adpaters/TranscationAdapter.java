package com.norvodex.hittso.adpaters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvodex.hittso.fragment.TranscationHistoryFragment;
import com.norvodex.hittso.models.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction history tabs: "All", then one a transaction type in the order first seen. Each
 * tab is a TranscationHistoryFragment that asks for its own type ("" for all).
 */
public class TranscationAdapter extends FragmentPagerAdapter {
    private final List<String> types = new ArrayList<>();

    public TranscationAdapter(FragmentManager fm, ArrayList<Transaction> list) {
        super(fm);
        types.add("");
        for (Transaction transaction : list) {
            String type = transaction.getTxn_type();
            if (!type.trim().isEmpty() && !types.contains(type)) {
                types.add(type);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return TranscationHistoryFragment.newInstance(types.get(position), "");
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "All" : types.get(position);
    }
}
