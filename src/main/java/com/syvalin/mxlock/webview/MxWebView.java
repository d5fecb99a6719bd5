/*
 * Opens a web page by POSTing data from the starting intent, and shows the progress bar until
 * WebView reports that the first page has finished.
 */
package com.syvalin.mxlock.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syvalin.mxlock.theme.bird.R;

public class MxWebView extends Activity {

    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        mProgressBar = (ProgressBar) findViewById(R.id.mx_web_progressbar);
        WebView webView = (WebView) findViewById(R.id.mx_webview);
        // The client is set before postUrl below, so the posted page's onPageFinished reaches it
        // and hides the bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

        Intent intent = getIntent();
        // The MID extra becomes the raw POST body through String.getBytes in the platform default
        // charset; MxWebViewTest expects exactly "mid=MXLSM0002".getBytes().
        webView.postUrl(intent.getStringExtra("URL"), intent.getStringExtra("MID").getBytes());
    }
}
