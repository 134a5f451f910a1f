/*
 * Shows a list of image URLs or local paths full screen, one per page of a black ViewPager built
 * in code, each loaded by Glide. start packs the list, start index and original-size flag into the
 * Intent, and onCreate reads them back under the same keys. The adapter creates an ImageView when
 * the pager asks for a page and removes it when the page is dropped. A tap on any image finishes
 * the page.
 */
package com.welbelia.mainland.publibs.imagemodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen images (URLs or local paths) to swipe through; a tap closes the page.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Keys shared by start and onCreate; renaming one side alone would lose that extra.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_START_INDEX = "startIndex";
    private static final String EXTRA_ORIGINAL = "original";

    public static void start(Context context, ArrayList<String> images, int startIndex, boolean showOriginalImage) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_START_INDEX, startIndex);
        intent.putExtra(EXTRA_ORIGINAL, showOriginalImage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // Absent extra means fitted images.
        final boolean original = getIntent().getBooleanExtra(EXTRA_ORIGINAL, false);
        ViewPager pager = new ViewPager(this);
        // Gives the code-built pager an id, which saving and restoring its view state relies on.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty pager rather than an exception.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                // CENTER draws the image at its own pixel size, cropping what exceeds the screen;
                // FIT_CENTER scales it to fit entirely, keeping its aspect ratio.
                imageView.setScaleType(original ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide is bound to this activity, so loads stop with its lifecycle.
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Counterpart of addView above; the pager calls it for pages out of its kept
                // range.
                container.removeView((View) object);
            }
        });
        // Must follow setAdapter: without an adapter the call does nothing, and with one the index
        // is clamped to the list, so 5 on a 3-item list shows the last image.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_START_INDEX, 0));
        setContentView(pager);
    }
}
