package com.norvodex.hittso.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One adapter for every list: each row inflates the given layout, and the screen fills it in
 * getAdapterView. The list is the caller's own, so a change to it shows after a notify.
 */
public class CommonRecycleViewAdapter extends RecyclerView.Adapter<CommonRecycleViewAdapter.ViewHolder> {

    public interface ReturnView {
        void getAdapterView(View view, List list, int position, int flag);
    }

    private List list;
    private final int layout;
    private final ReturnView returnView;
    private final int flag;

    public CommonRecycleViewAdapter(List list, Context context, @LayoutRes int layout, ReturnView returnView, int flag) {
        this.list = list;
        this.layout = layout;
        this.returnView = returnView;
        this.flag = flag;
    }

    /** Shows the given list from now on. */
    public void notifyData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        returnView.getAdapterView(holder.itemView, list, position, flag);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
