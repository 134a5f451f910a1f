package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.wheelock.theparkside.R;

/**
 * The facilities that can be booked.
 */
public class ChbFacilityFragment extends ChbPlainPageFragment {

    public static final String PAGE_TAG = ChbFacilityFragment.class.getSimpleName();

    @Override
    protected int getTitleRes() {
        return R.string.chb_page_facility;
    }

    public static class Builder extends ChbFragmentBuilder<ChbFacilityFragment> implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        protected Builder(Parcel in) {
        }

        @Override
        public ChbFacilityFragment create() {
            return new ChbFacilityFragment();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
