/*
 * Builds a WebView in code, with no layout file, makes it the whole content view and loads the
 * intent's url extra into it.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the "url" extra.
 */
public class TermsWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
