/*
 * Lists notice classes by name and opens a class's notice list when a row is tapped. onViewCreated
 * creates the presenter, attaches this page and asks it to load. The loaded list arrives through
 * showAnnounceClassListUi, which fills two parallel lists: mClasses holds the beans and the
 * adapter holds their names, so one row position indexes both. onDestroyView detaches the
 * presenter again.
 */
package com.welbelia.fun.oldAnnounce.view.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welbelia.AnnounceModule.model.bean.AnnounceClassBean;
import com.welbelia.AnnounceModule.presenter.AnnounceClassListPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceClassListView;
import com.welbelia.fun.oldAnnounce.view.base.AnnounceBaseFragment;
import com.welbelia.wheelock.theparkside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The estate's notice classes; a tap opens the class's notices.
 */
public class AnnounceClassListFragment extends AnnounceBaseFragment implements AnnounceClassListView {

    /**
     * The tag this page is shown under by AnnounceBaseFragment.display.
     */
    public static final String PAGE_TAG = AnnounceClassListFragment.class.getSimpleName();

    /**
     * Kept in the same order as the adapter's rows, which the click handler relies on to map a
     * tapped position back to its class.
     */
    private final List<AnnounceClassBean> mClasses = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private AnnounceClassListPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.announce_fragment_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView_announce_fragment_list);
        // While the adapter has no rows, the list shows the layout's empty text view instead.
        listView.setEmptyView(view.findViewById(R.id.emptyTv_announce_fragment_list));
        // Starts empty; rows are added only by showAnnounceClassListUi.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The rows match mClasses one to one, so the tapped position is a valid index
                // here.
                AnnounceClassBean bean = mClasses.get(position);
                // The tapped class's name becomes the next page's title and its id selects which
                // notices it loads.
                new AnnounceItemListFragment.Builder(getActivity(), bean.getNoticeClassName(), bean.getNoticeClassId())
                        .display();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new AnnounceClassListPresenter();
        mPresenter.attachView(this);
        // The classes reach the page through showAnnounceClassListUi, the view callback of the
        // attached presenter.
        mPresenter.updateAnnounceClassList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title comes back when the user returns to
        // this page from another.
        getToolBarManager().setTitle(getString(R.string.announce_title_class_list));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onViewCreated; a recreated view gets a new presenter there.
        mPresenter.detachView(false);
    }

    @Override
    public void showAnnounceClassListUi(List<AnnounceClassBean> list) {
        // Both lists are cleared and refilled together, so a second call replaces the rows instead
        // of appending, and an empty list leaves the empty view showing.
        mClasses.clear();
        mClasses.addAll(list);
        mAdapter.clear();
        for (AnnounceClassBean bean : list) {
            mAdapter.add(bean.getNoticeClassName());
        }
    }

    public static class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public void display() {
            // A new fragment is built on each call and shown under PAGE_TAG.
            AnnounceBaseFragment.display(mContext, new AnnounceClassListFragment(), PAGE_TAG);
        }
    }
}
