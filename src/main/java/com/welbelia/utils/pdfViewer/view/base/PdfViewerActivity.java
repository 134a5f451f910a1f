/*
 * start packs the title and URL into the intent. onCreate puts the title on the toolbar, downloads
 * the file through PdfViewerHelper, and loads the result into the PDF view. Any failure of the
 * download shows the generic failure text and leaves the view empty.
 */
package com.welbelia.utils.pdfViewer.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;
import com.welbelia.wheelock.theparkside.R;

import rx.functions.Action1;

/**
 * Shows a PDF from the web under a title: downloads it, then hands it to the PDF view.
 */
public class PdfViewerActivity extends CaBaseActivity {

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_URL = "EXTRA_URL";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, PdfViewerActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_pdf_viewer_activity);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply closes the page.
                finish();
            }
        });
        final PDFView pdfView = (PDFView) findViewById(R.id.pdfView_pdf_viewer_activity);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The cache file is named after the last path segment of the URL. For example,
        // ".../a/rules.pdf" and ".../b/rules.pdf" both use "rules.pdf", and the later download
        // replaces the earlier one.
        PdfViewerHelper.download(url, Uri.parse(url).getLastPathSegment())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        // The helper delivers on the main thread, so the view can be loaded here
                        // directly.
                        pdfView.fromUri(uri).load();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An HTTP error, an I/O failure and a folder that cannot be created all
                        // show this same text.
                        showInfo(getString(R.string.util_toast_failed_get_data));
                    }
                });
    }
}
