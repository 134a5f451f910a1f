/*
 * Lists the user's previously registered visitors by name. On a tap it ends the whole activity
 * with RESULT_OK and the chosen VisitorManagementBean parcelled into the result Intent. Unlike the
 * record list, this page loads once, in onViewCreated, and sets up the toolbar there too; the
 * presenter is detached in onDestroyView. mVisitors holds the beans in adapter row order, so a tap
 * position finds its visitor.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welbelia.fun.visitorregister.visitormanagement.model.bean.VisitorManagementBean;
import com.welbelia.fun.visitorregister.visitormanagement.presenter.VisitorManagementListPresenter;
import com.welbelia.fun.visitorregister.visitormanagement.view.inter.VisitorManagementListView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.BaseRegisterRecordFragmentBuilder;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.RegisterRecordBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitors the user has registered before. A tap closes the page with RESULT_OK and the
 * visitor in the "Bundle" extra under "VisitorManagementBean".
 */
public class VisitorSelectListFragment extends RegisterRecordBaseFragment implements VisitorManagementListView {

    public static final String PAGE_TAG = VisitorSelectListFragment.class.getSimpleName();

    /**
     * Kept in the same order as the adapter rows; the returned bean is taken from here by tap
     * position.
     */
    private final List<VisitorManagementBean> mVisitors = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private VisitorManagementListPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visitor_register_fragment_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView_visitor_register_fragment_list);
        listView.setEmptyView(view.findViewById(R.id.emptyTv_visitor_register_fragment_list));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                // The bean travels inside a nested Bundle, so the caller reads
                // getBundleExtra("Bundle") and then getParcelable("VisitorManagementBean"). The
                // key strings here and on the reading side must match.
                bundle.putParcelable("VisitorManagementBean", mVisitors.get(position));
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("Bundle", bundle));
                // Finishing the activity, rather than only popping this page, delivers the result
                // to whoever started it for a result.
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the title and hides all five buttons, since this page only picks an entry from the
        // list.
        getToolBarManager()
                .setTitle(R.string.visitor_register_select_visitor_title)
                .showSubmit(false)
                .showManager(false)
                .showSave(false)
                .showShare(false)
                .showDelete(false);
        mPresenter = new VisitorManagementListPresenter();
        mPresenter.attachView(this);
        // Loaded once per view, so a visitor added elsewhere appears only when the view is created
        // again.
        mPresenter.updateVisitorManagementList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView(false);
    }

    @Override
    public void showVisitorManagementListUi(List<VisitorManagementBean> list) {
        // Replaces, rather than adds to, both the beans and the rows, keeping them aligned index
        // for index. Names can repeat, which is why the bean, not the label, is what gets
        // returned.
        mVisitors.clear();
        mVisitors.addAll(list);
        mAdapter.clear();
        for (VisitorManagementBean bean : list) {
            mAdapter.add(bean.getUserName());
        }
    }

    public static class Builder extends BaseRegisterRecordFragmentBuilder<VisitorSelectListFragment>
            implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Nothing to restore, because the builder carries no fields; its context must be set again
         * with setContext after unparcelling.
         */
        protected Builder(Parcel in) {
        }

        @Override
        public VisitorSelectListFragment create() {
            return new VisitorSelectListFragment();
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
