/*
 * Loads the url extra into a WebView under a toolbar titled with the title extra; the back arrow
 * finishes the screen.
 */
package com.norvodex.hittso.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.norvodex.hittso.R;
import com.norvodex.hittso.databinding.ActivityBrowseWebpageBinding;

/** Shows a web page (terms, privacy, about) under its title. Extras: title, url. */
public class BrowsePageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBrowseWebpageBinding binding = ActivityBrowseWebpageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setNavigationIcon(R.drawable.back_arrow);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        binding.pointingSystemWebview.setWebViewClient(new WebViewClient());
        binding.pointingSystemWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
