package com.welbelia.fun.goShop.disclaimer;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welbelia.fun.goShop.R;

/**
 * A shop page's disclaimer: agree, read the full disclaimer, or cancel.
 */
public class EcommerceDisclaimerDialog {

    private final Activity mActivity;
    private final EcommerceDisclaimerView.ViewLister mViewLister;
    private String mContent = "";

    public EcommerceDisclaimerDialog(Activity activity, EcommerceDisclaimerView.ViewLister viewLister) {
        mActivity = activity;
        mViewLister = viewLister;
    }

    public void setContentTv(String content) {
        mContent = content;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.ec_disclaimer_title)
                .setMessage(mContent)
                .setPositiveButton(R.string.ec_disclaimer_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewLister.onAgree();
                    }
                })
                .setNeutralButton(R.string.ec_disclaimer_full, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewLister.onShowFullDisclaimer();
                    }
                })
                .setNegativeButton(R.string.util_text_cancel, null)
                .show();
    }
}
