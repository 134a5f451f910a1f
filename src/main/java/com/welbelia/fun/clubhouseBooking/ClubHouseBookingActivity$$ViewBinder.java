/*
 * When ButterKnife.bind runs, binds ClubHouseBookingActivity's mToolbar to the required toolbar
 * view found under toolbar_pub_title_bar, and sets it back to null on unbind.
 */
package com.welbelia.fun.clubhouseBooking;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.fun.lease.R;

public class ClubHouseBookingActivity$$ViewBinder<T extends ClubHouseBookingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_pub_title_bar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar_pub_title_bar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
    }
}
