/*
 * Gives a fragment the loading dialog, toasts and string lookup that a presenter view needs, and
 * passes every user and authority call on to the host activity. The dialog is built the first time
 * it is shown, reused while the view exists, and dropped in onDestroyView, so a recreated view
 * builds a new one against its current context. The authority methods cast getActivity() on each
 * call, so the fragment must be attached to an activity that implements UserBadAuthorityView.
 */
package com.welbelia.Module.moduleImpl.view.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * Base of a page fragment that is its own presenter view: a plain loading dialog and toasts.
 * The user and the answers to the user's authority failures are the host activity's, unless the
 * fragment answers them itself.
 */
public abstract class CaBaseViewFragment extends Fragment implements BaseView, UserBadAuthorityView<UserInterface> {

    private ProgressDialog mLoadingDialog;

    @Override
    public void showLoadingDialog() {
        // Built on first use with the fragment's current context and made not cancelable, so the
        // back key cannot hide it; only dismissLoadingDialog closes it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext());
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden, so presenters may
        // call it more than once.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the reference is dropped, so a dialog still showing is not left on the
        // window of a view that is gone; the next showLoadingDialog builds a fresh one.
        dismissLoadingDialog();
        mLoadingDialog = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    private UserBadAuthorityView<UserInterface> getHostView() {
        // Precondition: the fragment is attached and its activity implements UserBadAuthorityView;
        // otherwise this cast throws ClassCastException, or the result is null after detaching.
        return (UserBadAuthorityView<UserInterface>) getActivity();
    }

    @Override
    public UserInterface getLoginUser() throws UserNotLoginException {
        return getHostView().getLoginUser();
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return getHostView().showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        getHostView().showUserNoExistUiAction();
    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        getHostView().showIdentityInvalidationUiAction(msg);
    }

    @Override
    public void showKickOutUiAction(String msg) {
        getHostView().showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        getHostView().showPermissionRejectUiAction(msg);
    }
}
