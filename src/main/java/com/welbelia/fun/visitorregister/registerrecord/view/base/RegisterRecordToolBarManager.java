/*
 * Adapts an Android Toolbar to RegisterRecordTitleBarView. init adds the back icon and a
 * horizontal row of five text buttons at the toolbar's end. Pages then use the chained show and
 * click methods to set the title and to choose which buttons appear and respond. init must run
 * before any other method, because the button fields stay null until then.
 */
package com.welbelia.fun.visitorregister.registerrecord.view.base;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordTitleBarView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * Runs the host's toolbar: a back arrow, the title and five text buttons at its end, all hidden
 * until a page shows them.
 */
public class RegisterRecordToolBarManager implements RegisterRecordTitleBarView {

    private final Activity mActivity;
    private final Toolbar mToolbar;
    private TextView mSubmitBtn;
    private TextView mManagerBtn;
    private TextView mSaveBtn;
    private TextView mShareBtn;
    private TextView mDeleteBtn;

    public RegisterRecordToolBarManager(Activity activity, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
    }

    public RegisterRecordToolBarManager init() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // LinearLayout defaults to horizontal, so the buttons sit left to right in the order added
        // below: manager, save, share, delete, submit.
        LinearLayout buttons = new LinearLayout(mActivity);
        mManagerBtn = addButton(buttons, R.string.visitor_register_toolbar_manager);
        mSaveBtn = addButton(buttons, R.string.visitor_register_toolbar_save);
        mShareBtn = addButton(buttons, R.string.visitor_register_toolbar_share);
        mDeleteBtn = addButton(buttons, R.string.visitor_register_toolbar_delete);
        mSubmitBtn = addButton(buttons, R.string.visitor_register_toolbar_submit);
        // Gravity END in Toolbar.LayoutParams places the group after the title, at the toolbar's
        // trailing edge.
        mToolbar.addView(buttons, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END));
        return this;
    }

    private TextView addButton(LinearLayout parent, int textRes) {
        TextView button = new TextView(mActivity);
        button.setText(textRes);
        // The same padding on all four sides, taken from SysRes.getDpDimen with 8.
        int padding = SysRes.getDpDimen(mActivity, 8);
        button.setPadding(padding, padding, padding, padding);
        // Grey while disabled, e.g. submit until the form is complete.
        button.setTextColor(mActivity.getResources().getColorStateList(R.color.visitor_register_toolbar_button_text));
        // GONE rather than INVISIBLE, so hidden buttons take no space and the shown ones close up
        // at the end.
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }

    @Override
    public RegisterRecordTitleBarView setTitle(String title) {
        mToolbar.setTitle(title);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView setTitle(int titleRes) {
        mToolbar.setTitle(titleRes);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView showSubmit(boolean show) {
        // Each show method switches one button between VISIBLE and GONE and returns this, so a
        // page can chain calls such as setTitle(...).showSubmit(true).showShare(false).
        mSubmitBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView showManager(boolean show) {
        mManagerBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView showSave(boolean show) {
        mSaveBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView showShare(boolean show) {
        mShareBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView showDelete(boolean show) {
        mDeleteBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView clickSubmit(OnDebouncedClickListener listener) {
        // Replaces any earlier listener on the button. The debounced listener type is the only one
        // these setters accept.
        mSubmitBtn.setOnClickListener(listener);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView clickShare(OnDebouncedClickListener listener) {
        mShareBtn.setOnClickListener(listener);
        return this;
    }

    @Override
    public RegisterRecordTitleBarView clickDelete(OnDebouncedClickListener listener) {
        mDeleteBtn.setOnClickListener(listener);
        return this;
    }

    @Override
    public View getSubmitBtn() {
        // The submit view itself, so a page can enable or disable it. It is null before init.
        return mSubmitBtn;
    }
}
