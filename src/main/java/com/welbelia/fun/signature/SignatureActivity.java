/*
 * Lets the user draw a signature and save it as an image. SignaturePadView collects the touch
 * points of all strokes into one Path and paints it, and clear empties that path. On save, the
 * view is rendered into a bitmap of its own size and written to a timestamped file in a signature
 * folder under the app's files directory. If writing fails, a toast is shown and the page stays
 * open.
 */
package com.welbelia.fun.signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.welbelia.wheelock.theparkside.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the signature drawn with a finger is saved as a PNG file (black on white) and its
 * path returned as the String extra EXTRA_Signature_path with RESULT_OK.
 */
public class SignatureActivity extends AppCompatActivity {

    /**
     * Key of the result extra that save fills with the file path.
     */
    public static final String EXTRA_Signature_path = "EXTRA_Signature_path";

    private SignaturePadView mPadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_act);
        mPadView = (SignaturePadView) findViewById(R.id.padView_signature);
        findViewById(R.id.clearBtn_signature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPadView.clear();
            }
        });
        findViewById(R.id.saveBtn_signature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Under the app's private files directory, so no storage permission is needed.
        File dir = new File(getFilesDir(), "signature");
        // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
        // throws an IOException and the failure toast is shown.
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file, named in the form
        // signature_<millis>.png.
        File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                mPadView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed even when compress throws, before the outer catch handles
                // the error.
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.signature_toast_save_failed, Toast.LENGTH_SHORT).show();
            // Returning here sets no result, so the page stays open and the user can try again.
            return;
        }
        // The absolute path lets the caller open the file without knowing this activity's folder.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_Signature_path, file.getAbsolutePath()));
        finish();
    }

    /** Draws the strokes of a finger. */
    public static class SignaturePadView extends View {

        /**
         * Holds every stroke; each ACTION_DOWN starts a new subpath with moveTo, so separate
         * strokes are not joined by a line.
         */
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignaturePadView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(6f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Any other action, such as a cancel or a second finger, goes to default and returns
            // false without drawing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPath.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // of the same gesture.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // White is painted first, so the saved bitmap has an opaque white background instead
            // of transparency.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(mPath, mPaint);
        }

        void clear() {
            mPath.reset();
            invalidate();
        }

        Bitmap toBitmap() {
            // Math.max(1, …) keeps the size valid, because createBitmap throws on a width or
            // height of 0, as before layout; a 0×0 view gives a 1×1 white bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            // draw runs the view's own drawing into the bitmap's canvas, so the file shows the
            // same content as the screen.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
