/*
 * Shows a paged list of parcel orders for one status, fetched through ParcelOrderListPresenter,
 * which reports back through showParcelOrderListSuccUi or showParcelOrderListFailUi. onViewCreated
 * binds the views and builds the adapter, then creates the presenter and the request arg.
 * onResume, pull-to-refresh and taps on the empty or fail view reset the page to 0 and request
 * again. Reaching the bottom of the NestedScrollView requests with the arg's current page. The
 * list field is shared between the callbacks and the adapter, and the ViewAnimator switches
 * between child 0 before a first-page request, child 1 for results, and children 2 and 3 for
 * first-page failures.
 */
package com.welbelia.fun.smallPackage.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderListPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderListView;
import com.welbelia.fun.smallPackage.view.act.SmallPackageMyDetailsAct;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBean;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class SmallPackageListFragment  extends CaBaseViewFragment implements ParcelOrderListView{
    /**
     * Order status passed in through the constructor and copied into the request arg in
     * onViewCreated.
     */
    private String Status;

    NestedScrollView nsvView;

    ViewAnimator viewAnimatorRv;

    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    View emptyTv;
    View failTv;

    private LayoutInflater mLayoutInflater;
    private ListAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<ParcelOrderDetailsBean> list=new ArrayList<>();
    private ParcelOrderListPresenter mPresenter;
    private OtherServerInterface.ParcelOrderListArg arg;

    public SmallPackageListFragment(String status) {
        Status = status;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on arg and mPresenter having been created in onViewCreated, which the fragment
        // lifecycle runs before onResume; page 0 makes the result replace the list rather than
        // append to it.
        viewAnimatorRv.setDisplayedChild(0);
        arg.setPage(0);
        mPresenter.ParcelOrderList(arg);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.small_package_list_fragment,container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the adapter is used below, because initViews creates the adapter.
        uiAction();
        mPresenter=new ParcelOrderListPresenter();
        mPresenter.attachView(this);
        arg= new OtherServerInterface.ParcelOrderListArg();
        arg.setPage(0);
        arg.setStatus(Status);
        adapter.notifyDataSetChanged();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    private void findViews(View view) {
        viewAnimatorRv=  view.findViewById(R.id.viewAnimator_small_package_rv);
        mRecyclerView=view.findViewById(R.id.small_package_rv_view);
        mSwipeRefreshLayout=view.findViewById(R.id. SwipeRefreshLayout_small_package);
        nsvView=view.findViewById(R.id.nsv_view);
        emptyTv=view.findViewById(R.id.emptyTv_);
        failTv=view.findViewById(R.id.failTv_);

    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 0, so the success callback clears the old
                // items.
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
            }
        });
        emptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                viewAnimatorRv.setDisplayedChild(0);
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
            }
        });
        failTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                viewAnimatorRv.setDisplayedChild(0);
                arg.setPage(0);
                mPresenter.ParcelOrderList(arg);
            }
        });
        // Inner scrolling is turned off so that the outer NestedScrollView scrolls the whole
        // content, and its scroll listener drives paging.
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        nsvView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next page once scrolled to the bottom
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, e.g. 2400 - 1600 = 800; the page is not reset here, so the request
                    // uses whatever page arg currently holds.
                    mPresenter.ParcelOrderList(arg);
                }
            }
        });
    }

    private void initViews() {
        mLayoutInflater = LayoutInflater.from(getActivity());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter reads the fragment's list field directly, so callers change list and then
        // call notifyDataSetChanged.
        adapter = new ListAdapter();
        mRecyclerView.setAdapter(adapter);
    }


    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ListVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ListVh vh = (ListVh) holder;
            // Items are read by position from the shared list, which the success and fail
            // callbacks replace or extend.
            vh.tv_orders_code.setText("No." + list.get(position).getOrdersCode());
            vh.tv_add_time.setText(Helper_Date.Date_Transform_ToSlashDateTime(list.get(position).getAddTime()));
            // Each bind adds a click subscription on the item view, and throttleFirst ignores
            // further taps for one second after a tap; the position used on click is the one
            // captured at bind time.
            RxView.clicks(vh.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            SmallPackageMyDetailsAct.start(getActivity(),list.get(position).getParcelOrderId());
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    public static class ListVh extends RecyclerView.ViewHolder {
        TextView tv_orders_code;
        TextView  tv_add_time;

        private static ListVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflates each row without attaching it, leaving RecyclerView to add it to the
            // parent.
            return new ListVh(inflater.inflate(R.layout.small_package_list_fragment_iten, parent, false));
        }

        public ListVh(View itemView) {
            super(itemView);
            tv_add_time= (TextView) itemView.findViewById(R.id.tv_add_time);
            tv_orders_code= (TextView) itemView.findViewById(R.id.tv_orders_code);
        }

    }
    // ******************判断用户重复登录业务******************//
    @Override
    public UserInterface getLoginUser() {
        // The logged-in user is the SmallPackageBean stored through MMKVHelper.
        return MMKVHelper.getUserBean(SmallPackageBean.class);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        // Emits the stored user once, wrapped as an Observable.
        return Observable.just(this.getLoginUser());
    }

    @Override
    public void showIdentityInvalidationUiAction(String errMsg) {
    }

    @Override
    public void showKickOutUiAction(String errMsg) {
    }

    @Override
    public void showPermissionRejectUiAction(String errMsg) {

    }

    @Override
    public void showUserNoExistUiAction() {
    }
    @Override
    public void showParcelOrderListSuccUi(List<ParcelOrderDetailsBean> list, OtherServerInterface.ParcelOrderListArg requestArg) {
        // Any result switches to the list child and stops the refresh spinner.
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // A first-page response replaces the list; responses for later pages append to it.
        if (requestArg.getPage()==0){
            this.list.clear();
        }
        // The page advances only when items arrived, e.g. page 2 with 10 items becomes page 3,
        // while an empty or null page leaves the page number and the list unchanged.
        if (list != null&&list.size()>0) {
            requestArg.setPage(requestArg.getPage() + 1);
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showParcelOrderListFailUi(OtherServerInterface.ParcelOrderListArg requestArg, boolean isNetFail) {
        viewAnimatorRv.setDisplayedChild(1);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failure on a later page keeps the loaded items on the list child; only a first-page
        // failure clears them and shows child 2 for network errors or child 3 otherwise.
        if(requestArg.getPage()==0){
            list.clear();
            if (isNetFail){
                viewAnimatorRv.setDisplayedChild(2);
            }else {
                viewAnimatorRv.setDisplayedChild(3);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
