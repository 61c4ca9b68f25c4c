/*
 * Shows the page whose address arrives in the "URL" intent extra in a full-screen WebView, with
 * JavaScript and zoom on, and closes on the back icon.
 */
package com.melnovio.cxtools.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webview_layout)
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        WebSettings webSettings=webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access is on for loading content, but pages loaded from file URLs cannot read other
        // files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        // No default is given; the extra's value is passed straight to loadUrl.
        String url = getIntent().getStringExtra("URL");
        webview.loadUrl(url);
        // A plain WebChromeClient is set so the WebView handles browser-style events such as
        // JavaScript dialogs.
        webview.setWebChromeClient(new WebChromeClient());
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

}
