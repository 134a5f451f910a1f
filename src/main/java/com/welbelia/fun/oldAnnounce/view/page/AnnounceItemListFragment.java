/*
 * Shows the notices of one class and opens a notice's detail through the container when a row is
 * tapped. The Builder puts the class name and id into the arguments. onViewCreated reads the id
 * for the presenter, attaches this page and asks it to load, and onResume reads the name for the
 * title. The presenter's result arrives through showAnnounceItemListUi, which fills mNotices and
 * the adapter in the same order, so a tapped position finds its notice.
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

import com.welbelia.AnnounceModule.model.bean.AnnounceBean;
import com.welbelia.AnnounceModule.presenter.AnnounceItemListPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceItemListView;
import com.welbelia.fun.oldAnnounce.view.base.AnnounceBaseFragment;
import com.welbelia.wheelock.theparkside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of one class, newest first; a tap opens the notice. The class comes in the
 * arguments ARG_NoticeClassName and ARG_NoticeClassId.
 */
public class AnnounceItemListFragment extends AnnounceBaseFragment implements AnnounceItemListView {

    /**
     * The tag display shows this page under.
     */
    public static final String PAGE_TAG = AnnounceItemListFragment.class.getSimpleName();

    /**
     * The action source the detail page's analytics are sent with.
     */
    private static final String ACTION_SOURCE = "AnnounceList";

    /**
     * Parallel to the adapter's rows: index i here is row i there.
     */
    private final List<AnnounceBean> mNotices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private AnnounceItemListPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.announce_fragment_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView_announce_fragment_list);
        // While the adapter is empty, the layout's empty text view is shown instead of the list.
        listView.setEmptyView(view.findViewById(R.id.emptyTv_announce_fragment_list));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The detail page gets this fragment as the target for its result, the fixed
                // action source and the tapped notice's id.
                getContainerView().showAnnounceDetailPage(getActivity(), AnnounceItemListFragment.this,
                        ACTION_SOURCE, mNotices.get(position).getNoticeId());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id has to be in the arguments, as the Builder puts it. Bundle.getLong gives 0 when
        // the key is absent, and getArguments is null for a page made without arguments.
        mPresenter = new AnnounceItemListPresenter(getArguments().getLong("ARG_NoticeClassId"));
        mPresenter.attachView(this);
        mPresenter.updateAnnounceItemList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the class name returns as the title after coming back from
        // a detail page.
        getToolBarManager().setTitle(getArguments().getString("ARG_NoticeClassName"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onViewCreated.
        mPresenter.detachView(false);
    }

    @Override
    public void showAnnounceItemListUi(List<AnnounceBean> list) {
        mNotices.clear();
        mNotices.addAll(list);
        mAdapter.clear();
        for (AnnounceBean bean : list) {
            // Each row is the title, a line break, then the add time; for example, title "Lift
            // repair" and add time "10:00" show as two lines.
            mAdapter.add(bean.getTitle() + "\n" + bean.getAddTime());
        }
    }

    public static class Builder {

        private final Context mContext;
        private final String mNoticeClassName;
        private final long mNoticeClassId;

        public Builder(Context context, String noticeClassName, long noticeClassId) {
            mContext = context;
            mNoticeClassName = noticeClassName;
            mNoticeClassId = noticeClassId;
        }

        public void display() {
            AnnounceItemListFragment fragment = new AnnounceItemListFragment();
            // These keys must match the ones onViewCreated and onResume read.
            Bundle args = new Bundle();
            args.putString("ARG_NoticeClassName", mNoticeClassName);
            args.putLong("ARG_NoticeClassId", mNoticeClassId);
            fragment.setArguments(args);
            AnnounceBaseFragment.display(mContext, fragment, PAGE_TAG);
        }
    }
}
