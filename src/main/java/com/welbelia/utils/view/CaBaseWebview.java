package com.welbelia.utils.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A WebView in a layout, with a listener told when a page has loaded.
 */
public class CaBaseWebview extends FrameLayout {

    public interface CaBaseWebviewListener {
        /**
         * @param notice    the loaded page's title, "" when it has none
         * @param urlString the loaded page's address
         */
        void onPageFinished(String notice, String urlString);
    }

    private final WebView mWebView;
    private CaBaseWebviewListener mCaBaseWebviewListener;

    public CaBaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mCaBaseWebviewListener != null) {
                    String title = view.getTitle();
                    mCaBaseWebviewListener.onPageFinished(title == null ? "" : title, url);
                }
            }
        });
    }

    /**
     * @return true when the address was dealt with and the page must not go there
     */
    protected boolean handleUrl(String url) {
        return false;
    }

    public void setCaBaseWebviewListener(CaBaseWebviewListener caBaseWebviewListener) {
        mCaBaseWebviewListener = caBaseWebviewListener;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Pinch zoom on or off; the zoom buttons are never shown.
     */
    public void setZoomable(boolean zoomable) {
        mWebView.getSettings().setSupportZoom(zoomable);
        mWebView.getSettings().setBuiltInZoomControls(zoomable);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * @return false when there is no earlier page to go back to
     */
    public boolean goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void loadUrl(Uri uri) {
        mWebView.loadUrl(uri.toString());
    }

    public void loadHtmlContent(String html) {
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
