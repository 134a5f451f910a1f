/*
 * Shows the user's visitor records as plain rows labelled with getVisitorStart_EndTime, and opens
 * a record's detail page through the container view on a tap. A RegisterRecordListPresenter is
 * attached once the view exists, asked for the list on every onResume, and detached with the view.
 * The nested Builder lets the host create this page and show it.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.presenter.RegisterRecordListPresenter;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordListView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.BaseRegisterRecordFragmentBuilder;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.RegisterRecordBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's visitor records, newest first; a tap opens the record. Reloaded each time the page
 * shows, so a record deleted meanwhile is gone.
 */
public class RegisterRecordListFragment extends RegisterRecordBaseFragment implements RegisterRecordListView {

    public static final String PAGE_TAG = RegisterRecordListFragment.class.getSimpleName();

    /**
     * Kept in the adapter's row order, because a tap finds its record by row position.
     */
    private final List<RegisterRecordBean> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private RegisterRecordListPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visitor_register_fragment_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView_visitor_register_fragment_list);
        // The empty text replaces the list whenever the adapter has no rows, including before the
        // first answer arrives.
        listView.setEmptyView(view.findViewById(R.id.emptyTv_visitor_register_fragment_list));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Passes this fragment and the tapped record's key id to the container view, which
                // opens the detail page; the record is taken from mRecords at the tapped position.
                getContainerView().showRegisterRecordDetailPage(getActivity(), RegisterRecordListFragment.this,
                        mRecords.get(position).getKeyId(), false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter is made for each view so it pairs with onDestroyView, which detaches it; a
        // recreated view gets a fresh presenter.
        mPresenter = new RegisterRecordListPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page shows, the toolbar gets this page's title and all five buttons are
        // hidden, undoing whatever the previous page set.
        getToolBarManager()
                .setTitle(R.string.visitor_register_record_list_title)
                .showSubmit(false)
                .showManager(false)
                .showSave(false)
                .showShare(false)
                .showDelete(false);
        // The list is asked for again on every resume, so coming back from a detail page shows the
        // records as they are now.
        mPresenter.updateRegisterRecordList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView(false);
    }

    @Override
    public void showRegisterRecordListUi(List<RegisterRecordBean> list) {
        // Both lists are replaced, not appended to, so repeated loads neither duplicate rows nor
        // fall out of step; an empty list brings back the empty text.
        mRecords.clear();
        mRecords.addAll(list);
        mAdapter.clear();
        for (RegisterRecordBean bean : list) {
            mAdapter.add(bean.getVisitorStart_EndTime());
        }
    }

    public static class Builder extends BaseRegisterRecordFragmentBuilder<RegisterRecordListFragment>
            implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        /**
         * The builder keeps no fields, so nothing is read; its context is not parcelled and must
         * be set again with setContext.
         */
        protected Builder(Parcel in) {
        }

        @Override
        public RegisterRecordListFragment create() {
            return new RegisterRecordListFragment();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
