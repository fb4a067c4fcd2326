/*
 * Binds a LinearLayout row with two TextViews, Id and text, so callers reach them through fields.
 * inflate always passes the new root to bind, which throws for the first missing child.
 */
package com.norvodex.hittso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvodex.hittso.R;

public final class SpinnerTextRowBinding implements ViewBinding {
    /**
     * Exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView Id;

    @NonNull
    public final TextView text;

    private SpinnerTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView Id,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.Id = Id;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.spinner_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerTextRowBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Id is checked before text, so with both absent the exception names Id.
            id = R.id.Id;
            TextView Id = ViewBindings.findChildViewById(rootView, id);
            if (Id == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new SpinnerTextRowBinding((LinearLayout) rootView, Id, text);
        }
        // Resource names take the package:type/entry form, e.g. ending in ":id/text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
