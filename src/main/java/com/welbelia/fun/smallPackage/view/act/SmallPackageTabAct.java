/*
 * Shows a user's parcels split into up to five status tabs. The base activity calls initView,
 * which collects the five header text views in order, then initOnClickListener, then initData.
 * initData asks the summary presenter for the status list, and the success callback stores that
 * list and runs initViewTab, which builds one list fragment per status and labels the matching
 * header. Headers, fragments and summary entries share one index: a header's tag holds that index,
 * and a click hides every other fragment, shows the one at that index and restyles the headers to
 * match.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetSummaryResultBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelGetSummaryPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelGetSummaryView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.fun.smallPackage.view.fragment.SmallPackageListFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import skin.support.content.res.SkinCompatResources;

/**
 * Acts as the presenter's summary view, so results come back through showParcelGetSummarySuccUi
 * and showParcelGetSummaryFailUi.
 */
public class SmallPackageTabAct extends SmallPackageBaseActivity implements ParcelGetSummaryView {

    /**
     * Launches the screen with a plain intent that carries no extras, so everything shown comes
     * from the summary request.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SmallPackageTabAct.class);
        context.startActivity(starter);
    }

    FrameLayout mFrameLayout;
    TabLayout mTabLayout;
    /**
     * Header text views for the tabs; their tags hold the tab index only once initViewTab has run.
     */
    TextView tv_view_v1;
    TextView tv_view_v2;
    TextView tv_view_v3;
    TextView tv_view_v4;
    TextView tv_view_v5;


    ParcelGetSummaryPresenter mPresenter;

    /**
     * Status entries from the last successful summary; the success callback replaces this list as
     * a whole.
     */
    private List<ParcelGetSummaryResultBean> list = new ArrayList<>();
    /**
     * One fragment per status, in the same order as list, so index i here, in list and in listView
     * all refer to the same tab.
     */
    private List<SmallPackageListFragment> listFragment = new ArrayList<>();
    /**
     * Holds exactly five headers, so at most five statuses can be shown; listView.get(i) with i of
     * five or more throws IndexOutOfBoundsException.
     */
    private List<TextView> listView = new ArrayList<TextView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status lists are built anew from the summary on every create, so the saved ones are
        // not restored: they could not be made again, and would stay under the new ones.
        super.onCreate(null);
    }

    @Override
    protected int initLayout() {
        // The layout must hold the fl_market_place container, the five tv_view_v headers looked up
        // in initView, and the title bar views the base activity finds.
        return com.welbelia.fun.smallPackage.R.layout.small_package_tab_fragment;
    }

    @Override
    protected void initView() {
        // Runs after the base activity's setTitle(), so the title bar text view has already been
        // found when this string is set.
        setTitle(getString(com.welbelia.fun.smallPackage.R.string.small_package_my_parcels));
        mFrameLayout = (FrameLayout) findViewById(com.welbelia.fun.smallPackage.R.id.fl_market_place);
        tv_view_v1 = (TextView) findViewById(com.welbelia.fun.smallPackage.R.id.tv_view_v1);
        tv_view_v2 = (TextView) findViewById(com.welbelia.fun.smallPackage.R.id.tv_view_v2);
        tv_view_v3 = (TextView) findViewById(com.welbelia.fun.smallPackage.R.id.tv_view_v3);
        tv_view_v4 = (TextView) findViewById(com.welbelia.fun.smallPackage.R.id.tv_view_v4);
        tv_view_v5 = (TextView) findViewById(com.welbelia.fun.smallPackage.R.id.tv_view_v5);
        listView.add(tv_view_v1);
        listView.add(tv_view_v2);
        listView.add(tv_view_v3);
        listView.add(tv_view_v4);
        listView.add(tv_view_v5);
    }


    /**
     * Builds the tabs for the current list in one transaction. Each entry gets a fragment keyed by
     * its status and a visible header labelled with its description and tagged with its index.
     * Every entry but the first is styled as unselected and added straight away. The first
     * fragment is added after the loop, so it becomes the last child added to the container, and
     * its header gets the selected skin colours. With an empty list nothing is added and the
     * commit carries no operations.
     */
    protected void initViewTab() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < list.size(); i++) {
            ParcelGetSummaryResultBean bean = list.get(i);
            SmallPackageListFragment mSmallPackageListFragment = new SmallPackageListFragment(bean.getStatus());

            listView.get(i).setText(bean.getStatusDesc());
            // The tag is the only link a click handler has from its header back to the fragment it
            // should show.
            listView.get(i).setTag(i);
            listView.get(i).setVisibility(View.VISIBLE);

            listFragment.add(mSmallPackageListFragment);

            // Index 0 is deferred until after the loop; for example, with three statuses the add
            // order is 1, 2, 0.
            if (i != 0) {
                listView.get(i).setTextColor(Color.parseColor("#adadad"));
                listView.get(i).setBackgroundColor(Color.parseColor("#f2f2f2"));
                ft.add(com.welbelia.fun.smallPackage.R.id.fl_market_place, mSmallPackageListFragment);
            }
        }
        // Guards the empty summary, where listFragment.get(0) would throw
        // IndexOutOfBoundsException.
        if (listFragment.size() > 0) {
            listView.get(0).setTextColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.white));
            listView.get(0).setBackgroundColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.colorAccent));
            ft.add(com.welbelia.fun.smallPackage.R.id.fl_market_place, listFragment.get(0));
        }
        ft.commit();
    }


    @Override
    protected void initOnClickListener() {
        // Each header click is throttled to the first event in any one second, so a double tap
        // within a second switches tabs once. The handler reads the header's index from its tag
        // and hides every other fragment in one transaction, giving the other headers the
        // unselected colours. It then shows the tapped fragment and gives its header the selected
        // skin colours. For example, tapping the third header with four tabs hides fragments 0, 1
        // and 3 and shows 2. The tag is unboxed to int, so the click relies on initViewTab having
        // tagged this header.
        RxView.clicks(tv_view_v1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        int tag = (int) tv_view_v1.getTag();
                        for (int i = 0; i < listFragment.size(); i++) {
                            if (tag != i) {
                                transaction.hide(listFragment.get(i));
                                listView.get(i).setTextColor(Color.parseColor("#adadad"));
                                listView.get(i).setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        }
                        // Showing the tapped fragment explicitly keeps it visible even if an
                        // earlier switch had hidden it.
                        transaction.show(listFragment.get(tag));
                        transaction.commit();
                        listView.get(tag).setTextColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.white));
                        listView.get(tag).setBackgroundColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.colorAccent));
                    }
                });


        // Same switching as the first header, driven by this header's own tag.
        RxView.clicks(tv_view_v2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        int tag = (int) tv_view_v2.getTag();
                        for (int i = 0; i < listFragment.size(); i++) {
                            if (tag != i) {
                                transaction.hide(listFragment.get(i));
                                listView.get(i).setTextColor(Color.parseColor("#adadad"));
                                listView.get(i).setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        }
                        transaction.show(listFragment.get(tag));
                        transaction.commit();
                        listView.get(tag).setTextColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.white));
                        listView.get(tag).setBackgroundColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.colorAccent));
                    }
                });



        // Same switching, for the third header.
        RxView.clicks(tv_view_v3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        int tag = (int) tv_view_v3.getTag();
                        for (int i = 0; i < listFragment.size(); i++) {
                            if (tag != i) {
                                transaction.hide(listFragment.get(i));
                                listView.get(i).setTextColor(Color.parseColor("#adadad"));
                                listView.get(i).setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        }
                        transaction.show(listFragment.get(tag));
                        transaction.commit();
                        listView.get(tag).setTextColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.white));
                        listView.get(tag).setBackgroundColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.colorAccent));
                    }
                });

        // Same switching, for the fourth header.
        RxView.clicks(tv_view_v4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        int tag = (int) tv_view_v4.getTag();
                        for (int i = 0; i < listFragment.size(); i++) {
                            if (tag != i) {
                                transaction.hide(listFragment.get(i));
                                listView.get(i).setTextColor(Color.parseColor("#adadad"));
                                listView.get(i).setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        }
                        transaction.show(listFragment.get(tag));
                        transaction.commit();
                        listView.get(tag).setTextColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.white));
                        listView.get(tag).setBackgroundColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.colorAccent));
                    }
                });


        // Same switching, for the fifth header.
        RxView.clicks(tv_view_v5)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        int tag = (int) tv_view_v5.getTag();
                        for (int i = 0; i < listFragment.size(); i++) {
                            if (tag != i) {
                                transaction.hide(listFragment.get(i));
                                listView.get(i).setTextColor(Color.parseColor("#adadad"));
                                listView.get(i).setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        }
                        transaction.show(listFragment.get(tag));
                        transaction.commit();
                        listView.get(tag).setTextColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.white));
                        listView.get(tag).setBackgroundColor(SkinCompatResources.getColor(mContext, com.welbelia.fun.smallPackage.R.color.colorAccent));
                    }
                });
    }

    @Override
    protected void initData() {
        // A new presenter is made on each create and attached before the request, so the result
        // has a view to be delivered to.
        mPresenter = new ParcelGetSummaryPresenter();
        mPresenter.attachView(this);
        mPresenter.ParcelGetSummary();
    }


    @Override
    public void showParcelGetSummarySuccUi(List<ParcelGetSummaryResultBean> parcelGetSummaryResultBeanList) {
        // A null result adds no fragments and leaves the headers as the layout set them.
        if (parcelGetSummaryResultBeanList == null) {
            return;
        }
        list = parcelGetSummaryResultBeanList;
        initViewTab();
    }

    @Override
    public void showParcelGetSummaryFailUi() {

    }
}
