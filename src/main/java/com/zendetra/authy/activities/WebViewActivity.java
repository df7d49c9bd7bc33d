/*
 * Shows the url extra in a WebView that fills the screen. Back first walks the page history and
 * leaves only from the first page, while Up closes the screen at once. The static startActivity is
 * the entry point and works from any context.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one web page, given by its url, inside the app.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Key of the url extra, written by startActivity and read in onCreate.
     */
    public static final String EXTRA_URL = "extras.webview.url";

    private WebView webView;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is no activity can start one only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Links followed from the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited here; only on the first page does it leave the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up ignores the page history and closes at once, unlike Back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
