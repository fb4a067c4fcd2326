/*
 * Builds pager pages from a list. instantiateItem inflates a fresh view for the position, lets the
 * callback fill it, and adds it to the container. The view itself is the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.norvodex.hittso.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** A pager of views: each page inflates the given layout, and the screen fills it in addPagerItem. */
public class ViewPagerAdapter extends PagerAdapter {

    public interface ViewPagerReturnView {
        void addPagerItem(View view, List items, int position);
    }

    private final Context context;
    private final List items;
    private final int layout;
    private final ViewPagerReturnView returnView;

    public ViewPagerAdapter(Context context, List items, @LayoutRes int layout, ViewPagerReturnView returnView) {
        this.context = context;
        this.items = items;
        this.layout = layout;
        this.returnView = returnView;
    }

    @Override
    public int getCount() {
        // Read from the caller's list; after the list changes, notifyDataSetChanged is needed for
        // the pager to see the new count.
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand below, so the returned object is the
        // page view and not the container.
        View view = LayoutInflater.from(context).inflate(layout, container, false);
        returnView.addPagerItem(view, items, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
