package com.welbelia.fun.hoaful.handoverAppointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.page.HoaSelectionMultiDateFragment;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaContainerView;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaTitleBarView;

/**
 * Host of the handover appointment pages. It opens on the slot choice; each page shown after it
 * goes on the back stack, and back on the first page closes the activity.
 */
public class HandoverAppointmentActivity extends AppBaseActivity implements HoaContainerView, HoaTitleBarView {

    public static void startHoaSelectionMultiDate(Context context) {
        Intent intent = new Intent(context, HandoverAppointmentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            new HoaSelectionMultiDateFragment.Builder(this).display();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public HoaTitleBarView getHoaTitleBarView() {
        return this;
    }

    @Override
    public void exitHoaModule() {
        finish();
    }

    @Override
    public void showHoaSelection(Context context, Fragment fragment) {
        startHoaSelectionMultiDate(context);
    }
}
