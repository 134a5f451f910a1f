/*
 * Loads the bookable facilities and lists each one's name and price in club points. A tap on a row
 * opens that facility's ChbBookingFragment with its id. The loaded array is kept so a row's
 * position can be mapped back to its facility. The Builder holds no state, so its Parcel form is
 * empty.
 */
package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.welbelia.clubhousebookingmodule.clubhousebooking.model.ChbDataModel;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.wheelock.theparkside.R;

import rx.functions.Action1;

/**
 * The facilities that can be booked, each with its price in club points; a tap opens the
 * facility's booking page.
 */
public class ChbFacilityFragment extends ChbPlainPageFragment {

    public static final String PAGE_TAG = ChbFacilityFragment.class.getSimpleName();

    /**
     * Starts as an empty array instead of null. This matches the empty list shown until the reply
     * arrives.
     */
    private ChbFacilityBean[] mFacilities = new ChbFacilityBean[0];

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads on every view creation, so returning from the booking page shows fresh prices.
        load(ChbDataModel.getFacilityListObservable(), new Action1<ChbFacilityBean[]>() {
            @Override
            public void call(ChbFacilityBean[] facilities) {
                // Kept in the same order as the rows added below, so mFacilities[position] is the
                // tapped facility.
                mFacilities = facilities;
                // Cleared so a reload does not append the facilities a second time.
                mAdapter.clear();
                for (ChbFacilityBean facility : facilities) {
                    // Uses the same chb_facility_row format as the booking page's header: name,
                    // then points.
                    mAdapter.add(getString(R.string.chb_facility_row, facility.getFacilityName(), facility.getPoints()));
                }
            }
        });
    }

    @Override
    protected void onRowClick(int position) {
        // The id is turned into a String because the Builder and the detail request take one. The
        // new page replaces this one and goes on the back stack, so Back returns here.
        new ChbBookingFragment.Builder(getActivity(), String.valueOf(mFacilities[position].getFacilityId())).display();
    }

    @Override
    protected int getTitleRes() {
        return R.string.chb_page_facility;
    }

    public static class Builder extends ChbFragmentBuilder<ChbFacilityFragment> implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Nothing to read, matching the empty writeToParcel.
         */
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

        /**
         * Writes nothing because the Builder has no fields to keep.
         */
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
