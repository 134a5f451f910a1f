/*
 * Base activity that the app's screens extend to share login handling, locale setup, date and time
 * pickers and in-app page routing. It wraps the context in the configured language before
 * attaching, registers itself in the application's activity list and attaches three presenters in
 * onCreate, and undoes those steps in onDestroy. Server-side authority failures reach the
 * show...Ui callbacks, which clear the stored login, show a dialog and lead back to login through
 * showUserLoginUiAction, whose Observable emits the user at once or after LoginActivity returns
 * RESULT_OK. Page URIs arriving through the AppPageStarterView methods are dispatched by path,
 * many of them behind that login Observable. Nested static classes hold the request that refreshes
 * the current user and the path constants that the follow-up and handover routes switch on.
 */
package com.welbelia.basic.pub.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.inter.WebOpenView;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.HkUtilsModule;
import com.welbelia.basic.fun.login.presenter.UserDetailPresenter;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.inter.UserDetailView;
import com.welbelia.basic.fun.personalCenter.view.base.PersonalCenterActivity;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.basic.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.basic.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.basic.pub.view.page.activity.WebViewActivity;
import com.welbelia.basic.setting.modle.bean.SettingInfo;
import com.welbelia.basic.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ClubHouseBookingActivity;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.activityRegistion.NaActivity;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.appPage.view.base.LocalDialogMsgActivity;
import com.welbelia.fun.appPage.view.inter.AppPageContainerAppView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.ciccoin.impl.CICCoinActivity;
import com.welbelia.fun.ciccoin.impl.CICCoinStartActivity;
import com.welbelia.fun.easyMeeting.EasyMeetingActivity;
import com.welbelia.fun.feedback.model.bean.FeedbackUserInterface;
import com.welbelia.fun.feedback.view.inter.FeedbackUserView;
import com.welbelia.fun.hoaful.followUpList.defect.DefectActivity;
import com.welbelia.fun.hoaful.followUpList.followUpAppointment.FuaActivity;
import com.welbelia.fun.hoaful.followUpList.malfunctionToDoBook.MalfunctionToDoBookActivity;
import com.welbelia.fun.hoaful.handoverAppointment.HandoverAppointmentActivity;
import com.welbelia.fun.interestclass.course.impl.CourseActivity;
import com.welbelia.fun.interestclass.registerrecord.impl.RegisterRecordActivity;
import com.welbelia.fun.interestclass.registerrecord.model.RegisterRecordAppPage;
import com.welbelia.fun.lease.leaseproduct.impl.LeaseProductActivity;
import com.welbelia.fun.lease.leaseproduct.model.LeaseProductAppPage;
import com.welbelia.fun.lease.leaserecord.impl.LeaseRecordActivity;
import com.welbelia.fun.lease.leaserecord.model.LeaseRecordAppPage;
import com.welbelia.fun.oldAnnounce.AnnounceActivity;
import com.welbelia.fun.qrScanner.view.page.QrCodeResultActivity;
import com.welbelia.fun.smallPackage.view.act.SmallPackageMyDetailsAct;
import com.welbelia.fun.trademoudle.trade.impl.TradeActivity;
import com.welbelia.fun.trademoudle.trade.model.TradeAppPage;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.FulModule;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.bean.FulUserInterface;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.view.inter.FulUserView;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaUserInterface;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.HoaUserView;
import com.welbelia.hongkong.wheelock.utils.fun.pub.view.inter.UserUpdateView;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.pdfViewer.view.base.PdfViewerActivity;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.reflect.Type;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import rx_activity_result.Result;

public class AppBaseActivity extends CaBaseActivity implements HkBadAuthorityHandlerView
        , UserBadAuthorityView<UserInterface>
        , GoogleAnalyticsView
        , DateTimePickerView
        , DateTimePickerView1
        , AppPageStarterView
        , UserUpdateView<HoaUserInterface>
        , FulUserView
        , HoaUserView
        , UserDetailView
        , WebOpenView
        , AppPageContainerAppView
        , FeedbackUserView
{
    private String TAG = AppBaseActivity.class.getSimpleName();

    /**
     * Kick-out dialog, built on first use and then reused; later calls replace only its message,
     * so the title and cancelable flag stay those of the first call.
     */
    private AlertDialog mKickOutDialog;
    /**
     * Fetches the setting info that supplies psPhone in callPsPhone; attached in onCreate and
     * detached in onDestroy.
     */
    private GetSettingInfoPresenter<BaseView> mBaseViewGetSettingInfoPresenter;
    /**
     * Dialog offering to dial psPhone; it is built once, so later calls show the first call's
     * title and their confirm button dials the first call's number.
     */
    private AlertDialog mIdentityInvalidationDialog;
    private UpdateUserInfoPresenter<UpdateUserInfoView> mUpdateUserInfoViewUpdateUserInfoPresenter;
    /**
     * Attached in onCreate and detached in onDestroy; getHoaUser reads the user through it and
     * subclasses reach it through getUserDetailPresenter.
     */
    private UserDetailPresenter mUserDetailPresenter;

    /**
     * Satisfies UserBadAuthorityView by returning the stored login bean; throws
     * UserNotLoginException when nobody is logged in.
     */
    @Override
    public UserInterface getLoginUser() throws UserNotLoginException
    {
        return this.getUserLoginBean();
    }

    /**
     * Wraps the incoming context in the language from AppConfiguration before it becomes the
     * activity's base, so resources resolved later in this activity use that locale; it has to
     * happen here because a ContextWrapper's base can be attached only once.
     */
    @Override
    protected void attachBaseContext(Context context)
    {
        Locale newLangueageMode = AppConfiguration.getInstance().getLanguageMode();
        Context contextWrapper = context;
        // On API 24 and above the resources are updated with the chosen Locale; older versions get
        // a new configuration context instead. Each branch passes its wrapper to super exactly
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            contextWrapper = AppConfiguration.updateResources(context, newLangueageMode);
            super.attachBaseContext(contextWrapper);
        }
        else
        {
            contextWrapper = AppConfiguration.createNewLanguageConfigurationContext(context);
            super.attachBaseContext(contextWrapper);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Registered with the application before super.onCreate runs; onDestroy removes it again.
        AppApplication.addActivity2List(this);
        super.onCreate(savedInstanceState);

        // Each presenter is created per activity instance and attached to this activity as its
        // view; each one is detached with detachView(false) in onDestroy.
        this.mBaseViewGetSettingInfoPresenter = new GetSettingInfoPresenter<>();
        this.mBaseViewGetSettingInfoPresenter.attachView(this);

        attachAppPageStarterPresenter();

        mUserDetailPresenter = new UserDetailPresenter();
        mUserDetailPresenter.attachView(this);
    }

    @Override
    protected void onDestroy()
    {
        // Cleanup runs after super.onDestroy: removal from the application's activity list, then
        // detaching the three presenters attached in onCreate.
        super.onDestroy();
        AppApplication.removeActivity4List(this);
        this.mBaseViewGetSettingInfoPresenter.detachView(false);
        this.mUserDetailPresenter.detachView(false);
        detachAppPageStarterPresenter();

    }

    /**
     * Reads the stored login bean from AppConfiguration. On failure it throws a new
     * UserNotLoginException with an empty message, so the original exception's message and stack
     * do not reach callers.
     */
    public UserBean getUserLoginBean() throws UserNotLoginException
    {
        try
        {
            return AppConfiguration.getInstance().getUserLoginBean();
        }
        catch (UserNotLoginException e)
        {
            throw new UserNotLoginException("");
        }
    }

    /**
     * 用户不存在时显示的ui
     */
    @Override
    public void showUserNoExistUiAction()
    {
        // Clears and persists the login before asking the user to log in again, so the login flow
        // finds no user and takes its LoginActivity branch.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        this.showUserLoginUi();
    }

    /**
     * 身份非法时显示的ui
     *
     * @param resultMessage 服务端返回的原始提示信息
     */
    @Override
    public void showIdentityInvalidationUi(String resultMessage)
    {
        // Delegates to showIdentityInvalidationUiAction, which clears the login and shows the
        // kick-out dialog.
        this.showIdentityInvalidationUiAction(resultMessage);
    }

    /**
     * 权限不足时显示的ui
     *
     * @param resultMessage 服务端返回的原始提示信息
     */
    @Override
    public void showPermissionRejectUi(String resultMessage)
    {
        // Delegates to showPermissionRejectUiAction, which shows the server message in a plain
        // dialog and leaves the stored login untouched.
        this.showPermissionRejectUiAction(resultMessage);
    }

    /**
     * 显示被踢下线时显示的ui
     *
     * @param resultMessage 服务端返回的原始提示信息
     */
    @Override
    public void showKickOutUi(String resultMessage)
    {
        // Delegates to showKickOutUiAction; this path and the identity-invalidation path show the
        // same dialog with the same title and differ only in the server message passed in.
        this.showKickOutUiAction(resultMessage);

    }

    /**
     * 提示需要登陆ui
     */
    @Override
    public void showUserLoginUi()
    {
        // Subscribes for side effects only: the login screen opens when needed, the emitted user
        // is ignored, and a cancelled login arrives as UserNotLoginException in the error action,
        // which just prints it.
        this.showUserLoginUiAction().subscribe(new Action1<UserInterface>()
        {
            @Override
            public void call(UserInterface userInterface)
            {
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 身份非法时清除登录信息并显示提示框
     *
     * @param message 服务端返回的原始提示信息
     */
    @Override
    public void showIdentityInvalidationUiAction(String message)
    {
        // Clears and persists the login, re-registers with the push manager, then shows the shared
        // kick-out dialog, not cancelable, whose confirm button leads to req2ConfirmKickOut.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        showDialog4KickOut(getString(com.welbelia.pay.R.string.utils_User_tips_Invalid_account), message, false);
    }

    /**
     * 拨打ps电话
     */
    public void callPsPhone()
    {
        // Passing null makes the dialog text fall back to the default prompt followed by the phone
        // number.
        callPsPhone(null);
    }

    /**
     * 身份非法弹出拨打ps电话
     *
     * @param identityInvalidationDialogMessage 为null时使用默认提示
     * @see #callPsPhone()
     */
    protected void callPsPhone(final String identityInvalidationDialogMessage)
    {
        // The listener is replaced on each call before the request is sent, so when the result
        // arrives only the latest call's message is used. On success the dialog shows the given
        // message or the default prompt joined with psPhone; on failure a connection-failed toast
        // appears and no dialog opens.
        this.mBaseViewGetSettingInfoPresenter.setGetSettingInfoListener(new GetSettingInfoPresenter.GetSettingInfoListener()
        {
            @Override
            public void getSucc(SettingInfo settingInfo)
            {
                final String psPhone = settingInfo.getPSPhone();
                String message = identityInvalidationDialogMessage;
                if (message == null)
                {
                    // The prompt and number are joined with no separator; for a prompt text P and
                    // psPhone 12345 the title becomes P12345.
                    message = getResourceString(com.welbelia.basic.R.string.util_toast_dialornot) + psPhone;
                }
                callPsPhoneUi(message, psPhone);
            }

            @Override
            public void getFail()
            {
                showInfo(com.welbelia.basic.R.string.utils_text_Connection_failed_Please_try_again);
            }
        }).reqSettingInfo();
    }

    /**
     * Same logout steps as the kick-out path, then finishes this activity instead of showing a
     * dialog.
     */
    private void logoutAndClosePage()
    {
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        finish();
    }

    /**
     * Confirm dials psPhone through callPhone; cancel has an empty listener, so it only dismisses.
     * setCancelable(false) stops back press from closing the dialog, so one of the two buttons
     * must be used.
     */
    private void callPsPhoneUi(String dialogMessage, final String psPhone)
    {
        if (mIdentityInvalidationDialog == null)
        {
            mIdentityInvalidationDialog = new AlertDialog.Builder(this).setTitle(dialogMessage)
                    .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            callPhone(psPhone);
                        }
                    }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    }).setCancelable(false).create();
        }
        mIdentityInvalidationDialog.show();
    }

    /**
     * 显示被踢下线时显示的ui
     *
     * @param resultMessage
     */
    @Override
    public void showKickOutUiAction(String resultMessage)
    {
        // Same steps as showIdentityInvalidationUiAction: clear and persist the login, re-register
        // with the push manager, then show the kick-out dialog with the server's message.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        showDialog4KickOut(getString(com.welbelia.pay.R.string.utils_User_tips_Invalid_account), resultMessage, false);
    }

    /**
     * Creates the dialog on first use with the given title, message and cancel flag; on later
     * calls only setMessage is applied before show, so a different title or cancel flag passed
     * then has no effect.
     */
    private void showDialog4KickOut(String title, String msg, boolean cancelable)
    {

        if (mKickOutDialog == null)
        {
            mKickOutDialog = new AlertDialog.Builder(getContext()).setTitle(title).setMessage(msg)
                    .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Confirming logs nothing out here; the caller cleared the login
                            // before the dialog appeared.
                            req2ConfirmKickOut();
                        }
                    }).setCancelable(cancelable).create();
        }
        else
        {
            mKickOutDialog.setMessage(msg);
        }
        mKickOutDialog.show();
    }

    /**
     * Because the stored login was cleared before the dialog, showUserLoginUiAction takes its
     * LoginActivity branch after the return to the main activity. Results are observed on the main
     * thread and ignored; errors, including a cancelled login, are only printed.
     */
    private void req2ConfirmKickOut()
    {
        //back to main activity
        AppApplication.back2MainActivity();

        //show login page
        this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
        {
            @Override
            public void call(UserInterface userInterface)
            {
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 显示需要登陆的ui
     */
    @Override
    public Observable<UserInterface> showUserLoginUiAction()
    {
        // Emits the stored user at once and completes when one is logged in, with no first-login
        // check on that branch. Otherwise it shows the log-in-first toast and returns the
        // LoginActivity flow, which emits the user after a successful login, errors with
        // UserNotLoginException on any other result, or completes empty when the first-login reset
        // dialog is shown.
        try
        {
            return Observable.just(AppConfiguration.getInstance().getUserLoginBean());
        }
        catch (UserNotLoginException e)
        {
            showInfo(getString(com.welbelia.basic.R.string.util_text_login_first));
            return this.getUserInterfaceObservable();
        }

    }

    /**
     * Refreshes the user from the server through getUserInfo and casts each emitted user to
     * HoaUserInterface; the cast holds for UserBean, which getHoaUser also returns as that
     * interface.
     */
    @Override
    public Observable<HoaUserInterface> update4UserInfo()
    {
        return getUserInfo().map(new Func1<UserInterface, HoaUserInterface>()
        {
            @Override
            public HoaUserInterface call(UserInterface userInterface)
            {
                return (HoaUserInterface) userInterface;
            }
        });
    }

    /**
     * When logged in, requests the current user from the server with the stored id and token,
     * saves the response as the new login, then completes without emitting if the first-login
     * reset dialog is shown. When not logged in, it toasts and falls back to the LoginActivity
     * flow, so the user returned there comes from storage rather than from a server call.
     */
    public Observable<UserInterface> getUserInfo()
    {
        try
        {
            final UserBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            this.mUpdateUserInfoViewUpdateUserInfoPresenter = new UpdateUserInfoPresenter<>();
            return getCurrentUserInfoObservable(this, userLoginBean).map(new Func1<UserBean, UserInterface>()
            {
                @Override
                public UserInterface call(UserBean userBean)
                {
                    // Saving inside map means every successful refresh overwrites the stored
                    // login, even when the reset dialog then suppresses the emission.
                    AppConfiguration.getInstance().setUserLoginBean(userBean).commitSave();
                    return userBean;
                }
            }).flatMap(new Func1<UserInterface, Observable<UserInterface>>()
            {
                @Override
                public Observable<UserInterface> call(UserInterface userInterface)
                {
                    // Returning empty instead of an error lets subscribers skip their onNext work
                    // without reaching their error handler while the reset dialog is on screen.
                    if (showResetPwdDialog())
                    {
                        return Observable.empty();
                    }
                    return Observable.just(userInterface);
                }
            });

        }
        catch (UserNotLoginException e)
        {
            showInfo(getString(com.welbelia.basic.R.string.util_text_login_first));
            return this.getUserInterfaceObservable();
        }
    }

    /**
     * Launches LoginActivity and waits for its result. The inner Observable checks the result code
     * when subscribed and, on RESULT_OK, re-reads the login bean from AppConfiguration rather than
     * taking anything from the result itself.
     */
    private Observable<UserInterface> getUserInterfaceObservable()
    {
        return LoginActivity.start(this)
                .flatMap(new Func1<Result<AppBaseActivity>, Observable<UserInterface>>()
                {
                    @Override
                    public Observable<UserInterface> call(final Result<AppBaseActivity> appBaseActivityResult)
                    {
                        return Observable.create(new Observable.OnSubscribe<UserInterface>()
                        {
                            @Override
                            public void call(Subscriber<? super UserInterface> subscriber)
                            {
                                // Any result other than RESULT_OK, including a back press, which
                                // yields RESULT_CANCELED, becomes UserNotLoginException; RESULT_OK
                                // with no stored login also errors, through the caught exception.
                                if (appBaseActivityResult.resultCode() != Activity.RESULT_OK)
                                {
                                    subscriber.onError(new UserNotLoginException(""));
                                }
                                else
                                {
                                    try
                                    {
                                        subscriber.onNext(AppConfiguration.getInstance().getUserLoginBean());
                                        subscriber.onCompleted();
                                    }
                                    catch (UserNotLoginException e)
                                    {
                                        subscriber.onError(e);
                                    }
                                }
                            }
                        });
                    }
                })
                .flatMap(new Func1<UserInterface, Observable<UserInterface>>()
                {
                    @Override
                    public Observable<UserInterface> call(UserInterface userInterface)
                    {
                        // Same first-login check as getUserInfo, applied after a fresh login; when
                        // the dialog shows, the stream completes with no user.
                        if (showResetPwdDialog())
                        {
                            return Observable.empty();
                        }
                        return Observable.just(userInterface);
                    }
                });
    }

    /**
     * 显示权限不足时显示的ui
     *
     * @param message 服务端返回的原始提示信息
     */
    @Override
    public void showPermissionRejectUiAction(String message)
    {
        showDialog(message);
    }

    /**
     * 发送googleAnalysis事件
     *
     * @param category
     * @param action
     * @param label
     * @param value
     * @see GoogleAnalyticsView#sendTracker(String, String, String, int)
     */
    @Override
    public void sendTracker(String category, String action, String label, int value)
    {
        ((AppApplication) getApplication()).sendTracker(category, action, label, value);
    }

    /**
     * The single-argument overloads pass null bounds, which leaves that side of the picker's range
     * open.
     */
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime defualtTime)
    {
        return showDatePickerUiAction(defualtTime, null, null);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime defaultTime)
    {
        return showTimePickerUiAction(defaultTime, null, null);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime defaultTime)
    {
        return showDateTimePickerUiAction(defaultTime, null, null);
    }

    /**
     * Shows the picker immediately and returns an Observable whose subscriber is stored in
     * mPickDateSubscriber only when subscribed; the date-set and cancel listeners report through
     * that field, so the caller must subscribe before the user picks, and a newer subscription
     * replaces the field, leaving one pending date pick at a time.
     */
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime)
    {
        // Kept so the picked date inherits this value's time of day and zone in
        // mOnDateSetListener.
        this.mDate4Init = defaultTime;
        int year = defaultTime.getYear();
        // Joda months run 1 to 12 while the picker takes 0 to 11, so March arrives as 3 and is
        // passed as 2; onDateSet adds the 1 back.
        int monthOfYear = defaultTime.getMonthOfYear() - 1;
        int dayOfMonth = defaultTime.getDayOfMonth();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(mOnDateSetListener,
                year, monthOfYear, dayOfMonth);
        // A null bound leaves that side of the range unrestricted; a given bound is handed to the
        // picker as a Calendar.
        if (minimumDateTime != null)
        {
            datePickerDialog.setMinDate(minimumDateTime.toCalendar(Locale.SIMPLIFIED_CHINESE));
        }
        if (maximumDateTime != null)
        {
            datePickerDialog.setMaxDate(maximumDateTime.toCalendar(Locale.SIMPLIFIED_CHINESE));
        }
        // Cancelling the dialog ends the stream with UserCancelException, so subscribers can tell
        // a cancel from a pick; the check skips an absent or already unsubscribed subscriber.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (mPickDateSubscriber != null && !mPickDateSubscriber.isUnsubscribed())
                {
                    mPickDateSubscriber.onError(new DateTimePickerView.UserCancelException());
                }
            }
        });
        datePickerDialog.show(getFragmentManager(), "DatePickerUi");
        return Observable.create(new Observable.OnSubscribe<DateTime>()
        {
            @Override
            public void call(Subscriber<? super DateTime> subscriber)
            {
                mPickDateSubscriber = subscriber;
            }
        });
    }

    /**
     * Opens a 24-hour picker, set by the last newInstance argument, at defaultTime's hour and
     * minute; the picked time is applied to mTime4Init, so defaultTime's date and zone are kept.
     * As with the date picker, the subscriber is captured only on subscription.
     */
    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime)
    {
        this.mTime4Init = defaultTime;
        int hourOfDay = defaultTime.getHourOfDay();
        int minute = defaultTime.getMinuteOfHour();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(mOnTimeSetListener, hourOfDay, minute, true);
        if (minimumDateTime != null)
        {
            // Bounds are passed as hour, minute and second of the given DateTimes and their date
            // part is not passed on, which is why showDateTimePickerUiAction clamps them to the
            // picked day first.
            timePickerDialog.setMinTime(minimumDateTime.getHourOfDay(), minimumDateTime.getMinuteOfHour(), minimumDateTime.getSecondOfMinute());
        }
        if (maximumDateTime != null)
        {
            timePickerDialog.setMaxTime(maximumDateTime.getHourOfDay(), maximumDateTime.getMinuteOfHour(), maximumDateTime.getSecondOfMinute());
        }
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (mPickTimeSubscriber != null && !mPickTimeSubscriber.isUnsubscribed())
                {
                    mPickTimeSubscriber.onError(new DateTimePickerView.UserCancelException());
                }
            }
        });
        timePickerDialog.show(this.getFragmentManager(), "TimePickerUi");
        return Observable.create(new Observable.OnSubscribe<DateTime>()
        {
            @Override
            public void call(Subscriber<? super DateTime> subscriber)
            {
                mPickTimeSubscriber = subscriber;
            }
        });
    }

    /**
     * Runs the date picker, then opens the time picker seeded with the picked date, so the final
     * value carries the picked date with the picked time. Cancelling either step ends the stream
     * with UserCancelException.
     */
    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime defaultTime, final DateTime minimumDateTime, final DateTime maximumDateTime)
    {
        return showDatePickerUiAction(defaultTime, minimumDateTime, maximumDateTime)
                .flatMap(new Func1<DateTime, Observable<DateTime>>()
                {
                    @Override
                    public Observable<DateTime> call(DateTime dateTime)
                    {
                        // Clamps the overall bounds to the picked day: a minimum after that day's
                        // midnight is kept, otherwise midnight is used; a maximum before
                        // 23:59:59.999 is kept, otherwise the end of day is. For a minimum at
                        // 14:30 on the picked day the time range starts at 14:30; for a minimum on
                        // an earlier day it starts at 00:00.
                        DateTime startOfDay = dateTime.withTime(0, 0, 0, 0);
                        DateTime endOfDay = dateTime.withTime(23, 59, 59, 999);

                        DateTime tempMinimumDateTime = (minimumDateTime != null && minimumDateTime.isAfter(startOfDay)) ? minimumDateTime : startOfDay;
                        DateTime tempMaximumDateTime = maximumDateTime != null && maximumDateTime.isBefore(endOfDay) ? maximumDateTime : endOfDay;
                        return showTimePickerUiAction(dateTime, tempMinimumDateTime, tempMaximumDateTime);
                    }
                });
    }

    /**
     * Subscriber of the latest date-picker Observable; written on subscription and read by the
     * date-set and cancel listeners.
     */
    private Subscriber<? super DateTime> mPickDateSubscriber;
    /**
     * Seed for the emitted date; replaced by each showDatePickerUiAction call.
     */
    private DateTime mDate4Init = new DateTime();
    /**
     * Emits the picked date with the month converted back to Joda's 1-based form, so picker month
     * 11 becomes 12, then completes; nothing is emitted once the subscriber has unsubscribed.
     */
    DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
        {
            if (mPickDateSubscriber != null && !mPickDateSubscriber.isUnsubscribed())
            {
                mPickDateSubscriber.onNext(mDate4Init.withDate(year, monthOfYear + 1, dayOfMonth));
                mPickDateSubscriber.onCompleted();
            }
        }
    };
    /**
     * Subscriber and seed for the time picker, filled the same way as the date fields above;
     * mTime4Init supplies the date and zone of the emitted value.
     */
    private Subscriber<? super DateTime> mPickTimeSubscriber;
    private DateTime mTime4Init = new DateTime();

    /**
     * Emits the picked time with milliseconds set to zero on mTime4Init's date, then completes. It
     * calls mPickTimeSubscriber directly, so a subscription must already exist when the user
     * confirms.
     */
    TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second)
        {
            mPickTimeSubscriber.onNext(mTime4Init.withTime(hourOfDay, minute, second, 0));
            mPickTimeSubscriber.onCompleted();
        }
    };

    /**
     * Created in onCreate through attachAppPageStarterPresenter and detached in onDestroy;
     * startAppPage and getAppPageStarterPresenter hand it out.
     */
    private AppPageStarterPresenter mAppPageStarterPresenter;

    private void attachAppPageStarterPresenter()
    {
        this.mAppPageStarterPresenter = new AppPageStarterPresenter();
        this.mAppPageStarterPresenter.attachView(this);
    }

    private void detachAppPageStarterPresenter()
    {
        this.mAppPageStarterPresenter.detachView(false);
    }

    public AppPageStarterPresenter getAppPageStarterPresenter()
    {
        return mAppPageStarterPresenter;
    }

    /**
     * 跳转[应用内功能模块]:公共项目
     *
     * @param uri
     */
    @Override
    public void startAppModule1_0Common(Uri uri)
    {
        // Dispatches on the URI path alone; query parameters carry the arguments, and a path not
        // listed falls through with no effect.
        switch (uri.getPath())
        {
            // Both close paths finish this activity.
            case "/common/closeCurrentPage":
                finish();
                break;
            case "/common/closeWeb":
                finish();
                break;
            case "/common/pdf":
            {
                // A missing parameter arrives as null and is passed on unchanged to
                // PdfViewerActivity.
                String pdfUrl = uri.getQueryParameter("pdfUrl");
                String pdfTitle = uri.getQueryParameter("pdfTitle");
                PdfViewerActivity.start(getContext(), pdfTitle, pdfUrl);
            }
            break;
            case "/common/call":
            {
                // Builds a call prompt: when empty, the message falls back to the number and the
                // confirm text to the confirm string; the negative button gets no listener, so it
                // only dismisses. For example, number=123 with no message shows 123 as the
                // message.
                String dialogTitle = uri.getQueryParameter("title");
                String dialogMessage = uri.getQueryParameter("message");
                String positiveButtonText = uri.getQueryParameter("positiveBtnText");
                positiveButtonText = TextUtils.isEmpty(positiveButtonText) ? (getString(com.welbelia.pay.R.string.util_text_confirm)) : positiveButtonText;
                String negativeButtonText = uri.getQueryParameter("negativeBtnText");
                final String phoneNumber = uri.getQueryParameter("number");
                dialogMessage = TextUtils.isEmpty(dialogMessage) ? phoneNumber : dialogMessage;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                        .setTitle(dialogTitle)
                        .setMessage(dialogMessage);
                dialogBuilder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        callPhone(phoneNumber);
                    }
                });
                dialogBuilder.setNegativeButton(negativeButtonText, null);
                showDialog(dialogBuilder);
            }
            break;
            case "/common/email":
            {
                // Address, subject and body are taken straight from the query and handed to
                // SysRes.sendEmail.
                String toAddress = uri.getQueryParameter("address");
                String subject = uri.getQueryParameter("title");
                String msgData = uri.getQueryParameter("bodyText");
                String chooserTitle = "";
                SysRes.sendEmail(this, toAddress, subject, msgData, chooserTitle);
            }
            break;
            case "/common/appStore":
            {
                // Asks for confirmation before SysRes.openAppByPackageName launches the package;
                // the dialog ignores back press, so the user must answer yes or no.
                final String packageName = uri.getQueryParameter("packageName");
                String appName = uri.getQueryParameter("appName");
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                        .setTitle("閣下是否確認打開APP" + appName + "?")
                        .setCancelable(false);
                dialogBuilder.setPositiveButton(com.welbelia.pay.R.string.util_text_yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        SysRes.openAppByPackageName(AppBaseActivity.this, packageName);
                    }
                });
                dialogBuilder.setNegativeButton(com.welbelia.pay.R.string.util_text_no, null);
                showDialog(dialogBuilder);
            }
            break;
            case "/common/map":
                // Coordinates are parsed with no catch, so a missing or non-numeric longitude or
                // latitude throws out of this method. MapActivity takes latitude before longitude,
                // the reverse of the parse order.
                double longitude = Double.parseDouble(uri.getQueryParameter("longitude"));
                double latitude = Double.parseDouble(uri.getQueryParameter("latitude"));
                String addressName = uri.getQueryParameter("addressName");
                String addressDetail = uri.getQueryParameter("addressDetail");
                MapActivity.start(this, latitude, longitude, addressName, addressDetail);
                break;
            case "/common/imageViewer":
            {
                // The image list goes to ImageModule as the raw query string, which it interprets
                // itself.
                String imageListStr = uri.getQueryParameter("imageListStr");
                ImageModule.getInstance().showMultiImagePreviewPage(getActivity(), imageListStr);
            }
            break;
            case "/common/showLocalDialog":
                // The whole URI goes to LocalDialogMsgActivity, which reads its own parameters.
                LocalDialogMsgActivity.start(this, uri);
                break;
            case "/common/qrScanner":
                qrScanner();
                break;
        }
    }

    /**
     * 跳转[应用内功能模块]:香港公共项目
     *
     * @param uri
     */
    @Override
    public void startAppModule1_1HongkongCommon(Uri uri)
    {
        // Each known path maps to one RouterManger navigation with no arguments; query parameters
        // are not read and unknown paths do nothing.
        switch (uri.getPath())
        {
            case "/hongkongCommon/appHomePage":
                RouterManger.HongkongCommon.AppHomePage.routerNavigation();
                break;
            case "/hongkongCommon/appGuidancePage":
                RouterManger.HongkongCommon.AppGuidancePage.routerNavigation();
                break;
            case "/hongkongCommon/appLoginPage":
                RouterManger.HongkongCommon.AppLoginPage.routerNavigation();
                break;
            case "/hongkongCommon/appSettingsPage":
                RouterManger.HongkongCommon.AppSettingsPage.routerNavigation();
                break;
            case "/hongkongCommon/myProfile":
                RouterManger.HongkongCommon.MyProfile.routerNavigation();
                break;
            case "/hongkongCommon/personalInfo":
                RouterManger.HongkongCommon.PersonalInfo.routerNavigation();
                break;
            case "/hongkongCommon/resetPassword":
                RouterManger.HongkongCommon.ResetPassword.routerNavigation();
                break;
            case "/hongkongCommon/nicknameLoginSettings":
                RouterManger.HongkongCommon.NicknameLoginSettings.routerNavigation();
                break;
            case "/hongkongCommon/contactUsPage":
                RouterManger.HongkongCommon.ContactUsPage.routerNavigation();
                break;
            case "/hongkongCommon/qrScanner":
                RouterManger.HongkongCommon.QrScanner.routerNavigation();
                break;
            case "/hongkongCommon/eResidentCard":
                RouterManger.HongkongCommon.EResidentCard.routerNavigation();
                break;
        }
    }

    /**
     * No mainland routes are handled; any such URI is ignored here.
     */
    @Override
    public void startAppModule1_2MainlandCommon(Uri uri)
    {

    }

    /**
     * Opens the QR scanner through QrCodeResultActivity; reached from the /common/qrScanner path.
     */
    private void qrScanner()
    {
        QrCodeResultActivity.startQrScanner(this);
    }

    /**
     * 跳转[应用内功能模块]:2.1GoShopEcommerce
     *
     * @param uri
     */
    @Override
    public void startAppModule2_1GoShopEcommerce(Uri uri)
    {
        // Hands the whole URI to the e-commerce module, which does its own path handling.
        ECommerce.getInstance().openGoShopModule(this, uri);
    }

    /**
     * 跳转[应用内功能模块]:2.2hk商戶模塊(老版)
     *
     * @param uri
     */
    @Override
    public void startAppModule2_2hkOldMerchant(Uri uri)
    {
        // The detail page receives an empty MerchantClass and a MerchantItem holding only the shop
        // id; Long.parseLong throws out of this method when merchantId is missing or not a number,
        // since nothing catches it here.
        switch (uri.getPath())
        {
            case "/hkOldMerchant/merchantList":
                RouterManger.MerchantModuleAppPage.Merchant.routerNavigation();
                break;
            case "/hkOldMerchant/merchantDetail":
                MerchantClass merchantClass = new MerchantClass();
                MerchantItem merchantItem = new MerchantItem();
                long merchantId = Long.parseLong(uri.getQueryParameter("merchantId"));
                merchantItem.setShopId(merchantId);
                MerchantActivityV2.startMerchantDetailPage(getActivity(), merchantClass, merchantItem, "");
                break;
        }
    }

    /**
     * 跳转[应用内功能模块]:会所预约
     *
     * @param uri
     */
    @Override
    public void startAppModule2_3ClubBooking(final Uri uri)
    {
        // Each path first runs showUserLoginUiAction, so a logged-out user sees the login screen
        // and the page opens only after a user is emitted; a cancelled login is only printed. The
        // uri is final so the callbacks can read it after login.
        switch (uri.getPath())
        {
            case "/clubBooking/cbHome":
                showUserLoginUiAction().subscribe(new Action1<UserInterface>()
                {
                    @Override
                    public void call(UserInterface userInterface)
                    {
                        if (userInterface != null)
                        {
                            ClubHouseBookingActivity.startChbFacility(getActivity());
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                });
                break;
            case "/clubBooking/cbRecordList":
                showUserLoginUiAction().subscribe(new Action1<UserInterface>()
                {
                    @Override
                    public void call(UserInterface userInterface)
                    {
                        if (userInterface != null)
                        {
                            ClubHouseBookingActivity.startRecordPage(getActivity());
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                });
                break;
            case "/clubBooking/cbFacilityBookingDetail":
                showUserLoginUiAction().subscribe(new Action1<UserInterface>()
                {
                    @Override
                    public void call(UserInterface userInterface)
                    {
                        if (userInterface != null)
                        {
                            // The id is read after login inside the callback, under the query key
                            // facilityId.
                            String facilityBookingId = uri.getQueryParameter("facilityId");
                            ClubHouseBookingActivity.startFacilityBookingDetailPage(getActivity(), facilityBookingId);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                });
                break;
        }
    }

    /**
     * 跳转[应用内功能模块]:【通告】
     *
     * @param uri
     */
    @Override
    public void startAppModule2_4Announce(Uri uri)
    {
        // The detail id is parsed inside a try block, so a missing or malformed announceId is
        // printed and no page opens.
        switch (uri.getPath())
        {
            case "/announce/announceList":
                AnnounceActivity.startClassList(this);
                break;
            case "/announce/announceDetail":
                try
                {
                    final long itemId = Long.parseLong(uri.getQueryParameter("announceId"));
                    AnnounceActivity.startDetail(this, itemId);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 跳转[应用内功能模块]:【通告】
     *
     * @param uri
     */
    @Override
    public void startAppModule2_5UniversalAnnounce(Uri uri)
    {
        switch (uri.getPath())
        {
            // The type list opens the same class-list page as /announce/announceList.
            case "/universalAnnounce/announceTypeList":
                AnnounceActivity.startClassList(this);
                break;
            case "/universalAnnounce/announceList":
                try
                {
                    // announceType must be a numeric string because it is parsed as a long; a bad
                    // value is printed and nothing opens.
                    final String announceType = uri.getQueryParameter("announceType");
                    final String announceTypeName = uri.getQueryParameter("announceTypeName");
                    AnnounceActivity.startClassItemList(getActivity(), announceTypeName, Long.parseLong(announceType));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "/universalAnnounce/announceDetail":
                try
                {
                    final long itemId = Long.parseLong(uri.getQueryParameter("announceId"));
                    // actionSource is passed through as given, null when absent.
                    final String actionSource = uri.getQueryParameter("actionSource");
                    AnnounceActivity.startDetail(this, actionSource, itemId);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 跳转[应用内功能模块]:2.6EasyLife
     *
     * @param uri
     */
    @Override
    public void startAppModule2_6EasyLife(Uri uri)
    {

    }

    /**
     * 跳转[应用内功能模块]:【巡查】
     *
     * @param uri
     */
    @Override
    public void startAppModule2_7PatrolTask(Uri uri)
    {

    }

    /**
     * 跳转[应用内功能模块]:【易活动】
     *
     * @param uri
     */
    @Override
    public void startAppModule2_8EasyActivity(Uri uri)
    {
        // The list opens without parameters; the detail needs a numeric easyActivityId, and a
        // parse error is printed and swallowed.
        switch (uri.getPath())
        {
            case "/easyActivity/easyActivityList":
                NaActivity.startNaHomeMultiList(getActivity(), this);
                break;
            case "/easyActivity/easyActivityDetails":
                try
                {
                    final long itemId = Long.parseLong(uri.getQueryParameter("easyActivityId"));
                    NaActivity.startNaActivityDetail(getActivity(), itemId);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 跳转[应用内功能模块]:【会议室预订】
     *
     * @param uri
     */
    @Override
    public void startAppModule2_9EasyMeeting(Uri uri)
    {
        // Detail pages need numeric ids parsed from the query, with parse errors printed and no
        // page opened; the order detail passes 0L as its second id argument.
        switch (uri.getPath())
        {
            case "/easyMeeting/meetingRoomList":
                EasyMeetingActivity.start(getActivity());
                break;
            case "/easyMeeting/meetingRoomDetail":
                try
                {
                    final long itemId = Long.parseLong(uri.getQueryParameter("meetingRoomId"));
                    EasyMeetingActivity.startRoomDetail(getActivity(), itemId);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "/easyMeeting/meetingRoomOrdersList":
                EasyMeetingActivity.startOrderList(getActivity());
                break;
            case "/easyMeeting/meetingRoomOrdersDetails":
                try
                {
                    final long itemId = Long.parseLong(uri.getQueryParameter("ordersId"));
                    EasyMeetingActivity.startOrderDetail(getActivity(), itemId, 0L);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void startWebPage(Uri tempUri)
    {
        // A Language query parameter chosen from the app's language mode ("3", "2" or "1") is
        // added only when the URI has none, so a value already in the URI always wins; the result
        // opens in WebViewActivity.
        if (tempUri.getQueryParameter("Language") == null)
        {
            String language = AppConfiguration.chooseObj8LanguageMode("3", "2", "1");
            tempUri = tempUri.buildUpon().appendQueryParameter("Language", language).build();
        }
        WebViewActivity.start(this, tempUri.toString());
    }

    @Override
    public boolean startAppModule3_projectCustom(final Uri uri)
    {
        // Checks the URI against each project module in turn and returns true as soon as one
        // claims it, false when none does; the order of the checks decides which module takes a
        // path more than one would accept. Each claimed page opens later inside a subscriber, so
        // true means the URI was taken, not that a page has opened.
        if (RouterManger.CICCoinAppPage.isCICCoinModulePage(uri))
        {
            // observeOn moves the navigation onto the main thread whatever thread the login result
            // is emitted on.
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startCICCoinAppPage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if (isHoaAndFul(uri))
        {
            // This branch uses getUserInfo instead of the stored login, so ownership and the
            // handover and report flags come from a fresh server copy. Non-owners get a permission
            // toast and startHoaAndFul is not called.
            this.getUserInfo().subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(final UserInterface userInterface)
                {
                    // The cast relies on getUserInfo emitting a UserBean, either from the server
                    // response or from the stored login.
                    final UserBean respUserData = (UserBean) userInterface;
                    boolean isOwner = respUserData.isOwner();

                    if (!isOwner)
                    {
                        showInfo(com.welbelia.fun.hoaful.impl.R.string.ful_defect_permission_no);
                    }
                    else
                    {
                        startHoaAndFul(respUserData, uri);
                    }
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    // ModelSourceExceptionUtils gets the error first; only errors it does not
                    // handle are printed.
                    if (ModelSourceExceptionUtils.dealCommonException(throwable, AppBaseActivity.this))
                    {
                        return;
                    }
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if ("/Parcel/ParcelOrderDetails".equals(uri.getPath()))
        {
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startParcelModulePage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if ("/InterestClass/HomePage".equals(uri.getPath())
                || "/InterestClass/CourseDetail".equals(uri.getPath())
                || "/InterestClass/RegisterRecordList".equals(uri.getPath()))
        {
            // These three paths are matched by string before the RegisterRecordAppPage check
            // below; both branches end in startRegisterRecordDetail, which switches on the path
            // again.
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startRegisterRecordDetail(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if (RegisterRecordAppPage.isRegisterRecordModulePage(uri))
        {
            // Other register-record pages accepted by RegisterRecordAppPage go to the same method;
            // a path it does not list is still claimed here but opens nothing.
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startRegisterRecordDetail(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if (LeaseRecordAppPage.isLeaseRecordModulePage(uri))
        {
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startLeaseRecordModulePage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if (LeaseProductAppPage.isLeaseProductModulePage(uri))
        {
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startLeaseProductModulePage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if (TradeAppPage.isTradeModulePage(uri))
        {
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startTradeModulePage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if ("/VisitorRegister/GetRegisterRecordDetails".equals(uri.getPath())
                || "/VisitorRegister/VisitorRegisterHome".equals(uri.getPath())
                || "/VisitorRegister/RegisterRecordList".equals(uri.getPath()))
        {
            // The visitor paths are matched by string first and handled by
            // startVisitorRegisterModulePage; the visitor RegisterRecordAppPage check below takes
            // the rest, and its handler opens only GetRegisterRecordDetails.
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startVisitorRegisterModulePage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        else if (com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordAppPage.isRegisterRecordModulePage(uri))
        {
            this.showUserLoginUiAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInterface>()
            {
                @Override
                public void call(UserInterface userInterface)
                {
                    startVisitorRegisterRecordDetailPage(uri);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            });
            return true;
        }
        // False tells the caller that no project module took the URI.
        return false;
    }

    /**
     * Parses ParcelOrderId as an int; a missing or malformed value is printed and no page opens,
     * and the method returns true either way.
     */
    public boolean startParcelModulePage(Uri uri)
    {
        try
        {
            String parcelOrderId = uri.getQueryParameter("ParcelOrderId");
            SmallPackageMyDetailsAct.start(getActivity(), Integer.parseInt(parcelOrderId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true only for the record-detail path and false for the others even though they open
     * pages too; the caller in startAppModule3_projectCustom ignores the value.
     */
    public boolean startRegisterRecordDetail(Uri uri)
    {
        switch (uri.getPath())
        {
            case "/InterestClass/HomePage":
                CourseActivity.startCourseListPage(getContext());
                return false;
            case "/InterestClass/CourseDetail":
                String Id = uri.getQueryParameter("CourseBookId");
                CourseActivity.startCourseDetailPage(getContext(), Id);
                return false;
            case "/InterestClass/RegisterRecordList":
                RegisterRecordActivity.startRegisterRecordListPage(getActivity());
                return false;
            case "/InterestClass/InterestClassCourseRecordDetail":
                String courseBookId = uri.getQueryParameter("CourseBookId");
                RegisterRecordActivity.startRegisterRecordDetailPage(getActivity(), courseBookId, true);
                return true;
        }
        return false;
    }

    /**
     * Opens the visitor home, list or detail page by path; every branch returns false, whether or
     * not a page opened.
     */
    public boolean startVisitorRegisterModulePage(Uri uri)
    {
        switch (uri.getPath())
        {
            case "/VisitorRegister/VisitorRegisterHome":
                com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity.startRegisterRecordHomePage(getActivity(), null);
                return false;
            case "/VisitorRegister/RegisterRecordList":
                com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity.startRegisterRecordListPage(getActivity());
                return false;
            case "/VisitorRegister/GetRegisterRecordDetails":
                String keyId = uri.getQueryParameter("KeyId");
                com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity.startRegisterRecordDetailPage(getActivity(), keyId);
                return false;
        }
        return false;
    }

    /**
     * Handles only the record-detail path, reading KeyId as a string; every other path does
     * nothing and returns false.
     */
    public boolean startVisitorRegisterRecordDetailPage(Uri uri)
    {
        switch (uri.getPath())
        {

            case "/VisitorRegister/GetRegisterRecordDetails":
                String keyId = uri.getQueryParameter("KeyId");
                com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity.startRegisterRecordDetailPage(getActivity(), keyId);
                return false;
        }
        return false;
    }

    /**
     * Returns true for the three known trade paths and false otherwise; the record list opens with
     * 0L as its second argument.
     */
    public boolean startTradeModulePage(Uri uri)
    {
        switch (uri.getPath())
        {
            case "/TradePlatform/TradeList":
                TradeActivity.startTradeListPage(getActivity());
                return true;
            case "/TradePlatform/GetTradeDetails":
                String tradeplatformid = uri.getQueryParameter("TradePlatformId");
                TradeActivity.startTradeRecordDetailPage(getActivity(), tradeplatformid);
                return true;
            case "/TradePlatform/TradeRecordList":
                TradeActivity.startTradeRecordListPage(getActivity(), 0L);
                return true;
        }
        return false;
    }

    public boolean startCICCoinAppPage(Uri uri)
    {
        boolean reState = false;
        // For the three pages it opens, the global default image resource is set before the page
        // starts. The detail, creator and activation paths return true without opening anything
        // here; unknown paths return false.
        switch (uri.getPath())
        {
            case "/CICCoinModule/HomePage":
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                CICCoinStartActivity.start(getActivity());
                reState = true;
                break;
            case "/CICCoinModule/CICCoinList":
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                CICCoinActivity.startCICCoinListPage(getActivity());
                reState = true;
                break;
            case "/CICCoinModule/GiftList":
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                CICCoinActivity.startCICCoinGiftListPage(getActivity(), false);
                reState = true;
                break;
            case "/CICCoinModule/CICCoinDetail":
            case "/CICCoinModule/CICCoinCreator":
            case "/CICCoinModule/UserActivationStep1":
                reState = true;
                break;
        }
        return reState;
    }

    public boolean startLeaseRecordModulePage(Uri uri)
    {
        // List and detail open pages; the creator and home paths return true without navigating;
        // any other path returns false.
        switch (uri.getPath())
        {
            case "/LeaseProduct/LeaseRecordList":
                LeaseRecordActivity.startLeaseRecordListPage(getActivity());
                return true;
            case "/LeaseProduct/GetLeaseRecordDetails":
                String reservationrecordid = uri.getQueryParameter("ReservationRecordId");
                LeaseRecordActivity.startLeaseRecordDetailPage(getActivity(), reservationrecordid);
                return true;
            case "/LeaseProduct/LeaseRecordCreator":
            case "/LeaseProduct/LeaseHome":
                return true;
        }
        return false;
    }

    public boolean startLeaseProductModulePage(Uri uri)
    {
        // List and detail open pages; the creator path returns true without navigating; any other
        // path returns false.
        switch (uri.getPath())
        {
            case "/LeaseProduct/LeaseProductList":
                LeaseProductActivity.startLeaseProductListPage(getActivity());
                return true;
            case "/LeaseProduct/GetLeaseProductDetails":
                String productid = uri.getQueryParameter("ProductId");
                LeaseProductActivity.startLeaseProductDetailPage(getActivity(), productid);
                return true;
            case "/LeaseProduct/LeaseProductCreator":
                return true;
        }
        return false;
    }

    private boolean startHoaAndFul(UserBean userInfo, Uri uri)
    {
        // Applies the user's flags before opening each page and returns true for each path
        // isHoaAndFul accepts; the two switches must list the same paths, or a URI claimed by the
        // caller would do nothing here.
        switch (uri.getPath())
        {
            case WheelockHandoverAppointment.AppointmentHome.PATH:
                // A handover-book value of 1 or 3 shows its own toast and stops; any other value
                // goes on to the notice check, so for example 2 opens the multi-date selection.
                if (userInfo.getCanHandoverHouseBook() == 1)
                {
                    showInfo(com.welbelia.fun.hoaful.impl.R.string.home_fragment_subscribe);
                    return true;
                }
                else if (userInfo.getCanHandoverHouseBook() == 3)
                {
                    showInfo(com.welbelia.fun.hoaful.impl.R.string.home_fragment_subscribe2);
                    return true;
                }

                try
                {
                    // Both branches open the same selection page; the unconfirmed branch first
                    // records the notice as confirmed through showNoticeOfHandoverReservation. The
                    // user id checked here comes from the stored login, not from userInfo.
                    if (AppConfiguration.getInstance().hasConfirmNoticeOfHandoverReservation(AppConfiguration.getInstance().getUserLoginBean().getUserId()))
                    {
                        HandoverAppointmentActivity.startHoaSelectionMultiDate(getActivity());
                    }
                    else
                    {
                        showNoticeOfHandoverReservation();
                    }
                }
                catch (UserNotLoginException e)
                {
                    e.printStackTrace();
                }

                return true;
            case WheelockFollowUpList.MalfunctionList.PATH:
                // Only status 2 opens the defect page; status 1 and any other value show two
                // different toasts.
                int reportProjectStatus = userInfo.getReportProjectStatus();
                if (reportProjectStatus == 1)
                {
                    showInfo(com.welbelia.fun.hoaful.impl.R.string.ful_defect_permission_no_start);
                }
                else if (reportProjectStatus == 2)
                {
                    DefectActivity.start(getActivity());
                }
                else
                {
                    showInfo(com.welbelia.fun.hoaful.impl.R.string.ful_defect_permission_close);
                }
                return true;
            case WheelockFollowUpList.MalfunctionDetail.PATH:
            case WheelockFollowUpList.MalfunctionMatterDetail.PATH:
                // Both detail paths read the id with MalfunctionDetail's parameter name, which has
                // the same value, malfunctionId, as MalfunctionMatterDetail's.
                String malfunctionId = uri.getQueryParameter(WheelockFollowUpList.MalfunctionDetail.PARAMETER_malfunctionId);
                DefectActivity.startDetail(getActivity(), malfunctionId);
                return true;
            case WheelockFollowUpList.MalfunctionBook.PATH:
                String bookMalfunctionId = uri.getQueryParameter(WheelockFollowUpList.MalfunctionBook.PARAMETER_malfunctionId);
                FuaActivity.startFoaSelection(getActivity(), bookMalfunctionId);
                return true;
            case WheelockFollowUpList.MalfunctionToDoBookRecordList.PATH:
                MalfunctionToDoBookActivity.startGetMalfunctionToDoBookRecordListPage(getActivity());
                return true;
        }
        return false;
    }

    private void showNoticeOfHandoverReservation()
    {
        AppConfiguration.getInstance().setHasConfirmNoticeOfHandoverReservation();
        HandoverAppointmentActivity.startHoaSelectionMultiDate(getActivity());
    }

    /**
     * On a first login for the stored user id, shows a non-cancelable dialog offering a password
     * reset, marks the id as no longer first login right after showing it, before the user
     * answers, and returns true. Returns false when it is not a first login or when nobody is
     * logged in.
     */
    protected boolean showResetPwdDialog()
    {
        try
        {
            final String userId = AppConfiguration.getInstance().getUserLoginBean().getUserId();
            if (AppConfiguration.getInstance().isFirstLogin(userId))
            {
                new AlertDialog.Builder(getActivity()).setTitle(com.welbelia.basic.R.string.login_save_tip).setMessage(com.welbelia.basic.R.string.login_tips_first_login_tip)
                        .setPositiveButton(com.welbelia.basic.R.string.login_Reset_Now, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                PersonalCenterActivity.startResetPassword(getActivity());
                            }
                        }).setCancelable(false).show();
                AppConfiguration.getInstance().saveNoFirstLogin(userId);
                return true;
            }
        }
        catch (UserNotLoginException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isHoaAndFul(Uri uri)
    {
        // Path filter for the owner-checked branch of startAppModule3_projectCustom; its cases
        // must match those in startHoaAndFul.
        switch (uri.getPath())
        {
            case WheelockHandoverAppointment.AppointmentHome.PATH:
            case WheelockFollowUpList.MalfunctionList.PATH:
            case WheelockFollowUpList.MalfunctionDetail.PATH:
            case WheelockFollowUpList.MalfunctionMatterDetail.PATH:
            case WheelockFollowUpList.MalfunctionBook.PATH:
            case WheelockFollowUpList.MalfunctionToDoBookRecordList.PATH:
                return true;
        }
        return false;
    }

    /**
     * 启动app页面
     *
     * @param pageName
     */
    @Override
    public void startAppPage(String pageName)
    {
        // Resolving and dispatching the named page is left to the presenter.
        this.mAppPageStarterPresenter.startAppPage(pageName);
    }

    /**
     * The user-detail view callbacks do nothing in this base class; subclasses can override them
     * to show loading, empty or failure states.
     */
    @Override
    public void showEmptyUserDetailUi()
    {

    }

    @Override
    public void showFailUserDetailUi()
    {

    }

    @Override
    public void showLoadingUserDetailUi()
    {

    }

    @Override
    public void showUserDetailUi()
    {

    }

    /**
     * Same login flow as showUserLoginUiAction, with each user cast to FeedbackUserInterface; a
     * user type that did not implement it would fail the cast inside the stream.
     */
    @Override
    public Observable<FeedbackUserInterface> showFeedUserLoginUiAction()
    {
        return showUserLoginUiAction().map(new Func1<UserInterface, FeedbackUserInterface>()
        {
            @Override
            public FeedbackUserInterface call(UserInterface userInterface)
            {
                return (FeedbackUserInterface) userInterface;
            }
        });
    }

    /**
     * Builds the request from the user's id and token on the background server option, parses the
     * response text with Gson into UserBean and treats a null parse result as invalid. Error codes
     * pass through ServerResultErrorCodePreHandler before subscribers see them.
     */
    public static Observable<UserBean> getCurrentUserInfoObservable(Context context, UserInterface userData)
    {
        ServerOption serverOption = HkUtilsModule.getInstance().getBgServerOption();
        // userData must be non-null; its id and token are read once here and held by the request.
        GetCurrentUserInfo getCurrentUserInfo = new GetCurrentUserInfo(userData.getUserId(), userData.getUserToken());
        return new ModelSource<>(
                context,
                serverOption,
                getCurrentUserInfo,
                new Func1<String, UserBean>()
                {
                    @Override
                    public UserBean call(String s)
                    {
                        return new Gson().fromJson(s, UserBean.class);
                    }
                }
        ).setIsDataValidFun(new Func1<UserBean, Boolean>()
        {
            @Override
            public Boolean call(UserBean userData)
            {
                return userData != null;
            }
        }).setPreHandleErrorcodeFunc(
                ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc()
        ).setLogMode(true, true).setMode(4).Observable();
    }


    public static void startHandoverHomePage(AppPageStarterPresenter appPageStarterPresenter)
    {
        startHandoverHomePage(appPageStarterPresenter, null);
    }

    /**
     * Builds the handover home URI from the presenter's app URI builder by appending MODULE_NAME
     * and AppointmentHome.PAGE_NAME, giving the path that startHoaAndFul switches on, and starts
     * it with the appLocal tag.
     */
    public static void startHandoverHomePage(AppPageStarterPresenter appPageStarterPresenter, DateTime defaultTime)
    {
        Uri uri = appPageStarterPresenter.getAppUriBuilder()
                .appendPath(WheelockHandoverAppointment.MODULE_NAME)
                .appendPath(WheelockHandoverAppointment.AppointmentHome.PAGE_NAME)
                .build();
        appPageStarterPresenter.startAppPage(uri, "appLocal");
    }

    public static void startMalfunctionList(AppPageStarterPresenter appPageStarterPresenter)
    {
        // Same construction for the malfunction list, yielding MalfunctionList.PATH.
        Uri uri = appPageStarterPresenter.getAppUriBuilder()
                .appendPath(WheelockFollowUpList.MODULE_NAME)
                .appendPath(WheelockFollowUpList.MalfunctionList.PAGE_NAME)
                .build();
        appPageStarterPresenter.startAppPage(uri, "appLocal");
    }

    @Override
    public Observable<FulUserInterface> getFulUser()
    {
        // Reads the stored login at subscription rather than at call time, emitting it once and
        // completing, or failing with UserNotLoginException; no server request is made.
        return Observable.create(new Observable.OnSubscribe<FulUserInterface>()
        {
            @Override
            public void call(Subscriber<? super FulUserInterface> subscriber)
            {
                try
                {
                    subscriber.onNext(AppConfiguration.getInstance().getUserLoginBean());
                    subscriber.onCompleted();

                }
                catch (UserNotLoginException e)
                {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void toSaveUser(String userBeanStr)
    {
        // Stores the raw serialized user string as the login and persists it; the string is not
        // parsed here.
        AppConfiguration.getInstance().setUserLoginBeanStr(userBeanStr).commitSave();
    }

    public UserDetailPresenter getUserDetailPresenter()
    {
        return this.mUserDetailPresenter;
    }

    @Override
    public Observable<HoaUserInterface> getHoaUser()
    {
        // Unlike update4UserInfo, this reads the user through mUserDetailPresenter, which is
        // created in onCreate.
        return this.mUserDetailPresenter.getUserBeanObservable().map(new Func1<UserBean, HoaUserInterface>()
        {
            @Override
            public HoaUserInterface call(UserBean userBean)
            {
                return userBean;
            }
        });
    }

    @Override
    public void openWeb(String url)
    {
        // Opens the URL as given, without the Language parameter that startWebPage adds.
        WebViewActivity.start(this.getActivity(), url);
    }

    @Override
    public void openHtmlContent(String title, String html)
    {
        WebViewActivity.start4htmlContent(this.getActivity(), title, html);
    }

    /**
     * Gives shared code and anonymous listeners this activity typed as Activity.
     */
    public Activity getActivity()
    {
        return this;
    }

    /**
     * Request sent as one form argument, JsonData, holding a JSON object with a version, the
     * common parameters from setBaseArguments, and the user's token and id.
     */
    public static class GetCurrentUserInfo implements HttpRequestable
    {
        private String UserId;
        private String UserToken;

        /**
         * 设置其余公共参数
         *
         * @param json
         */
        private void setBaseArguments(JsonObject json)
        {
            // Common values are read from FulModule when the request arguments are built, so that
            // module must be set up first.
            json.addProperty("MasterSecret", getMasterSecret());
            json.addProperty("AppEstateId", getAppEstateId());
            json.addProperty("DeviceInfo", getDeviceInfoStr());
            json.addProperty("ClientType", 2);
            json.addProperty("Language", getLanguageId());
        }

        public GetCurrentUserInfo(String UserId, String UserToken)
        {
            this.UserId = UserId;
            this.UserToken = UserToken;
        }

        @Override
        public RequestArg[] getHttpRequestArgs()
        {
            // The String adapter ignores the value handed to toJson and returns the object built
            // here; serializing a string is only the way to invoke it, and toJson then renders
            // that object as text.
            JsonSerializer<String> jsonSerializer = new JsonSerializer<String>()
            {
                @Override
                public JsonElement serialize(String s, Type type, JsonSerializationContext jsonSerializationContext)
                {
                    JsonObject jsonObjectData = new JsonObject();
                    jsonObjectData.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObjectData);
                    jsonObjectData.addProperty("UserToken", UserToken);
                    jsonObjectData.addProperty("UserId", UserId);
                    return jsonObjectData;
                }
            };
            // serializeNulls keeps a null UserId or UserToken as an explicit JSON null instead of
            // dropping the key, and disableHtmlEscaping leaves characters such as < > & =
            // unescaped in the text.
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(String.class, jsonSerializer)
                    .serializeNulls()
                    .disableHtmlEscaping();
            String jsonData = gsonBuilder.create().toJson("");
            // The whole payload travels as the single JsonData argument.
            return new RequestArg[]{new RequestArg("JsonData", jsonData)};
        }

        private static String getAppEstateId()
        {
            return FulModule.getInstance().getEstate().getAppEstateId();
        }

        private static String getMasterSecret()
        {
            return FulModule.getInstance().getServerOption().getMasterSecret();
        }

        /**
         * Maps FulModule's language mode to 3, 2 or 1 through SysRes, the same three values
         * startWebPage passes as strings.
         */
        private static Integer getLanguageId()
        {
            return getLanguageId(FulModule.getInstance().getLanguageMode());
        }

        private static String getDeviceInfoStr()
        {
            return SysRes.getDeviceInfo(FulModule.getInstance().getContext());
        }

        private static Integer getLanguageId(Locale languageMode)
        {
            return SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1);
        }


        @Override
        public String getMethodName()
        {
            return "GetCurrentUserInfo";
        }

        @Override
        public String getTypeTag()
        {
            return null;
        }
    }

    /**
     * Path constants for the follow-up list pages; each PATH is "/" + MODULE_NAME + "/" +
     * PAGE_NAME, a compile-time constant, which lets startHoaAndFul and isHoaAndFul use them as
     * switch labels.
     */
    public static class WheelockFollowUpList
    {
        public final static String MODULE_NAME = "wheelockFollowUpList";

        public static class MalfunctionList
        {
            public final static String PAGE_NAME = "malfunctionList";
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;
        }

        public static class MalfunctionDetail
        {
            public final static String PAGE_NAME = "malfunctionDetail";

            /**
             * 提单Id[String]
             */
            public static final String PARAMETER_malfunctionId = "malfunctionId";
            /**
             * 页面链接
             */
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

        }

        public static class MalfunctionMatterDetail
        {
            public final static String PAGE_NAME = "malfunctionMatterDetail";

            /**
             * 提单Id[String]
             */
            public static final String PARAMETER_malfunctionId = "malfunctionId";
            /**
             * 设施分类Id[String]
             */
            public static final String PARAMETER_malfunctionClassId = "malfunctionClassId";
            /**
             * 页面链接
             */
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;


        }

        public static class MalfunctionBook
        {
            /**
             * This page name and the next begin with an upper-case letter, unlike the others, and
             * path matching in the switches is case-sensitive, so URIs must use the same case.
             */
            public final static String PAGE_NAME = "MalfunctionBook";

            /**
             * 提单Id[String]
             */
            public static final String PARAMETER_malfunctionId = "malfunctionId";
            /**
             * 页面链接
             */
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;
        }

        public static class MalfunctionToDoBookRecordList
        {
            public final static String PAGE_NAME = "MalfunctionToDoBookRecordList";
            /**
             * 页面链接
             */
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;
        }

    }

    /**
     * Constants for the handover appointment home page, used by startHandoverHomePage to build the
     * URI and by the path switches to match it.
     */
    public static class WheelockHandoverAppointment
    {
        public final static String MODULE_NAME = "wheelockHandoverAppointment";

        public static class AppointmentHome
        {
            public final static String PAGE_NAME = "appointmentHome";
            /**
             * 页面链接
             */
            public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;
        }

    }

}
