package com.welbelia.mainland.publibs.imagemodule;

import android.content.Context;
import android.net.Uri;

import com.welbelia.mainland.publibs.imagemodule.view.ImagePickerActivity;
import com.welbelia.mainland.publibs.imagemodule.view.ImagePreviewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Entry point of the image pages: the full-screen preview of image URLs or local paths and the
 * picker of one image (the system's picker; the picked image comes back as a local file Uri).
 */
public class ImageModule {

    private static ImageModule sImageModule;

    private boolean mShowOriginalImage;

    public static ImageModule getInstance() {
        if (sImageModule == null) {
            synchronized (ImageModule.class) {
                if (sImageModule == null) {
                    sImageModule = new ImageModule();
                }
            }
        }
        return sImageModule;
    }

    /**
     * Shows the images of the next preview at their own size instead of fitted to the screen.
     */
    public ImageModule setShowOriginalImage(boolean showOriginalImage) {
        mShowOriginalImage = showOriginalImage;
        return this;
    }

    public void showMultiImagePreviewPage(Context context, ArrayList<String> imagePathList, int startIndex) {
        ImagePreviewActivity.start(context, imagePathList, startIndex, mShowOriginalImage);
        mShowOriginalImage = false;
    }

    /**
     * @param imageListStr the images as a JSON array of URLs
     */
    public void showMultiImagePreviewPage(Context context, String imageListStr) {
        ArrayList<String> list = new Gson().fromJson(imageListStr, new TypeToken<ArrayList<String>>() {
        }.getType());
        showMultiImagePreviewPage(context, list, 0);
    }

    public Builder createSingleImgPickerBuilder(Context context, SingleImgPicker singleImgPicker) {
        return new Builder(context, singleImgPicker);
    }

    /** Receives the picked image as a file Uri. */
    public interface SingleImgPicker {
        void onSingleImgPickSucc(Uri imgUri);
    }

    /**
     * Options of one pick. One image is picked and it is not cropped.
     */
    public static class Builder {

        private final Context mContext;
        private final SingleImgPicker mSingleImgPicker;
        private int mSelectCount = 1;
        private boolean mCut;
        private boolean mSingleChooseMode;

        Builder(Context context, SingleImgPicker singleImgPicker) {
            mContext = context;
            mSingleImgPicker = singleImgPicker;
        }

        public Builder setSelectCount(int selectCount) {
            mSelectCount = selectCount;
            return this;
        }

        public Builder setCut(boolean cut) {
            mCut = cut;
            return this;
        }

        public Builder setSingleChooseMode() {
            mSingleChooseMode = true;
            return this;
        }

        public void startPick() {
            ImagePickerActivity.start(mContext, mSingleImgPicker);
        }
    }
}
