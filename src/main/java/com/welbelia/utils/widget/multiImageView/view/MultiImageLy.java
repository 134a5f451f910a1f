package com.welbelia.utils.widget.multiImageView.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.resource.SysRes;

import java.util.ArrayList;

/**
 * A grid of picked images (local paths) followed by an "add" cell while fewer than the maximum
 * are picked. The add cell opens the image picker; an image cell opens the preview.
 */
public class MultiImageLy extends RecyclerView {

    private static final int CELL_HEIGHT_DP = 96;

    /** Told the new number of images after each change. */
    public interface onImageCntChangeListener {
        void onImageCntChange(int newCount);
    }

    private final ArrayList<String> mImagePathList = new ArrayList<>();
    private int mMaxCount = 1;
    private int mAddImgResId;
    private onImageCntChangeListener mOnImageCntChangeListener;

    public MultiImageLy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(int maxCount, int spanCount) {
        mMaxCount = maxCount;
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        setAdapter(new ImageAdapter());
    }

    public void setAddImgResId(int addImgResId) {
        mAddImgResId = addImgResId;
    }

    public void updateRv() {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnImageCntChangeListener(onImageCntChangeListener listener) {
        mOnImageCntChangeListener = listener;
    }

    private void addImage(String path) {
        mImagePathList.add(path);
        updateRv();
        if (mOnImageCntChangeListener != null) {
            mOnImageCntChangeListener.onImageCntChange(mImagePathList.size());
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SysRes.getDpDimen(parent.getContext(), CELL_HEIGHT_DP)));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageView imageView = (ImageView) holder.itemView;
            if (position < mImagePathList.size()) {
                Glide.with(getContext()).load(mImagePathList.get(position)).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageModule.getInstance().showMultiImagePreviewPage(getContext(), mImagePathList, position);
                    }
                });
            } else {
                Glide.clear(imageView);
                imageView.setImageResource(mAddImgResId);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageModule.getInstance().createSingleImgPickerBuilder(getContext(), new ImageModule.SingleImgPicker() {
                            @Override
                            public void onSingleImgPickSucc(Uri imgUri) {
                                addImage(imgUri.getPath());
                            }
                        }).setSelectCount(1).setCut(false).setSingleChooseMode().startPick();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mImagePathList.size() < mMaxCount ? mImagePathList.size() + 1 : mImagePathList.size();
        }
    }
}
