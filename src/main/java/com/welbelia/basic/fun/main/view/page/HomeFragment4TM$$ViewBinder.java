/*
 * Copies views from an inflated layout into fields of a HomeFragment4TM and clears them again.
 * bind looks up each view by resource id, casts it to the field's type and assigns it, and unbind
 * sets the same nine fields to null. The fragment reaches these through ButterKnife.bind and
 * ButterKnife.unbind, so bind must run before any of these fields is used.
 */
package com.welbelia.basic.fun.main.view.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welbelia.fun.weather.view.page.WeatherWrapperCv;
import com.welbelia.wheelock.theparkside.R;

public class HomeFragment4TM$$ViewBinder<T extends HomeFragment4TM> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched and then cast in two steps. If an id is missing, or a view has the
     * wrong class, ButterKnife's finder throws and names the field from the given description, so
     * a root without all nine ids cannot be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.VisitorRegistration_main_fragment_left_menu, "field 'mVisitorRegistration'");
        target.mVisitorRegistration = (LinearLayout) finder.castView(view, R.id.VisitorRegistration_main_fragment_left_menu, "field 'mVisitorRegistration'");
        view = (View) finder.findRequiredView(source, R.id.CicMemberBtn_main_layout_home, "field 'mCicMemberDetailBtn'");
        target.mCicMemberDetailBtn = (ImageView) finder.castView(view, R.id.CicMemberBtn_main_layout_home, "field 'mCicMemberDetailBtn'");
        view = (View) finder.findRequiredView(source, R.id.EcardLl_main_fragment_menu_item_list, "field 'EcardLl'");
        target.EcardLl = (LinearLayout) finder.castView(view, R.id.EcardLl_main_fragment_menu_item_list, "field 'EcardLl'");
        view = (View) finder.findRequiredView(source, R.id.ExchangeBoardLl_main_fragment_menu_item_list, "field 'ExchangeBoardLl'");
        target.ExchangeBoardLl = (LinearLayout) finder.castView(view, R.id.ExchangeBoardLl_main_fragment_menu_item_list, "field 'ExchangeBoardLl'");
        view = (View) finder.findRequiredView(source, R.id.WeatherWrapperCv_main_fragment_home_4_the_icon, "field 'mWeatherWrapperCv'");
        target.mWeatherWrapperCv = (WeatherWrapperCv) finder.castView(view, R.id.WeatherWrapperCv_main_fragment_home_4_the_icon, "field 'mWeatherWrapperCv'");

        // The four marketing icons are bound the same way; the fragment later shows or hides each
        // one by its own flag.
        view = (View) finder.findRequiredView(source, R.id.ivIconEasyLiving, "field 'ivIconEasyLiving'");
        target.ivIconEasyLiving = (ImageView) finder.castView(view, R.id.ivIconEasyLiving, "field 'ivIconEasyLiving'");

        view = (View) finder.findRequiredView(source, R.id.ivIconService, "field 'ivIconService'");
        target.ivIconService = (ImageView) finder.castView(view, R.id.ivIconService, "field 'ivIconService'");

        view = (View) finder.findRequiredView(source, R.id.ivIconGoShop, "field 'ivIconGoShop'");
        target.ivIconGoShop = (ImageView) finder.castView(view, R.id.ivIconGoShop, "field 'ivIconGoShop'");

        view = (View) finder.findRequiredView(source, R.id.ivIconD1Shop, "field 'ivIconD1Shop'");
        target.ivIconD1Shop = (ImageView) finder.castView(view, R.id.ivIconD1Shop, "field 'ivIconD1Shop'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no references to these
     * views once unbound.
     */
    @Override
    public void unbind(T target) {
        target.mVisitorRegistration = null;
        target.mCicMemberDetailBtn = null;
        target.EcardLl = null;
        target.ExchangeBoardLl = null;
        target.mWeatherWrapperCv = null;
        target.ivIconEasyLiving = null;
        target.ivIconService = null;
        target.ivIconGoShop = null;
        target.ivIconD1Shop = null;
    }
}
