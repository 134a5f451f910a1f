/*
 * Loads the logged-in user's booking records and shows each one as a row with the facility name,
 * time and points. The list is loaded every time the view is created. That includes after
 * ChbBookingFragment opens this page following a payment, so the new booking appears. The Builder
 * carries two arguments, whether the page was opened from outside the clubhouse pages and a source
 * string. They travel through the Parcel and then into the fragment's arguments bundle.
 */
package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.welbelia.clubhousebookingmodule.clubhousebooking.model.ChbDataModel;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.RecordListItem;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.wheelock.theparkside.R;

import rx.functions.Action1;

/**
 * The user's clubhouse bookings, newest first. Its arguments tell whether it was opened from outside the
 * clubhouse pages and from where (e.g. "SidePull", the side menu).
 */
public class ChbRecordListFragment extends ChbPlainPageFragment {

    /**
     * Used both as the fragment tag and as the back-stack entry name.
     */
    public static final String PAGE_TAG = ChbRecordListFragment.class.getSimpleName();

    @Override
    protected int getTitleRes() {
        return R.string.chb_page_record_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the records are fresh each time the page shows.
        load(ChbDataModel.getRecordListObservable(), new Action1<RecordListItem[]>() {
            @Override
            public void call(RecordListItem[] records) {
                // Cleared first so that, when the view is created again, the records are not
                // listed twice.
                mAdapter.clear();
                for (RecordListItem record : records) {
                    // The chb_record_row format takes the facility name, then the time, then the
                    // points, in that order.
                    mAdapter.add(getString(R.string.chb_record_row, record.getFacilityName(), record.getTime(), record.getPoints()));
                }
            }
        });
    }

    public static class Builder extends ChbFragmentBuilder<ChbRecordListFragment> implements Parcelable {

        /**
         * Written into the arguments under "ARG_IsFromOutside".
         */
        private boolean mIsFromOutside;
        /**
         * May be null. Bundle and Parcel both hold a null String.
         */
        private String mActionSource;

        public Builder(Context context, boolean isFromOutside, String actionSource) {
            super(context);
            mIsFromOutside = isFromOutside;
            mActionSource = actionSource;
        }

        /**
         * Reads the byte and then the string, in the order writeToParcel wrote them. Any non-zero
         * byte counts as true.
         */
        protected Builder(Parcel in) {
            mIsFromOutside = in.readByte() != 0;
            mActionSource = in.readString();
        }

        @Override
        public ChbRecordListFragment create() {
            ChbRecordListFragment fragment = new ChbRecordListFragment();
            Bundle args = new Bundle();
            // These keys are how the arguments are stored in the bundle; code that reads them must
            // use the same strings.
            args.putBoolean("ARG_IsFromOutside", mIsFromOutside);
            args.putString("ARG_ActionSource", mActionSource);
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
            // The boolean is stored as one byte: 1 for true, 0 for false.
            dest.writeByte(mIsFromOutside ? (byte) 1 : (byte) 0);
            dest.writeString(mActionSource);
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
