package com.welbelia.fun.appPage.view.inter;

/**
 * Something that opens app pages by their link.
 */
public interface AppPageContainerAppView {

    void startAppPage(String pageName);
}
