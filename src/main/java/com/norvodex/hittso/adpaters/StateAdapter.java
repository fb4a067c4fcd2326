/*
 * Shows a list of State values in a spinner, each row a spinner_text_row whose Id text holds the
 * state id and whose text holds its name.
 */
package com.norvodex.hittso.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvodex.hittso.R;
import com.norvodex.hittso.models.State;

import java.util.ArrayList;

/** The state spinner: one spinner_text_row a state, its id in the row's Id text. */
public class StateAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<State> list;

    public StateAdapter(Context context, ArrayList<State> list) {
        this.context = context;
        this.list = list;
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
        // The item id is the state's own id rather than its position, so the spinner's selected
        // item id gives the chosen state id directly.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows have both texts set again, so no old values remain.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.spinner_text_row, parent, false);
        ((TextView) view.findViewById(R.id.Id)).setText(String.valueOf(list.get(position).getId()));
        ((TextView) view.findViewById(R.id.text)).setText(list.get(position).getState());
        return view;
    }
}
