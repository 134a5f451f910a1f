package com.welbelia.basic.fun.login.model;

import android.content.Context;

import com.welbelia.basic.HkUtilsModule;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static factories for the login requests, against the app's background server.
 */
public class LoginDataModel {

    /**
     * Emits the logged-in user; a wrong account or password fails with the server's message.
     */
    public static Observable<UserBean> login(Context context, String account, String password) {
        return new ModelSource<>(
                context,
                HkUtilsModule.getInstance().getBgServerOption(),
                new LoginServerInterface.Login(account, password),
                new Func1<String, UserBean>() {
                    @Override
                    public UserBean call(String s) {
                        return new Gson().fromJson(s, UserBean.class);
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(4)
                .Observable();
    }
}
