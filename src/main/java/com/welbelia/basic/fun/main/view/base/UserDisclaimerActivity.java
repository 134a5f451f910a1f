/*
 * Shows the disclaimer page on first launch. onCreate wires the accept button, then attaches a
 * DisclaimerPresenter and asks it for the text, which comes back through showDisclaimerUi.
 * Accepting saves the settings, starts the analytics library and opens the main screen. The page
 * then finishes, so the back key cannot return to it.
 */
package com.welbelia.basic.fun.main.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.hkUtils.setting.presenter.DisclaimerPresenter;
import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;
import com.welbelia.wheelock.theparkside.R;
import com.umeng.commonsdk.UMConfigure;

/**
 * The disclaimer shown on the first launch, its text from the server. Accepting it clears the
 * first-launch flag, marks the estate's disclaimer as shown, starts the analytics and opens the
 * main screen.
 */
public class UserDisclaimerActivity extends AppBaseActivity implements DisclaimerView {

    private DisclaimerPresenter<DisclaimerView> mDisclaimerPresenter;
    private TextView mTitleTv;
    private TextView mContentTv;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserDisclaimerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_user_disclaimer);
        mTitleTv = (TextView) findViewById(R.id.titleTv_main_activity_user_disclaimer);
        mContentTv = (TextView) findViewById(R.id.contentTv_main_activity_user_disclaimer);
        findViewById(R.id.acceptBtn_main_activity_user_disclaimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the main screen starts, so a later launch already sees the
                // first-launch flag cleared and the estate marked.
                AppConfiguration.getInstance().setFirstWarning(false).setEstateShowedTag().commitSave();
                UMConfigure.init(getActivity(), 1, "null");
                UMConfigure.setLogEnabled(false);
                MainActivity.start(getActivity());
                finish();
            }
        });
        mDisclaimerPresenter = new DisclaimerPresenter<>();
        // Attached before showDisclaimer so the presenter has a view to answer to.
        mDisclaimerPresenter.attachView(this);
        mDisclaimerPresenter.showDisclaimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisclaimerPresenter.detachView(false);
    }

    @Override
    public void showDisclaimerUi(String title, String content) {
        // Both text views are found in onCreate before the presenter is asked, so they are set by
        // the time this runs.
        mTitleTv.setText(title);
        mContentTv.setText(content);
    }
}
