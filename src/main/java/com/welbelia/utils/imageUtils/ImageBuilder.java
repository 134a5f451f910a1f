/*
 * Configures and runs one Glide load per display call. Each builder carries its own default image
 * and circle flag, while static fields hold the application context and a global default image
 * shared by all builders. display takes the context from the ImageView, or the one stored by
 * initImageBuilder when the view is null, and load adds the placeholder and error image and the
 * circle crop before loading into the view or only into Glide's cache.
 */
package com.welbelia.utils.imageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads an image (URL, local path or drawable resource) into an ImageView with Glide, showing the
 * default image while loading and on failure. Without an ImageView the image is only loaded into
 * Glide's cache.
 */
public class ImageBuilder {

    private static Context sContext;
    private static int sGlobalDefaultImgRes;

    /**
     * Integer so that null means unset and the global default applies; a set value of 0 shows no
     * default image even when a global one exists.
     */
    private Integer mDefaultImageRes;
    private boolean mRoundedCircle;

    public static void initImageBuilder(Context context) {
        // Keeps the application context so the static field does not hold an Activity.
        sContext = context.getApplicationContext();
    }

    /** The default image of every builder that sets none of its own. */
    public static void setGlobalDefaultImgRes(int resId) {
        sGlobalDefaultImgRes = resId;
    }

    public ImageBuilder setDefaultImageRes(int resId) {
        mDefaultImageRes = resId;
        return this;
    }

    /** Crops the image to a circle. */
    public ImageBuilder setRoundedCircle() {
        mRoundedCircle = true;
        return this;
    }

    public void display(ImageView imageView, String pathOrUrl) {
        Context context = context(imageView);
        load(context, Glide.with(context).load(pathOrUrl), imageView);
    }

    public void display(ImageView imageView, int resId) {
        Context context = context(imageView);
        load(context, Glide.with(context).load(resId), imageView);
    }

    private static Context context(ImageView imageView) {
        return imageView != null ? imageView.getContext() : sContext;
    }

    private <T> void load(Context context, DrawableRequestBuilder<T> request, ImageView imageView) {
        // Example: builder unset and global 7 gives 7; builder 5 gives 5; both 0 adds no
        // placeholder or error image.
        int defaultRes = mDefaultImageRes != null ? mDefaultImageRes : sGlobalDefaultImgRes;
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes);
        }
        if (mRoundedCircle) {
            request = request.bitmapTransform(new CircleTransformation(context));
        }
        if (imageView == null) {
            // With no target, preload only fetches the image into Glide's caches.
            request.preload();
        } else {
            request.into(imageView);
        }
    }

    /** Crops the centre square of a bitmap to a circle. */
    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Example: a 300 × 200 source gives size 200 and a square cut from x 50, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // A new ARGB_8888 bitmap starts transparent, so everything outside the drawn circle
            // stays transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        /**
         * Glide uses this id in its cache key, so it must stay fixed and differ from other
         * transformations' ids.
         */
        @Override
        public String getId() {
            return "ImageBuilder.CircleTransformation";
        }
    }
}
