/*
 * The confirm button, the "no code" button, Back and the page finishing in any other way all end
 * the waiting scan through QrScanner.deliver. deliver forgets the subscriber on its first call, so
 * the later calls made by onBackPressed and onDestroy do nothing once a code or answer has been
 * sent.
 */
package com.welbelia.utils.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welbelia.wheelock.theparkside.R;

/**
 * The scanner page: the code is typed and confirmed instead of read by the camera.
 */
public class QrScannerActivity extends AppCompatActivity {

    private static final String EXTRA_NO_CODE_RESULT = "noCodeResult";

    private boolean mNoCodeResult;

    static void start(Context context, boolean noCodeResult) {
        Intent intent = new Intent(context, QrScannerActivity.class);
        intent.putExtra(EXTRA_NO_CODE_RESULT, noCodeResult);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, leaving the page emits no value.
        mNoCodeResult = getIntent().getBooleanExtra(EXTRA_NO_CODE_RESULT, false);
        setContentView(R.layout.utils_qr_scanner_act);
        final EditText codeEt = (EditText) findViewById(R.id.codeEt_utils_qr_scanner);
        findViewById(R.id.okBtn_utils_qr_scanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEt.getText().toString().trim();
                // An empty or blank entry is ignored and the page stays open.
                if (!TextUtils.isEmpty(code)) {
                    // The code is delivered before finish, so onDestroy later finds no scan
                    // waiting and does not also send "-1".
                    QrScanner.deliver(code);
                    finish();
                }
            }
        });
        View noCodeBtn = findViewById(R.id.noCodeBtn_utils_qr_scanner);
        // The "no code" button is shown only when a "-1" answer was asked for.
        noCodeBtn.setVisibility(mNoCodeResult ? View.VISIBLE : View.GONE);
        noCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveWithoutCode();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        leaveWithoutCode();
        // The scan ends before super, because super finishes the page.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs only when the page is really closing. A recreation, such as a rotation, keeps
        // the scan waiting for the new page.
        if (isFinishing()) {
            leaveWithoutCode();
        }
    }

    /** Ends a scan still waiting: "-1" when allowed, else no value. */
    private void leaveWithoutCode() {
        // With noCodeResult false, this passes null, which completes the scan without a value.
        QrScanner.deliver(mNoCodeResult ? QrScanner.NO_CODE : null);
    }
}
