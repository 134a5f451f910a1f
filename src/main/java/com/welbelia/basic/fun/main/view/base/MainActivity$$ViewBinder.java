/*
 * Binds the five views that MainActivity needs by resource id, and clears them again. bind finds
 * each required view in source, casts it to the type of its field and assigns it to the target.
 * unbind sets the same five fields back to null, so the activity drops its view references. The
 * quoted strings name each field for the finder.
 */
package com.welbelia.basic.fun.main.view.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.hoaful.impl.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set by a find and then a cast on the same id. The id for the first field comes
   * from a different R class than the ids for the other four.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeRl_main_layout_home, "field 'mHomeRl'");
    target.mHomeRl = finder.castView(view, R.id.homeRl_main_layout_home, "field 'mHomeRl'");
    view = finder.findRequiredView(source, com.welbelia.wheelock.theparkside.R.id.PullMenuBtn_main_layout_home, "field 'mPullMenuBtn'");
    target.mPullMenuBtn = finder.castView(view, com.welbelia.wheelock.theparkside.R.id.PullMenuBtn_main_layout_home, "field 'mPullMenuBtn'");
    view = finder.findRequiredView(source, com.welbelia.wheelock.theparkside.R.id.HomeTab, "field 'HomeTab'");
    target.HomeTab = finder.castView(view, com.welbelia.wheelock.theparkside.R.id.HomeTab, "field 'HomeTab'");
    view = finder.findRequiredView(source, com.welbelia.wheelock.theparkside.R.id.InboxMsgRl_main_fragment_home, "field 'mInboxMsgLl'");
    target.mInboxMsgLl = finder.castView(view, com.welbelia.wheelock.theparkside.R.id.InboxMsgRl_main_fragment_home, "field 'mInboxMsgLl'");
    view = finder.findRequiredView(source, com.welbelia.wheelock.theparkside.R.id.InboxMsgTv_main_fragment_home, "field 'mInboxMsgTv'");
    target.mInboxMsgTv = finder.castView(view, com.welbelia.wheelock.theparkside.R.id.InboxMsgTv_main_fragment_home, "field 'mInboxMsgTv'");
  }

  /**
   * Clears exactly the five fields that bind assigns. Any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.mHomeRl = null;
    target.mPullMenuBtn = null;
    target.HomeTab = null;
    target.mInboxMsgLl = null;
    target.mInboxMsgTv = null;
  }
}
