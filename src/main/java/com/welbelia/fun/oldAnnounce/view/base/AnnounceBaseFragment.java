package com.welbelia.fun.oldAnnounce.view.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.oldAnnounce.view.inter.AnnounceContainerView;
import com.welbelia.fun.oldAnnounce.view.inter.AnnounceTitleBarView;
import com.welbelia.wheelock.theparkside.R;

import rx.Observable;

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

    private AppBaseActivity getHostActivity() {
        return (AppBaseActivity) getActivity();
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return getHostActivity().getUser_2();
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return getHostActivity().showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        getHostActivity().showUserNoExistUiAction();
    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        getHostActivity().showIdentityInvalidationUiAction(msg);
    }

    @Override
    public void showKickOutUiAction(String msg) {
        getHostActivity().showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        getHostActivity().showPermissionRejectUiAction(msg);
    }
}
