package com.welbelia.fun.oldAnnounce.view.inter;

/**
 * The notices host's toolbar.
 */
public interface AnnounceTitleBarView {

    AnnounceTitleBarView setTitle(String title);
}
