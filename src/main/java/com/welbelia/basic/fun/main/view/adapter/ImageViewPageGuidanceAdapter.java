/*
 * Supplies ViewPager pages for the guidance screen, one GuidanceImageFragment per entry in the
 * static resource-id array. The page position and resource id are passed through fragment
 * arguments. The array is public and static, so its contents set the page count for every adapter
 * instance.
 */
package com.welbelia.basic.fun.main.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welbelia.basic.fun.main.view.page.GuidanceImageFragment;

/**
 * 引导主界面滑动轮播适配器
 */
public class ImageViewPageGuidanceAdapter extends FragmentPagerAdapter {
    /*Resource ids for imageView*/
    public static int[] mImgResIds =
            new int[]{
            };

    public ImageViewPageGuidanceAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new GuidanceImageFragment();
        // Arguments are attached only when the array has entries. The position indexes the array
        // directly, so it must stay below getCount.
        if (getCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment.image_position", position);
            bundle.putInt("fragment.image_url",
                    mImgResIds[position]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mImgResIds.length;
    }
}
