/*
 * Checks that MxWebView posts the MID extra's bytes to the URL extra and hides its progress bar
 * only once a page finishes. Robolectric's stock WebView shadow does not record postUrl, so
 * @Config swaps in PostRecordingWebView, which keeps the arguments for the assertions and loads
 * nothing.
 */
package com.syvalin.mxlock.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syvalin.mxlock.theme.bird.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MxWebViewTest.PostRecordingWebView.class)
public class MxWebViewTest {

    /** Robolectric's WebView records loadUrl only; this one records postUrl too. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * These are package-private so the test can read them after Shadow.extract.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    @Test
    public void postsMidToUrlAndShowsProgressUntilLoaded() {
        Intent intent = new Intent().putExtra("URL", "http://localhost/install").putExtra("MID", "mid=MXLSM0002");
        Activity web = Robolectric.buildActivity(MxWebView.class, intent).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.mx_webview);
        // Shadow.extract gives the PostRecordingWebView instance because @Config registered it for
        // WebView.
        PostRecordingWebView shadow = Shadow.extract(webView);
        assertEquals("http://localhost/install", shadow.postedUrl);
        assertArrayEquals("mid=MXLSM0002".getBytes(), shadow.postedData);

        View progress = web.findViewById(R.id.mx_web_progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Nothing is loaded under this shadow, so the test simulates the page finishing by calling
        // the client that MxWebView registered, which ShadowWebView captured from
        // setWebViewClient.
        shadow.getWebViewClient().onPageFinished(webView, "http://localhost/install");
        assertEquals(View.GONE, progress.getVisibility());
    }
}
