/*
 * Shows the parcel orders of one resident as a paged list, under a header with that resident's
 * details. The resident's details come from a serializable bean passed to start. A single
 * ParcelOrderListArg carries the page number. The page resets to 0 on resume and on
 * pull-to-refresh, and the success callback advances it after each non-empty page, so reaching the
 * bottom loads the next page. A ViewAnimator switches between loading (child 0), the list (1) and
 * two error views (2 for network errors, 3 otherwise). Tapping a row opens that order's dispatch
 * details.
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
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetUserInfoBean;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderListPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderListView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.utils.helper.Helper_Address;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 扫码拿快递单列表界面
 */
public class SmallPackageScanListAct extends SmallPackageBaseActivity implements ParcelOrderListView {

    private static final String ACT_PARAM_BEAN = "bean";
    /**
     * Backing data for the adapter. Page-0 responses replace it and later pages append to it.
     */
    private List<ParcelOrderDetailsBean> list = new ArrayList<>();
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ParcelGetUserInfoBean bean;
    SmallPackageListAdapter adapter;
    TextView tvName;
    TextView tvNameEnglish;
    TextView tvCall;
    TextView tvUnit;
    TextView tvResidentCard;
    ViewAnimator viewAnimatorRv;

    /**
     * Reloads from the first page every time the screen becomes visible, including on return from
     * the details page, and shows the loading child. This uses arg and mPresenter, which are
     * created in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        arg.setPage(0);
        mPresenter.ParcelOrderList(arg);
        viewAnimatorRv.setDisplayedChild(0);
    }

    public static void start(Context context,ParcelGetUserInfoBean bean) {
        Intent intent = new Intent(context, SmallPackageScanListAct.class);
        intent.putExtra(ACT_PARAM_BEAN,bean);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_scan_list_act;
    }

    @Override
    protected void initView() {
         mRecyclerView = (RecyclerView)findViewById(R.id.small_package_rv_view);
         mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.SwipeRefreshLayout_small_package);
         // The bean is dereferenced straight away below, so this screen has to be opened through
         // start with the bean extra set.
         bean  = (ParcelGetUserInfoBean) getIntent().getSerializableExtra(ACT_PARAM_BEAN);


         setTitle(getString(R.string.small_package_parcel_list));
         tvName = (TextView)findViewById(R.id.tv_name);
         tvNameEnglish = (TextView)findViewById(R.id.tv_name_english);
         tvCall = (TextView)findViewById(R.id.tv_call);
         tvUnit = (TextView)findViewById(R.id.tv_unit);
         tvResidentCard = (TextView)findViewById(R.id.tv_resident_card);
        viewAnimatorRv = (ViewAnimator) findViewById(R.id.viewAnimator_small_package_rv);

        tvName.setText(bean.getUserSimChiDisplayName());
        tvNameEnglish.setText("("+bean.getUserEngDisplayName()+")");
        tvCall.setText(bean.getMobilePhone());
        tvUnit.setText(Helper_Address.getAddressFormatString(mContext,bean.getBuilding(), bean.getFloor(), bean.getUnit()));
        tvResidentCard.setText(bean.getResidentCard());

        // The inflater and the layout manager are kept in fields because the adapter and the
        // scroll listener reuse them.
        mLayoutInflater = LayoutInflater.from(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new SmallPackageListAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initOnClickListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0. The success callback clears the list when a
                // page-0 result arrives and stops the spinner.
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Runs only while scrolling down. The child count plus the first visible position
                // estimates the end of the visible range. For example, with 20 items, the first
                // visible at 12 and 8 children, 20 >= 20 triggers a request for arg's current
                // page.
                if (dy > 0) {
                    int lastVisibleItem = mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (lastVisibleItem >= mLinearLayoutManager.getItemCount()) {
                        mPresenter.ParcelOrderList(arg);
                    }
                }
            }
        });

        RxView.clicks(tvCall)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Dials only when a bean exists and the phone is not the literal "N/A".
                        if (bean!=null&&!"N/A".equals(bean.getMobilePhone())){
                            callPhone(bean.getMobilePhone());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        mPresenter = new ParcelOrderListPresenter();
        mPresenter.attachView(this);

        // The shared request argument starts at page 0 and carries the resident's QR code and the
        // status "6", passed as given. The adapter and the scroll listener read this same object.
        arg = new OtherServerInterface.ParcelOrderListArg();
        arg.setPage(0);
        arg.setCICMemberQRCode(bean.getCICMemberQRCode());
        arg.setStatus("6");
        adapter.notifyDataSetChanged();
    }

    private OtherServerInterface.ParcelOrderListArg arg;
    private ParcelOrderListPresenter mPresenter;
    @Override
    public void showParcelOrderListSuccUi(List<ParcelOrderDetailsBean> parcelOrderListResultBeans, OtherServerInterface.ParcelOrderListArg requestArg) {
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // A page-0 result replaces the list, while other pages append. The page counter moves
        // forward only when rows arrive. For example, if page 0 returns 10 rows, the page becomes
        // 1 and scrolling to the end asks for page 1. An empty result leaves the counter alone, so
        // the next scroll asks for the same page again.
        if (requestArg.getPage() == 0) {
            list.clear();
        }
        if (parcelOrderListResultBeans != null && parcelOrderListResultBeans.size() > 0) {
            requestArg.setPage(requestArg.getPage()+1);
            list.addAll(parcelOrderListResultBeans);
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void showParcelOrderListFailUi(OtherServerInterface.ParcelOrderListArg requestArg, boolean netError) {
        // A failure on the first page empties the list and shows child 2 for a network error or
        // child 3 otherwise. A failure on a later page keeps the rows already loaded and leaves
        // the list child showing.
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestArg.getPage() == 0) {
            list.clear();
            if (requestArg.getPage() == 0) {
                list.clear();
                if (netError) {
                    viewAnimatorRv.setDisplayedChild(2);
                } else {
                    viewAnimatorRv.setDisplayedChild(3);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    public static class SmallPackageListVh extends RecyclerView.ViewHolder {
      TextView  tv_orders_code;
      TextView  tvStatus;
        /**
         * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
         */
        private static SmallPackageListVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            return new SmallPackageListVh(inflater.inflate(R.layout.small_package_scan_list_item, parent, false));
        }


        public SmallPackageListVh(View itemView) {
            super(itemView);
            tv_orders_code =(TextView) itemView.findViewById(R.id.tv_orders_code);
            tvStatus =(TextView) itemView.findViewById(R.id.tv_status);

        }
    }

    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    public class SmallPackageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return SmallPackageListVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SmallPackageListVh smallPackageListVh = (SmallPackageListVh)holder;
            smallPackageListVh.tv_orders_code.setText("No."+list.get(position).getOrdersCode());
            // Manual orders with statuses 1 to 4 all show the special-parcel label, and status 5
            // shows blank text. Any other status leaves the text the holder already had.
            if (list.get(position).IsManual()) {
                switch (list.get(position).getStatus()){
                    case 5:  smallPackageListVh.tvStatus.setText("");  break;
                    case 3:
                    case 2:
                    case 4:
                    case 1:  smallPackageListVh.tvStatus.setText(R.string.small_package_special_parcel);  break;
                }

            }else {
                // Non-manual orders map each status to its own label: 1 to be confirmed, 2 special
                // parcel, 3 delivery order, 4 pick-up order, and 5 blank.
                switch (list.get(position).getStatus()){
                    case 5:  smallPackageListVh.tvStatus.setText("");  break;
                    case 4:  smallPackageListVh.tvStatus.setText(R.string.small_package_pick_up_order);  break;
                    case 3:  smallPackageListVh.tvStatus.setText(R.string.small_package_delivery_order);  break;
                    case 2:  smallPackageListVh.tvStatus.setText(R.string.small_package_special_parcel);  break;
                    case 1:  smallPackageListVh.tvStatus.setText(R.string.small_package_to_be_confirmed);  break;
                }
            }


            smallPackageListVh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The click uses the position captured when the row was bound. It opens the
                   // dispatch details with that order id, false and the resident's QR code from
                   // the shared argument.
                   SmallPackageDispatchDetailsAct.start(mContext,list.get(position).getParcelOrderId(),false,arg.getCICMemberQRCode());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
