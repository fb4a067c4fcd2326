/*
 * Sets the layout the subclass names and makes the toolbar's navigation icon act as back, if the
 * layout has a view with id toolbar.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvodex.hittso.R;

/** A screen whose layout the subclass names; its toolbar's navigation icon goes back. */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the subclass's own onCreate body runs, so the returned id must not depend
        // on fields set there.
        setContentView(getLayoutResource());
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
