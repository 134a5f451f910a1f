/*
 * Hosts one club-house page at a time in a single activity. Static start helpers fill an ABuilder
 * with a page tag and that page's Parcelable fragment builder, then launch this activity. onCreate
 * reads the tag back, takes the matching builder from the Intent and displays its fragment after
 * clearing the fragment stack. The shown fragment registers itself through setCurrentFragment. The
 * activity passes back presses and activity results to it through a weak reference before handling
 * them itself. The ChbContainerView methods let fragments open the pay-confirm and record pages,
 * go back, or leave for the main screen.
 */
package com.welbelia.fun.clubhouseBooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.basic.pub.view.base.PubToolBarManager;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.RecordListItem;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbContainerView;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbTitleBarView;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.page.ChbBookingFragment;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.page.ChbFacilityFragment;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.page.ChbRecordListFragment;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.page.ClubPointsBookingPayConfirmFragment;
import com.welbelia.wheelock.theparkside.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class ClubHouseBookingActivity
        extends AppBaseActivity
        implements ChbContainerView {

    Toolbar mToolbar;


    /**
     * Read in initArgs from FACILITY_ID and FACILITY_DETAIL. ABuilder adds neither extra, so they
     * are set only when a caller puts them into the Intent itself; otherwise they stay 0 and null.
     */
    private long mFacilityId;//设施ID
    private ChbFacilityBean mClubFacility;//设施实体类
    public static final String FACILITY_ID = "facility_id";
    public static final String FACILITY_DETAIL = "facility_detail";

    //页面标识
    public static final String GOTO = "go_to";//跳转

    /**
     * Builder of the first fragment, taken in goToFragment from the Intent extra that matches
     * mPageTag.
     */
    private ChbFragmentBuilder mChbFragmentBuilder;


    /**
     * closeCurrentPage finishes the activity once the fragment back stack holds this many entries
     * or fewer. The field is public, static and not final, so a change to it affects every
     * instance.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;
    public static int mContainerResID = com.welbelia.fun.lease.R.id.container_fragment;

    private String mPageTag;
    /**
     * Weak so that the activity does not keep a removed fragment alive. It stays null until
     * setCurrentFragment is first called.
     */
    private WeakReference<ChbBaseFragment> mCurrentFragmentWeakRef;


    /**
     * Each start helper pairs a page tag with the same page's fragment builder, because
     * goToFragment looks the builder up by that tag.
     */
    public static void startChbFacility(Context context) {
        ABuilder builder = new ABuilder(context, ChbFacilityFragment.PAGE_TAG);
        builder
                .setChbFacilityFragmentBuilder(
                        new ChbFacilityFragment.Builder(context)
                )
                .displayActivity();
    }

    public static void startChbHome(Context context) {
        ABuilder builder = new ABuilder(context, ChbHomeFragment.PAGE_TAG);
        builder
                .setChbHomeFragmentBuilder(
                        new ChbHomeFragment.Builder(context)
                )
                .displayActivity();
    }

    public static void startFacilityBookingDetailPage(Context context,String facilityBookingId) {
        ABuilder builder = new ABuilder(context, ChbBookingFragment.PAGE_TAG);
        builder
                .setChbFacilityBookingFragmentBuilder(
                        new ChbBookingFragment.Builder(context,facilityBookingId)
                )
                .displayActivity();
    }

    public static void startRecordPage(Context context) {
        ABuilder builder = new ABuilder(context, ChbRecordListFragment.PAGE_TAG);
        builder
                .setChbRecordListFragmentBuilder(
                        new ChbRecordListFragment.Builder(context,true,"SidePull")
                )
                .displayActivity();
    }

    public static void startClubPointsBookingPayConfirmPage(Context context, String price,
                                                            ArrayList<String> reservefacilityidList,
                                                            ChbFacilityBean facility,String name,String bookingImgUrl,
                                                             String reserveFacilityCol,String price1,String time,
                                                            ArrayList<AvailableBookSessionBean> bookItems,
                                                            ArrayList<RecordListItem> items) {
        ABuilder builder = new ABuilder(context, ClubPointsBookingPayConfirmFragment.PAGE_TAG);
        builder
                .setClubPointsBookingPayConfirmFragmentBuilder(
                        new ClubPointsBookingPayConfirmFragment.Builder(context, price,reservefacilityidList,facility,name,bookingImgUrl,
                                                             reserveFacilityCol,price1,time,bookItems,items
                        )
                )
                .displayActivity();
    }

    /**
     * For callers that need the page's result. It builds the same Intent but starts it through
     * RxActivityResult on the given fragment, and the returned Observable emits the Result when
     * the pay-confirm activity returns.
     */
    public static <T extends Fragment>
    Observable<Result<T>> startClubPointsBookingPayConfirmPage(
            Context context,
            T fragment,
            String price,
            ArrayList<String> reservefacilityidList,
            ChbFacilityBean facility,String name,String bookingImgUrl,
            String reserveFacilityCol,String price1,String time,
            ArrayList<AvailableBookSessionBean> bookItems,
            ArrayList<RecordListItem> items) {
        ABuilder builder = new ABuilder(context, ClubPointsBookingPayConfirmFragment.PAGE_TAG);
        Intent intent = builder
                .setClubPointsBookingPayConfirmFragmentBuilder(
                        new ClubPointsBookingPayConfirmFragment.Builder(context,  price,reservefacilityidList,facility,name,bookingImgUrl,
                                                                        reserveFacilityCol,price1,time,bookItems,items
                        )
                )
                .getIntent();

        return RxActivityResult
                .on(fragment)
                .startIntent(intent);
    }



    /**
     * Collects the launch options. Any fragment builder left unset goes into the Intent as a null
     * extra, and only the one matching mPageTag is read back.
     */
    public static class ABuilder {

        /**
         * Forces FLAG_ACTIVITY_NEW_TASK even when mContext is an Activity.
         */
        private boolean mFlagActivityNewTask;
        private Context mContext;

        public static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        String mPageTag;

        public static final String EXTRA_ClubPointsBookingPayConfirmFragmentBuilder
                = "EXTRA_ClubPointsBookingPayConfirmFragmentBuilder";
        private ClubPointsBookingPayConfirmFragment.Builder mClubPointsBookingPayConfirmFragmentBuilder;

        public static final String EXTRA_ChbRecordListFragmentBuilder
                = "EXTRA_ChbRecordListFragmentBuilder";
        private ChbRecordListFragment.Builder mChbRecordListFragmentBuilder;

        public static final String EXTRA_ChbFacilityFragmentBuilder
                = "EXTRA_ChbFacilityFragmentBuilder";
        private ChbFacilityFragment.Builder mChbFacilityFragmentBuilder;

        public static final String EXTRA_ChbHomeFragmentBuilder
                = "EXTRA_ChbHomeFragmentBuilder";
        private ChbHomeFragment.Builder mChbHomeFragmentBuilder;

        public static final String EXTRA_ChbFacilityBookingFragmentBuilder
                = "EXTRA_ChbFacilityBookingFragmentBuilder";
        private ChbBookingFragment.Builder mChbFacilityBookingFragmentBuilder;


        public ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        public ABuilder setClubPointsBookingPayConfirmFragmentBuilder(
                ClubPointsBookingPayConfirmFragment.Builder clubPointsBookingPayConfirmFragmentBuilder) {
            mClubPointsBookingPayConfirmFragmentBuilder = clubPointsBookingPayConfirmFragmentBuilder;
            return this;
        }

        public ABuilder setChbRecordListFragmentBuilder(
                ChbRecordListFragment.Builder chbRecordListFragmentBuilder) {
            mChbRecordListFragmentBuilder = chbRecordListFragmentBuilder;
            return this;
        }

        public ABuilder setChbFacilityFragmentBuilder(
                ChbFacilityFragment.Builder chbFacilityFragmentBuilder) {
            mChbFacilityFragmentBuilder = chbFacilityFragmentBuilder;
            return this;
        }

        public ABuilder setChbHomeFragmentBuilder(
                ChbHomeFragment.Builder chbHomeFragmentBuilder) {
            mChbHomeFragmentBuilder = chbHomeFragmentBuilder;
            return this;
        }

        public ABuilder setChbFacilityBookingFragmentBuilder(
                ChbBookingFragment.Builder chbFacilityBookingFragmentBuilder) {
            mChbFacilityBookingFragmentBuilder = chbFacilityBookingFragmentBuilder;
            return this;
        }


        public void displayActivity() {
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        private Intent getIntent() {
            Intent intent = new Intent(mContext, ClubHouseBookingActivity.class);

            // Android requires NEW_TASK when startActivity is called on a non-Activity context
            // such as the application context. An Activity context without setFlagActivityNewTask
            // keeps the caller's task.
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The tag selects which of the five builder extras goToFragment reads.
            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            // Every builder slot is written under its own key, whether it is null or not.
            intent.putExtra(EXTRA_ClubPointsBookingPayConfirmFragmentBuilder, mClubPointsBookingPayConfirmFragmentBuilder);
            intent.putExtra(EXTRA_ChbRecordListFragmentBuilder, mChbRecordListFragmentBuilder);
            intent.putExtra(EXTRA_ChbFacilityFragmentBuilder, mChbFacilityFragmentBuilder);
            intent.putExtra(EXTRA_ChbHomeFragmentBuilder, mChbHomeFragmentBuilder);
            intent.putExtra(EXTRA_ChbFacilityBookingFragmentBuilder, mChbFacilityBookingFragmentBuilder);

            return intent;
        }
    }


    private PubToolBarManager mToolBarManager;

    public PubToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind finds mToolbar in it. initArgs must run
        // before initUi because goToFragment reads mPageTag.
        setContentView(R.layout.chb_activity_base);

        ButterKnife.bind(this);
        initArgs();
        initUi();
    }

    private void initArgs() {

        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);

        //设施参数
        mFacilityId = getIntent().getLongExtra(FACILITY_ID, 0);
        mClubFacility = (ChbFacilityBean) getIntent().getSerializableExtra(FACILITY_DETAIL);

    }

    private void initUi() {

        // The toolbar manager is built before goToFragment, so it already exists when the first
        // fragment asks for it through getChbToolBarView.
        mToolBarManager = new PubToolBarManager(this, mToolbar);
        mToolBarManager.init();
        // The toolbar's navigation button goes through onBackPressed, which gives the current
        // fragment the same first chance as the hardware back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        goToFragment();

    }
    private void goToFragment() {

        // The tags are compared one after another with no else. The builder comes from the extra
        // of whichever tag matches, as stored by ABuilder.getIntent.
        if (ClubPointsBookingPayConfirmFragment.PAGE_TAG.equals(mPageTag)) {
            mChbFragmentBuilder = (ChbFragmentBuilder) getIntent()
                    .getParcelableExtra(ABuilder.EXTRA_ClubPointsBookingPayConfirmFragmentBuilder);
        }

        if (ChbRecordListFragment.PAGE_TAG.equals(mPageTag)) {
            mChbFragmentBuilder = (ChbFragmentBuilder) getIntent()
                    .getParcelableExtra(ABuilder.EXTRA_ChbRecordListFragmentBuilder);
        }

        if (ChbFacilityFragment.PAGE_TAG.equals(mPageTag)) {
            mChbFragmentBuilder = (ChbFragmentBuilder) getIntent()
                    .getParcelableExtra(ABuilder.EXTRA_ChbFacilityFragmentBuilder);
        }

        if (ChbHomeFragment.PAGE_TAG.equals(mPageTag)) {
            mChbFragmentBuilder = (ChbFragmentBuilder) getIntent()
                    .getParcelableExtra(ABuilder.EXTRA_ChbHomeFragmentBuilder);
        }

        if (ChbBookingFragment.PAGE_TAG.equals(mPageTag)) {
            mChbFragmentBuilder = (ChbFragmentBuilder) getIntent()
                    .getParcelableExtra(ABuilder.EXTRA_ChbFacilityBookingFragmentBuilder);
        }
        // The builder gets this activity as its context, clears any fragments already stacked and
        // shows its page.
        mChbFragmentBuilder
                .setContext(this)
                .clearFragmentStack()
                .display();
    }
    @Override
    public void onBackPressed() {
        // The current fragment handles back first; a true result means it consumed the press.
        if (callOnBackPressed()) {
            return;
        }

        closeCurrentPage();
    }

    public void closeCurrentPage() {
        // Example: with one entry on the back stack, the count 1 is not above
        // BACK_STACK_ENTRY_COUNT, so the activity finishes. With two entries, the top fragment is
        // popped instead.
        int backCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backCount <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    // activity result

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the activity first and are then passed to the current fragment, so the
        // fragment also sees results of activities started for result through the activity.
        super.onActivityResult(requestCode, resultCode, data);
        callOnActivityResult(requestCode, resultCode, data);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {

        // Either no fragment has registered yet or the registered one has been collected. In both
        // cases the result is not forwarded.
        if (mCurrentFragmentWeakRef == null) {
            return;
        }

        ChbBaseFragment fragment = mCurrentFragmentWeakRef.get();

        if (fragment == null) {
            return;
        }

        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false when no fragment is registered or it has been collected, so the activity then
     * handles the press itself.
     */
    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef == null) {
            return false;
        }

        ChbBaseFragment fragment = mCurrentFragmentWeakRef.get();

        if (fragment == null) {
            return false;
        }

        return fragment.onBackPressed();
    }
    @Override
    public void setCurrentFragment(ChbBaseFragment fragment) {
        // Each call replaces the previous fragment, so only the last registered one gets back
        // presses and results.
        mCurrentFragmentWeakRef = new WeakReference<ChbBaseFragment>(fragment);
    }

    @Override
    public ChbTitleBarView getChbToolBarView() {
        return mToolBarManager;
    }

    @Override
    public Observable<Result<Fragment>> showPointPayDetailPage(
            Context context,
            Fragment fragment,
            String price,
            ArrayList<String> reservefacilityidList,
            ChbFacilityBean facility,String name,String bookingImgUrl,
            String reserveFacilityCol,String price1,String time,
            ArrayList<AvailableBookSessionBean> bookItems,
            ArrayList<RecordListItem> items) {
        // Delegates to the static overload with Fragment as the result type.
        return startClubPointsBookingPayConfirmPage(context, fragment,  price,reservefacilityidList,facility,name,bookingImgUrl,
                                                    reserveFacilityCol,price1,time,bookItems,items
        );
    }

    @Override
    public void showRecordList(Context context) {
        // Uses the given context, so a non-Activity context starts the record page in a new task.
        startRecordPage(context);
    }

    @Override
    public void exitClubHouseModule() {
        // Opens the main screen; this activity is not finished here.
        MainActivity.start(this);
    }

    @Override
    public void pageBack() {
        // Unlike onBackPressed, this skips the fragment's own back handling and goes straight to
        // closeCurrentPage.
        closeCurrentPage();
    }
}
