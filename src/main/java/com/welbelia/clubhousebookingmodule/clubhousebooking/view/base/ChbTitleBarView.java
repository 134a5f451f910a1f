package com.welbelia.clubhousebookingmodule.clubhousebooking.view.base;

/**
 * The clubhouse host's toolbar.
 */
public interface ChbTitleBarView {

    void setTitle(int titleRes);
}
