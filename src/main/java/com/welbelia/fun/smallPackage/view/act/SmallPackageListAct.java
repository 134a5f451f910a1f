/*
 * Shows the parcel orders for one summary status as a paged list with pull-to-refresh, load-more
 * on scroll and a building, floor and unit filter. The status comes from the intent's "bean" extra
 * and is copied into one ParcelOrderListArg that every request reuses; its page field is reset to
 * 0 for a fresh load and advanced after each non-empty page. ParcelOrderListPresenter answers
 * through showParcelOrderListSuccUi and showParcelOrderListFailUi, which fill the list the adapter
 * reads and switch viewAnimatorRv: child 0 when a fresh request starts, 1 when an answer arrives,
 * 2 or 3 on a first-page failure. BuildingListPresenter fills the three spinners; the search
 * button copies the chosen location into arg and reloads from page 0.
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
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface.ParcelOrderListArg;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetSummaryResultBean;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderListPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderListView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.utils.adapter.SimpleArrayAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 *
 */

public class SmallPackageListAct extends SmallPackageBaseActivity implements BuildingListView,ParcelOrderListView{


    /**
     * Outer animator driven by the location callbacks: child 1 when units arrive, 2 when floors
     * fail and 3 when the building list is empty.
     */
    ViewAnimator viewAnimator;

    /**
     * Inner animator around the order list; the request methods and the two order callbacks pick
     * its child.
     */
    ViewAnimator viewAnimatorRv;

    RecyclerView mRecyclerView;


    SwipeRefreshLayout mSwipeRefreshLayout;



    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    SmallPackageListAdapter adapter;
    private ParcelGetSummaryResultBean bean;
    /**
     * Orders gathered across pages; cleared only when a page-0 answer comes back, whether success
     * or failure.
     */
    private List<ParcelOrderDetailsBean> list = new ArrayList<>();
    private ParcelOrderListPresenter mPresenter;
    /**
     * Shared request state holding page, status and location filters; it is created in initData,
     * so onResume, the refresh and scroll listeners and the search button all need initData to
     * have run first.
     */
    private ParcelOrderListArg arg;
    public static void start(Context context, ParcelGetSummaryResultBean bean) {
        Intent intent = new Intent(context, SmallPackageListAct.class);
        // Passed as a Serializable extra and read back with getSerializableExtra in initView, so
        // the key "bean" must match on both sides.
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts over from page 0 and shows child 0 until one of the order callbacks
        // switches it.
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


        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator_small_package);

        viewAnimatorRv = (ViewAnimator) findViewById(R.id.viewAnimator_small_package_rv);

        mRecyclerView = (RecyclerView) findViewById(R.id.small_package_rv_view);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout_small_package);

        // initView needs this extra to be present: the title here and the status in initData are
        // both read from it.
        bean = (ParcelGetSummaryResultBean) getIntent().getSerializableExtra("bean");

        setTitle(bean.getStatusDesc());

        mLayoutInflater = LayoutInflater.from(this);

        mLinearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        adapter = new SmallPackageListAdapter();
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 0 so the success callback clears the old rows
                // before adding the new ones.
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when scrolling down with the last item on screen: with 5
                // children shown, first visible position 15 and 20 items, 5 + 15 >= 20 requests
                // arg's current page; scrolling up never triggers it.
                if( dy > 0 &&
                        mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >=
                                mLinearLayoutManager.getItemCount() ) {
                    mPresenter.ParcelOrderList(arg);
                }

            }
        });

        mPresenter = new ParcelOrderListPresenter();
        mPresenter.attachView(this);

        // Sets up the location filter and starts loading the building list.
        initBuildingListPresenter();

    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initData() {
        // Reads bean and calls the adapter, both made in initView, so this needs initView to have
        // run; arg starts at page 0 with the summary's status.
        arg = new ParcelOrderListArg();
        arg.setPage(0);
        arg.setStatus(bean.getStatus());
        adapter.notifyDataSetChanged();

    }



    @Override
    public void showParcelOrderListSuccUi(List<ParcelOrderDetailsBean> list, ParcelOrderListArg parcelOrderListArg) {
        // Switches to the content child and stops the refresh spinner before touching the data.
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // A page-0 answer replaces the rows; any later page appends to them.
        if (parcelOrderListArg.getPage() == 0) {
            this.list.clear();
        }
        // Only a non-empty page advances the page counter: page 0 returning 10 rows sets it to 1
        // for the next scroll request, while an empty or null page leaves it unchanged, so the
        // next scroll asks for the same page again.
        if (list!=null && list.size()>0){
            parcelOrderListArg.setPage(parcelOrderListArg.getPage()+1);
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showParcelOrderListFailUi(ParcelOrderListArg parcelOrderListArg, boolean isNetFail) {
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a first-page failure clears the list and picks an error child: 2 when isNetFail is
        // true, otherwise 3. A later page failing keeps the rows already loaded and shows child 1.
        if (parcelOrderListArg.getPage() == 0) {
            list.clear();
            if (parcelOrderListArg.getPage() == 0) {
                list.clear();
                if (isNetFail) {
                    viewAnimatorRv.setDisplayedChild(2);
                }else {
                    viewAnimatorRv.setDisplayedChild(3);
                }
            }
        }
        adapter.notifyDataSetChanged();

    }


    public static class SmallPackageListVh extends RecyclerView.ViewHolder {

        TextView tv_orders_code;
        TextView tv_name;
        TextView tv_resident_card;
        TextView tv_time_str;
        TextView tv_time;



        private static SmallPackageListVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            return new SmallPackageListVh(layoutInflater.inflate(R.layout.small_package_list_item, parent, false));
        }

        public SmallPackageListVh(View itemView) {
            super(itemView);
            tv_orders_code = (TextView) itemView.findViewById(R.id.tv_orders_code);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_resident_card = (TextView) itemView.findViewById(R.id.tv_resident_card);
            tv_time_str = (TextView) itemView.findViewById(R.id.tv_time_str);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


    public class SmallPackageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public SmallPackageListAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return SmallPackageListVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SmallPackageListVh realHolder = (SmallPackageListVh) holder;
            // The bean is read once here for the time fields; the other fields read the same
            // element again through list.get(position).
            ParcelOrderDetailsBean bean = list.get(position);

            // The order code is shown with a "No." prefix.
            realHolder.tv_orders_code.setText("No."+list.get(position).getOrdersCode());

            realHolder.tv_name.setText(list.get(position).getUserNameTra());
            realHolder.tv_resident_card.setText(list.get(position).getMobilePhone());

            // Status 3 shows the estimated delivery label with getDeliveryTime, status 5 shows the
            // sign-in label with getSignTime; any other status hides both views, which also clears
            // what a recycled holder showed before.
            if (list.get(position).getStatus() == 3){
                realHolder.tv_time_str.setVisibility(View.VISIBLE);
                realHolder.tv_time.setVisibility(View.VISIBLE);
                realHolder.tv_time_str.setText(R.string.small_package_estimated_time_of_delivery);
                realHolder.tv_time.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getDeliveryTime()));
            }else if (list.get(position).getStatus() == 5){
                realHolder.tv_time_str.setVisibility(View.VISIBLE);
                realHolder.tv_time.setVisibility(View.VISIBLE);
                realHolder.tv_time_str.setText("簽到時間");
                realHolder.tv_time.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getSignTime()));
            }else {
                realHolder.tv_time_str.setVisibility(View.GONE);
                realHolder.tv_time.setVisibility(View.GONE);
            }


            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the details screen with the order id, read when clicked from the
                    // position kept at bind time.
                    SmallPackageDetailsAct.start(mContext,list.get(position).getParcelOrderId());
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Supplies the building, floor and unit lists and the current selection at each level that
     * startSearch reads.
     */
    private BuildingListPresenter mBuildingListPresenter; // 選擇大樓
    LinearLayout mSelectLl;
    TextView mSearchBtn;
    Spinner mBuildingSp;
    Spinner mFloorSp;
    Spinner mUnitSp;

    /**
     * Location codes last copied into arg; startSearch sets them only once all three levels have a
     * selection.
     */
    String Building;
    String Floor;
    String Unit;



    /**
     * 初始化大樓列表
     */
    private void initBuildingListPresenter() {
        // Attaches this activity so it gets the building, floor and unit callbacks below, starts
        // loading the building list, then looks up the filter widgets.
        mBuildingListPresenter = new BuildingListPresenter();
        mBuildingListPresenter.attachView(this);
        mBuildingListPresenter.setNetworkEveryTime(true);
        mBuildingListPresenter.updateBuildingList(true);
        initLocationSelectionView();
    }

    /**
     * 初始化地址選擇LocationSelectionView相关控件
     */
    private void initLocationSelectionView() {

        mSelectLl = (LinearLayout) findViewById(R.id.SelectLl_location_selection_fragment_list);
        mSearchBtn = (TextView) findViewById(R.id.SearchBtn_location_selection_fragment_list);
        mUnitSp = (Spinner) findViewById(R.id.UnitSp_location_selection_fragment_list);
        mFloorSp = (Spinner) findViewById(R.id.FloorSp_location_selection_fragment_list);
        mBuildingSp = (Spinner) findViewById(R.id.BuildingSp_location_selection_fragment_list);

        // Debounced against repeat taps; if startSearch returns early, arg keeps its previous
        // filters, yet the list is still reloaded from page 0.
        mSearchBtn.setOnClickListener(new OnDebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                startSearch();
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
                viewAnimatorRv.setDisplayedChild(0);
            }
        });
    }

    /**
     * detach 大樓列表 Presenter
     */
    private void detachBuildingListPresenter() {
        mBuildingListPresenter.detachView(false);
    }

    /**
     * 顯示大樓列表
     */
    @Override
    public void showBuildingListUi() {


        // Labels are built in the presenter's building order, so a spinner index matches the index
        // selectBuilding receives.
        List<String> list = new ArrayList<>();
        for (BuildingBean bean :
                mBuildingListPresenter.getBuildingBeanList()) {
            list.add(bean.getBuildingName());
        }

        // The first layout serves the closed spinner through convert and the second the dropdown
        // rows through convert4DropDown, each with its own text id.
        SimpleArrayAdapter<String> adapter = new SimpleArrayAdapter<String>(mContext,
                R.layout.small_package_selection_item_spinner,
                R.layout.location_selection_item_spinner1
        ) {


            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_ot_item_spinner, item);
            }

            @Override
            protected void convert4DropDown(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_ot_item_spinner1, item);
            }
        };
        adapter.addAll(list);
        mBuildingSp.setAdapter(adapter);
        // Each selection passes the index straight to the presenter, which resolves it against the
        // list the labels came from.
        mBuildingSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mBuildingListPresenter.selectBuilding(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * 显示大楼列表为空
     */
    @Override
    public void showEmptyBuildingListUi() {
        // An empty building list shows outer child 3.
        viewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showFailBuildingListUi() {

    }

    @Override
    public void showLoadingBuildingListUi() {

    }

    /**
     * 显示楼层列表
     */
    @Override
    public void showFloorListUi() {
        // Floor labels come from the floor presenter in its own order, so the spinner index passed
        // to selectFloor lines up with them.
        List<String> list = new ArrayList<>();
        for (FloorBean bean :
                mBuildingListPresenter.getFloorListPresenter().getFloorBeanList()) {
            list.add(bean.getFloorName());
        }

        SimpleArrayAdapter<String> adapter = new SimpleArrayAdapter<String>(mContext,
                R.layout.small_package_selection_item_spinner,
                R.layout.location_selection_item_spinner1
        ) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_ot_item_spinner, item);

            }

            @Override
            protected void convert4DropDown(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_ot_item_spinner1, item);
            }
        };
        adapter.addAll(list);
        mFloorSp.setAdapter(adapter);
        mFloorSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The floor index is resolved by the floor presenter inside the building
                // presenter.
                mBuildingListPresenter.getFloorListPresenter().selectFloor(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 显示楼层列表为空
     */
    @Override
    public void showEmptyFloorListUi() {

    }

    /**
     * 显示楼层列表失败
     */
    @Override
    public void showFailFloorListUi() {
        // A failed floor load shows outer child 2.
        viewAnimator.setDisplayedChild(2);
    }

    /**
     * 显示单位列表
     */
    @Override
    public void showUnitListUi() {


        // Unit arrival switches the outer animator to child 1 before the unit spinner is filled.
        viewAnimator.setDisplayedChild(1);

        List<String> list = new ArrayList<>();
        for (UnitBean bean :
                mBuildingListPresenter.
                        getUnitListPresenter().
                        getUnitBeanList()) {
            list.add(bean.getUnitName());
        }

        SimpleArrayAdapter<String> adapter = new SimpleArrayAdapter<String>(mContext,
                R.layout.small_package_selection_item_spinner,
                R.layout.location_selection_item_spinner1
        ) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_ot_item_spinner, item);
            }

            @Override
            protected void convert4DropDown(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_ot_item_spinner1, item);
            }
        };
        adapter.addAll(list);
        mUnitSp.setAdapter(adapter);
        mUnitSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The unit index goes to the unit presenter, whose selection startSearch reads
                // later.
                mBuildingListPresenter.getUnitListPresenter().selectUnit(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 显示单位列表为空
     */
    @Override
    public void showEmptyUnitListUi() {

    }

    /**
     * 显示单位列表失败
     */
    @Override
    public void showFailUnitListUi() {

    }


    /**
     * 显示选中大楼的Ui动作
     */
    @Override
    public void showSelectedBuildingUiAction(BuildingBean buildingBean) {

    }

    /**
     * 显示选中楼层ui动作
     */
    @Override
    public void showSelectedFloorUiAction(FloorBean floorBean) {

    }

    /**
     * 显示选中单元ui动作
     */
    @Override
    public void showSelectedUnitUiAction(UnitBean unitBean) {

    }


    /**
     * 开始搜索
     */
    private void startSearch() {
        // 确定大楼
        BuildingBean selectedBuildingBean = mBuildingListPresenter.getSelectedBuildingBean();
        // Each level must have a selection; returning at any of these checks leaves arg's previous
        // location filters as they were.
        if (selectedBuildingBean == null) return;
        // 确定楼层
        FloorBean selectedFloorBean = mBuildingListPresenter.getFloorListPresenter().getSelectedFloorBean();
        if (selectedFloorBean == null) return;
        // 确定单位
        UnitBean selectedUnitBean = mBuildingListPresenter.getUnitListPresenter().getSelectedUnitBean();
        if (selectedUnitBean == null) return;
        // 记录选中的地址作为查询条件
        Building = selectedBuildingBean.getBuilding();
        Floor = selectedFloorBean.getFloor();
        Unit = selectedUnitBean.getUnit();




        // Only arg changes here; the search button's handler sends the request afterwards.
        arg.setBuilding(Building);
        arg.setFloor(Floor);
        arg.setUnit(Unit);

    }

}
