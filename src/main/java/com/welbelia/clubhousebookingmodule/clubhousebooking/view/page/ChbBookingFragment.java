package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.wheelock.theparkside.R;

/**
 * One facility booking; its id is the argument ARG_FacilityBookingId.
 */
public class ChbBookingFragment extends ChbPlainPageFragment {

    public static final String PAGE_TAG = ChbBookingFragment.class.getSimpleName();

    @Override
    protected int getTitleRes() {
        return R.string.chb_page_booking;
    }

    public static class Builder extends ChbFragmentBuilder<ChbBookingFragment> implements Parcelable {

        private String mFacilityBookingId;

        public Builder(Context context, String facilityBookingId) {
            super(context);
            mFacilityBookingId = facilityBookingId;
        }

        protected Builder(Parcel in) {
            mFacilityBookingId = in.readString();
        }

        @Override
        public ChbBookingFragment create() {
            ChbBookingFragment fragment = new ChbBookingFragment();
            Bundle args = new Bundle();
            args.putString("ARG_FacilityBookingId", mFacilityBookingId);
            fragment.setArguments(args);
            return fragment;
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
            dest.writeString(mFacilityBookingId);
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
