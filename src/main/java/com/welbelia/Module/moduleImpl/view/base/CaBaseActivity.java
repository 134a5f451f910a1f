package com.welbelia.Module.moduleImpl.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.welbelia.utils.mvp.BaseView;

import java.lang.ref.WeakReference;

/**
 * Base of every screen: the presenter view of its own page, with a plain loading dialog, toasts
 * for short messages, message dialogs and the phone dialer.
 */
public class CaBaseActivity extends AppCompatActivity implements BaseView {

    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private ProgressDialog mLoadingDialog;

    /**
     * The screen last resumed (the one the user sees), or null when there is none yet.
     */
    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sTopActivity = new WeakReference<Activity>(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    public void showInfo(int resId) {
        showInfo(getString(resId));
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    /**
     * A message with one confirm button that only closes it.
     */
    public void showDialog(String message) {
        showDialog(new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(com.welbelia.basic.R.string.util_text_confirm, null));
    }

    public void showDialog(AlertDialog.Builder builder) {
        builder.show();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public void callPhone(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
