/*
 * Shows a module notice in an AlertDialog. The Builder puts the title and HTML content in the
 * fragment's argument bundle and onCreateDialog reads them back, rendering the content as HTML
 * under one confirm button. Because the texts live in the arguments rather than in fields, a
 * fragment recreated by the system rebuilds the same dialog.
 */
package com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.page;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.welbelia.fun.hoaful.impl.R;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaFragmentBuilder;

/**
 * A notice of the handover module: a title and an HTML text in a dialog.
 */
public class HoaTipFragment extends DialogFragment {
    public static final String PAGE_TAG = HoaTipFragment.class.getSimpleName();
    /**
     * Bundle keys shared by Builder.create and onCreateDialog; both sides must use the same ones.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CONTENT = "ARG_CONTENT";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMessage(Html.fromHtml(getArguments().getString(ARG_CONTENT), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.util_text_confirm, null)
                .create();
    }

    public static class Builder extends HoaFragmentBuilder<HoaTipFragment> {
        private final String mTitle;
        private final String mContent;

        public Builder(Context context, String title, String content) {
            super(context);
            mTitle = title;
            mContent = content;
        }

        @Override
        public HoaTipFragment create() {
            // Each call builds a new fragment with its own argument bundle.
            HoaTipFragment fragment = new HoaTipFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_TITLE, mTitle);
            bundle.putString(ARG_CONTENT, mContent);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        /**
         * Shows the notice over the current page.
         */
        @Override
        public void display() {
            // Shown as a dialog under PAGE_TAG rather than as a page; getContext must be a
            // FragmentActivity or the cast throws ClassCastException.
            create().show(((FragmentActivity) getContext()).getSupportFragmentManager(), PAGE_TAG);
        }
    }
}
