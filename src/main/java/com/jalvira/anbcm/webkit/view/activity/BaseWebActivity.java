/*
 * Shows a single JavaScript-enabled WebView as the whole screen: onCreate builds it, registers the
 * subclass's bridge, makes it the content view and loads the URL from the Intent.
 */
package com.jalvira.anbcm.webkit.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalvira.anbcm.webkit.utils.BaseJsIntf;

/**
 * Shows the page whose URL the starting Intent carries under EXTRA_URL, with getJsInterface()
 * as its bridge under JS_INTERFACE_NAME.
 */
public abstract class BaseWebActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String JS_INTERFACE_NAME = "android";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // getJsInterface() is called here, inside onCreate, so a subclass must be able to build
        // its bridge before any code it runs after super.onCreate.
        webView.addJavascriptInterface(getJsInterface(), JS_INTERFACE_NAME);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public WebView getWebView() {
        return webView;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public abstract BaseJsIntf getJsInterface();
}
