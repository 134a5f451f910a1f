package com.welbelia.fun.smallPackage.other.presenter;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welbelia.AppStart;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetSummaryResultBean;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelGetSummaryView;
import com.welbelia.stub.server.StubServer;
import com.welbelia.utils.mmkv.MMKVHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelPresenterServerTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppStart.startServer();
        MMKVHelper.initObjs4UserBean("{\"UserId\":\"1001\",\"UserToken\":\"token-1001\"}");
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    @Test
    public void refusedTokenGoesToTheViewsIdentityDialog() {
        MMKVHelper.initObjs4UserBean("{\"UserId\":\"1001\",\"UserToken\":\"stale\"}");
        RecordingView view = new RecordingView();
        ParcelGetSummaryPresenter presenter = new ParcelGetSummaryPresenter();
        presenter.attachView(view);

        presenter.ParcelGetSummary();
        awaitReply(view);

        assertTrue(view.failed);
        assertEquals("identity invalid", view.authority);
        assertTrue(view.infos.isEmpty());
    }

    private static void awaitReply(RecordingView view) {
        long end = System.currentTimeMillis() + 10000;
        while (!view.answered && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("no reply reached the view", view.answered);
    }

    private static class RecordingView implements ParcelGetSummaryView, UserBadAuthorityView<UserInterface> {
        boolean answered;
        boolean failed;
        String authority;
        final List<String> infos = new ArrayList<>();

        @Override public void showParcelGetSummarySuccUi(List<ParcelGetSummaryResultBean> list) { answered = true; }
        @Override public void showParcelGetSummaryFailUi() { failed = true; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showLoadingDialog() { }
        @Override public void dismissLoadingDialog() { answered = answered || failed; }
        @Override public void showInfo(String info) { infos.add(info); answered = true; }
        @Override public String getResourceString(int resId) { return getContext().getString(resId); }
        @Override public UserInterface getUser_2() { return null; }
        @Override public Observable<UserInterface> showUserLoginUiAction() { return Observable.empty(); }
        @Override public void showUserNoExistUiAction() { answered = true; }
        @Override public void showIdentityInvalidationUiAction(String msg) { authority = msg.toLowerCase(); answered = true; }
        @Override public void showKickOutUiAction(String msg) { answered = true; }
        @Override public void showPermissionRejectUiAction(String msg) { answered = true; }
    }
}
