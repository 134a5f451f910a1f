/*
 * Lets the user pick one image through the system's content picker from a page with no layout of
 * its own, copies the chosen content into the app's cache and passes the copy's file Uri to the
 * waiting callback. start stores the callback in a static field and opens this page. onCreate
 * opens the picker on first creation. onActivityResult takes the callback out of the field, calls
 * it only when the pick succeeded and the copy was written, and finishes the page in every case.
 */
package com.welbelia.mainland.publibs.imagemodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welbelia.mainland.publibs.imagemodule.ImageModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An invisible page that opens the system's image picker, copies the picked image into the app's
 * cache and hands the copy's file Uri to the waiting picker. Nothing is handed on when the pick
 * is cancelled or the image cannot be read.
 */
public class ImagePickerActivity extends Activity {

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Holds only one callback; a second start before the first result arrives replaces the first
     * callback.
     */
    private static ImageModule.SingleImgPicker sSingleImgPicker;

    public static void start(Context context, ImageModule.SingleImgPicker singleImgPicker) {
        sSingleImgPicker = singleImgPicker;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        // A context that is not an Activity has no task to start the page in, so it needs
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the saved state is non-null and the picker already open is not launched
        // again.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // OPENABLE limits the choice to content that openInputStream can read in copyToCache.
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the field before any check means the callback is dropped on cancel or failure
        // too, and runs at most once.
        ImageModule.SingleImgPicker picker = sSingleImgPicker;
        sSingleImgPicker = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null
                && picker != null) {
            try {
                picker.onSingleImgPickSucc(Uri.fromFile(copyToCache(data.getData())));
            } catch (IOException e) {
                // When the copy fails the callback is not called, but the page still finishes
                // below.
                e.printStackTrace();
            }
        }
        finish();
    }

    private File copyToCache(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "picked_images");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            // The nested finally blocks close the output and then the input even when a read or
            // write throws.
            in.close();
        }
        return file;
    }
}
