/*
 * Builds and drives the notice pages' toolbar. init must run once before showEmail or clickEmail,
 * because it creates the e-mail TextView those two methods use and adds it to the toolbar. Every
 * method returns the manager itself, so calls can be chained after init.
 */
package com.welbelia.fun.oldAnnounce.view.base;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welbelia.fun.oldAnnounce.view.inter.AnnounceTitleBarView;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.welbelia.wheelock.theparkside.R;

/**
 * Runs a notices toolbar: the back arrow, the title and an e-mail button at its end, hidden until
 * shown.
 */
public class AnnounceToolBarManager implements AnnounceTitleBarView {

    private final Activity mActivity;
    private final Toolbar mToolbar;
    /**
     * Stays null until init creates it, so showEmail or clickEmail called before init would throw
     * a NullPointerException.
     */
    private TextView mEmailBtn;

    public AnnounceToolBarManager(Activity activity, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
    }

    public AnnounceToolBarManager init() {
        // Only the arrow icon is set here; no navigation click listener is attached by this class.
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mEmailBtn = new TextView(mActivity);
        mEmailBtn.setText(R.string.announce_toolbar_email);
        mEmailBtn.setTextColor(mActivity.getResources().getColor(android.R.color.white));
        // The value SysRes.getDpDimen gives for 8 is used as padding on all four sides, which
        // enlarges the button's touch area as well as its look.
        int padding = SysRes.getDpDimen(mActivity, 8);
        mEmailBtn.setPadding(padding, padding, padding, padding);
        mEmailBtn.setVisibility(View.GONE);
        // Gravity.END in Toolbar.LayoutParams puts the button against the toolbar's end edge, and
        // WRAP_CONTENT sizes it to its text plus padding.
        mToolbar.addView(mEmailBtn, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END));
        return this;
    }

    @Override
    public AnnounceToolBarManager setTitle(String title) {
        mToolbar.setTitle(title);
        return this;
    }

    public AnnounceToolBarManager showEmail(boolean show) {
        // GONE is used rather than INVISIBLE, so a hidden button takes no space in the toolbar.
        mEmailBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AnnounceToolBarManager clickEmail(OnDebouncedClickListener listener) {
        mEmailBtn.setOnClickListener(listener);
        return this;
    }
}
