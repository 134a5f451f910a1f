package com.welbelia.basic.fun.login.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welbelia.basic.fun.login.presenter.LoginPresenter;
import com.welbelia.basic.fun.login.view.inter.LoginView;
import com.welbelia.basic.pub.view.base.AppBaseActivity;

import rx.Observable;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * The login page: account and password are sent to the server; a user it accepts is stored as
 * the login user and the page finishes with RESULT_OK. Leaving it any other way gives
 * RESULT_CANCELED.
 */
public class LoginActivity extends AppBaseActivity implements LoginView {

    private EditText mAccountEt;
    private EditText mPasswordEt;
    private LoginPresenter mLoginPresenter;

    /**
     * Opens the login page at once; the stream emits its result to the caller.
     */
    public static <T extends Activity> Observable<Result<T>> start(T activity) {
        return RxActivityResult.on(activity).startIntent(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welbelia.basic.R.layout.login_activity);
        mAccountEt = (EditText) findViewById(com.welbelia.basic.R.id.accountEt_login_activity);
        mPasswordEt = (EditText) findViewById(com.welbelia.basic.R.id.passwordEt_login_activity);

        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attachView(this);

        findViewById(com.welbelia.basic.R.id.loginBtn_login_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginPresenter.login(mAccountEt.getText().toString().trim(), mPasswordEt.getText().toString());
            }
        });
    }

    @Override
    public void showLoginSuccUi() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginPresenter.detachView(false);
    }
}
