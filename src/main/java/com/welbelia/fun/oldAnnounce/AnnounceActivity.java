/*
 * Hosts the old announcement pages in one activity. Static start helpers pack a page tag, a notice
 * class name and id, and an optional notice id into an Intent; onCreate reads them back into
 * fields, builds the toolbar, then shows the requested fragment. Fragments register through
 * setCurrentFragment, and the activity routes back presses and activity results to the latest one
 * through a weak reference before using its own back-stack handling. Notice details are not
 * fragments here: they open as AnnounceDetailActivity, either directly or through RxActivityResult
 * when the caller wants an Observable of the result.
 */
package com.welbelia.fun.oldAnnounce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.oldAnnounce.view.base.AnnounceBaseFragment;
import com.welbelia.fun.oldAnnounce.view.base.AnnounceToolBarManager;
import com.welbelia.fun.oldAnnounce.view.inter.AnnounceContainerView;
import com.welbelia.fun.oldAnnounce.view.inter.AnnounceTitleBarView;
import com.welbelia.fun.oldAnnounce.view.page.AnnounceClassListFragment;
import com.welbelia.fun.oldAnnounce.view.page.AnnounceItemListFragment;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Module: 屋苑资讯页面容器
 */
public class AnnounceActivity extends AppBaseActivity implements AnnounceContainerView {
    /**
     * Intent extra key for the page tag, which goToFragment compares against the two fragment
     * PAGE_TAG values.
     */
    public static final String GOTO = "go_to";
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_PUSH_FLAG = "pushFlag";
    public static final String ANNOUNCE_ID = "ANNOUNCE_ID";//跳转详情页面id键值
    private String mGo_to;//进入资讯模块的初始页面
    Toolbar mToolbar;
    private AnnounceToolBarManager mToolBarManager;//统一控制ToolBar

    private String mNoticeClassName;//通告类型
    private long mNoticeClassId;//通告类型

    /**
     * Back-stack depth at or below which closeCurrentPage finishes the activity instead of
     * popping; with the value 1, a stack of one entry or none closes the whole container.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;
    /**
     * Read with default 0, and 0 means no detail activity is opened over the class list.
     */
    private long mNoticeId;//通告Id

    /**
     * Carries only a page tag, so initArgs reads a null class name and both ids as 0. The
     * transition is overridden right after startActivity so it applies to this launch.
     */
    public static void start(Activity activity//
            , String go_to) {

        Intent intent = new Intent(activity//
                , AnnounceActivity.class)//
                .putExtra(GOTO, go_to);//

        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);

        activity //
                .overridePendingTransition(//
                        com.welbelia.wheelock.theparkside.R.anim.activity_open_form_bottom//
                        //切换效果 从屏幕底部打开效果
                        , com.welbelia.wheelock.theparkside.R.anim.activity_close_from_top//
                );//
    }

    public static void startClassList(Context context) {
        // No class and no notice, so goToFragment shows only the list.
        start(context, AnnounceClassListFragment.PAGE_TAG, null, 0, 0);
    }

    public static void startClassItemList(Context context, String noticeClassName//
            , long noticeClassId) {
        // The class name and id go through to AnnounceItemListFragment.Builder, and the notice id
        // is 0.
        start(context//
                , AnnounceItemListFragment.PAGE_TAG//
                , noticeClassName//
                , noticeClassId//
                , 0//
        );
    }


    /**
     * Opens the class list page, with noticeId carried as ANNOUNCE_ID; goToFragment opens that
     * notice on top of it.
     */
    public static void startDetail(Context context//
            , long noticeId) {
        start(context//
                , AnnounceClassListFragment.PAGE_TAG//
                , null//
                , 0//
                , noticeId//
        );

    }

    public static void startDetail(Context context //
            , String actionSource, long noticeId) {
        // Skips the container and opens the detail directly, with the analytics action source that
        // the single-id startDetail leaves null.
        AnnounceDetailActivity.start(context, actionSource, noticeId);
    }

    /**
     * New Version is startClassList return Observable
     */
    public static <T extends Fragment> Observable<Result<T>> startClassList(Context context, T fragment) {
        // Same extras as startClassList(Context); RxActivityResult launches from the given
        // fragment and emits the Result when this activity returns.
        Intent intent = getIntent(context, AnnounceClassListFragment.PAGE_TAG, null, 0, 0);
        return RxActivityResult.on(fragment)
                .startIntent(intent);
    }

    public static void start(Context context//
            , String go_to//
            , String noticeClassName//
            , long noticeClassId//
            , long noticeId//
    ) {
        context.startActivity(getIntent(context, go_to, noticeClassName, noticeClassId, noticeId));
    }

    /**
     * The only writer of the extras that initArgs reads, so the keys must match.
     * FLAG_ACTIVITY_NEW_TASK is set for non-Activity contexts, because Android refuses
     * startActivity from those without a task.
     */
    private static Intent getIntent(Context context, String go_to, String noticeClassName, long noticeClassId, long noticeId) {
        Intent intent = new Intent(context//
                , AnnounceActivity.class)//
                .putExtra(GOTO, go_to)//
                .putExtra("notice_class_name", noticeClassName)//
                .putExtra(ANNOUNCE_ID, noticeId)//
                .putExtra("announce_class_id", noticeClassId)//
                ;//

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public AnnounceToolBarManager getToolBarManager() {
        return mToolBarManager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announce_activity_main);
        // bind must follow setContentView so mToolbar is found. initArgs must come before initUi
        // because goToFragment reads the fields it fills.
        ButterKnife.bind(this);

        initArgs();
        initUi();
    }

    private void initArgs() {
        Intent intent = getIntent();

        mGo_to = intent.getStringExtra(GOTO);
        mNoticeClassName = intent.getStringExtra("notice_class_name");
        mNoticeClassId = intent.getLongExtra("announce_class_id", 0);
        mNoticeId = intent.getLongExtra(ANNOUNCE_ID, 0);
    }

    private void initUi() {
        mToolBarManager = new AnnounceToolBarManager(this, mToolbar);
        mToolBarManager.init();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        goToFragment();
    }

    /**
     * 根据GOTO  来显示对应的模块
     */
    private void goToFragment() {
        // mGo_to must be non-null here, and a tag that matches neither page leaves the container
        // empty. Example: startDetail(context, 42) arrives with the class-list tag and mNoticeId
        // 42, so the list is displayed and AnnounceDetailActivity starts over it with a null
        // action source.
        if (mGo_to.equals(AnnounceClassListFragment.PAGE_TAG)) {

            AnnounceClassListFragment.Builder builder //
                    = new AnnounceClassListFragment.Builder(this);

            builder.display();
            if (mNoticeId != 0) {
                AnnounceDetailActivity.start(this, null, mNoticeId);
            }

        } else if (mGo_to.equals(AnnounceItemListFragment.PAGE_TAG)) {

            AnnounceItemListFragment.Builder builder //
                    = new AnnounceItemListFragment.Builder(this//
                    , mNoticeClassName//
                    , mNoticeClassId//
            );

            builder.display();
        }
    }

    @Override
    public void onBackPressed() {

        // A current fragment that returns true consumes the press; otherwise the activity pops a
        // page or finishes through closeCurrentPage.
        if (callOnBackPressed()) return;
        closeCurrentPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the activity, so they are forwarded to the current fragment. If none was
        // registered or it has been collected, the result goes nowhere further.
        callOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Weak, so the activity does not keep a replaced fragment alive. get() can then return null,
     * and both forwarding methods treat that as no fragment.
     */
    private WeakReference<AnnounceBaseFragment> mCurrentFragmentWeakRef;

    @Override
    public void setCurrentFragment(AnnounceBaseFragment fragment) {
        // Each call replaces the previous registration; only the latest fragment receives back
        // presses and results.
        mCurrentFragmentWeakRef = new WeakReference<>(fragment);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {

        if (mCurrentFragmentWeakRef == null) return;

        AnnounceBaseFragment announceBaseFragment = mCurrentFragmentWeakRef.get();
        if (announceBaseFragment != null) {
            announceBaseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef != null) {

            AnnounceBaseFragment f = mCurrentFragmentWeakRef.get();

            if (f != null && f.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void exitAnnounceModule() {

    }

    @Override
    public AnnounceTitleBarView getAnnounceToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void pageBack() {
        // Closes like a back press but without asking the current fragment first.
        closeCurrentPage();
    }

    @Override
    public void goBackPage(int tag) {
    }

    public void closeCurrentPage() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // Example: with two entries, super.onBackPressed pops back to the earlier page; with one
        // or zero, the activity finishes instead of leaving an empty container.
        if (backStackEntryCount <= BACK_STACK_ENTRY_COUNT) {

            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showAnnounceListPage(Context context, T fragment) {
        // Starts a fresh AnnounceActivity on the class list, not a fragment inside this one.
        return AnnounceActivity.startClassList(context, fragment);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showAnnounceDetailPage(Context context, T fragment
            , String estateInfoGoogleAnalyticActionSource
            , long noticeId) {

        return AnnounceDetailActivity.start(context
                , fragment
                , estateInfoGoogleAnalyticActionSource
                , noticeId);
    }

}
