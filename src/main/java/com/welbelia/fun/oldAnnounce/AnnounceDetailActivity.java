/*
 * Shows one announcement full screen. The notice id and an analytics action source arrive as
 * Intent extras, AnnounceDetailPresenter loads the notice, and the view callbacks switch a
 * ViewAnimator between a PDF viewer, a web view for HTML or a URL, and a loading child. PDF
 * notices also get an email button: it waits for a logged-in user, pre-fills a dialog with that
 * user's addresses and passes the entered text to AnnounceOperationPresenter. Three presenters are
 * attached in onCreate and detached in onDestroy, and analytics page timing and the web view
 * follow onResume and onPause.
 */
package com.welbelia.fun.oldAnnounce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.AnnounceModule.model.AnnounceServerInterface;
import com.welbelia.AnnounceModule.model.bean.AnnounceInterface;
import com.welbelia.AnnounceModule.model.bean.ResultBean;
import com.welbelia.AnnounceModule.presenter.AnnounceDetailPresenter;
import com.welbelia.AnnounceModule.presenter.AnnounceOperationPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceDetailView;
import com.welbelia.AnnounceModule.view.inter.AnnounceOperationsView;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.appPage.view.widget.AppPageWebview;
import com.welbelia.fun.oldAnnounce.view.base.AnnounceToolBarManager;
import com.welbelia.userDataTracker.presenter.EstateInfoGAPresenter;
import com.welbelia.utils.view.CaBaseWebview;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 资讯详情
 */

public class AnnounceDetailActivity extends AppBaseActivity implements AnnounceDetailView<UserInterface>//
        , AnnounceOperationsView//
{

    /**
     * This field and the three views below are assigned by the ViewBinder during ButterKnife.bind
     * in onCreate, and are null before that.
     */
    Toolbar mToolbar;

    ViewAnimator mViewAnimator;
    PDFView mPDFView;
    AppPageWebview mWebView;

    private AnnounceToolBarManager mToolBarManager;//统一控制ToolBar

    /**
     * Read back with getLongExtra and default 0 in both getNoticeId and afterViews.
     */
    public static final String EXTRA_NOTICE_ID = "noticeId";
    public static final String EXTRA_ActionSource = "EXTRA_ActionSource";

    public static void start(Context context //
            , String estateInfoGoogleAnalyticActionSource//
            , Long noticeId//
    ) {
        Intent intent = getIntent(context, estateInfoGoogleAnalyticActionSource, noticeId);
        context.startActivity(intent);
    }

    /**
     * Same Intent as the other start, launched from a fragment so the caller gets an Observable
     * that emits when this activity finishes.
     */
    public static <T extends Fragment> Observable<Result<T>> start(Context context //
            , T fragment//
            , String estateInfoGoogleAnalyticActionSource//
            , Long noticeId//
    ) {
        Intent intent = getIntent(context, estateInfoGoogleAnalyticActionSource, noticeId);
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, which Android needs in order
     * to start an activity.
     */
    private static Intent getIntent(Context context, String estateInfoGoogleAnalyticActionSource, Long noticeId) {
        Intent intent = new Intent(context, AnnounceDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_NOTICE_ID, noticeId);
        intent.putExtra(EXTRA_ActionSource, estateInfoGoogleAnalyticActionSource);
        return intent;
    }

    private AnnounceDetailPresenter<AnnounceDetailView> mAnnounceDetailPresenter;//显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announce_fragment_detail);
        ButterKnife.bind(this);

        // Toolbar setup uses mToolbar, so it must follow ButterKnife.bind.
        mToolBarManager = new AnnounceToolBarManager(this, mToolbar);
        mToolBarManager.init();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Built with the same id that afterViews later loads, so the email action targets the
        // notice being shown.
        mAnnounceOperationPresenter = new AnnounceOperationPresenter(getNoticeId());
        mAnnounceOperationPresenter.attachView(this);

        // The estate code is read once here, so this presenter keeps the estate that was selected
        // when the page opened.
        mEstateInfoGAPresenter = new EstateInfoGAPresenter(AppConfiguration.getInstance().getCurrentSelectedEstate().getEstateCode4Old());
        mEstateInfoGAPresenter.attachView(this);

        initView();
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAnnounceDetailPresenter is created in afterViews, so this detach relies on onCreate
        // having run through to the end.
        mAnnounceOperationPresenter.detachView(false);
        mAnnounceDetailPresenter.detachView(false);
        mEstateInfoGAPresenter.detachView(false);
    }

    private void initView() {
        mWebView.setZoomable(true);
        // Orientation follows the device sensor regardless of the manifest setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history. Only when goBack returns false does the
        // activity finish, and that also applies while a PDF is shown.
        if (!mWebView.goBack()) {
            finish();
        }
    }

    private long getNoticeId() {
        return getIntent().getLongExtra(EXTRA_NOTICE_ID, 0);
    }

    /**
     * Reads the id, configures the detail presenter and asks it to load the notice. The presenter
     * is attached as this view, whose show methods below switch the displayed child.
     */
    void afterViews() {
        mNoticeId = getIntent().getLongExtra(EXTRA_NOTICE_ID, 0);
        mAnnounceDetailPresenter = new AnnounceDetailPresenter<>();
        mAnnounceDetailPresenter.attachView(this);

        mAnnounceDetailPresenter.setUseContentFormatOrType(false);

        mAnnounceDetailPresenter.checkAndSelectAnnounceItem(mNoticeId);

        // App-page requests raised by the web view are passed to getAppPageStarterPresenter().
        mWebView.setAppPageWebviewListener(new AppPageWebview.AppPageWebviewListener() {
            @Override
            public void startAppPage(String appPage) {
                getAppPageStarterPresenter().startAppPage(appPage);
            }
        });

        mWebView.setCaBaseWebviewListener(new CaBaseWebview.CaBaseWebviewListener() {
            @Override
            public void onPageFinished(String notice, String urlString) {
                Log.d(PAGE_TAG, "onPageFinished: " + urlString);
            }
        });
    }

    Long mNoticeId;

    private static final String PAGE_TAG = AnnounceDetailActivity.class.getSimpleName();

    /**
     * ViewAnimator child indexes used in this class: 0 is the PDF, 1 is the web view and 2 is
     * loading. The layout's child order must match.
     */
    @Override
    public void showLoadingAnnounceUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    /**
     * Last page reported by the PDF view, used as the start page if showPdf runs again. For
     * example, after a move to page 5, a reload opens at 5 instead of 0.
     */
    private int mDefaultPage = 0;

    @Override
    public void showPdf(AnnounceInterface announceInterface) {

        mToolBarManager//
                .setTitle(announceInterface.getTitle())//
                .showEmail(true)//
                .clickEmail(new OnDebouncedClickListener() {//
                    @Override
                    public void onDebouncedClick(View v) {
                        // Emailing needs a user, so the click waits for showUserLoginUiAction to
                        // emit. The emitted user must be a UserBean, or the cast throws.
                        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                UserBean userBean = (UserBean) userInterface;
                                sendEmailForNotice(userBean);
                            }
                        });
                    }
                });
        mPDFView.fitToWidth();

        Uri downloadPdfFilePath = announceInterface.getDownloadPdfFilePath();

        // Loads from the notice's download Uri, starting at mDefaultPage and tracking page changes
        // back into it.
        mPDFView.fromUri(downloadPdfFilePath)//
                .defaultPage(mDefaultPage)//
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        mDefaultPage = page;
                    }
                })//
                .enableAnnotationRendering(true)//
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Logs the document metadata and table of contents once loading completes;
                        // nothing else reads these values.
                        PdfDocument.Meta meta = mPDFView.getDocumentMeta();
                        Log.e(PAGE_TAG, "title = " + meta.getTitle());
                        Log.e(PAGE_TAG, "author = " + meta.getAuthor());
                        Log.e(PAGE_TAG, "subject = " + meta.getSubject());
                        Log.e(PAGE_TAG, "keywords = " + meta.getKeywords());
                        Log.e(PAGE_TAG, "creator = " + meta.getCreator());
                        Log.e(PAGE_TAG, "producer = " + meta.getProducer());
                        Log.e(PAGE_TAG, "creationDate = " + meta.getCreationDate());
                        Log.e(PAGE_TAG, "modDate = " + meta.getModDate());

                        printBookmarksTree(mPDFView.getTableOfContents(), "-");

                    }


                    /**
                     * 打印层级目录
                     */
                    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
                        // The separator grows by one dash per level, so a top-level bookmark logs
                        // as "- Intro, p 0" and its child as "-- Scope, p 1".
                        for (PdfDocument.Bookmark b : tree) {

                            Log.e(PAGE_TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

                            if (b.hasChildren()) {
                                printBookmarksTree(b.getChildren(), sep + "-");
                            }
                        }
                    }
                })//
                .scrollHandle(new DefaultScrollHandle(this))//
                .load();

        mViewAnimator.setDisplayedChild(0);
    }

    /**
     * 发送邮件
     */
    private void sendEmailForNotice(UserBean userBean) {

        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.announce_layout_dialog_email, null, false);
        final EditText editText = ((EditText) customView.findViewById(R.id.et_announce_layout_dialog_email));
        final Button cancelBtn = ((Button) customView.findViewById(R.id.cancelBtn_announce_layout_dialog_email));
        final Button confirmBtn = (Button) customView.findViewById(R.id.confirmBtn_announce_layout_dialog_email);

        editText.setHint("Email1@example.com,Email2@example.com");

        // Not cancelable, so only the two buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.AnnounceModule_pls_input_email)//
                .setCancelable(false)//
                .setView(customView)//
                .show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm is enabled only while the field has text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                boolean isEmpty = TextUtils.isEmpty(s.toString());
                confirmBtn.setEnabled(!isEmpty);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String email = editText.getText().toString();

                // Guards the case where confirm is pressed with an empty field; the dialog then
                // stays open and a hint is shown.
                if (TextUtils.isEmpty(email)) {
                    showInfo(R.string.AnnounceModule_pls_input_email_tips);
                    return;
                }
                // The presenter already holds this notice's id, so only the address text is
                // passed. The dialog closes without waiting for the send result.
                mAnnounceOperationPresenter.sendEmailForNotice(email);
                dialog.dismiss();
            }
        });

        // The pre-fill merges the user's two addresses: with both set it becomes first + "," +
        // second, with one set it is just that one, and with none it is empty. Appending after the
        // watcher is attached lets a non-empty pre-fill enable confirm.
        String email = userBean.getEmail();
        String email2 = userBean.getEmail2();

        if (TextUtils.isEmpty(email)) {
            if (TextUtils.isEmpty(email2)) {
                email = "";
            } else {
                email = email2;
            }
        } else {
            if (TextUtils.isEmpty(email2)) {

            } else {
                email += "," + email2;
            }
        }
        editText.append(email);
    }

    @Override
    public void showAnnounceEleQuestionUi(AnnounceInterface announceInterface) {
    }

    @Override
    public void showAnnounceEleQuestionEmptyPDFUi(AnnounceInterface announceInterface) {
    }

    @Override
    public void showAnnounceHtmlUi(AnnounceInterface announceInterface) {
        mToolBarManager//
                .setTitle(announceInterface.getTitle());

        // The action source can be null, for instance when AnnounceActivity opens this page
        // without one.
        String estateInfoGoogleAnalyticActionSource = getIntent().getStringExtra(EXTRA_ActionSource);

        mEstateInfoGAPresenter.sendEstateInfoTracker_Detail_Enter(estateInfoGoogleAnalyticActionSource,
                String.valueOf(announceInterface.getNoticeId()),
                announceInterface.getTitle());

        // For HTML notices the mobile content is markup and is loaded into the web view directly.
        String content = announceInterface.getMobileContent();
        mWebView.loadHtmlContent(content);
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showAnnounceUrlUi(AnnounceInterface announceInterface) {
        mToolBarManager//
                .setTitle(announceInterface.getTitle());

        String estateInfoGoogleAnalyticActionSource = getIntent().getStringExtra(EXTRA_ActionSource);

        mEstateInfoGAPresenter.sendEstateInfoTracker_Detail_Enter(estateInfoGoogleAnalyticActionSource,
                String.valueOf(announceInterface.getNoticeId()),
                announceInterface.getTitle());

        // For URL notices the same mobile-content field holds the address, which is parsed into a
        // Uri.
        String url = announceInterface.getMobileContent();
        Uri uri = Uri.parse(url);
        mWebView.loadUrl(uri);
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showAnnouncePictureUi(AnnounceInterface announceInterface) {
    }

    @Override
    public void showNoAnnounceUi(long noticeId) {
        // With no notice for the id, the page closes instead of staying blank.
        finish();
    }

    @Override
    public void showAnnounceDetailTitle(String announceDetailTitle) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same label for per-page
        // analytics, and the web view resumes and pauses with the activity.
        MobclickAgent.onPageStart("屋苑资讯");
        MobclickAgent.onResume(getActivity());
        mWebView.getWebView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("屋苑资讯");
        MobclickAgent.onPause(getActivity());
        mWebView.getWebView().onPause();
    }

    @Override
    public Context getContext() {
        // The view interfaces ask for a Context, and the activity itself serves as it.
        return this;
    }

    private AnnounceOperationPresenter mAnnounceOperationPresenter;//操作
    private EstateInfoGAPresenter mEstateInfoGAPresenter;//谷歌统计

    @Override
    public void showSendEmailForNoticeSuccUi(AnnounceServerInterface.SendEmailForNoticeArg arg, ResultBean resultBean) {
    }

    @Override
    public void showSendEmailForNoticeFailUi(AnnounceServerInterface.SendEmailForNoticeArg arg) {
    }
}
