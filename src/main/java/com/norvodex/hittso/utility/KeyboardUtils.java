/*
 * Rechecks on every global layout pass of the content view and reports only changes in keyboard
 * visibility, starting from hidden.
 */
package com.norvodex.hittso.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells a listener when the soft keyboard opens or closes over an activity. */
public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        View root = activity.findViewById(android.R.id.content);
        // A one-element array holds the last state because the lambda can capture only effectively
        // final locals.
        boolean[] visible = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int screenHeight = root.getRootView().getHeight();
            // Counts as shown when more than 15% of the root height lies below the visible frame.
            // With a height of 2000 and a bottom of 1200, 800 > 300.
            boolean nowVisible = screenHeight - frame.bottom > screenHeight * 0.15;
            if (nowVisible != visible[0]) {
                visible[0] = nowVisible;
                listener.onToggleSoftKeyboard(nowVisible);
            }
        });
    }
}
