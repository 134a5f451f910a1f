package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbBaseFragment;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.wheelock.theparkside.R;

/**
 * A clubhouse page whose own content is not written here: it names itself in the toolbar and on
 * the page.
 */
public abstract class ChbPlainPageFragment extends ChbBaseFragment<BaseView, BasePresenter<BaseView>> {

    protected abstract int getTitleRes();

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chb_fragment_plain_page, container, false);
        ((TextView) view.findViewById(R.id.titleTv_chb_fragment_plain_page)).setText(getTitleRes());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getToolBarManager().setTitle(getTitleRes());
    }
}
