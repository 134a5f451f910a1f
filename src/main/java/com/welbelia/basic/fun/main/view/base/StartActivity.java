/*
 * Serves as the launch screen and decides where the app goes next. A launcher start into a task
 * that already holds other activities is finished at once, leaving the task's existing screens in
 * front. On the first launch the user goes to the disclaimer screen; on other launches
 * MainActivity starts after two seconds unless this activity is already finishing. Either way,
 * onCreate also refreshes the inbox, asks the user-info presenter to update the current user,
 * records the screen resolution and uploads a visit record. doPasswordChanged clears the login and
 * opens the main and login screens.
 */
package com.welbelia.basic.fun.main.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welbelia.InboxModule.presenter.InboxFunction;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.basic.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.FulDataManager;

public class StartActivity extends AppBaseActivity
        implements UpdateUserInfoView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局延伸至整个屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Only a non-root start coming from the launcher is cut short. Any other intent reaching a
        // non-root instance continues normally.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(com.welbelia.wheelock.theparkside.R.layout.main_activity_start);
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        if(appConfiguration.isFirstWarning()){
            //首次启动时先显示免责声明
            UserDisclaimerActivity.start(this);
            // finish() does not return from onCreate, so the inbox, user-info and visit-record
            // steps below still run on this first launch.
            finish();
        }else{
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    // Already finished by doPasswordChanged: the main screen and login are open.
                    if (isFinishing()) {
                        return;
                    }
                    MainActivity.start(StartActivity.this);
                    finish();
                }
            }, 2000);
        }
        updateInboxAll();
        UpdateUserInfoPresenter updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);
        updateUserInfoPresenter.updateCurrentUserInfoV3();
        getScreenResolution();
        AppApplication.uploadVisitRecord(this);
        try {
            AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the width and height in pixels as text, for example 1080X1920, in
     * AppApplication.mResolution.
     */
    private void getScreenResolution(){
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        AppApplication.mResolution = width +"X"+height;
    }

    private void updateInboxAll(){
        InboxFunction inboxFunction = new InboxFunction();
        inboxFunction.updateInboxAll();
    }


    @Override
    public void doAfterGetUserInfo(String userId) {

    }

    @Override
    public void doPasswordChanged() {
        showInfo(com.welbelia.basic.fun.R.string.password_changed);
        // Clears the stored login before any screen opens, then re-registers push and drops the
        // locally cached followed items.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        //清空本地的关注的数据
        FulDataManager.sCache.clearLocalFulMatter();

        // The finish() below makes the delayed task in onCreate skip its own MainActivity start.
        // Login is started after the main screen.
        MainActivity.start(getActivity());
        getActivity().finish();
        LoginActivity.start(getActivity());
    }


}
