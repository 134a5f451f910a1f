/*
 * Looks up every view the left-menu fragment needs in an inflated layout and stores each one in
 * the matching package-visible field of the target. unbind clears those same thirteen fields so
 * the fragment keeps no view references after its layout is gone. bind must receive a view tree
 * that contains every listed id, because each lookup is a required one.
 */
package com.welbelia.basic.fun.main.view.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.wheelock.theparkside.R;

public class MenuLeftFragment$$ViewBinder<T extends MenuLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each field takes two steps: findRequiredView fails when the
    // id is absent from source, then castView converts the view to the field's declared type. The
    // quoted text names the field in any error message.
    View view;
    view = finder.findRequiredView(source, R.id.userAvatarIv_main_fragment_left_menu, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = (ImageView) finder.castView(view, R.id.userAvatarIv_main_fragment_left_menu, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.EnquiryRL_main_fragment_home_4_the_icon, "field 'EnquiryRL'");
    target.EnquiryRL = (RelativeLayout) finder.castView(view, R.id.EnquiryRL_main_fragment_home_4_the_icon, "field 'EnquiryRL'");
    view = finder.findRequiredView(source, R.id.uriRl_main_fragment_left_menu, "field 'mUriRl'");
    target.mUriRl = (RelativeLayout) finder.castView(view, R.id.uriRl_main_fragment_left_menu, "field 'mUriRl'");
    view = finder.findRequiredView(source, R.id.qrScanRl_main_fragment_left_menu, "field 'mQrScanRl'");
    target.mQrScanRl = (RelativeLayout) finder.castView(view, R.id.qrScanRl_main_fragment_left_menu, "field 'mQrScanRl'");
    view = finder.findRequiredView(source, R.id.shoppingCartRl_main_fragment_left_menu, "field 'mShoppingCartRl'");
    target.mShoppingCartRl = (RelativeLayout) finder.castView(view, R.id.shoppingCartRl_main_fragment_left_menu, "field 'mShoppingCartRl'");
    view = finder.findRequiredView(source, R.id.orderCenterRl_main_fragment_left_menu, "field 'mOrderCenterRl'");
    target.mOrderCenterRl = (RelativeLayout) finder.castView(view, R.id.orderCenterRl_main_fragment_left_menu, "field 'mOrderCenterRl'");
    view = finder.findRequiredView(source, R.id.MyIntegralRl_main_fragment_left_menu, "field 'mMyIntegralRl'");
    target.mMyIntegralRl = (RelativeLayout) finder.castView(view, R.id.MyIntegralRl_main_fragment_left_menu, "field 'mMyIntegralRl'");
    view = finder.findRequiredView(source, R.id.voucherRl_main_fragment_left_menu, "field 'mVoucherRl'");
    target.mVoucherRl = (RelativeLayout) finder.castView(view, R.id.voucherRl_main_fragment_left_menu, "field 'mVoucherRl'");
    view = finder.findRequiredView(source, R.id.booking_record_main_fragment_left_menu, "field 'mBookingRecord'");
    target.mBookingRecord = (RelativeLayout) finder.castView(view, R.id.booking_record_main_fragment_left_menu, "field 'mBookingRecord'");
    view = finder.findRequiredView(source, R.id.contact_us_main_fragment_left_menu, "field 'mContactUs'");
    target.mContactUs = (RelativeLayout) finder.castView(view, R.id.contact_us_main_fragment_left_menu, "field 'mContactUs'");
    // mSetting and mLogout are cast to TextView, unlike the RelativeLayout rows above, so the
    // layout must use a TextView or a subclass for these two ids or the cast fails.
    view = finder.findRequiredView(source, R.id.setting_main_fragment_left_menu, "field 'mSetting'");
    target.mSetting = (TextView) finder.castView(view, R.id.setting_main_fragment_left_menu, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.logoutTv_main_fragment_left_menu, "field 'mLogout'");
    target.mLogout = (TextView) finder.castView(view, R.id.logoutTv_main_fragment_left_menu, "field 'mLogout'");
    view = finder.findRequiredView(source, R.id.userNameTv_main_fragment_left_menu, "field 'mUserNameTv'");
    target.mUserNameTv = (TextView) finder.castView(view, R.id.userNameTv_main_fragment_left_menu, "field 'mUserNameTv'");
  }

  /**
   * Only drops the references: listeners that were set on the views are not removed here. It must
   * cover the same fields that bind assigns.
   */
  @Override
  public void unbind(T target) {
    target.mUserAvatarIv = null;
    target.EnquiryRL = null;
    target.mUriRl = null;
    target.mQrScanRl = null;
    target.mShoppingCartRl = null;
    target.mOrderCenterRl = null;
    target.mMyIntegralRl = null;
    target.mVoucherRl = null;
    target.mBookingRecord = null;
    target.mContactUs = null;
    target.mSetting = null;
    target.mLogout = null;
    target.mUserNameTv = null;
  }
}
