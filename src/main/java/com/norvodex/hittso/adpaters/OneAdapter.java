/*
 * Adapts a list for a ListView. Each row inflates the given layout, or reuses a recycled row, and
 * is handed to the ReturnView callback with the whole list, the position and the fixed selection
 * value given at construction.
 */
package com.norvodex.hittso.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

/** A ListView adapter whose rows the screen fills in getAdapterView, told which field they are for. */
public class OneAdapter extends BaseAdapter {

    public interface ReturnView {
        void getAdapterView(View view, List list, int position, int selection);
    }

    private final Context context;
    private final int layout;
    private final List list;
    private final int selection;
    private final ReturnView returnView;

    public OneAdapter(Context context, @LayoutRes int layout, List list, int selection, ReturnView returnView) {
        this.context = context;
        this.layout = layout;
        this.list = list;
        this.selection = selection;
        this.returnView = returnView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view still shows its previous row, so the callback must set every field it
        // uses.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        returnView.getAdapterView(view, list, position, selection);
        return view;
    }
}
