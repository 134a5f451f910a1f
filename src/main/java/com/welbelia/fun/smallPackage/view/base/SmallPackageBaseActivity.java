/*
 * Base for this module's screens. onCreate sets the layout from initLayout, keeps the activity as
 * mContext and wires the title bar. It then calls initView, initOnClickListener and initData in
 * that order, so subclasses find their views before adding listeners and load data last. It also
 * shows a blocking dialog when the session is reported invalid.
 */
package com.welbelia.fun.smallPackage.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.pub.view.newbase.AppBaseActivity;

public abstract class SmallPackageBaseActivity extends AppBaseActivity implements UserBadAuthorityView<UserInterface> {
    TextView titleTv;
    Toolbar mToolbar;
    public Context mContext;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        mContext = this;
        setTitle();
        initView();
        initOnClickListener();
        initData();
    }

    protected abstract int initLayout();
    protected abstract void initView();
    protected abstract void initOnClickListener();
    protected abstract void initData();

    /**
     * Must run after setContentView, since the toolbar and title views come from the layout; the
     * navigation icon acts like the back key.
     */
    public void setTitle() {
        titleTv = (TextView) findViewById(com.welbelia.fun.smallPackage.R.id.titleTv_small_package_title_bar);
        mToolbar = (Toolbar) findViewById(com.welbelia.fun.smallPackage.R.id.toolbar_small_package_title_bar);
        mToolbar.setNavigationIcon(com.welbelia.fun.smallPackage.R.drawable.pub_ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Needs setTitle() to have run first, or titleTv is still null.
     */
    public void setTitle(String text) {
        titleTv.setText(text);
    }

    /**
     * Sends resource-id titles to the custom title bar text view without calling the superclass
     * method.
     */
    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }


    @Override
    public void showIdentityInvalidationUiAction(final String kickOutMessage) {
        // The dialog is built once and then reused, so later calls show the message from the first
        // call. Confirming posts that message on the default RxBus under the Kick_Out_Action tag
        // and then finishes all activities. The dialog is not cancelable, so confirming is the
        // only way to close it.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(kickOutMessage)
                    .setPositiveButton(com.welbelia.fun.smallPackage.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RxBus.getDefault().post(kickOutMessage, "Kick_Out_Action");
                            mActivityManager.finishAllActivity();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        // Skipped while the activity is finishing.
        if (!isFinishing()) {
            alertDialog.show();
        }

    }
}
