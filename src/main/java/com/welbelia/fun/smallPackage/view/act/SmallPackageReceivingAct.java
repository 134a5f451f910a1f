/*
 * Lets the user pick a building, floor and unit from three linked spinners, then fetches the users
 * at that address and lists them. initData builds the shared request argument and the user-info
 * presenter, then starts the building-list presenter. That presenter calls back into
 * showBuildingListUi, showFloorListUi and showUnitListUi to fill the spinners. Choosing a unit
 * copies the chosen codes into the argument through startSearch. The search button and
 * pull-to-refresh send that argument, and the success callback swaps in the returned list.
 * initData uses the adapter made in initView, so initView has to run first.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.basic.fun.locationSelection.building.model.bean.BuildingBean;
import com.welbelia.basic.fun.locationSelection.building.presenter.BuildingListPresenter;
import com.welbelia.basic.fun.locationSelection.building.view.inter.BuildingListView;
import com.welbelia.basic.fun.locationSelection.floor.model.bean.FloorBean;
import com.welbelia.basic.fun.locationSelection.unit.model.bean.UnitBean;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetUserInfoBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelGetUserInfoByBFUPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelGetUserInfoByBFUView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.utils.adapter.SimpleArrayAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Implements both view interfaces so that the building-list presenter and the user-info presenter
 * can call back into this screen.
 */
public class SmallPackageReceivingAct extends SmallPackageBaseActivity implements BuildingListView, ParcelGetUserInfoByBFUView {
    LinearLayout mSelectLl;
    TextView mSearchBtn;
    Spinner mUnitSp;
    Spinner mFloorSp;
    Spinner mBuildingSp;
    ViewAnimator viewAnimator;
    ViewAnimator viewAnimatorRv;
    TextView tvArtificial;
    private LinearLayoutManager mLinearLayoutManager;
    private BuildingListPresenter mBuildingListPresenter;
    /**
     * 根据 楼宇 楼层 单元 集合用户信息
     */
    OtherServerInterface.ParceGetUserInfoByBFUArg parceGetUserInfoByBFUArg;
    /**
     * Created in initData; the refresh listener and the search button both call it, so they depend
     * on initData having run.
     */
    ParcelGetUserInfoByBFUPresenter mPresenter;

    /**
     * Hold the codes, not the display names, that startSearch last copied into the request
     * argument.
     */
    String Building;
    String Floor;
    String Unit;
    ReceivingAdapter adapter;
    private LayoutInflater mLayoutInflater;
    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout; //下拉刷新

    /**
     * Replaced as a whole by the success callback; ReceivingAdapter reads it by position, so the
     * adapter must be notified after every swap.
     */
    private List<ParcelGetUserInfoBean> list = new ArrayList<>();

    /**
     * Opens this screen with no extras; the address is chosen on the screen itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SmallPackageReceivingAct.class);
        context.startActivity(starter);
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_receiving_act;
    }

    @Override
    protected void initView() {
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator_small_package);
        viewAnimatorRv = (ViewAnimator) findViewById(R.id.viewAnimator_small_package_rv);
        tvArtificial = (TextView) findViewById(R.id.tv_artificial);
        mRecyclerView = (RecyclerView) findViewById(R.id.small_package_rv_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout_small_package);
        setTitle(R.string.small_package_receipt);

        mLayoutInflater = LayoutInflater.from(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new ReceivingAdapter();
        mRecyclerView.setAdapter(adapter);

        // A pull-down resends the argument as it stands without calling startSearch, so it repeats
        // the last search. Before any selection the argument has no codes set.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.ParcelGetUserInfoByBFU(parceGetUserInfoByBFUArg);
            }
        });
        // Child 1 is the same child the result callbacks show; only the search button switches to
        // child 0 while a request is pending.
        viewAnimatorRv.setDisplayedChild(1);
    }

    @Override
    protected void initOnClickListener() {
        // throttleFirst lets the first tap through and ignores further taps for one second, so
        // only one input screen opens per burst.
        RxView.clicks(tvArtificial).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Any missing level of the selection ends the handler silently, so nothing opens
                // until building, floor and unit are all chosen.
                BuildingBean buildingBean = mBuildingListPresenter.getSelectedBuildingBean();
                if (buildingBean == null) {
                    return;
                }
                FloorBean floorBean = mBuildingListPresenter.getFloorListPresenter().getSelectedFloorBean();
                if (floorBean == null) {
                    return;
                }
                UnitBean unitBean = mBuildingListPresenter.getUnitListPresenter().getSelectedUnitBean();
                if (unitBean == null) {
                    return;
                }
                // These locals shadow the fields of the same names and pass the codes, not the
                // names, to the input screen.
                String Building = buildingBean.getBuilding(); //楼宇
                String Floor = floorBean.getFloor();  //楼层
                String Unit = unitBean.getUnit(); //单位
                SmallPackageReceivingInputAct.start(mContext, Building, Floor, Unit);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters so their later callbacks no longer reach this destroyed
        // activity.
        detachBuildingListPresenter();
        // The false argument is passed to the presenter as given; its meaning lives in the
        // presenter.
        mPresenter.detachView(false);
    }

    @Override
    protected void initData() {
        // Created before any request so that startSearch, the search button and the refresh
        // listener all share this one object.
        parceGetUserInfoByBFUArg = new OtherServerInterface.ParceGetUserInfoByBFUArg();
        mPresenter = new ParcelGetUserInfoByBFUPresenter();
        mPresenter.attachView(this);
        // At this point the list is still empty, so the RecyclerView shows no rows.
        adapter.notifyDataSetChanged();
        // Starts the address lookup, which leads in turn to the spinner callbacks below.
        initBuildingListPresenter(); //地址选择获地址数据
    }

    /**
     * Holds the row views. tv_title is kept as a plain View because the code only changes its
     * visibility.
     */
    public static class ReceivingVh extends RecyclerView.ViewHolder {
        TextView tvUserName;
        TextView tvUserNameEnglish;
        TextView tvMobilePhone;
        View tv_title;

        public ReceivingVh(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvMobilePhone = (TextView) itemView.findViewById(R.id.tv_mobile_phone);
            tvUserNameEnglish = (TextView) itemView.findViewById(R.id.tv_user_name_english);
        }

        /**
         * Inflates with the parent for layout params but passes false, so RecyclerView attaches
         * the row itself.
         */
        private static SmallPackageReceivingAct.ReceivingVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            return new SmallPackageReceivingAct.ReceivingVh(inflater.inflate(R.layout.small_package_receiving_iten, parent, false));
        }
    }


    /**
     * Non-static inner class because it reads the activity's list and mLayoutInflater directly.
     */
    public class ReceivingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return SmallPackageReceivingAct.ReceivingVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever creates ReceivingVh.
            SmallPackageReceivingAct.ReceivingVh vh = (SmallPackageReceivingAct.ReceivingVh) holder;
            final ParcelGetUserInfoBean bean = list.get(position);
            // Both branches set GONE, so the title view is hidden on every row, including the
            // first.
            if (position == 0) {
                vh.tv_title.setVisibility(View.GONE);
            } else {
                vh.tv_title.setVisibility(View.GONE);
            }

            vh.tvUserName.setText(bean.getUserNameTra());
            vh.tvUserNameEnglish.setText(bean.getUserNameEng());
            vh.tvMobilePhone.setText(bean.getMobilePhone());
            // The click listener is set again on every bind, replacing the one from the row's
            // previous binding.
            vh.itemView.setOnClickListener(new View.OnClickListener() { // 列表详情
                @Override
                public void onClick(View v) {
                    // Reads from the current list at click time using the position captured at
                    // bind time, then opens the details screen for that user.
                    SmallPackageDetailsSubmitAct.start(mContext, list.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /*
    *
    * 生成地址选择
    *
    * */


    private void initBuildingListPresenter() {
        // Attaches this activity as the view before asking for buildings, so the list callbacks
        // have somewhere to land.
        mBuildingListPresenter = new BuildingListPresenter(); //楼宇列表控制器
        mBuildingListPresenter.attachView(this);
        // The true and false flags are passed to the presenter as given; how they affect fetching
        // is decided there.
        mBuildingListPresenter.setNetworkEveryTime(true);
        mBuildingListPresenter.updateBuildingList(false);
        // Also wires the search button; the spinners are filled later by the presenter callbacks,
        // not here.
        initLocationSelectionView();
    }

    private void initLocationSelectionView() {
        mSelectLl = (LinearLayout) findViewById(R.id.SelectLl_location_selection_fragment_list);
        mSearchBtn = (TextView) findViewById(R.id.SearchBtn_location_selection_fragment_list);
        mUnitSp = (Spinner) findViewById(R.id.UnitSp_location_selection_fragment_list);
        mFloorSp = (Spinner) findViewById(R.id.FloorSp_location_selection_fragment_list);
        mBuildingSp = (Spinner) findViewById(R.id.BuildingSp_location_selection_fragment_list);
        /*
        *  带入数据请求数据
        * */

        mSearchBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Calls the logging helper inherited from OnDebouncedClickListener.
                super.showMethodPathInLogCat();
                // First copies the current selection into the argument, then sends it. If the
                // selection is incomplete, startSearch leaves the argument unchanged and the
                // previous codes are sent again.
                startSearch();
                mPresenter.ParcelGetUserInfoByBFU(parceGetUserInfoByBFUArg);
                // Shows child 0 until the success or failure callback switches back to child 1.
                viewAnimatorRv.setDisplayedChild(0);
            }
        });

    }

    private void detachBuildingListPresenter() {
        mBuildingListPresenter.detachView(false);
    }

    @Override
    public void showLoadingBuildingListUi() {
    }

    @Override
    public void showBuildingListUi() {
        // Names are added in the same order as the beans, so a spinner position is also the bean
        // index passed to selectBuilding.
        List<BuildingBean> buildingBeans = mBuildingListPresenter.getBuildingBeanList();
        ArrayList<String> strings = new ArrayList<>();
        for (BuildingBean buildingBean : buildingBeans) {
            strings.add(buildingBean.getBuildingName());
        }
        // The first layout is for the closed spinner and the second for dropdown rows. convert
        // fills the first and convert4DropDown the second.
        SimpleArrayAdapter<String> simpleArrayAdapter = new SimpleArrayAdapter<String>(mContext, R.layout.small_package_selection_item_spinner, R.layout.location_selection_item_spinner1) {
            @Override
            protected void convert(ViewHolder vh, String item, int position) {
                vh.setText(R.id.tv_ot_item_spinner, item);
            }

            @Override
            protected void convert4DropDown(ViewHolder vh, String item, int position) {
                vh.setText(R.id.tv_ot_item_spinner1, item);
            }
        };
        simpleArrayAdapter.addAll(strings);
        // A new adapter and listener replace the old ones each time the presenter reports a
        // building list.
        mBuildingSp.setAdapter(simpleArrayAdapter);
        mBuildingSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a building makes the presenter reload floors, which comes back through
                // showFloorListUi.
                mBuildingListPresenter.selectBuilding(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showSelectedBuildingUiAction(BuildingBean buildingBean) {
    }

    @Override
    public void showFailBuildingListUi() {
    }

    @Override
    public void showEmptyBuildingListUi() {
        // An empty building list switches the outer animator to child 3.
        viewAnimator.setDisplayedChild(3);
    }

    /*
     * 楼层数据生成楼层选则*/
    @Override
    public void showFloorListUi() {
        // Same pattern as the building spinner: floor names in bean order, so the spinner position
        // maps straight to selectFloor.
        List<FloorBean> floorBeans = mBuildingListPresenter.getFloorListPresenter().getFloorBeanList();
        ArrayList<String> strings = new ArrayList<>();
        for (FloorBean floorBean : floorBeans) {
            strings.add(floorBean.getFloorName());
        }
        SimpleArrayAdapter<String> simpleArrayAdapter = new SimpleArrayAdapter<String>(mContext, R.layout.small_package_selection_item_spinner, R.layout.location_selection_item_spinner1) {
            @Override
            protected void convert(ViewHolder vh, String item, int position) {
                vh.setText(R.id.tv_ot_item_spinner, item);
            }

            @Override
            protected void convert4DropDown(ViewHolder vh, String item, int position) {
                vh.setText(R.id.tv_ot_item_spinner1, item);
            }
        };
        simpleArrayAdapter.addAll(strings);
        mFloorSp.setAdapter(simpleArrayAdapter);
        mFloorSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a floor leads on to the unit list, which arrives through
                // showUnitListUi.
                mBuildingListPresenter.getFloorListPresenter().selectFloor(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showSelectedFloorUiAction(FloorBean floorBean) {

    }

    @Override
    public void showEmptyFloorListUi() {

    }


    @Override
    public void showFailFloorListUi() {
        // A failed floor load switches the outer animator to child 2.
        viewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showUnitListUi() {

        // A unit list arriving switches the outer animator back to child 1, before the unit
        // spinner is filled.
        viewAnimator.setDisplayedChild(1);
        List<UnitBean> unitBeans = mBuildingListPresenter.getUnitListPresenter().getUnitBeanList();
        ArrayList<String> strings = new ArrayList<>();
        for (UnitBean unitBean : unitBeans) {
            strings.add(unitBean.getUnitName());
        }
        // Same two-layout adapter as the other spinners, built over the unit names.
        SimpleArrayAdapter<String> simpleArrayAdapter = new SimpleArrayAdapter<String>(mContext, R.layout.small_package_selection_item_spinner, R.layout.location_selection_item_spinner1) {
            @Override
            protected void convert(ViewHolder vh, String item, int position) {
                vh.setText(R.id.tv_ot_item_spinner, item);
            }

            @Override
            protected void convert4DropDown(ViewHolder vh, String item, int position) {
                vh.setText(R.id.tv_ot_item_spinner1, item);
            }
        };
        simpleArrayAdapter.addAll(strings);
        mUnitSp.setAdapter(simpleArrayAdapter);
        mUnitSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the unit with the presenter first, because startSearch reads the
                // selection back from the presenter.
                mBuildingListPresenter.getUnitListPresenter().selectUnit(position);
                // Only refreshes the argument; no request is sent until the search button or a
                // pull-down.
                startSearch();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showSelectedUnitUiAction(UnitBean unitBean) {

    }

    @Override
    public void showFailUnitListUi() {
    }

    @Override
    public void showEmptyUnitListUi() {

    }

    /**
     * Copies the building, floor and unit codes of the current selection into the shared request
     * argument. It sends nothing itself. If any of the three is not selected yet it returns early
     * and the argument keeps whatever it held before. The request takes the codes from
     * getBuilding, getFloor and getUnit, not the names.
     */
    private void startSearch() {
        BuildingBean buildingBean = mBuildingListPresenter.getSelectedBuildingBean();
        if (buildingBean == null) {
            return;
        }
        FloorBean floorBean = mBuildingListPresenter.getFloorListPresenter().getSelectedFloorBean();
        if (floorBean == null) {
            return;
        }
        UnitBean unitBean = mBuildingListPresenter.getUnitListPresenter().getSelectedUnitBean();
        if (unitBean == null) {
            return;
        }
        // Copies the codes into fields so the latest search address stays on the activity as well
        // as on the argument.
        Building = buildingBean.getBuilding();
        Floor = floorBean.getFloor();
        Unit = unitBean.getUnit();
        parceGetUserInfoByBFUArg.setBuilding(Building);
        parceGetUserInfoByBFUArg.setFloor(Floor);
        parceGetUserInfoByBFUArg.setUnit(Unit);
    }

    @Override
    public void showParcelGetUserInfoByBFUSuccUi(List<ParcelGetUserInfoBean> list) {
        // Stops the pull-to-refresh indicator whether the request came from a pull or from the
        // search button.
        mSwipeRefreshLayout.setRefreshing(false);
        // Keeps the given list object itself rather than copying its items, and the adapter reads
        // from it from now on.
        this.list = list;
        adapter.notifyDataSetChanged();
        // Switches back to child 1, ending the pending state set by the search button.
        viewAnimatorRv.setDisplayedChild(1);
    }

    @Override
    public void showParcelGetUserInfoByBFUFailUi() {
        //数据获取失败
        viewAnimatorRv.setDisplayedChild(1);
        // Clears the refresh indicator but keeps the previous list, so the rows shown before the
        // failure stay visible.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
