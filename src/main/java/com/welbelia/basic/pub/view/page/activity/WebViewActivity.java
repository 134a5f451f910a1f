/*
 * Shows a full-screen WebView that either renders HTML from the Intent, with a title, or loads a
 * URL. When the HTML extra is present, the URL extra is ignored.
 */
package com.welbelia.basic.pub.view.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Web page: a WebView loading the URL, or the HTML content, it is started with. */
public class WebViewActivity extends AppCompatActivity
{
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HTML = "html";

    public static void start(Context context, String url)
    {
        // Goes through ModulePageActivity.open, so a context that is no activity starts the page
        // in a new task.
        ModulePageActivity.open(context, new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    public static void start4htmlContent(Activity activity, String title, String html)
    {
        // Needs an activity: it calls startActivity directly, without the new-task flag that open
        // would add.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_HTML, html));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // JavaScript is on both for loaded URLs and for HTML content.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String html = getIntent().getStringExtra(EXTRA_HTML);
        if (html != null)
        {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
            // With a null base URL, relative links in the HTML have no site address to resolve
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        else
        {
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }
    }
}
