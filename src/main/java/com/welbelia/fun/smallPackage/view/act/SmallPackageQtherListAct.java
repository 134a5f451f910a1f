/*
 * Shows a paged list of parcel orders requested with a status argument of "6", optionally narrowed
 * to a building, floor and unit picked from three spinners. One shared request argument object
 * carries the page number and the filter. onResume, pull-to-refresh and the search button reset it
 * to page 0 and ask ParcelOrderListPresenter for orders, while scrolling to the bottom asks again
 * with the current page. Results come back through showParcelOrderListSuccUi or
 * showParcelOrderListFailUi, which replace or extend the list the adapter draws. A separate
 * BuildingListPresenter loads buildings, floors and units and calls the show*ListUi methods, which
 * fill the spinners and report each selection back to it.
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
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderListPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderListView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.utils.adapter.SimpleArrayAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

// 快件列表

public class SmallPackageQtherListAct extends SmallPackageBaseActivity implements BuildingListView, ParcelOrderListView {
    /**
     * Opens this screen with no extras; all of its data is loaded after it starts.
     */
    public  static void start(Context context){
        Intent intent = new Intent(context, SmallPackageQtherListAct.class);
        context.startActivity(intent);
    }
    /**
     * Location-area animator, switched only by the location callbacks: child 1 when units are
     * shown, child 2 when floors fail and child 3 when the building list is empty.
     */
    ViewAnimator viewAnimator;
    RecyclerView mRecyclerView;
    /**
     * Set to child 0 when a page-0 load starts from onResume or search, and to child 1 when any
     * list result or failure comes back.
     */
    ViewAnimator viewAnimatorRv;
    //SwipeRefreshLayout（下拉刷新）控件
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ParcelOrderListPresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private LayoutInflater mLayoutInflater;
    /**
     * Single request argument reused for every list call. It is created in initData, so onResume
     * and the listeners that read it rely on initData having run first. Its page value is what the
     * scroll listener requests next.
     */
    private OtherServerInterface.ParcelOrderListArg arg;
    //layout
    LinearLayout mSelectLl;
    TextView mSearchBtn;
    Spinner mUnitSp;
    Spinner mFloorSp;
    Spinner mBuildingSp;
    //楼层,楼栋,单元Presenter
    private BuildingListPresenter mBuildingListPresenter;
    //领件或者派件的适配器
    SmallPackageListAdapter adapter;
    //派件列表
    private List<ParcelOrderDetailsBean> list=new ArrayList<>();
    //当前楼栋,楼层,单元
    String Building,Floor,Unit;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 0, so coming back from the details screen refreshes the
        // list, and the success callback then clears the old rows.
        arg.setPage(0);
        mPresenter.ParcelOrderList(arg);
        viewAnimatorRv.setDisplayedChild(0);
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_list_act;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.small_package_parcel_list));
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator_small_package);//加载布局赋值（地址）
        viewAnimatorRv = (ViewAnimator) findViewById(R.id.viewAnimator_small_package_rv);//加载布局赋值(状态）
        mRecyclerView = (RecyclerView) findViewById(R.id.small_package_rv_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout_small_package);


        mLayoutInflater = LayoutInflater.from(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //SmallPackageListAdapter 领件或者派件的适配器
        adapter= new SmallPackageListAdapter();
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onResume. The refresh spinner stays visible until a success or
                // failure callback calls setRefreshing(false).
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and layout passes report dy of 0 or less, so only a downward
                // scroll can trigger paging.
                if (dy > 0) {// 向下滑动
                    // True once the visible rows reach the end of the data. For example, 8
                    // children starting at position 12 gives 20, which meets an item count of 20,
                    // so the page value currently in arg is requested.
                    if (mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount()) {

                        // Nothing here checks whether a request is already running, so each
                        // downward scroll event at the bottom calls the presenter again with the
                        // same page; the presenter cancels the running one, so the page is added
                        // once.
                        mPresenter.ParcelOrderList(arg);
                    }
                }
            }
        });

        // The presenter is created after the listeners are registered; this works because the
        // listeners only read mPresenter when they fire.
        mPresenter = new ParcelOrderListPresenter();
        mPresenter.attachView(this);
        //mBuildingListPresenter网络初始化楼栋列表
        initBuildingListPresenter();
    }

    @Override
    protected void initData() {
        arg = new OtherServerInterface.ParcelOrderListArg();
        arg.setPage(0);
        // Every request sends status "6"; nothing on this screen changes it.
        arg.setStatus("6");
        // The list is still empty here, so this only makes the adapter report zero rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showParcelOrderListSuccUi(List<ParcelOrderDetailsBean> list, OtherServerInterface.ParcelOrderListArg arg) {
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // A page-0 response replaces the shown rows, and any later page is appended to them.
        if (arg.getPage() == 0) {
            this.list.clear();
        }
        if (list != null && list.size() > 0) {
            // The page advances only when rows arrived, so an empty page leaves the number
            // unchanged and a further scroll asks for the same page again. This updates the arg
            // parameter, while the scroll listener reads the field arg, so paging moves on when
            // the presenter passes back that same object.
            arg.setPage(arg.getPage() + 1);
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showParcelOrderListFailUi(OtherServerInterface.ParcelOrderListArg arg, boolean IsnetworkFailure) {
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed first page drops the old rows. A failed later page keeps what is loaded and
        // leaves the page number as it was, so scrolling down again asks for that page once more.
        if (arg.getPage()==0)  {
            list.clear();
        }
        adapter.notifyDataSetChanged();
    }

    //派件列表的Vh
    public static class SmallPackageListVh extends RecyclerView.ViewHolder {
        TextView tv_orders_code;
        TextView tvStatus;

        /**
         * The row is inflated without being attached to parent, because RecyclerView attaches rows
         * itself.
         */
        private static SmallPackageListVh newHolder(LayoutInflater mLayoutInflater, ViewGroup parent) {
            return new SmallPackageListVh(mLayoutInflater.inflate(R.layout.small_package_scan_list_item,parent,false));
        }

        public SmallPackageListVh(View itemView) {
            super(itemView);
            tv_orders_code = (TextView) itemView.findViewById(R.id.tv_orders_code);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    //领件或者派件的适配器
    public class SmallPackageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return SmallPackageListVh.newHolder(mLayoutInflater,parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final SmallPackageListVh vh= (SmallPackageListVh) holder;
            // The entry is read from list at each bind, so a row always shows the current contents
            // of list at that position.
            vh.tv_orders_code.setText("No."+list.get(position).getOrdersCode());
            // Manual parcels show the completed label for status 5 and the special-parcel label
            // for statuses 1 to 4; any other status sets no text.
            if(list.get(position).IsManual()){//true特殊快件

                int status= list.get(position).getStatus();
                switch (status){
                    case 5:
                        vh.tvStatus.setText(R.string.small_package_completed);
                        break;
                    case 1:
                        vh.tvStatus.setText(R.string.small_package_special_parcel);
                        break;
                    case 2:
                        vh.tvStatus.setText(R.string.small_package_special_parcel);
                        break;
                    case 3:
                        vh.tvStatus.setText(R.string.small_package_special_parcel);
                        break;
                    case 4:
                        vh.tvStatus.setText(R.string.small_package_special_parcel);
                        break;
                }
            }else{
                //false快件
                int status= list.get(position).getStatus();
                // Non-manual parcels get a separate label for each status from 1 to 5, except that
                // 2 shares the special-parcel label; other values set no text.
                switch (status){
                    case 5:
                        vh.tvStatus.setText(R.string.small_package_completed);
                        break;
                    case 1:
                        vh.tvStatus.setText(R.string.small_package_to_be_confirmed);
                        break;
                    case 2:
                        vh.tvStatus.setText(R.string.small_package_special_parcel);
                        break;
                    case 3:
                        vh.tvStatus.setText(R.string.small_package_to_send);
                        break;
                    case 4:
                        vh.tvStatus.setText(R.string.small_package_To_pick_up);
                        break;
                }}

            // The click looks up the order id with the position captured when the row was bound.
            // It passes true and an empty string as the remaining arguments to the details screen.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmallPackageDispatchDetailsAct.start(mContext,list.get(position).getParcelOrderId(),true,"");

                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count follows list, which the list callbacks update before calling
            // notifyDataSetChanged.
            return list.size();
        }
    }

    @Override
    protected void initOnClickListener() {

    }

    /**
     * ****************************************楼栋,单元,楼层******************************************
     */
    //mBuildingListPresenter网络初始化楼栋列表
    private void initBuildingListPresenter() {
        mBuildingListPresenter = new BuildingListPresenter();
        mBuildingListPresenter.attachView(this);
        mBuildingListPresenter.setNetworkEveryTime(true);
        // Starts the building load. The outcome arrives through showBuildingListUi,
        // showEmptyBuildingListUi or showFailBuildingListUi.
        mBuildingListPresenter.updateBuildingList(true);
        initLocationSelectionView();
    }
    private void initLocationSelectionView() {
        mSelectLl=(LinearLayout) findViewById(R.id.SelectLl_location_selection_fragment_list);
        mSearchBtn= (TextView) findViewById(R.id.SearchBtn_location_selection_fragment_list);
        mUnitSp= (Spinner) findViewById(R.id.UnitSp_location_selection_fragment_list);
        mFloorSp= (Spinner) findViewById(R.id.FloorSp_location_selection_fragment_list);
        mBuildingSp= (Spinner) findViewById(R.id.BuildingSp_location_selection_fragment_list);
        mSearchBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // startSearch may return without changing the filter, but the request below is
                // still sent. An incomplete selection therefore reloads page 0 with the building,
                // floor and unit that were applied before.
                startSearch();
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
                viewAnimatorRv.setDisplayedChild(0);

            }
        });
    }
    private void detachBuildingListPresenter() {
        mBuildingListPresenter.detachView(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters so their later callbacks no longer reach this destroyed
        // activity.
        detachBuildingListPresenter();
        mPresenter.detachView(false);
    }

    @Override
    public void showEmptyBuildingListUi() {//楼栋
        // Child 3 of the location animator is used only for an empty building list.
        viewAnimator.setDisplayedChild(3);

    }

    @Override
    public void showLoadingBuildingListUi() {

    }

    @Override
    public void showBuildingListUi() {
        // Names are collected in the presenter's order, so the spinner position passed to
        // selectBuilding indexes the same presenter list.
        ArrayList<String> buildingString = new ArrayList<>();
        for (BuildingBean buildingBeanLocal : mBuildingListPresenter.getBuildingBeanList()) {
            buildingString.add(buildingBeanLocal.getBuildingName());
        }

        // Each adapter takes two layouts: convert fills tv_ot_item_spinner for the closed spinner,
        // and convert4DropDown fills tv_ot_item_spinner1 for the drop-down rows.
        final SimpleArrayAdapter<String> buildingAdapter = new SimpleArrayAdapter<String>(
                mContext,
                R.layout.small_package_selection_item_spinner,
                R.layout.location_selection_item_spinner1) {

            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_ot_item_spinner, data);
            }

            @Override
            protected void convert4DropDown(ViewHolder convertViewHolder, String data, int position) {
                convertViewHolder.setText(R.id.tv_ot_item_spinner1, data);
            }
        };
        buildingAdapter.addAll(buildingString);
        mBuildingSp.setAdapter(buildingAdapter);
        // A Spinner reports its initial selection after an adapter is set, so the first building
        // is passed to the presenter without a user tap.
        mBuildingSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mBuildingListPresenter.selectBuilding(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void showSelectedBuildingUiAction(BuildingBean selectedBuildingBean) {

    }

    @Override
    public void showFailBuildingListUi() {
    }

    @Override
    public void showFloorListUi() {
        ArrayList<String> floorString = new ArrayList<>();
        // Floors are read from the floor sub-presenter held by mBuildingListPresenter. A new
        // adapter is built on every call, so the floor spinner is reset to the fresh list each
        // time.
        for (FloorBean floorBeanLocal : mBuildingListPresenter.getFloorListPresenter().getFloorBeanList()) {
            floorString.add(floorBeanLocal.getFloorName());
        }

        final SimpleArrayAdapter<String> floorAdapter = new SimpleArrayAdapter<String>(
                mContext,
                R.layout.small_package_selection_item_spinner,
                R.layout.location_selection_item_spinner1) {

            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_ot_item_spinner, data);
            }

            @Override
            protected void convert4DropDown(ViewHolder convertViewHolder, String data, int position) {
                convertViewHolder.setText(R.id.tv_ot_item_spinner1, data);
            }
        };
        floorAdapter.addAll(floorString);
        mFloorSp.setAdapter(floorAdapter);
        mFloorSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the floor presenter's list, because floorString was built
                // from it in the same order.
                mBuildingListPresenter.getFloorListPresenter().selectFloor(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showEmptyFloorListUi() {

    }

    @Override
    public void showSelectedFloorUiAction(FloorBean floorBean) {
    }

    @Override
    public void showFailFloorListUi() {
        // Child 2 of the location animator is used only when the floor list fails.
        viewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showUnitListUi() {
        // Showing unit data switches the location animator to child 1 before the unit spinner is
        // filled.
        viewAnimator.setDisplayedChild(1);
        ArrayList<String> unitString = new ArrayList<>();
        for (UnitBean unitBeanLocal : mBuildingListPresenter.getUnitListPresenter().getUnitBeanList()) {
            unitString.add(unitBeanLocal.getUnitName());
        }

        final SimpleArrayAdapter<String> unitAdapter = new SimpleArrayAdapter<String>(
                mContext,
                R.layout.small_package_selection_item_spinner,
                R.layout.location_selection_item_spinner1) {

            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_ot_item_spinner, data);
            }

            @Override
            protected void convert4DropDown(ViewHolder convertViewHolder, String data, int position) {
                convertViewHolder.setText(R.id.tv_ot_item_spinner1, data);
            }
        };
        unitAdapter.addAll(unitString);
        mUnitSp.setAdapter(unitAdapter);
        mUnitSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the unit presenter's list, because unitString was built
                // from it in the same order.
                mBuildingListPresenter.getUnitListPresenter().selectUnit(position);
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
    public void showEmptyUnitListUi() {

    }

    @Override
    public void showFailUnitListUi() {

    }
    //点击筛选事件
    private void startSearch(){
        // All three levels must be selected. If any presenter has no selection, the method returns
        // and arg keeps its earlier building, floor and unit values.
        BuildingBean selectedBuildingBean = mBuildingListPresenter.getSelectedBuildingBean();
        if (selectedBuildingBean == null) {
            return;
        }
        FloorBean selectedFloorBean = mBuildingListPresenter.getFloorListPresenter()
                .getSelectedFloorBean();
        if (selectedFloorBean == null) {
            return;
        }
        UnitBean selectedUnitBean = mBuildingListPresenter.getUnitListPresenter()
                .getSelectedUnitBean();
        if (selectedUnitBean == null) {
            return;
        }
        // The request receives the values from getBuilding, getFloor and getUnit, not the display
        // names shown in the spinners. The three fields keep the last filter that was applied.
        Building=selectedBuildingBean.getBuilding();
        Floor=selectedFloorBean.getFloor();
        Unit=selectedUnitBean.getUnit();
        arg.setBuilding(Building);
        arg.setFloor(Floor);
        arg.setUnit(Unit);
    }

}
