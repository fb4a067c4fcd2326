/*
 * Makes a numeric field that accepts at most editextCount characters, or six when the attribute is
 * missing. After every edit it reports to the context that holds the view. It calls onFinish with
 * the text once the limit is reached and onPending otherwise. The context is checked on each
 * change, so a host that does not implement onFinishListerner gets no calls.
 */
package com.norvodex.hittso.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norvodex.hittso.R;

/**
 * A code entry field of editextCount digits. It tells its screen, when that screen is an
 * onFinishListerner, once the code is complete and while it is not.
 */
public class CustomEntryEdittext extends AppCompatEditText {

    public interface onFinishListerner {
        void onFinish(String code);

        void onPending();
    }

    public CustomEntryEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes must be recycled, so count is copied out first.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEntryEdittext);
        int count = a.getInt(R.styleable.CustomEntryEdittext_editextCount, 6);
        a.recycle();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!(getContext() instanceof onFinishListerner)) {
                    return;
                }
                // This uses the constructor's count, not onTextChanged's parameter of the same
                // name. With count 6, typing the sixth digit calls onFinish, and deleting one
                // digit calls onPending.
                if (s.length() == count) {
                    ((onFinishListerner) getContext()).onFinish(s.toString());
                } else {
                    ((onFinishListerner) getContext()).onPending();
                }
            }
        });
    }
}
