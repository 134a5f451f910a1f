/*
 * Opens visitor register pages by putting a Parcelable fragment builder into the Intent. On a
 * fresh create, the host reads the builder back, gives it this activity as context, clears the
 * fragment stack and displays the page. The toolbar arrow and the system back key both go through
 * pageBack, which pops a page while the back stack is deeper than BACK_STACK_ENTRY_COUNT and
 * otherwise finishes. The visitor-select page returns its result as an Observable through
 * RxActivityResult.
 */
package com.welbelia.fun.visitorregister.registerrecord.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.visitorregister.registerrecord.view.base.RegisterRecordToolBarManager;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordContainerView;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordTitleBarView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.BaseRegisterRecordFragmentBuilder;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.RegisterRecordCreatorFragment;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.RegisterRecordDetailFragment;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.RegisterRecordListFragment;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.page.VisitorSelectListFragment;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Module: 来访登记. Hosts one page of the visitor register, chosen by the fragment builder in
 * its Intent; pages opened from a page start a new host.
 */
public class RegisterRecordActivity extends AppBaseActivity implements RegisterRecordContainerView {

    /**
     * The Intent extra key for the builder; getIntent writes it and onCreate reads it back.
     */
    public static final String EXTRA_FRAGMENT_BUILDER = "EXTRA_FRAGMENT_BUILDER";

    /**
     * Back-stack depth at or below which back closes the host instead of popping a page.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;

    /**
     * Created in onCreate and returned to the pages as their title bar.
     */
    private RegisterRecordToolBarManager mToolBarManager;

    /**
     * The registration form; registerRecordId is null for a new record.
     */
    public static void startRegisterRecordHomePage(Context context, String registerRecordId) {
        start(context, new RegisterRecordCreatorFragment.Builder(context, registerRecordId));
    }

    public static void startRegisterRecordListPage(Context context) {
        start(context, new RegisterRecordListFragment.Builder(context));
    }

    public static void startRegisterRecordDetailPage(Context context, String keyId) {
        // Opened with isFromSubmitPage false; showRegisterRecordDetailPage passes the caller's
        // flag instead.
        start(context, new RegisterRecordDetailFragment.Builder(context, keyId, false));
    }

    private static void start(Context context, BaseRegisterRecordFragmentBuilder builder) {
        context.startActivity(getIntent(context, builder));
    }

    private static Intent getIntent(Context context, BaseRegisterRecordFragmentBuilder builder) {
        // The builder is cast to Parcelable, so every BaseRegisterRecordFragmentBuilder passed
        // here must implement Parcelable, or the cast throws a ClassCastException.
        Intent intent = new Intent(context, RegisterRecordActivity.class)
                .putExtra(EXTRA_FRAGMENT_BUILDER, (Parcelable) builder);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new host in the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_register_activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_visitor_register_title_bar);
        mToolBarManager = new RegisterRecordToolBarManager(this, toolbar).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow takes the same path as the system back key.
                onBackPressed();
            }
        });
        // A recreated host gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            // Reads back the builder that getIntent stored; if the extra were missing, this would
            // be null and the next line would throw.
            BaseRegisterRecordFragmentBuilder builder = (BaseRegisterRecordFragmentBuilder) getIntent().getParcelableExtra(EXTRA_FRAGMENT_BUILDER);
            // The builder gets this host as its context before display, and the stack is cleared
            // first, so the displayed page starts the back stack.
            builder.setContext(this).clearFragmentStack().display();
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through pageBack instead of the default activity handling.
        pageBack();
    }

    @Override
    public RegisterRecordTitleBarView getRegisterRecordToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void exitRegisterRecordModule() {
        finish();
    }

    @Override
    public void pageBack() {
        // With BACK_STACK_ENTRY_COUNT at 1, a stack of 1 entry finishes the host, and a stack of 3
        // entries pops to 2.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public <T extends Fragment> void showRegisterRecordListPage(Context context, T fragment) {
        // Opens the list in a new host through startRegisterRecordListPage with the given context.
        startRegisterRecordListPage(context);
    }

    @Override
    public <T extends Fragment> void showRegisterRecordDetailPage(Context context, T fragment, String keyId, boolean isFromSubmitPage) {
        // The detail page opens in a new host and carries the caller's isFromSubmitPage flag.
        start(context, new RegisterRecordDetailFragment.Builder(context, keyId, isFromSubmitPage));
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showVisitorSelectMultiListFragmentPage(Context context, T fragment) {
        // RxActivityResult starts the new host for a result on behalf of the given fragment, and
        // the Observable emits the Result when that host returns.
        return RxActivityResult.on(fragment)
                .startIntent(getIntent(context, new VisitorSelectListFragment.Builder(context)));
    }

    @Override
    public void showVisitorDisclaimerDialog(String title, String content) {
        // The dialog has only a confirm button, and its null listener means a tap just dismisses
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.util_text_confirm, null)
                .show();
    }
}
