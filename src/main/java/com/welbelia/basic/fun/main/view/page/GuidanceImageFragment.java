/*
 * Builds a full-page image for the guidance pager in code, with no layout file. The image is
 * cropped to fill the view.
 */
package com.welbelia.basic.fun.main.view.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of the guidance pager: the drawable whose id is in "fragment.image_url".
 */
public class GuidanceImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle args = getArguments();
        // Without arguments the view stays empty. With arguments but no such key, getInt reads 0.
        if (args != null) {
            imageView.setImageResource(args.getInt("fragment.image_url"));
        }
        return imageView;
    }
}
