/*
 * Shows the parcel home screen: a list with one row per summary entry, fetched again on every
 * resume, plus collect and send entry buttons. ParcelGetSummaryPresenter delivers rows to
 * showParcelGetSummarySuccUi, which swaps in the list that HomeAdapter reads; tapping a row opens
 * SmallPackageListAct for that summary bean. The send button runs QrScanner and hands the scanned
 * string to QRCodeScannerPresenter, whose success callback opens SmallPackageScanListAct with the
 * returned user info. Both presenters attach this activity as their view, so it receives all four
 * success and failure callbacks.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetSummaryResultBean;
import com.welbelia.fun.smallPackage.other.model.bean.QRCodeScannerBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelGetSummaryPresenter;
import com.welbelia.fun.smallPackage.other.presenter.QRCodeScannerPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelGetSummaryView;
import com.welbelia.fun.smallPackage.other.view.inter.QRCodeScannerView;
import com.welbelia.fun.smallPackage.qrscanner.QrScanner;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 郵件首頁
 *
 */

public class SmallPackageHomeAct extends SmallPackageBaseActivity implements ParcelGetSummaryView,QRCodeScannerView {

    LinearLayout llCollect;
    LinearLayout llSend;
    RecyclerView mRecyclerView;

    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    HomeAdapter adapter;
    /**
     * Backing data for HomeAdapter; it starts empty so getItemCount returns 0 before the first
     * summary arrives, and each success replaces it rather than appending.
     */
    private List<ParcelGetSummaryResultBean> list = new ArrayList<>();
    ParcelGetSummaryPresenter mPresenter;
    QRCodeScannerPresenter qrCodeScannerPresenter;


    public static void start(Context context) {
        context.startActivity(new Intent(context, SmallPackageHomeAct.class));
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_home_act;
    }

    @Override
    protected void initView() {
        setTitle(R.string.title_package);

        llCollect = (LinearLayout) findViewById(R.id.ll_collect);
        llSend = (LinearLayout) findViewById(R.id.ll_send);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_view);

        mLayoutInflater = LayoutInflater.from(this);
        // 如果需要讓RecycLerview具備ListView顯示數據的功能 則需要設置LinearLayoutManager
        mLinearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // HomeAdapter is an inner class that reads list and mLayoutInflater from this activity, so
        // the inflater has to be set before any row is created.
        adapter = new HomeAdapter();
        mRecyclerView.setAdapter(adapter);
        mPresenter = new ParcelGetSummaryPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only once, so coming back from a screen opened here reloads the
        // summary rows.
        mPresenter.ParcelGetSummary();
    }

    @Override
    protected void initOnClickListener() {
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap opens only one screen.
        RxView.clicks(llCollect).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //領取郵件
                SmallPackageReceivingAct.start(mContext);
            }
        });

        RxView.clicks(llSend).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //收取郵件
                QrScanner.start(mContext, true).subscribe(new Action1<String>() {
                    @Override
                    public void call(String qr) {
                        // The literal "-1" opens SmallPackageQtherListAct with no lookup; any
                        // other string goes to the scan presenter, whose success callback shows
                        // the scan list.
                        if("-1".equals(qr)){
                            SmallPackageQtherListAct.start(mContext);
                        }else {
                            qrCodeScannerPresenter.QRCodeScanner(qr);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        // Only read inside the scanner callback, which runs after a click and a scan.
        qrCodeScannerPresenter = new QRCodeScannerPresenter();
        qrCodeScannerPresenter.attachView(this);
    }


    @Override
    public void showParcelGetSummarySuccUi(List<ParcelGetSummaryResultBean> list) {
        // Keeps the received list object itself instead of copying it, so the adapter reads
        // whatever the presenter handed over.
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showQRCodeScannerSuccUi(QRCodeScannerBean bean) {
        // On success the bean's user info is passed on as is; both failure callbacks below do
        // nothing, so the screen stays as it was.
        SmallPackageScanListAct.start(mContext,bean.getUserInfo());
    }

    @Override
    public void showParcelGetSummaryFailUi() {

    }

    @Override
    public void showQRCodeScannerFailUi() {

    }


    public static class HomeVh extends RecyclerView.ViewHolder {

        TextView tv_status_desc;
        TextView tv_status_quantity;

        private static HomeVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false so the RecyclerView itself adds the row view to the parent.
            return new HomeVh(layoutInflater.inflate(R.layout.small_package_home_item, parent, false));
        }

        public HomeVh(View itemView) {
            super(itemView);
            tv_status_desc = (TextView) itemView.findViewById(R.id.tv_status_desc);
            tv_status_quantity = (TextView) itemView.findViewById(R.id.tv_status_quantity);
        }
    }


    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public HomeAdapter() {

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return HomeVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HomeVh realHolder = (HomeVh) holder;
            realHolder.tv_status_desc.setText(list.get(position).getStatusDesc());
            realHolder.tv_status_quantity.setText(list.get(position).getCountNum());
            // The listener keeps the position from bind time and reads list when clicked, opening
            // SmallPackageListAct with that summary bean.
            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmallPackageListAct.start(mContext,list.get(position));
                }
            });

        }



        @Override
        public int getItemCount() {
            return list.size();
        }
    }


}
