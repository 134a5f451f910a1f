/*
 * Hosts the main screen: a container that swaps between the home fragment and the left-menu
 * fragment, an inbox button with an unread-count badge, and hooks for update checks, the
 * disclaimer and pushed messages. onCreate injects router arguments, binds the views, attaches the
 * disclaimer, update-check and unread-count presenters, requests permissions and registers with
 * EventBus; onDestroy detaches those presenters and unregisters. Each onResume asks for a new
 * unread count when the user is logged in, then redraws the badge from the shared inbox data
 * model. The unread-count presenter's listener also triggers that redraw. A login broadcast
 * receiver is registered between onStart and onStop, and back presses on the home screen go
 * through a multi-hit helper before the activity finishes.
 */
package com.welbelia.basic.fun.main.view.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.inboxMsg.view.base.InboxMsgActivity;
import com.welbelia.basic.fun.main.view.page.HomeFragment4TM;
import com.welbelia.basic.fun.main.view.page.MenuLeftFragment;
import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.fun.settings.view.page.SettingsFragment;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgGetUnReadMsgCountPresenter;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgGetUnReadMsgCountView;
import com.welbelia.hkUtils.setting.presenter.DisclaimerPresenter;
import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;
import com.welbelia.util.apkdownload.model.DefaultVersionObservable;
import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.util.apkdownload.presenter.CheckUpdatePresenter;
import com.welbelia.util.apkdownload.view.ApkDownloadView;
import com.welbelia.util.apkdownload.view.CheckUpdateView;
import com.welbelia.util.apkdownload.view.NewVersionView;
import com.welbelia.util.apkdownload.view.sample.DefaultApkDownloadDialog;
import com.welbelia.util.apkdownload.view.sample.DefaultNewVersionDialog;
import com.welbelia.utils.helper.MutiHitHelper;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.logFilesUpload.UploadAccessLogFileUtils;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 类功能描述： 主界面
 */
public class MainActivity extends AppBaseActivity implements DrawerLayout.DrawerListener, CheckUpdateView, DisclaimerView, InboxMsgGetUnReadMsgCountView {

    /**
     * Id of the container that initUi and changeFragment replace and that
     * getCurrentLocationFragmentClass reads. It is public and static, so other classes can target
     * the same container.
     */
    public static int mContainerResID = com.welbelia.wheelock.theparkside.R.id.containerFl_main_layout_home;
    /**
     * The action that onStart registers the login receiver for.
     */
    public static final String ANDROID_INTENT_ACTION_LOGIN_BROADCAST = "android.intent.action.LOGIN_BROADCAST";
    public static int TRADITIONAL_CHINESE = 1;
    public static int ENGLISH = 2;
    //权限Subscription
    private Subscription mPermissionSubscription;
    /**
     * Created once in initUi and reused by changeFragment when the home tab is chosen, so
     * switching back does not build a new instance.
     */
    private HomeFragment4TM mHomeFragment4TM;
    /**
     * The left-menu fragment, also created once in initUi and swapped in by changeFragment.
     */
    private Fragment menuLeftFragment;
    //退出应用多次点击
    private MutiHitHelper mMutiHitHelper;
    /**
     * These five fields are assigned by MainActivity$$ViewBinder during ButterKnife.bind and set
     * to null by its unbind. They are package-private so the binder can write them directly.
     */
    RelativeLayout mHomeRl;
    ImageView mPullMenuBtn;
    ImageView HomeTab;
    RelativeLayout mInboxMsgLl;
    TextView mInboxMsgTv;
    /**
     * Filled by ARouter.inject in onCreate. When it is non-empty, the app's earlier pages are
     * closed.
     */
    public String mRouter_PageName;
    /**
     * This field and the two dialogs below are built lazily on first request and cached for later
     * update checks.
     */
    private Observable<ApkUpdateInfo> mUpdateInfoObservable;
    private DefaultApkDownloadDialog mDefaultApkDownloadDialog;
    private DefaultNewVersionDialog mDefaultNewVersionDialog;
    private LoginReceiver mLoginReceiver;
    private DisclaimerPresenter<DisclaimerView> mDisclaimerPresenter;
    private InboxMsgGetUnReadMsgCountPresenter mInboxMsgGetUnReadMsgCountPresenter;
    /**
     * Non-null from when showDialog4Go2HoaFun first builds it until a button press dismisses it
     * and resets it to null.
     */
    private AlertDialog mGo2HoaFunDialog;

    private CheckUpdatePresenter mCheckUpdatePresenter;

    /**
     * Starts the main screen, or returns to it. CLEAR_TOP brings an existing instance in the task
     * forward and closes the activities above it. NEW_TASK is added only for a non-Activity
     * context, because Android requires that flag to start an activity from outside an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welbelia.wheelock.theparkside.R.layout.main_activity_main);
        // Injection has to come before the check below, because injection is what fills
        // mRouter_PageName.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(mRouter_PageName)) {
            AppApplication.closeAllPageBefore();
        }
        // Views must be bound before the inbox click listener below uses mInboxMsgLl.
        ButterKnife.bind(this);
        // The disclaimer, update and unread-count presenters are attached here. That way they
        // exist by onResume, which calls the unread-count presenter, and by onDestroy, which
        // detaches all three.
        createDisclaimerPresenter();
        initArgs();
        initUi();
        check2initUserView();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        new Handler().postDelayed(runnable, 800);
        initCheckUpdatePresenter();
        initInboxMsgGetUnReadMsgCountPresenter();
        mInboxMsgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inbox opens only once showUserLoginUiAction emits a user. Any error is
                // printed and nothing is opened.
                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        InboxMsgActivity.start(getActivity());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        });
        // Registered last. Because onGetMessage takes sticky events, a PushMsgBean posted before
        // this activity existed is delivered at this point.
        EventBus.getDefault().register(this);
    }

    private void check2initUserView() {
        // Requests permissions; the permission callback also starts the access-log upload.
        requestAllPermission();
    }

    private void initCheckUpdatePresenter() {
        // The activity serves as the presenter's CheckUpdateView, supplying the version dialogs
        // and the update-info observable defined below.
        mCheckUpdatePresenter = new CheckUpdatePresenter();
        mCheckUpdatePresenter.attachView(this);
    }

    private void initInboxMsgGetUnReadMsgCountPresenter() {
        mInboxMsgGetUnReadMsgCountPresenter = new InboxMsgGetUnReadMsgCountPresenter();
        mInboxMsgGetUnReadMsgCountPresenter.attachView(this);
        // When the presenter reports a count, the badge is redrawn from the shared data model
        // rather than from a value passed in.
        mInboxMsgGetUnReadMsgCountPresenter.setListener(new InboxMsgGetUnReadMsgCountPresenter.Listener() {
            @Override
            public void getUnReadMsgCount() {
                updateUnReadMsgCountUI();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the three presenters attached in onCreate and unregisters from EventBus,
        // matching the registration at the end of onCreate.
        super.onDestroy();
        detachDisclaimerPresenter();
        mCheckUpdatePresenter.detachView(false);
        mInboxMsgGetUnReadMsgCountPresenter.detachView(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户权限请求
     */
    private void requestAllPermission() {
        // Asks for phone, calendar and camera access. The callback does not branch on isGranted:
        // it uploads access logs for any stored user and then unsubscribes to release the request.
        mPermissionSubscription = RxPermissions.getInstance(this)
                .request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGranted) {
                        // The user comes from MMKV storage. With no stored user, the uploader is
                        // initialised but never started.
                        UserBean userBean = MMKVHelper.getUserBean(UserBean.class);
                        UploadAccessLogFileUtils uploadAccessLogFileUtils = new UploadAccessLogFileUtils();
                        uploadAccessLogFileUtils.init(AppApplication.getContext());
                        if (userBean != null) {
                            uploadAccessLogFileUtils.setName(userBean.getUserName());
                            uploadAccessLogFileUtils.setUserToken(userBean.getUserToken());
                            uploadAccessLogFileUtils.setRemark("");
                            uploadAccessLogFileUtils.setUploadInterface(new UploadAccessLogFileUtils.OnUploadInterface() {
                                @Override
                                public void onSccess() {
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                            uploadAccessLogFileUtils.startUpload();
                        }
                        // This check is guarded because an emission delivered synchronously inside
                        // subscribe runs before the returned subscription is assigned to
                        // mPermissionSubscription.
                        if (mPermissionSubscription != null && !mPermissionSubscription.isUnsubscribed()) {
                            mPermissionSubscription.unsubscribe();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 界面UI初始化
     */
    private void initUi() {
        // Both fragments are created here, once. Only the home fragment is placed in the container
        // at start.
        mHomeFragment4TM = new HomeFragment4TM();
        menuLeftFragment = new MenuLeftFragment();
        getSupportFragmentManager().beginTransaction().replace(mContainerResID, mHomeFragment4TM).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        // A new count is requested only for a logged-in user. The badge is redrawn in every case,
        // so a logged-out user has it hidden.
        if (AppConfiguration.getInstance().ifIsLogin()) {
            mInboxMsgGetUnReadMsgCountPresenter.getUnReadMsgCount();
        }
        updateUnReadMsgCountUI();
    }

    /**
     * The inbox button is always shown. The badge is shown only when the model's count is above
     * zero and the user is logged in.
     */
    private void updateUnReadMsgCountUI() {
        long unReadMsgCount = InboxMsgDataManager.sInboxMsgDataModel.getUnReadMsgCount();
        boolean showBadge = unReadMsgCount > 0 && AppConfiguration.getInstance().ifIsLogin();
        SysRes.setVisibleOrGone(mInboxMsgTv, showBadge);
        SysRes.setVisibleOrGone(mInboxMsgLl, true);
        String unReadMsgCountStr;
        // Counts above 99 are capped in the text, so 150 shows as 99+.
        if (unReadMsgCount > 99) {
            unReadMsgCountStr = "99+";
        } else {
            unReadMsgCountStr = "" + unReadMsgCount;
        }
        mInboxMsgTv.setText(unReadMsgCountStr);
        // 字数越多，字号越小
        int textSize = 11 - unReadMsgCountStr.length();
        // The text size in dp is 11 minus the text length: 7 gives 10dp, 42 gives 9dp and 99+
        // gives 8dp. A count of 0 would give 10dp, but the badge is hidden in that case.
        mInboxMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on each start and unregistered in onStop, so registrations
        // stay paired over repeated start and stop cycles.
        mLoginReceiver = new LoginReceiver();
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction(ANDROID_INTENT_ACTION_LOGIN_BROADCAST);
        registerReceiver(mLoginReceiver, loginFilter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mLoginReceiver);
    }

    public void initViews() {
        setOnInteractListener();
    }

    private void initArgs() {

    }


    private void setOnInteractListener() {
    }

    // 设置fragment的变换
    public void changeFragment(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The clicked view's id picks the fragment. The pull-menu button shows the left menu and
        // the home tab shows the home fragment. Any other id commits an empty transaction.
        switch (view.getId()) {
            case com.welbelia.wheelock.theparkside.R.id.PullMenuBtn_main_layout_home:
                transaction.replace(mContainerResID, menuLeftFragment);
                break;
            case com.welbelia.wheelock.theparkside.R.id.HomeTab:
                transaction.replace(mContainerResID, mHomeFragment4TM);
                break;
        }
        transaction.commit();
    }

    public void closeLeftMenu() {
    }

    @Override
    public void onBackPressed() {
        //退出主界面
        Class<? extends Fragment> currentLocationFragemntClass = getCurrentLocationFragmentClass();
        // Exactly one back-stack entry is treated as being inside the menu.
        boolean ifInMenuInteract = getSupportFragmentManager().getBackStackEntryCount() == 1;
        // On the home fragment or in that menu state, back presses go to the multi-hit helper.
        // Otherwise the default back handling runs.
        if (currentLocationFragemntClass.equals(HomeFragment4TM.class)| ifInMenuInteract) {
            // The helper is built on the first such press and then kept, so its hit state carries
            // over between presses. onMaxHit finishes the activity, and onHitDoing shows the
            // press-again toast.
            if (mMutiHitHelper == null) {
                MutiHitHelper.OnMutiHitListener listener = new MutiHitHelper.OnMutiHitListener() {
                    @Override
                    public void onMaxHit() {
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onHitDoing(int hitCount) {
                        Toast.Short(MainActivity.this, com.welbelia.basic.fun.R.string.util_toast_TipsClickAgain);
                    }
                };
                mMutiHitHelper = new MutiHitHelper(listener);
                mMutiHitHelper.setMax_hit(1);
                mMutiHitHelper.setTimePerHit(500);
            }
            mMutiHitHelper.Hit();
        } else {
            super.onBackPressed();
        }
    }

    public Class<? extends Fragment> getCurrentLocationFragmentClass() {
        // Reads whichever fragment currently occupies the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(mContainerResID);
        return fragment.getClass();
    }

    /*
      设置侧拉时主页面移动的距离
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Shifts the home layout right by the visible part of the drawer while keeping its width
        // and height. For example, a 300 px drawer at offset 0.5 moves it 150 px.
        int drawerWidth = drawerView.getWidth();
        float moveFactor = (drawerWidth * slideOffset);
        mHomeRl.layout((int) moveFactor, 0, mHomeRl.getWidth() + (int) moveFactor, mHomeRl.getHeight());
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public static void setUserImage(ImageView userImage) {
        try {
            // A logged-in user's avatar is shown in a circle, with the default icon set as its
            // fallback. Without a login, the exception path shows only the default icon, also in a
            // circle.
            UserBean userBean = AppConfiguration.getInstance().getUserLoginBean();
            ImageBuilder imageBuilder = new ImageBuilder().setDefaultImageRes(com.welbelia.wheelock.theparkside.R.drawable.pull_left_user_ic).setRoundedCircle();
            imageBuilder.display(userImage, userBean.getAvatar());
        } catch (UserNotLoginException e) {
            new ImageBuilder().setRoundedCircle().display(userImage, com.welbelia.wheelock.theparkside.R.drawable.pull_left_user_ic);
        }
    }

    public class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same view setup as onResume when a new intent reaches this instance.
        initViews();
    }

    @Override
    public NewVersionView getNewVersionView() {
        // Created and coloured on first request, then returned on each later call.
        if (null == mDefaultNewVersionDialog) {
            mDefaultNewVersionDialog = new DefaultNewVersionDialog(this);
            mDefaultNewVersionDialog.setMainColor(com.welbelia.basic.fun.R.color.colorAccent);
        }
        return mDefaultNewVersionDialog;
    }

    @Override
    public ApkDownloadView getApkDowloadView() {
        if (null == mDefaultApkDownloadDialog) {
            mDefaultApkDownloadDialog = new DefaultApkDownloadDialog(this);
        }
        return mDefaultApkDownloadDialog;
    }

    @Override
    public Observable<ApkUpdateInfo> getUpdateInfoObservable() {
        // Built on the first call using the language mode at that moment. Later calls return the
        // same observable, so a later language change is not reflected here.
        if (null == mUpdateInfoObservable) {
            mUpdateInfoObservable = DefaultVersionObservable.getUpdateInfoObservable4GoShopBg(this,
                    "YOUR_UPDATE_APP_ID", AppConfiguration.getInstance().getLanguageMode(), true);
        }
        return mUpdateInfoObservable;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void createDisclaimerPresenter() {
        // Paired with detachDisclaimerPresenter, which onDestroy calls.
        mDisclaimerPresenter = new DisclaimerPresenter<>();
        mDisclaimerPresenter.attachView(this);
    }

    private void detachDisclaimerPresenter() {
        mDisclaimerPresenter.detachView(false);
    }

    private void showDisclaimerAtFirstTime() {
        boolean isFirstShowDisClaim = AppConfiguration.getInstance().isFirstWarning();
        boolean isShowCurrentEstateDisclaim = AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot();
        // Shows the disclaimer when it has never been accepted, or when the current estate's
        // disclaimer is flagged to be shown.
        if (isFirstShowDisClaim || isShowCurrentEstateDisclaim) {
            showDisclaimer();
        }
    }

    @Override
    public void showDisclaimerUi(String title, String content) {
        // On the dialog's click, the method records that the disclaimer was seen and saves it.
        // Only after that does it initialise the UMConfigure SDK and turn its logging off.
        SettingsFragment.showDisclaimerDialog(this, title, content, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfiguration.getInstance().setFirstWarning(false).setEstateShowedTag().commitSave();
                UMConfigure.init(getActivity(), 1, "null");
                UMConfigure.setLogEnabled(false);
            }
        });
    }

    /**
     * 展示免责协议
     */
    public void showDisclaimer() {
        // Delegates to the presenter attached in onCreate.
        mDisclaimerPresenter.showDisclaimer();
    }

    private void showDialog4Go2HoaFun() {
        // Built once and reused until a button press dismisses it and clears the field, after
        // which the next call builds a fresh dialog. The dialog is not cancelable, so only its two
        // buttons close it.
        if (null == mGo2HoaFunDialog) {
            View dialogView = LayoutInflater.from(this).inflate(com.welbelia.fun.hoaful.impl.R.layout.hoa_dialog_tip_reservation, null, false);
            dialogView.findViewById(com.welbelia.fun.hoaful.impl.R.id.nowBtn_hoa_dialog_tip_reservation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    if (null != mGo2HoaFunDialog) {
                        mGo2HoaFunDialog.dismiss();
                        mGo2HoaFunDialog = null;
                    }
                    // 进入到一键预约
                    AppBaseActivity.startHandoverHomePage(getAppPageStarterPresenter());
                }
            });
            dialogView.findViewById(com.welbelia.fun.hoaful.impl.R.id.tryItLaterBtn_hoa_dialog_tip_reservation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭弹窗
                    if (null != mGo2HoaFunDialog) {
                        mGo2HoaFunDialog.dismiss();
                        mGo2HoaFunDialog = null;
                    }
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setCancelable(false).setView(dialogView);
            mGo2HoaFunDialog = builder.create();
        }
        mGo2HoaFunDialog.show();
        // The width is set on the window after show(): 290 dp converted to pixels, with the height
        // wrapping the content.
        int dialogWidth = (int) SysRes.getDpDimen(this, 290);
        mGo2HoaFunDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void showDialog(@StringRes int titleId, @StringRes int messageId, DialogInterface.OnClickListener onPositiveButton) {
        // Uses the framework AlertDialog rather than the support one. The message string is parsed
        // as HTML, and because the dialog is not cancelable, the confirm button is the way to
        // close it.
        new android.app.AlertDialog.Builder(this)
                .setTitle(titleId)
                .setCancelable(false)
                .setMessage(Html.fromHtml(getString(messageId)))
                .setPositiveButton(com.welbelia.basic.fun.R.string.util_text_confirm, onPositiveButton)
                .show();
    }

    public View getHomeRl() {
        return mHomeRl;
    }

    /**
     * Sticky delivery on the main thread means the event arrives even if it was posted before
     * registration. Removing it after opening the push-message screen stops it from arriving again
     * on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(PushMsgBean pushMsgBean) {
        if (null != pushMsgBean) {
            AppPushMsgActivity.start(getContext(), pushMsgBean);
            EventBus.getDefault().removeStickyEvent(pushMsgBean);
        }
    }
}
