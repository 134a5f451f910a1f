/*
 * Every method except getSubmitBtn returns the toolbar itself, so a page can set its title, button
 * visibility and click listeners in one chained statement. The register pages use this in onResume
 * or onViewCreated to hide the buttons they don't use.
 */
package com.welbelia.fun.visitorregister.registerrecord.view.inter;

import android.view.View;

import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * The visitor register's toolbar: a title and the submit, manager, save, share and delete buttons.
 */
public interface RegisterRecordTitleBarView {

    RegisterRecordTitleBarView setTitle(String title);

    RegisterRecordTitleBarView setTitle(int titleRes);

    RegisterRecordTitleBarView showSubmit(boolean show);

    RegisterRecordTitleBarView showManager(boolean show);

    RegisterRecordTitleBarView showSave(boolean show);

    RegisterRecordTitleBarView showShare(boolean show);

    RegisterRecordTitleBarView showDelete(boolean show);

    /**
     * Only submit, share and delete can take a listener here, and it is a debounced one; manager
     * and save only have show switches.
     */
    RegisterRecordTitleBarView clickSubmit(OnDebouncedClickListener listener);

    RegisterRecordTitleBarView clickShare(OnDebouncedClickListener listener);

    RegisterRecordTitleBarView clickDelete(OnDebouncedClickListener listener);

    /**
     * Returns the submit button as a View rather than taking a listener.
     */
    View getSubmitBtn();
}
