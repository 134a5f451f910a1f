package com.welbelia.basic.fun.qrScanner.view.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.welbelia.basic.pub.view.page.activity.ModulePageActivity;
import com.welbelia.utils.qrscanner.QrScanner;
import rx.functions.Action1;

/** Shows the text of a scanned QR code under the page's label. */
public class QrCodeResultActivity extends ModulePageActivity
{
    public static final String EXTRA_RESULT = "result";

    /** Opens the QR scanner; the code it reads is then shown on this page. */
    public static void startQrScanner(final Activity activity)
    {
        QrScanner.start(activity, false).subscribe(new Action1<String>()
        {
            @Override
            public void call(String result)
            {
                activity.startActivity(new Intent(activity, QrCodeResultActivity.class).putExtra(EXTRA_RESULT, result));
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                // Scanning was left without a code: nothing to show.
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLabelTv.append("\n" + getIntent().getStringExtra(EXTRA_RESULT));
    }
}
