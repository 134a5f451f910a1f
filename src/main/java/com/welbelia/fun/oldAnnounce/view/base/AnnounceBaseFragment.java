package com.welbelia.fun.oldAnnounce.view.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.fun.oldAnnounce.view.inter.AnnounceContainerView;
import com.welbelia.fun.oldAnnounce.view.inter.AnnounceTitleBarView;
import com.welbelia.wheelock.theparkside.R;

/**
 * A notices page. It tells the host, an AppBaseActivity that is the container view, that it is
 * the current page whenever it shows; the host does the login and the answers to refused
 * identities for it.
 */
public abstract class AnnounceBaseFragment extends CaBaseViewFragment {

    /**
     * Puts a page in the host's container, on the back stack.
     */
    protected static void display(Context context, AnnounceBaseFragment fragment, String pageTag) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_announce_activity_main, fragment, pageTag)
                .addToBackStack(pageTag)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        getContainerView().setCurrentFragment(this);
    }

    /**
     * @return true when the page used the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }

    public AnnounceContainerView getContainerView() {
        return (AnnounceContainerView) getActivity();
    }

    public AnnounceTitleBarView getToolBarManager() {
        return getContainerView().getAnnounceToolBarView();
    }
}
