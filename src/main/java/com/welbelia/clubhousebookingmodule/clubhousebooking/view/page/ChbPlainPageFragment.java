/*
 * The base for simple clubhouse pages. onCreateView inflates a header, a list backed by a String
 * ArrayAdapter, and a confirm button, and sends row taps to onRowClick. Subclasses call load() to
 * run a server request with a loading dialog. Each load subscription goes into a
 * CompositeSubscription that is cleared when the view is destroyed. The page has no presenter, and
 * it puts its title in both the header and the host's toolbar.
 */
package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbBaseFragment;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.wheelock.theparkside.R;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A plain clubhouse page: a header text, a list of rows and a confirm button (hidden unless the
 * page shows it), fed by the server's replies through load().
 */
public abstract class ChbPlainPageFragment extends ChbBaseFragment<BaseView, BasePresenter<BaseView>> {

    /**
     * Shows the title at first; a page may replace it with its own text.
     */
    protected TextView mHeaderTv;
    protected Button mConfirmBtn;
    protected ArrayAdapter<String> mAdapter;
    /**
     * Collects every load() subscription so onDestroyView can cancel replies that would otherwise
     * touch views that no longer exist.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected abstract int getTitleRes();

    /**
     * A tap on the list's row at this position; rows do nothing unless a page says otherwise.
     */
    protected void onRowClick(int position) {
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // Null, so ChbBaseFragment's onDestroy skips detaching a presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chb_fragment_plain_page, container, false);
        mHeaderTv = (TextView) view.findViewById(R.id.titleTv_chb_fragment_plain_page);
        mHeaderTv.setText(getTitleRes());
        mConfirmBtn = (Button) view.findViewById(R.id.confirmBtn_chb_fragment_plain_page);
        ListView listView = (ListView) view.findViewById(R.id.listView_chb_fragment_plain_page);
        // The empty text shows while the adapter has no rows: before a reply, after a failure, or
        // when the reply is an empty array.
        listView.setEmptyView(view.findViewById(R.id.emptyTv_chb_fragment_plain_page));
        // Backed by a growable ArrayList because pages call clear() and add(). An ArrayAdapter
        // built on a fixed-size list would throw on those calls.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onRowClick(position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume because the toolbar is shared by all pages. The page coming to the
        // front must put its own title back.
        getToolBarManager().setTitle(getTitleRes());
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes all pending loads but leaves the composite usable. That matters
        // because the fragment can live on the back stack and create its view again.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Sends the request with the loading dialog shown; the reply goes to onData, a failure is
     * told to the user.
     */
    protected <T> void load(Observable<T> request, final Action1<T> onData) {
        // Both the success and the failure callbacks dismiss the dialog, so it never stays up
        // after a reply.
        showLoadingDialog();
        Subscription subscription = request.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                dismissLoadingDialog();
                onData.call(t);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                // The error is shown through this page; onData is not called.
                ModelSourceExceptionUtils.showError(ChbPlainPageFragment.this, throwable);
            }
        });
        // Added after subscribe(); a request that has already finished adds a subscription that is
        // already unsubscribed.
        mSubscriptions.add(subscription);
    }

}
