/*
 * init stores the application context, and download needs it, so init must run first. download
 * returns a cold Observable: each subscription fetches the URL again on an io thread and writes
 * the bytes to the cache. Subscribers then get the file's Uri on the main thread.
 */
package com.welbelia.utils.pdfViewer;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches PDF files into the app's cache for viewing.
 */
public class PdfViewerHelper {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Downloads the file at url to the cache folder pdf/ under fileName, replacing an older copy,
     * and emits its file Uri on the main thread.
     */
    public static Observable<Uri> download(final String url, final String fileName) {
        return Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws IOException {
                // The folder is created when it is missing. If it is still not a folder after
                // mkdirs, the download fails before any network call.
                File dir = new File(sContext.getCacheDir(), "pdf");
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                // fileName is used as given, so downloads with the same name write over one
                // another.
                File file = new File(dir, fileName);
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // The status is checked before the file is opened, so a failed answer leaves
                    // an older copy untouched.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                } finally {
                    connection.disconnect();
                }
                // The Uri uses the file scheme and points to the file in the app's own cache.
                return Uri.fromFile(file);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
