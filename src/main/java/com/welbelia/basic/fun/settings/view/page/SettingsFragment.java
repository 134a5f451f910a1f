package com.welbelia.basic.fun.settings.view.page;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.welbelia.basic.R;

/**
 * The settings page's fragment; here only its disclaimer dialog, which the main screen shows too.
 */
public class SettingsFragment extends Fragment {

    /**
     * The disclaimer with an accept button; when it must be accepted it cannot be cancelled or
     * declined.
     *
     * @param onAccept told when the user accepts (with a null view)
     */
    public static void showDisclaimerDialog(Activity activity, String title, String content, boolean mustAccept,
                                            final View.OnClickListener onAccept) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!mustAccept)
                .setPositiveButton(R.string.user_disclaimer_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAccept.onClick(null);
                    }
                });
        if (!mustAccept) {
            builder.setNegativeButton(R.string.util_text_cancel, null);
        }
        builder.show();
    }
}
