package com.welbelia.Module.moduleImpl.view.inter;

/**
 * A view that opens web content in the app's web page.
 */
public interface WebOpenView {

    void openWeb(String url);

    void openHtmlContent(String title, String html);
}
