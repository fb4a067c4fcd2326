// Stand-in for the BottomNavigationBar library (com.eightbitlab:bottomnavigationbar), which no registry
// serves: a plain view; the app's bottom bar is built from its own views.
package com.eightbitlab.bottomnavigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomNavigationBar extends LinearLayout {
    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
